/*
 * Shows the grab tasks a driver can respond to, with a count header, an introduction dialog and a
 * link to GrabHistoryActivity. initView wires the control, adapter, header and page loader. It
 * shows the introduction only while the is_first_grab flag in Session is absent or true. onResume
 * reloads page 1 each time the screen appears. getGrabTaskList fetches 20 entries per page,
 * updates the header count, replaces or appends list data and reports failures in a dialog.
 * getInfo builds each of the three introduction lines, and onDestroy cancels pending requests.
 */
package com.nortevex.driver.components.dispatchtaskhall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.common.view.YnListTopTextView;
import com.nortevex.driver.components.task.adapter.GrabTaskListRecyclerAdapter;
import com.nortevex.driver.components.task.api.GrabTaskControl;
import com.nortevex.driver.components.task.bean.GrabTaskListBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class GrabTaskActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;

    /**
     * Header shown above the list. It is created in code rather than bound, and each successful
     * response with a count writes into it.
     */
    YnListTopTextView recyclerHeaderView;

    GrabTaskListRecyclerAdapter adapter;

    private GrabTaskControl control;

    /**
     * Set after the first successful load. Later reloads and page loads then skip the inherited
     * beforeResponse step.
     */
    boolean isLoaded = false;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GrabTaskActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab_hall;
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new GrabTaskControl();
        adapter = new GrabTaskListRecyclerAdapter(this, recyclerLayout, false);
        // The header must exist before setHeader below and before any response arrives, because
        // the callback writes the count into it.
        recyclerHeaderView = new YnListTopTextView(this, R.string.web_txt_rob_description_2);
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int currentPage) {
                getGrabTaskList(currentPage);

            }
        });
        recyclerLayout.setHeader(recyclerHeaderView);
        recyclerLayout.setEmptyText(res.getString(R.string.empty_grab_list));
        recyclerLayout.setEmptyImgRes(R.drawable.empty_order_task);
        
        // The flag defaults to true when the key is absent, so the dialog appears on first entry.
        // Writing false right after keeps it from opening again automatically, but the remind
        // button can still reopen it.
        if (Session.getSessionBoolean("is_first_grab", true)) {
            showRemindDialog();
            Session.putSessionBoolean("is_first_grab", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getGrabTaskList(1);
    }

    @OnClick({ R.id.ll_left_container, R.id.ll_right_container_show_remind, R.id.ll_right_container_show_history })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_container:
                finish();
                break;
            case R.id.ll_right_container_show_remind:
                showRemindDialog();
                // The tracking event is sent after the dialog is shown, and its key identifies
                // which header button was tapped.
                BeeperAspectHelper.onClick("Task_RespondTask_Introduce");

                break;
            case R.id.ll_right_container_show_history:
                gotoGrabHistoryList();
                BeeperAspectHelper.onClick("Task_RespondTask_History");

                break;

            default:
                break;
        }

    }
    
    private void showRemindDialog() {
        WithImageDialogUtil.showGrabIntroduceDialog(this, getInfo(getResources().getString(
                R.string.dialog_txt_bidding_instructions_1)), getInfo(getResources().getString(R.string.dialog_txt_bidding_instructions_2)), getInfo(getResources().getString(R.string.dialog_txt_bidding_instructions_3)));
    }
    
    private void gotoGrabHistoryList() {
        GrabHistoryActivity.launch(this);
    }

    public void getGrabTaskList(final int pageNum) {
        // Page size is fixed at 20 here, whereas the history screen passes no size.
        control.getGrabTaskList(pageNum, 20, new NetListener<GrabTaskListBean>(this) {
            @Override
            public void beforeResponse() {
                if (!isLoaded) {
                    super.beforeResponse();
                }
            }
            @Override
            protected void onControlResponseOk(ResponseData<GrabTaskListBean> response) {
                if (response.isOk() && response.getData() != null) {
                    GrabTaskListBean data = response.getData();
                    // The header count changes only when the server sends a non-empty count, so a
                    // missing count leaves the last shown value in place.
                    if (!StringUtil.isEmpty(data.getCount())) {
                        recyclerHeaderView.setCount(data.getCount());
                    }
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNum == 1) {
                        adapter.setData(data.getList());
                    } else {
                        adapter.addData(data.getList());
                    }
                    isLoaded = true;
                } else {
                    AppUtil.showConfirmDialog(GrabTaskActivity.this, response.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<GrabTaskListBean> response) {
                AppUtil.showConfirmDialog(GrabTaskActivity.this, response.getDataMsg());
                recyclerLayout.hideRefresh();
            }

            @Override
            protected void onFinally(ResponseData<GrabTaskListBean> response) {
                recyclerLayout.hideRefresh();
            }
        });
    }
    /**
     * Returns the text with its first five characters in bold red. For example, 'Step1: tap' would
     * highlight 'Step1'. Both spans cover indices 0 to 5 and need at least five characters, and
     * the exclusive flags keep text inserted at either edge outside the highlight.
     */
    private SpannableStringBuilder getInfo(String info) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(info);
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still running on this screen's control so late callbacks do not update
        // a destroyed screen.
        control.cancelAllTasks();
    }

}
