/*
 * Shows a customer's proof-of-delivery record list for one arrangement, loading it page by page
 * from the network. A static starter packs the arrangement id, customer id and name, and event
 * status into the intent. initView reads those extras, sets the status badge and background, and
 * loads page 1. The refresh layout's listener requests later pages. Each response updates the
 * total amount and date header. It then either replaces the adapter's list, for page 1, or appends
 * to it.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.adapter.PodRecordRecyclerAdapter;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.PodListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.Date;

public class PodRecordActivity extends BaseActivity {

    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.customerView)
    TextView customerView;
    @BindView(R.id.podDateView)
    TextView podDateView;
    @BindView(R.id.podTotalView)
    TextView podTotalView;
    @BindView(R.id.arrangeStatusView)
    ImageView arrangeStatusView;
    @BindView(R.id.iv_bg_anchor)
    ImageView ivBgAnchor;
    @BindView(R.id.recyclerLayout)
    YnRefreshLinearLayout recyclerLayout;
    PodRecordRecyclerAdapter adapter;
    private ArrangementControl control = new ArrangementControl();
    /**
     * Both ids are read once in initView and reused by every page request.
     */
    private long tmsId;
    private int customId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_pod;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        tmsId = intent.getLongExtra("tms_id", 0);
        // startActivity writes -1 when the arrangement has no customer; the 0 default applies only
        // when the extra is missing entirely.
        customId = intent.getIntExtra("customer_id", 0);
        String customName = intent.getStringExtra("customer_name");
        int arrangeStatus = intent.getIntExtra("status", 0);
        LogUtil.i("receive tmsid=" + tmsId);
        customerView.setText(customName);
        arrangeStatusView.setVisibility(View.VISIBLE);
        // Only status 800 and 900 change the badge image; for any other status the badge is still
        // made visible but keeps whatever image the layout gives it.
        if (arrangeStatus == 800) {
            arrangeStatusView.setImageResource(R.drawable.img_delay);
            ivBgAnchor.setImageResource(R.drawable.bg_anchor);
        } else if (arrangeStatus == 900) {
            arrangeStatusView.setImageResource(R.drawable.img_delivered_abnormal);
            ivBgAnchor.setImageResource(R.drawable.bg_anchor);
        }
        adapter = new PodRecordRecyclerAdapter(getApplicationContext(), recyclerLayout);

        // The refresh layout calls back with the page number it needs, so paging is driven by the
        // layout and not tracked here.
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                getPodRecordData(page);
            }
        });
        recyclerLayout.setEmptyText(getString(R.string.empty_pod_record_list));
        recyclerLayout.setEmptyImgRes(R.drawable.pic_no_expence);
        // The first load is triggered directly, since the listener only fires on later refresh or
        // load-more events.
        getPodRecordData(1);

    }

    /**
     * Fetches one page and, on success, rewrites the header on every page, even though only page 1
     * controls the list reset and header visibility.
     */
    public void getPodRecordData(final int page) {
        control.getPayRecordList(tmsId, customId, page, new NetListener<PodListBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<PodListBean> data) {
                PodListBean resData = data.getData();
                // The received total is stored in cents and converted to yuan for display through
                // AppUtil.
                podTotalView.setText(res.getString(R.string.pod_record_total_label, AppUtil.transformCentToYuan(resData.getReceivedMoneyAll())));
                // The date is in seconds, so it is multiplied by 1000 for Date, which expects
                // milliseconds; 1700 seconds becomes 1700000 milliseconds.
                podDateView.setText(TimeUtil.getStringDate(new Date(resData.getDate() * 1000L)));
                // Page 1 replaces the list, so a refresh discards earlier pages; higher pages are
                // appended.
                if (page == 1) {
                    adapter.setData(resData.getList());
                    // A null or empty first page hides the top summary and switches to the grey
                    // background; otherwise the summary shows with its matching background.
                    if (resData.getList() == null || resData.getList().isEmpty()) {
                        topLayout.setVisibility(View.GONE);
                        ivBgAnchor.setImageResource(R.drawable.bg_anchor_gray);
                    } else {
                        topLayout.setVisibility(View.VISIBLE);
                        ivBgAnchor.setImageResource(R.drawable.bg_anchor_with_top);
                    }
                } else {
                    adapter.addData(resData.getList());
                }
            }
        });
    }

    @OnClick(R.id.close_page)
    public void closeActivity(View view) {
        finish();
    }

    /**
     * Defaults the customer id to -1 and the name to an empty string when the arrangement has no
     * customer, so the extras are always present.
     */
    public static void startActivity(Context context, ArrangeInfoBean info) {
        Intent intent = new Intent(context, PodRecordActivity.class);
        intent.putExtra("tms_id", info.getTmsId());
        int customId = -1;
        String customName = "";
        if (info.getCustomer() != null) {
            customId = info.getCustomer().getCustomerId();
            customName = info.getCustomer().getCustomerName();

        }
        intent.putExtra("customer_id", customId);
        intent.putExtra("customer_name", customName);
        intent.putExtra("status", info.getEventStatus());
        context.startActivity(intent);
    }
}
