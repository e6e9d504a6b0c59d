/*
 * Shows the pod records of one arrangement identified by intent extras. On create it sets the
 * customer name and a status badge, then the refresh layout asks for pages through
 * getPodRecordData, starting with page 1. Each response updates the total, converted from cents to
 * yuan, and the date header. Page 1 replaces the adapter data and shows or hides the header
 * depending on whether the list is empty; later pages are appended.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.adapter.PodRecordRecyclerAdapter;
import com.nortevex.driver.components.arrangement.bean.PodListBean;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;

import java.util.Date;

public class PodRecordActivity extends ActivityBase {
    /**
     * One control instance is reused for every page request.
     */
    private ArrangementControl control = new ArrangementControl();
    PodRecordRecyclerAdapter adapter;
    private long tmsId;
    private int customId;
    @ViewInject(R.id.customer_name)
    private TextView customerView;
    @ViewInject(R.id.ll_pod_bg)
    ImageView ivBgAnchor;
    @ViewInject(R.id.status)
    private ImageView arrangeStatusView;
    @ViewInject(R.id.rl_pod_date)
    RelativeLayout topLayout;
    @ViewInject(R.id.tv_pod_date)
    TextView podDateView;
    @ViewInject(R.id.pod_total)
    TextView podTotalView;
    @ViewInject(R.id.refresh_layout)
    private YnRefreshLinearLayout recyclerLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pod_record);
        ViewUtils.inject(this);
        Intent intent = getIntent();
        // Missing extras fall back to 0 for both ids and for status.
        tmsId = intent.getLongExtra("tms_id", 0);
        customId = intent.getIntExtra("customer_id", 0);
        String customName = intent.getStringExtra("customer_name");
        int status = intent.getIntExtra("status", 0);
        LogUtil.i("receive tmsid=" + tmsId);
        customerView.setText(customName);
        arrangeStatusView.setVisibility(View.VISIBLE);
        // Only 800 and 900 change the badge and background; any other status leaves the layout's
        // default badge, made visible above.
        if (status == 800) {
            arrangeStatusView.setImageResource(R.drawable.icon_timg_arrive);
            ivBgAnchor.setImageResource(R.drawable.bg_bottom_top);
        } else if (status == 900) {
            arrangeStatusView.setImageResource(R.drawable.icon_timg_cancel);
            ivBgAnchor.setImageResource(R.drawable.bg_bottom_top);
        }
        adapter = new PodRecordRecyclerAdapter(getApplicationContext(), recyclerLayout);
        // The layout calls back with the page to load on refresh or load-more, and that number is
        // passed straight to the request.
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int pageNum) {
                getPodRecordData(pageNum);
            }
        });
        recyclerLayout.setEmptyText(getString(R.string.emptyview_bill));
        recyclerLayout.setEmptyImgRes(R.drawable.bg_no_content);
        // The first load asks for page 1 explicitly, so the adapter data is replaced rather than
        // appended.
        getPodRecordData(1);
    }

    public void getPodRecordData(final int pageNumber) {
        control.getPayRecordList(tmsId, customId, pageNumber, new NetListener<PodListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<PodListBean> responseData) {
                PodListBean data = responseData.getData();
                // The received total is treated as cents and passed through transformCentToYuan
                // before it is formatted into the pod_total string.
                podTotalView.setText(res.getString(R.string.pod_total,
                        AppUtil.transformCentToYuan(data.getReceivedMoneyAll())));
                // The date is in seconds; multiplying by 1000L gives milliseconds and keeps the
                // math in long. For example, 1600000000 × 1000 would overflow an int.
                podDateView.setText(TimeUtil.getStringDate(new Date(data.getDate() * 1000L)));
                // Page 1 replaces the list and decides the header; any other page only appends.
                if (pageNumber == 1) {
                    adapter.setData(data.getList());
                    // A null or empty first page hides the date/total header and switches to the
                    // plain background.
                    if (data.getList() == null || data.getList().isEmpty()) {
                        topLayout.setVisibility(View.GONE);
                        ivBgAnchor.setImageResource(R.drawable.bg_bottom);
                    } else {
                        topLayout.setVisibility(View.VISIBLE);
                        ivBgAnchor.setImageResource(R.drawable.bg_bottom_bill);
                    }

                } else {
                    adapter.addData(data.getList());
                }
            }
            
        });
    }
    @OnClick(R.id.ivClose)
    public void closeActivity(View view) {
        finish();
    }
}
