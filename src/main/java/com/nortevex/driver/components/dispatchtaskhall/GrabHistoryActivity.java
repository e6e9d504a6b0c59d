/*
 * Shows the driver's paged history of grab tasks in a pull-to-refresh list, and the left header
 * button closes it. initView creates the control and adapter and registers a page loader. onResume
 * reloads page 1 every time, and further pages arrive through the layout's load listener. Every
 * request goes through getGrabTaskList, whose callback replaces the list on page 1, appends on
 * later pages, shows a dialog on failure and hides the refresh indicator in onFinally. onDestroy
 * cancels outstanding requests on the control.
 */
package com.nortevex.driver.components.dispatchtaskhall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.task.adapter.GrabTaskListRecyclerAdapter;
import com.nortevex.driver.components.task.api.GrabTaskControl;
import com.nortevex.driver.components.task.bean.GrabTaskListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;

public class GrabHistoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;

    GrabTaskListRecyclerAdapter adapter;

    private GrabTaskControl control;
    
    @BindView(R.id.tv_grab_history_bottom)
    TextView tvGrabHistoryBottom;
    
    /**
     * Becomes true after the first successful response and never resets. From then on, every later
     * request skips the inherited beforeResponse step, including each onResume reload.
     */
    boolean isLoaded = false;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GrabHistoryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new GrabTaskControl();
        // The third argument is true here and false on the live grab list; the adapter decides
        // what it changes.
        adapter = new GrabTaskListRecyclerAdapter(this, recyclerLayout, true);
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {

            @Override
            public void onLoadData(int currentPage) {
                getGrabTaskList(currentPage);
            }
        });
        
        recyclerLayout.setEmptyText(res.getString(R.string.empty_grab_history_list));
        recyclerLayout.setEmptyImgRes(R.drawable.empty_order_task);
        adapter.setFooterView(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so coming back always reloads
        // page 1.
        getGrabTaskList(1);
    }

    @OnClick({ R.id.ll_left_container })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_container:
                finish();
                break;

            default:
                break;
        }

    }
    
    public void getGrabTaskList(final int pageNum) {
        control.getGrabTaskHistoryList(pageNum, new NetListener<GrabTaskListBean>(this) {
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
                    // Page 1 replaces the adapter's data and any other page appends. The bottom
                    // text is visible only when page 1 has at least one entry; a null or empty
                    // list hides it.
                    if (pageNum == 1) {
                        adapter.setData(data.getList());
                        if (data.getList() != null && data.getList().size() != 0) {
                            tvGrabHistoryBottom.setVisibility(View.VISIBLE);
                        } else {
                            tvGrabHistoryBottom.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.addData(data.getList());
                    }
                    isLoaded = true;
                } else {
                    // An answer that is not ok, or that has no data, is shown with its message.
                    // The list and isLoaded stay unchanged.
                    AppUtil.showConfirmDialog(GrabHistoryActivity.this, response.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<GrabTaskListBean> response) {
                AppUtil.showConfirmDialog(GrabHistoryActivity.this, response.getDataMsg());

            }

            @Override
            protected void onFinally(ResponseData<GrabTaskListBean> response) {
                // The refresh indicator is hidden here rather than in each outcome branch.
                recyclerLayout.hideRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests so their callbacks do not update a finished activity.
        control.cancelAllTasks();
    }

}
