/*
 * Shows the detail of one finance record, which can be a withdrawal. onCreate picks one of four
 * entry routes by which extra key is present. The "business_id" and
 * "extra_undrawable_business_detail" routes hold only an id, so getBusinessList fetches the record
 * list, takes the first entry and then requests its detail. The "extra_finance_data" route has the
 * record already and requests the detail directly. The "extra_source_id" route passes ids plus
 * display strings and sets no record. Every successful detail response stores businessDetailBean
 * and calls initView. initView fills the header from the record if present, or else from the
 * strings in the extras, and then appends one row per key-value pair. Unknown or missing extras
 * are only logged, and onDestroy cancels all pending requests.
 */
package com.nortevex.driver.ui.income;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.adapter.BusinessDetailRowAdapter;
import com.nortevex.driver.components.income.bean.BusinessBillBean;
import com.nortevex.driver.components.income.bean.BusinessDetailBean;
import com.nortevex.driver.components.income.bean.BusinessListBean;
import com.nortevex.driver.components.income.bean.KeyValueBean;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.tools.net.NetListener;
import com.fenlavel.logcollect.CollectLogUtil;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: BusinessDetailActivity 
 * @Package com.nortevex.driver.ui.income
 * @Description: 提现详情页面
 */
public class BusinessDetailActivity extends ActivityBase {

    @ViewInject(R.id.withdraw_status)
    private TextView statusView;

    @ViewInject(R.id.withdraw_money)
    private TextView moneyView;

    @ViewInject(R.id.time)
    private TextView dateView;

    @ViewInject(R.id.business_type)
    private TextView contentView;

    @ViewInject(R.id.serial_number)
    private TextView serialNumberView;

    @ViewInject(R.id.content_layout)
    private LinearLayout contentLayout;

    @ViewInject(R.id.toolbar_title)
    private TextView titleTv;

    private BusinessDetailRowAdapter rowAdapter;

    /**
     * One controller per screen; onDestroy cancels all its tasks so pending requests end with the
     * screen.
     */
    private FinanceControl control;

    private List<KeyValueBean> keyValueList;

    private int businessId;

    /**
     * Set only by a successful detail response; while it is null, initView adds no rows.
     */
    BusinessDetailBean businessDetailBean;

    /**
     * Comes from the extras bean or from the first item of the list response; it stays null on the
     * "extra_source_id" route, which makes initView use timeStr, moneyStr and title.
     */
    BusinessListBean.BusinessBean businessBean;

    /**
     * Shown as the status text when the inspect status is 201.
     */
    String contractFreezeText;

    private String typeStr;

    private String timeStr;

