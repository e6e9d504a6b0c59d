/*
 * Shows a paged list of abnormality records for one transport event and links to a rules web page.
 * initView builds the adapter over the refresh layout, sends the layout's page requests to
 * loadData and loads page 1. A page-1 response replaces the data through setList, and any later
 * page is appended through addList. Both turn automatic loading off when a page has fewer than 20
 * items. Tapping a row opens the detail screen for that record.
 */
package com.nortevex.driver.components.abnormity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.abnormity.api.DriverExceptionControl;
import com.nortevex.driver.components.abnormity.session.AbnormityListSession;
import com.nortevex.driver.components.abnormity.session.AbnormityListSession.AbnormityBean;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.tools.net.NetListener;

import java.util.List;

/**
 * 异常列表
 */
public class AbnormityListActivity extends BaseActivity {

    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;

    private AbnormityAdapter abnormityListAdapter;

    private DriverExceptionControl driverExceptionControl;

    /**
     * loadData reads this extra back with a default of 0, so an intent built without this method
     * queries event 0.
     */
    public static void launch(Context context, int trans_event_id) {
        Intent intent = new Intent(context, AbnormityListActivity.class);
        intent.putExtra("trans_event_id", trans_event_id);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        driverExceptionControl = new DriverExceptionControl();
        abnormityListAdapter = new AbnormityAdapter(this, recyclerLayout);
        recyclerLayout.setCanDrawRefresh(false);
        abnormityListAdapter.setCanAutoLoadMore(true);
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                loadData(page);
            }
        });
        // Numbering starts at 1, which is the page that sends its response through setList.
        loadData(1);
    }

    final void loadData(final int page) {
        driverExceptionControl.getDriverExceptionList(page,
                getIntent().getIntExtra("trans_event_id", 0), new NetListener<AbnormityListSession>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<AbnormityListSession> data) {
                        // page is captured per request, so each response is routed by the page it
                        // asked for; a late page-1 response still replaces the whole list.
                        if (page == 1) {
                            setList(data.getData().getList());
                        } else {
                            addList(data.getData().getList());
                        }
                    }
                });
    }

    final void setList(List<AbnormityBean> data) {
        // 不足一页时关闭自动加载更多
        if (data.size() < 20) {
            abnormityListAdapter.setCanAutoLoadMore(false);
        } else {
            // Turned back on because reloading page 1 must undo an earlier short page that
            // switched auto-load off.
            abnormityListAdapter.setCanAutoLoadMore(true);
        }
        abnormityListAdapter.setData(data);
    }

    final void addList(List<AbnormityBean> data) {
        // 不足一页时关闭自动加载更多
        if (data.size() < 20) {
            abnormityListAdapter.setCanAutoLoadMore(false);
        }
        abnormityListAdapter.addData(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips cleanup when the control was never created or has already been
        // released.
        if (null != driverExceptionControl) {
            driverExceptionControl.cancelAllTasks();
            driverExceptionControl = null;
        }
    }

    @OnClick({R.id.rl_abnormity_rule, R.id.iv_complete_back})
    public void onClick(View view) {
        // The binding wires both ids to this one method, so the switch chooses the action from the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.rl_abnormity_rule:
                startAbnormityRuleActivity();
                break;
            case R.id.iv_complete_back:
                onBackPressed();
                break;
        }
    }

    private void startAbnormityRuleActivity() {
        WebViewActivity.launch(this, getString(R.string.abnormity_help_btn), UrlConstant.getWebUrl("/driver/abnormal"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormity_list;
    }

    /**
     * 异常列表
     */
    static class AbnormityAdapter extends BaseRecyclerViewAdapter<AbnormityBean> {

        AbnormityAdapter(Context context, YnRefreshLinearLayout ynRefreshLinearLayout) {
            super(context, ynRefreshLinearLayout);
        }

        @Override
        public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
            DetailViewHolder holder1 = (DetailViewHolder) holder;
            final AbnormityBean bean = data.get(position);
            // 异常事件名
            holder1.abnormityName.setText(bean.getAbnormal_name());
            // 描述
            holder1.abnormityDesc.setText(bean.getAbnormal_content());
            // 处理结果
            holder1.abnormityResult.setText(bean.getAbnormal_result().getContent());
            // getColorRes returns a color resource id that is resolved through the context. The
            // color is set on every bind so a recycled row never keeps the previous item's color.
            holder1.abnormityResult.setTextColor(context.getResources().getColor(bean.getAbnormal_result().getColorRes()));
            // 事件时间
            holder1.abnormityTime.setText(bean.getAbnormal_time());
            // 点击进详情页
            holder1.eventLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbnormityDetailActivity.startActivity(context, bean.getAbnormal_id());
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            // The parent is passed so the row gets its layout params, and attachToRoot is false
            // because RecyclerView adds the row itself.
            return new DetailViewHolder(inflater.inflate(R.layout.item_abnormity, parent, false));
        }

        static class DetailViewHolder extends RecyclerView.ViewHolder {

            // 事件名
            @BindView(R.id.abnormity_name)
            TextView abnormityName;
            // 处理结果
            @BindView(R.id.item_process_result)
            TextView abnormityResult;
            // 描述
            @BindView(R.id.abnormity_desc)
            TextView abnormityDesc;
            // 事件时间
            @BindView(R.id.abnormity_time)
            TextView abnormityTime;
            // 点击进详情页
            @BindView(R.id.abnormity_event_layout)
            View eventLayout;

            DetailViewHolder(View itemView) {
                super(itemView);
                // Views are bound once when the holder is created, not on each onBindItemHolder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
