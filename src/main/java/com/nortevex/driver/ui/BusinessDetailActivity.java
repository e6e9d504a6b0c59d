/*
 * Shows one business ledger entry and its detail rows. The screen is entered with either a
 * "business_id" extra or a serialized entry under "extra_finance_data". With an id,
 * getBusinessList fetches the matching list and takes its first item before calling
 * getBusinessDetail; with an entry, getBusinessDetail is called directly. The detail listener
 * stores its result and calls initView, which renders the header from businessBean and the
 * key-value rows from businessDetailBean. Bad or missing extras are recorded through
 * CollectLogUtil, and onDestroy cancels the tasks of the shared FinanceControl.
 */
package com.nortevex.driver.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.BusinessDetailRowAdapter;
import com.nortevex.driver.components.income.bean.BusinessDetailBean;
import com.nortevex.driver.bean.BusinessListBean;
import com.nortevex.driver.components.income.bean.KeyValueBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.common.widget.LinearLayoutForListView;
import com.nortevex.driver.loghelper.CollectLogUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.DateTimeUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.List;

/**
 * 业务流水详情页
 * 
 */
public class BusinessDetailActivity extends ActivityBase {

    @ViewInject(R.id.arrangement_status_tv)
    private TextView statusView;

    @ViewInject(R.id.business_freeze)
    private ImageView freezeView;

    @ViewInject(R.id.business_service_date)
    private TextView dateView;

    @ViewInject(R.id.business_list_content)
    private TextView contentView;

    @ViewInject(R.id.business_balance)
    private TextView moneyView;

    @ViewInject(R.id.business_detail_info)
    private LinearLayout contentLayout;

    @ViewInject(R.id.business_info_list)
    private LinearLayoutForListView infoListView;

    @ViewInject(R.id.serial_number)
    private TextView serialNumberView;

    /**
     * Rows taken from businessDetailBean; a null or empty list hides the whole detail section.
     */
    private List<KeyValueBean> keyValueList;

    /**
     * Set either from the extras or from the first list item; the detail URL builder and initView
     * both read it.
     */
    BusinessListBean.BusinessBean businessBean;
    BusinessDetailBean businessDetailBean;

    private BusinessDetailRowAdapter rowAdapter;

    /**
     * Falls back to -1 in getInt when the "business_id" value is not an int.
     */
    private int businessId;