    private String moneyStr;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        ViewUtils.inject(this);
        control = new FinanceControl();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("business_id")) {
                // 提现

                businessId = extras.getInt("business_id", -1);
                // The request goes out whatever the id is; an id of zero or below, including the
                // -1 default, is only logged.
                getBusinessList();

                if (businessId <= 0) {
                    collectLocalErrorLog("businessId invalid (<=0): businessId=" + businessId +"; extras="+extras);
                }

            } else if (extras.containsKey("extra_finance_data")) {

                // 其他

                BusinessBillBean businessBillBean = (BusinessBillBean) extras
                        .getSerializable("extra_finance_data");
                // getBean may return null, which the check below logs instead of requesting.
                businessBean = businessBillBean.getBean();
                // On this route the freeze text comes from the extras; on the list routes it comes
                // from the list response.
                contractFreezeText = extras.getString("extra_freeze_string");

                if (businessBean != null) {
                    getBusinessDetail(businessBean.getSourceId(), businessBean.getLogId(), businessBean.getType());
                } else {
                    collectLocalErrorLog("businessBean invalid (is null)");
                }

            } else if (extras.containsKey("extra_undrawable_business_detail")) {

                // 提现失败后不可重新提现的详情

                businessId = extras.getInt("extra_other_id");
                // The toolbar title is replaced only by a non-empty value, and the layout's own
                // title stays otherwise.
                title = extras.getString("extra_title");
                if (!StringUtil.isEmpty(title)) {
                    titleTv.setText(title);
                }
                getBusinessList();

            } else if (extras.containsKey("extra_source_id")) {

                // No record bean is set here, so the display strings read below feed initView's
                // fallback branch.
                int sourceId = extras.getInt("extra_source_id");
                int logId = extras.getInt("extra_business_id");
                int type = extras.getInt("extra_source_type");

                timeStr = extras.getString("extra_time_str");
                moneyStr = extras.getString("extra_money");
                title = extras.getString("extra_title");

                getBusinessDetail(sourceId, logId, type);
            } else {
                // A bundle is present but holds none of the four route keys, so nothing is
                // requested.
                collectLocalErrorLog("extras empty? extras:"+extras);
            }
        }else{
            collectLocalErrorLog("Bundle extras is null");
        }
    }

    private void collectLocalErrorLog(String errorMsg){
        // All bad-input cases share the same tag and the "Illegal Params" label and differ only in
        // the message.
        CollectLogUtil.collectLocalLog(this, 0, "BusinessDetailActivity", "file", "Illegal Params", errorMsg, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }

    @OnClick(R.id.toolbar_back_btn)
    public void goBack(View view) {
        finish();
    }

    public void getBusinessList() {
        // When offline, a dialog is shown and nothing is requested, so the screen keeps its layout
        // defaults.
        if (!AppUtil.isNetWorkConnected(this)) {
            WithImageDialogUtil.showConfirmInfoDialog(this, R.string.tips_no_network);
        } else {
            StringBuffer url = new StringBuffer();
            url.append(AppUtil.getWholeRequestUrl("/api/v2/driver_finance/get_business_log"));
            // For example, businessId 57 gives ".../get_business_log?business_id=57".
            url.append("?business_id=").append(businessId);
            control.requestBusinessList(url.toString(), new NetListener<BusinessListBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<BusinessListBean> data) {
                    BusinessListBean businessListBean = data.getData();
                    // Stored before the empty check, so it is set even when the list has no items.
                    contractFreezeText = businessListBean.getTaskFreezeDesc();
                    // Only the first item is used; an empty list shows a not-found dialog and no
                    // detail request.
                    if (businessListBean.getList().size() > 0) {
                        businessBean = businessListBean.getList().get(0);
                        getBusinessDetail(businessBean.getSourceId(), businessBean.getLogId(), businessBean.getType());
                    } else {
                        WithImageDialogUtil.showConfirmInfoDialog(BusinessDetailActivity.this, R.string.business_not_exsit);
                    }

                }

            });
        }
    }

    final void getBusinessDetail(int sourceId, int logId, int type) {
        if (!AppUtil.isNetWorkConnected(this)) {
            WithImageDialogUtil.showConfirmInfoDialog(this, R.string.tips_no_network);
        } else {
            StringBuffer url = new StringBuffer();
            url.append(AppUtil.getWholeRequestUrl("/api/v2/driver_finance/get_business_log_detail"));
            url.append("?source_id=").append(sourceId);
            url.append("&type=").append(type);
            // The record's log id is sent as business_id; sourceId 12, type 3 and logId 57 give
            // "?source_id=12&type=3&business_id=57".
            url.append("&business_id=").append(logId);
            control.requestBusinessDetail(url.toString(), new NetListener<BusinessDetailBean>(this) {

                @Override
                protected void onControlResponseOk(ResponseData<BusinessDetailBean> data) {
                    businessDetailBean = data.getData();
                    // initView waits for the detail response, so on every route the header stays
                    // unfilled until it arrives.
                    initView();
                }
            });
        }
    }

    @Override
    public void initView() {

        if (businessBean != null) {
            // Codes 200 and 400 use fixed strings and 201 uses the freeze text; any other code
            // hides the status line.
            if (businessBean.getInspectStatus() == 200) {
                statusView.setText(R.string.state_transfering);
                statusView.setVisibility(View.VISIBLE);
            } else if (businessBean.getInspectStatus() == 201) {
                statusView.setText(contractFreezeText);
                statusView.setVisibility(View.VISIBLE);
            } else if (businessBean.getInspectStatus() == 400) {
                statusView.setText(R.string.state_transfer_failed);
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }

            String date = businessBean.getLogCtsDisplay();
            // Only a 19-character value, the length of "yyyy-MM-dd HH:mm:ss", is reformatted; any
            // other value leaves the date view as it was.
            if (date.length() == 19) {
                dateView.setText(TimeUtil.getDateWeekAndTime(date));
            }

            contentView.setText(businessBean.getTypeDisplay());

            serialNumberView.setText("" + businessBean.getLogId());

            // "-12.50" becomes "-¥12.50" by dropping the first character, and "12.50" becomes the
            // add string followed by "¥12.50".
            if (businessBean.getMoney().contains("-")) {
                moneyView.setText("-¥" + businessBean.getMoney().substring(1));
            } else {
                moneyView.setText(res.getString(R.string.add) + "¥" + businessBean.getMoney());
            }
        } else {
            statusView.setVisibility(View.GONE);
            // Fallback header built from the strings the "extra_source_id" route put in the
            // extras.
            dateView.setText(StringUtil.getDateStrWithWeek(timeStr, "yyyy-MM-dd hh:mm:ss", 10));
            contentView.setText(title);
            moneyView.setText("¥" + moneyStr);

            titleTv.setText(title);
        }

        if (businessDetailBean != null) {
            // A null list from the response is replaced by an empty one so the id row below can
            // still be inserted.
            keyValueList = businessDetailBean.getList();
            if (keyValueList == null) {
                keyValueList = new ArrayList<KeyValueBean>();
            }

            if (businessBean != null) {
                KeyValueBean kv = new KeyValueBean();
                kv.setKey(res.getString(R.string.icon_wishlist));
                kv.setVal("" + businessBean.getLogId());
                // Index 0 makes the log id the first row, ahead of the server's pairs.
                keyValueList.add(0, kv);
            }

            if (keyValueList != null && keyValueList.size() > 0) {
                for (KeyValueBean keyValueBean : keyValueList) {
                    // Each pair becomes one inflated row appended after any children already in
                    // contentLayout.
                    View view = View.inflate(this, R.layout.item_business_detail, null);
                    // The left text view is found by a numeric id and the right one by a named id.
                    TextView tvLeft = (TextView) view.findViewById(2131494009);
                    tvLeft.setText(keyValueBean.getKey());
                    TextView tvRight = (TextView) view.findViewById(R.id.business_info);
                    tvRight.setText(keyValueBean.getVal());
                    contentLayout.addView(view);
                }
            }
        }
    }
}
