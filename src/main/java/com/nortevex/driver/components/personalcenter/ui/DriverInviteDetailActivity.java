/*
 * Shows the schedule of one driver invitation as a vertical timeline list. startActivity puts the
 * chosen invite into the intent, and initView reads it back, attaches the adapter and asks
 * DriverInviteControl for that invite id's schedule. The response replaces the adapter's rows.
 * Each row gets a status icon, optional content and date texts, and top and bottom connector
 * lines. Their visibility and colour depend on the row's status, the previous row's status and
 * whether it is the last row.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.CommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.components.personalcenter.api.DriverInviteControl;
import com.nortevex.driver.components.personalcenter.bean.DriverInviteListBean;
import com.nortevex.driver.components.personalcenter.bean.DriverInviteScheduleBean;

/**
 * 司机邀请详情页面
 */

public class DriverInviteDetailActivity extends BaseActivity {

    private static final String EXTRA_INVITE = "extra_invite";

    /**
     * initView reads the invite back with getSerializableExtra, so the page must be opened through
     * this method for loadData to get an invite id.
     */
    public static void startActivity(Context context, DriverInviteListBean.DriverInviteInfo driverInviteInfo) {
        Intent intent = new Intent(context, DriverInviteDetailActivity.class);
        intent.putExtra(EXTRA_INVITE, driverInviteInfo);
        context.startActivity(intent);
    }

    @BindView(R.id.listview)
    ListView listview;

    CommonAdapter<DriverInviteScheduleBean.ItemBean> mAdapter = new CommonAdapter<DriverInviteScheduleBean.ItemBean>(this,
            R.layout.layout_driver_invite_detail_item) {
        // getView passes the row position to the three-argument convert, which needs it to read
        // the previous row and to detect the last one; the two-argument convert is left empty.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = getViewHolder(position, convertView, parent);
            convert(viewHolder, getItem(position), position);
            return viewHolder.getConvertView();
        }

        @Override
        public void convert(ViewHolder holder, DriverInviteScheduleBean.ItemBean item) {}

        void convert(ViewHolder holder, DriverInviteScheduleBean.ItemBean bean, int position) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setText(bean.getTitle());

            TextView tvContent = holder.getView(R.id.tv_content);;
            setTextView(tvContent, bean.getContent());

            TextView tvDate = holder.getView(R.id.date);
            setTextView(tvDate, bean.getTime_display());

            ImageView ivIcon = holder.getView(R.id.status);
            ivIcon.setImageResource(getStatusImg(bean.getStatus()));

            TextView botView = holder.getView(R.id.bottom_line);
            TextView topView = holder.getView(R.id.top_line);

            // The top line is reset to hidden on every row, recycled ones included. Only status-0
            // rows after the first turn it back on.
            topView.setVisibility(View.GONE);

            // 先确定自己的color
            if (bean.getStatus() == 0) {
                // Example with statuses 1, 1, 0, 0: rows 0 and 1 get an orange bottom line and no
                // top line. Row 2 gets an orange top line, because row 1 is non-zero, and an
                // empty-coloured bottom line. Row 3 gets an empty-coloured top line, and its
                // bottom line is hidden because it is the last row.
                if (position > 0) {
                    topView.setVisibility(View.VISIBLE);

                    // 上方连接线的颜色取决于上一项的状态
                    DriverInviteScheduleBean.ItemBean preItem = getItem(position - 1);
                    if (preItem.getStatus() == 0) {
                        setViewEmptyColor(topView);
                    } else {
                        setViewRightColor(topView);
                    }
                }
                setViewEmptyColor(botView);
            } else {
                setViewRightColor(botView);
            }

            // The else branch re-shows the bottom line on recycled views that were last used for
            // the final row.
            if (mDatas != null && position == mDatas.size() - 1) {
                botView.setVisibility(View.GONE);
            } else {
                botView.setVisibility(View.VISIBLE);
            }
        }
        private void setViewRightColor(TextView view) {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.orange_main));
        }

        private void setViewEmptyColor(TextView view) {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.invite_detail_bg));
        }
    };

    private DriverInviteControl control;

    /**
     * Statuses 0, 1 and 2 index the icon array directly; any other value, such as -1 or 3, falls
     * back to the first icon.
     */
    final int getStatusImg(int status) {
        if (status >= 0 && status <= 2) {
            return this.status[status];
        } else {
            return this.status[0];
        }
    }

    /**
     * Null or empty text hides the view; non-empty text also makes it visible again, which
     * recycled rows rely on.
     */
    final void setTextView(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
        else textView.setVisibility(View.GONE);
    }

    /**
     * Declared after mAdapter, but read only while rows render, after every field initializer has
     * run.
     */
    private int[] status = new int[]{R.drawable.sel_gray, R.drawable.sel_blue, R.drawable.sel_orange};

    private DriverInviteListBean.DriverInviteInfo driverInviteInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_invite_detail;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        driverInviteInfo = (DriverInviteListBean.DriverInviteInfo) getIntent().getSerializableExtra(EXTRA_INVITE);
        // The adapter is attached and control created before loadData, because loadData calls
        // through control and its callback writes into mAdapter.
        listview.setAdapter(mAdapter);
        control = new DriverInviteControl();
        loadData();
    }

    private void loadData() {
        control.requestInviteDetail(driverInviteInfo.getInviteId(), new IControlListener<DriverInviteScheduleBean>() {
            @Override
            public void onControlResponse(ResponseData<DriverInviteScheduleBean> response) {
                // The returned list replaces the adapter's rows as a whole; the other three
                // callbacks do nothing.
                mAdapter.refreshData(response.getData().getList());
            }

            @Override
            public void beforeResponse() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void finalResponse() {

            }
        });
    }

    @OnClick(R.id.ivback)
    public void onClick() {
        onBackPressed();
    }
}