    private FinanceControl control;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_detail_info);
        ViewUtils.inject(this);
        // Created before any request is made; onDestroy calls it unconditionally, so it must exist
        // by then.
        control = new FinanceControl();
        // 跳转过来的时候
        // 1. 传过来的是id,那么去获取对应的businessBean
        // 2. 传过来的直接是businessBean
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("business_id")) {
                // The list request is started before the id check below; the check only logs an id
                // of 0 or less and does not stop the request.
                businessId = extras.getInt("business_id", -1);
                getBusinessList();
                // businessId 无效
                if (businessId <= 0) {
                    collectLocalErrorLog("businessId invalid (<=0): "
                            + "businessId=" + businessId
                            + "; extras=" + extras);
                }
            } else if (extras.containsKey("extra_finance_data")) {
                // A null entry skips the detail request, is only logged, and leaves the screen
                // unfilled.
                businessBean = (BusinessListBean.BusinessBean) extras.getSerializable("extra_finance_data");
                if (businessBean != null) {
                    getBusinessDetail();
                } else {
                    collectLocalErrorLog("businessBean invalid (is null)");
                }
            } else {
                // Reached when extras exist but hold neither expected key.
                collectLocalErrorLog("extras empty? extras:" + extras);
            }
        } else {
            collectLocalErrorLog("Bundle extras is null");
        }
    }

    private void collectLocalErrorLog(String msg) {
        // Every call shares the same fixed level, tag, type and title arguments; only the message
        // varies.
        CollectLogUtil.collectLocalLog(
                this,
                0,
                "BusinessDetailActivity",
                "file",
                "Illegal Params",
                msg
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消网络请求
        control.cancelAllTasks();
    }

    public void getBusinessList() {
        // Without a connection, only a dialog is shown and no retry is scheduled, so the screen
        // stays empty.
        if (!AppUtil.isNetWorkConnected(this)) {
            DialogUtil.showConfirmInfoDialog(this, R.string.failed_pl_check_network);
        } else {
            StringBuffer businessUrl = new StringBuffer();
            businessUrl.append(AppUtil.getWholeRequestUrl("/api/v2/driver_finance/get_business_log"));
            // For example, an id of 42 gives ".../get_business_log?business_id=42".
            businessUrl.append("?").append("business_id").append("=").append(businessId);
            LogUtil.d("businessListUrl = " + businessUrl.toString());

            NetListener<BusinessListBean> listener = new NetListener<BusinessListBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<BusinessListBean> data) {
                    BusinessListBean businessListBean = data.getData();
                    // This requires a non-null list. Only the first entry is used, and an empty
                    // list shows the order-null dialog instead.
                    if (businessListBean.getList().size() > 0) {
                        businessBean = businessListBean.getList().get(0);
                        getBusinessDetail();
                    } else {
                        DialogUtil.showConfirmInfoDialog(BusinessDetailActivity.this, R.string.order_detail_order_null);
                    }
                }
            };

            control.requestBusinessList(businessUrl.toString(), listener);
        }
    }

    /**
     * Requires businessBean to be non-null. Values other than adjust_reason are appended unencoded, giving for example
     * "...get_business_log_detail?source_id=7&type=3".
     */
    public void getBusinessDetail() {
        if (!AppUtil.isNetWorkConnected(this)) {
            DialogUtil.showConfirmInfoDialog(this, R.string.failed_pl_check_network);
        } else {
            StringBuffer businessInfoUrl = new StringBuffer();
            businessInfoUrl.append(AppUtil.getWholeRequestUrl("/api/v2/driver_finance/get_business_log_detail"));
            businessInfoUrl.append("?").append("source_id").append("=").append(businessBean.getSource_id());
            businessInfoUrl.append("&").append("type").append("=").append(businessBean.getType());

            // The adjust reason is appended only when non-empty, and Uri.encode escapes it, so a
            // space becomes "%20".
            if (!TextUtils.isEmpty(businessBean.getAdjust_reason())) {
                businessInfoUrl.append("&").append("adjust_reason").append("=").append(Uri.encode(businessBean.getAdjust_reason()));
            }

            LogUtil.d("businessInfoUrl = " + businessInfoUrl.toString());
            NetListener<BusinessDetailBean> listener = new NetListener<BusinessDetailBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<BusinessDetailBean> data) {
                    businessDetailBean = data.getData();
                    initView();
                }

            };

            control.requestBusinessDetail(businessInfoUrl.toString(), listener);
        }
    }

    @Override
    public void initView() {
        // The header needs only businessBean, while the detail rows also need businessDetailBean,
        // which only the detail response sets.
        if (businessBean != null) {
            // A status of 200 shows the good label plus the freeze icon, 400 shows the bad label
            // without the icon, and any other value hides both.
            if (businessBean.getInspect_status() == 200) {
                statusView.setText(R.string.arrangement_info_status_good);
                statusView.setVisibility(View.VISIBLE);
                freezeView.setVisibility(View.VISIBLE);
            } else if (businessBean.getInspect_status() == 400) {
                statusView.setText(R.string.arrangement_info_status_bad);
                statusView.setVisibility(View.VISIBLE);
                freezeView.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.GONE);
                freezeView.setVisibility(View.GONE);
            }

            String log_cts_display = businessBean.getLog_cts_display();
            // The date is formatted only when the string is exactly 19 characters; any other
            // length leaves the date view untouched.
            if (log_cts_display.length() == 19) {
                dateView.setText(DateTimeUtil.getDateWeekAndTime(log_cts_display));
            }

            contentView.setText(businessBean.getType_display());
            serialNumberView.setText(res.getString(R.string.business_serial_number) + businessBean.getLog_id());

            // An amount containing "-" is shown orange as is; any other amount is shown blue with
            // the plus sign prepended, so "15.00" gets the plus sign in front.
            if (businessBean.getMoney().contains("-")) {
                moneyView.setTextColor(getResources().getColor(R.color.color_orange));
                moneyView.setText(businessBean.getMoney());
            } else {
                moneyView.setTextColor(getResources().getColor(R.color.blue));
                moneyView.setText(res.getString(R.string.dc_finance_plus_sign) + businessBean.getMoney());
            }

            // 有服务详情
            if (businessDetailBean != null) {
                keyValueList = businessDetailBean.getList();
                if (keyValueList != null && keyValueList.size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    // Each call builds a new adapter over the current list.
                    rowAdapter = new BusinessDetailRowAdapter(this, keyValueList);
                    infoListView.setAdapter(rowAdapter);
                } else {
                    contentLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick(R.id.dc_back_layout)
    public void goBack(View view) {
        finish();
    }
}
