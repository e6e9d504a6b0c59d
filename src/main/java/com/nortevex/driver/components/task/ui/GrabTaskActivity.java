/*
 * Shows a paged list of grab tasks with a count header above it, a back button and an introduce
 * button. initView creates the request control, the adapter and the header, and wires the refresh
 * layout so that each page request goes to getGrabTaskList. onResume always reloads page 1. Page 1
 * replaces the adapter data and later pages append to it. isLoaded is shared with the network
 * callback and turns off the listener's default pre-response step once a load has succeeded.
 * onDestroy cancels the control's outstanding tasks.
 */
package com.nortevex.driver.components.task.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.TouchEffectImageView;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.components.common.view.YnListTopTextView;
import com.nortevex.driver.components.task.adapter.GrabTaskListRecyclerAdapter;
import com.nortevex.driver.components.task.api.GrabTaskControl;
import com.nortevex.driver.components.task.bean.GrabTaskListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class GrabTaskActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Any Context can start this screen, because the Intent names the class directly and carries
     * no extras.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, GrabTaskActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2130968661;
    }

    @Bind(R.id.ttv_back)
    TouchEffectImageView ttvBack;

    @Bind(R.id.ttv_introduce)
    TouchEffectTextView ttvIntroduce;

    @Bind(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;

    GrabTaskListRecyclerAdapter adapter;

    private GrabTaskControl control;

    YnListTopTextView recyclerHeaderView;

    /**
     * Stays false until a response comes back ok with data, and never goes back to false for the
     * life of this activity.
     */
    boolean isLoaded = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The control is created here and used by getGrabTaskList and onDestroy, so neither may
        // run before initView.
        control = new GrabTaskControl();
        adapter = new GrabTaskListRecyclerAdapter(this, recyclerLayout);
        recyclerHeaderView = new YnListTopTextView(this, 2131297900);
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                getGrabTaskList(pageNum);
            }
        });
        recyclerLayout.setHeader(recyclerHeaderView);
        recyclerLayout.setEmptyText(res.getString(2131297871));
        recyclerLayout.setEmptyImgRes(2130837933);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back to the screen refetches page 1 and
        // replaces the whole list.
        getGrabTaskList(1);
    }

    @OnClick({ R.id.ttv_back, R.id.ttv_introduce })
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ttv_back:
                finish();
                break;
            case R.id.ttv_introduce:
                // Each of the two strings gets its first five characters colored and bold by
                // getInfo before the dialog shows it.
                WithImageDialogUtil.showGrabIntroduceDialog(this, getInfo(getResources().getString(
                        2131297861)), getInfo(getResources().getString(2131297862)));
                break;
            default:
                break;
        }
    }

    public void getGrabTaskList(final int pageNum) {

        // Every request asks for a page of 20 items, using the page number the caller passes.
        control.getGrabTaskList(pageNum, 20,
                new NetListener<GrabTaskListBean>(this) {

                    @Override
                    public void beforeResponse() {
                        // The default pre-response step runs only until the first successful load,
                        // so later refreshes and page loads skip it.
                        if (!isLoaded) {
                            super.beforeResponse();
                        }
                    }

                    @Override
                    protected void onControlResponseOk(ResponseData<GrabTaskListBean> data) {
                        if (data.isOk() && data.getData() != null) {
                            GrabTaskListBean listBean = data.getData();

                            // An empty count leaves the header showing whatever count it had
                            // before.
                            if (!StringUtil.isEmpty(listBean.getCount())) {
                                recyclerHeaderView.setCount(listBean.getCount());
                            }
                            // Page 1 replaces the rows, and any other page appends to them. For
                            // example, a refresh asks for page 1 and resets the list, while page 2
                            // is added below the first 20 rows.
                            if (pageNum == 1) {
                                adapter.setData(listBean.getList());
                            } else {
                                adapter.addData(listBean.getList());
                            }

                            isLoaded = true;
                        } else {
                            // A response that reaches the ok callback but is flagged as failed, or
                            // has no data, only shows its message and leaves the list and isLoaded
                            // as they were.
                            AppUtil.showConfirmDialog(GrabTaskActivity.this, data.getDataMsg());
                        }
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<GrabTaskListBean> data) {
                        AppUtil.showConfirmDialog(GrabTaskActivity.this, data.getDataMsg());
                        recyclerLayout.hideRefresh();
                    }

                    @Override
                    protected void onFinally(ResponseData<GrabTaskListBean> data) {
                        recyclerLayout.hideRefresh();
                    }
                });
    }

    /**
     * The first five characters get both the color and the bold span. The string must have at
     * least five characters, because setSpan rejects a range that runs past the end of the text.
     */
    private SpannableStringBuilder getInfo(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(str);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(2131624124)), 0, 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests the control still holds once the screen is destroyed.
        control.cancelAllTasks();
    }

}
