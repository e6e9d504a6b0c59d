/*
 * Shows the detail of one finance log entry: a header with status, date, description, serial
 * number and signed amount, then key/value rows, image rows, income rows, up to three pictures and
 * an optional contact notice. initView reads the launch extras and picks one of four entry paths.
 * Two of them fetch the log list by id through getBusinessList, which keeps the first entry in
 * businessBean and chains into getBusinessDetail; the other two call getBusinessDetail directly.
 * The detail response is stored in businessDetailBean and drawn by setData. The header comes from
 * businessBean when it is set, otherwise from strings taken from the extras.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.common.ui.PreviewImageOrReuploadActivity;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.BusinessBillBean;
import com.nortevex.driver.components.income.bean.BusinessDetailBean;
import com.nortevex.driver.components.income.bean.BusinessListBean;
import com.nortevex.driver.components.income.bean.KeyValueBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessDetailActivity extends BaseActivity {

    /**
     * Id sent as business_id by getBusinessList; set only by the "business_id" and
     * "extra_undrawable_business_detail" entry paths.
     */
    private int businessId;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.income_detail_status_tv)
    TextView statusView;
    @BindView(R.id.income_detail_date_tv)
    TextView dateView;
    @BindView(R.id.tv_content)
    TextView contentView;
    @BindView(R.id.income_detail_money_tv)
    TextView moneyView;
    @BindView(R.id.serial_number_tv)
    TextView serialNumberView;

    @BindView(R.id.llayout_content)
    LinearLayout contentLayout;
    @BindView(R.id.tv_bottom2)
    LinkTextView bottomTv;

    @BindView(R.id.llayout_picture)
    LinearLayout llayoutPicture;
    @BindView(R.id.img1)
    SimpleDraweeView img1;
    @BindView(R.id.img2)
    SimpleDraweeView img2;
    @BindView(R.id.img3)
    SimpleDraweeView img3;

    @BindView(R.id.llayout_income)
    LinearLayout llayoutIncome;

    private FinanceControl control;

    BusinessDetailBean businessDetailBean;
    private List<KeyValueBean> keyValueList;
    private List<KeyValueBean> keyImageList;
    List<String> pictureList;
    private List<KeyValueBean> keyValueIncome;

    private String moneyStr;
    private String timeStr;
    private String title;

    /**
     * Header source for setData; when it stays null, setData switches to the timeStr, moneyStr and
     * title values from the extras.
     */
    BusinessListBean.BusinessBean businessBean;
    /**
     * Shown as the status text when the inspect status is 201; it comes from the extras or from
     * the list response.
     */
    String contractFreezeText;

    // 针对余额不可提现项的跳转判断用
    public final static String FROM_UNDRAWABLE = "from_unDrawable";

    // 油卡服务类型，显示跳转按钮
    private static final int TYPE_KSX_PAYMENT = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new FinanceControl();
        // The extras are checked in a fixed order, so a bundle holding several of these keys takes
        // the first matching branch.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("business_id")) {
                businessId = extras.getInt("business_id", -1);
                // The request goes out before the id is checked, so a missing id (-1) is still
                // sent and only logged afterwards.
                getBusinessList();
                if (businessId <= 0) {
                    collectLocalErrorLog("businessId invalid (<=0): businessId=" + businessId + "; extras=" + extras);
                }
            } else if (extras.containsKey("extra_finance_data")) {
                businessBean = ((BusinessBillBean) extras.getSerializable("extra_finance_data")).getBean();
                contractFreezeText = extras.getString("extra_freeze_string");
                if (businessBean != null) {
                    // This path already has the list entry, so it skips the list request and asks
                    // for the detail directly.
                    getBusinessDetail(businessBean.getSourceId(), businessBean.getLogId(),
                            businessBean.getType(), businessBean.getAdjustReason(), businessBean.getMemo());
                } else {
                    collectLocalErrorLog("businessBean invalid (is null)");
                }

            } else if (extras.containsKey("extra_undrawable_business_detail")) {
                businessId = extras.getInt("extra_other_id");
                title = extras.getString("extra_title");
                if (!StringUtil.isEmpty(title)) {
                    titleTv.setText(title);
                }
                // Like the "business_id" path, but the id comes from "extra_other_id" (0 when
                // absent) and a non-empty extra title replaces the screen title.
                getBusinessList();

            } else if (extras.containsKey("extra_source_id")) {
                // 此处为余额不可提现中点击显示详情的跳转
                String sourceId = extras.getString("extra_source_id");
                // This local shadows the field, so the field businessId stays 0 on this path;
                // businessBean also stays null, so setData draws the header from the extras.
                int businessId = extras.getInt("extra_business_id");
                int type = extras.getInt("extra_source_type");
                timeStr = extras.getString("extra_time_str");
                moneyStr = extras.getString("extra_money");
                title = extras.getString("extra_title");
                // Passing FROM_UNDRAWABLE as adjustReason makes getBusinessDetail leave
                // adjust_reason and memo out of the query.
                getBusinessDetail(sourceId, businessId, type, FROM_UNDRAWABLE, FROM_UNDRAWABLE);

            } else {
                collectLocalErrorLog("extras empty? extras:" + extras);
            }
        } else {
            collectLocalErrorLog("Bundle extras is null");
        }
    }

    private void collectLocalErrorLog(String errorMessage) {
        // Reports a bad launch bundle to the remote log service with a fixed tag and title; the
        // screen itself stays open and empty.
        RemoteServiceManager.getInstance().collectLocalLog(0, "BusinessDetailActivity", "file", "Illegal Params", errorMessage, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // control is created in initView, so this relies on initView having run before the
        // activity is destroyed.
        control.cancelAllTasks();
    }

    public void getBusinessList() {
        //检查网络，没网不给跳转
        if (!AppUtil.isNetWorkConnected(this)) {
            WithImageDialogUtil.showConfirmInfoDialog(this, R.string.net_work_null);
            return;
        }
        String url = AppUtil.getWholeRequestUrl("/api/v2/driver_finance/get_business_log");
        // The id is appended raw, e.g. businessId 42 gives "...get_business_log?business_id=42".
        url = url + "?business_id=" + businessId;
        control.requestBusinessList(url, new NetListener<BusinessListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BusinessListBean> responseData) {
                BusinessListBean data = responseData.getData();
                // Stored before the list is checked, so setData can show it for status 201 once
                // the detail arrives.
                contractFreezeText = data.getTaskFreezeDesc();
                if (data.getList().size() > 0) {
                    // Only the first entry is used; any further entries in the list are ignored.
                    businessBean = data.getList().get(0);
                    getBusinessDetail(businessBean.getSourceId(), businessBean.getLogId(),
                            businessBean.getType(), businessBean.getAdjustReason(), businessBean.getMemo());

                } else {
                    WithImageDialogUtil.showConfirmInfoDialog(BusinessDetailActivity.this, R.string.no_detail_string);
                }
            }
        });
    }

    /**
     * Builds a query such as "?source_id=7&type=3&business_id=42&adjust_reason=r&memo=m".
     * adjust_reason and memo are percent-encoded, and the other values are appended as given.
     * adjustReason must be non-null because it is compared below.
     */
    final void getBusinessDetail(String sourceId, int businessId, int type, String adjustReason, String memo) {
        //检查网络，没网不给跳转
        if (!AppUtil.isNetWorkConnected(this)) {
            WithImageDialogUtil.showConfirmInfoDialog(this, R.string.net_work_null);
            return;
        }
        StringBuilder urlBuilder = new StringBuilder();
        String url = AppUtil.getWholeRequestUrl("/api/v2/driver_finance/get_business_log_detail");
        urlBuilder.append(url);
        urlBuilder.append("?source_id=");
        urlBuilder.append(sourceId);
        urlBuilder.append("&type=");
        urlBuilder.append(type);
        urlBuilder.append("&business_id=");
        urlBuilder.append(businessId);
        // FROM_UNDRAWABLE works as a sentinel: any other reason adds the two encoded parameters,
        // so "late fee" is sent as "late%20fee".
        if (!adjustReason.equals(FROM_UNDRAWABLE)) {
            urlBuilder.append("&adjust_reason=");
            urlBuilder.append(Uri.encode(adjustReason));
            urlBuilder.append("&memo=");
            urlBuilder.append(Uri.encode(memo));
        }
        control.requestBusinessDetail(urlBuilder.toString(), new NetListener<BusinessDetailBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BusinessDetailBean> responseData) {
                businessDetailBean = responseData.getData();
                // setData runs before the emptiness check below, so the check sees the list after
                // setData has put the log-id row into it.
                setData();
                // When getList() is null, the rows setData added went into its own new list, so
                // this still hides contentLayout.
                if (businessDetailBean.getList() == null || businessDetailBean.getList().size() == 0) {
                    contentLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Draws the header first, then, only when businessDetailBean is set, appends the detail rows.
     * Views are added without clearing the containers, so each call adds another full set of rows.
     */
    final void setData() {
        if (businessBean != null) {
            // Three inspect-status codes choose the status text; 201 shows contractFreezeText, and
            // any other code hides the status line.
            if (businessBean.getInspectStatus() == 200) {
                statusView.setText(R.string.wallet_detail_status1);
                statusView.setVisibility(View.VISIBLE);
            } else if (businessBean.getInspectStatus() == 201) {
                statusView.setText(contractFreezeText);
                statusView.setVisibility(View.VISIBLE);
            } else if (businessBean.getInspectStatus() == 400) {
                statusView.setText(R.string.wallet_detail_status3);
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }
            String dateTimeString = businessBean.getLogCtsDisplay();
            // Only a 19-character timestamp is reformatted with its weekday; any other length
            // leaves the date view as the layout set it.
            if (dateTimeString.length() == 19) {
                dateView.setText(TimeUtil.getDateWeekAndTime(dateTimeString));
            }
            contentView.setText(businessBean.getTypeDisplay());
            serialNumberView.setText("" + businessBean.getLogId());
            String money = businessBean.getMoney();
            // A negative amount has its first character replaced, e.g. "-12.50" becomes "-¥12.50".
            // Other amounts get the plus_sign string before the ¥, e.g. "12.50" is shown after
            // that sign as "¥12.50".
            if (money.contains("-")) {
                moneyView.setText("-\u00a5" + money.substring(1));
            } else {
                moneyView.setText(res.getString(R.string.plus_sign) + "\u00a5"
                        + businessBean.getMoney());
            }
        } else {
            // 余额不可提现项的显示
            statusView.setVisibility(View.GONE);
            // Header for the undrawable-balance path, built from the extras; title fills both the
            // content line and the screen title.
            dateView.setText(StringUtil.getDateStrWithWeek(timeStr, "yyyy-MM-dd hh:mm:ss", 10));
            contentView.setText(title);
            moneyView.setText("\u00a5" + moneyStr);
            titleTv.setText(title);
        }
        if (businessDetailBean == null) {
            return;
        }
        keyValueList = businessDetailBean.getList();
        keyImageList = businessDetailBean.getImageList();
        pictureList = businessDetailBean.getPictureList();
        keyValueIncome = businessDetailBean.getIncomeDetailList();

        // 添加流水号
        if (keyValueList == null) {
            keyValueList = new ArrayList<>();
        }

        // The serial number row is put at index 0 so it is listed first; it exists only when
        // businessBean is set.
        if (businessBean != null) {
            KeyValueBean businessLogIdBean = new KeyValueBean();
            businessLogIdBean.setKey(res.getString(R.string.business_log_remark));
            businessLogIdBean.setVal(businessBean.getLogId() + "");
            keyValueList.add(0, businessLogIdBean);
        }

        if (keyValueList != null && keyValueList.size() > 0) {
            for (KeyValueBean bean : keyValueList) {
                View subView = View.inflate(this, R.layout.business_detail_item, null);
                TextView tv_item_key = (TextView) subView.findViewById(R.id.tv_item_key);
                TextView tv_item_value = (TextView) subView.findViewById(R.id.tv_item_value);
                TextView redirectBtn = (TextView) subView.findViewById(R.id.redirect_tv);

                tv_item_key.setText(bean.getKey());
                tv_item_value.setText(bean.getVal());
                // Only a row of type TYPE_KSX_PAYMENT shows the redirect button, which opens
                // OilServiceActivity; other rows keep the layout's own visibility for it.
                if (bean.getType() > 0 && bean.getType() == TYPE_KSX_PAYMENT) {
                    redirectBtn.setVisibility(View.VISIBLE);
                    redirectBtn.setText(R.string.redirect_to_oil_service);

                    redirectBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent oilService = new Intent(BusinessDetailActivity.this, OilServiceActivity.class);
                            startActivity(oilService);
                        }
                    });

                }
                contentLayout.addView(subView);
            }
        }

        if (keyImageList != null && keyImageList.size() > 0) {
            for (KeyValueBean imgBean : keyImageList) {
                View subView = View.inflate(this, R.layout.business_detail_img_item, null);
                TextView tv_item_key2 = (TextView) subView.findViewById(R.id.tv_item_key);
                SimpleDraweeView img_item_value = (SimpleDraweeView) subView.findViewById(R.id.img_item_value);
                tv_item_key2.setText(imgBean.getKey());
                // The image URL comes from the row value; default_driver is passed as the
                // placeholder.
                ImageLoaderByFresco.getInstance().display(img_item_value, imgBean.getVal(), R.drawable.default_driver);
                contentLayout.addView(subView);
            }
        }

        if (keyValueIncome != null && keyValueIncome.size() > 0) {
            for (KeyValueBean bean : keyValueIncome) {
                View subView = View.inflate(this, R.layout.item_business_detail, null);
                TextView tv_item_key = (TextView) subView.findViewById(R.id.tv_item_key);
                TextView tv_item_value = (TextView) subView.findViewById(R.id.tv_item_value);
                tv_item_key.setText(bean.getKey());
                tv_item_value.setText(bean.getVal());
                llayoutIncome.addView(subView);
                // The income block is shown once it has at least one row and hidden when the list
                // is null or empty.
                llayoutIncome.setVisibility(View.VISIBLE);
            }
        } else {
            llayoutIncome.setVisibility(View.GONE);
        }

        if (pictureList != null && pictureList.size() > 0) {
            llayoutPicture.setVisibility(View.VISIBLE);
            // Pictures fill the three fixed slots in order; a fourth or later picture is not
            // shown, and slots with no picture keep the layout's visibility.
            SimpleDraweeView[] img = {img1, img2, img3};
            // Target width for each picture: the screen width minus 143dp.
            int screenWidth = UIUtil.getWith() - UIUtil.dip2px(143);
            for (int i = 0; i < pictureList.size() && i < img.length; i++) {
                // i is copied to a final local so each click listener opens its own picture.
                final int finalI = i;
                img[i].setVisibility(View.VISIBLE);
                ImageLoaderByFresco.getInstance().displayByWidth(this, img[i], pictureList.get(i), 0, screenWidth, null, 0.56);
                img[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toPreviewActivity(pictureList.get(finalI));
                    }
                });
            }
        }
        // 底部友好提示
        if (businessDetailBean.getBottomBean() != null) {
            BusinessDetailBean.BottomBean bean = businessDetailBean.getBottomBean();
            bottomTv.setVisibility(View.VISIBLE);
            // The notice text and phone number are joined with a colon, and the text is made
            // clickable.
            bottomTv.setClickableText(bean.getNoticeInfo() + ":" + bean.getMobile(), true);
            LinkTextView.LinkTextConfig linkTextConfig = new LinkTextView.LinkTextConfig();
            // A transparent pressed background with red normal text is the style passed to the
            // phone-number touch effect.
            linkTextConfig.mBackgroundPressedColor = res.getColor(R.color.transparent);
            linkTextConfig.mTextNormalColor = res.getColor(R.color.app_theme_color_red);
            AppUtil.addPhoneNumberTouchEffect(bottomTv, linkTextConfig);
        }
    }

    final void toPreviewActivity(String address) {
        // Opens the picture preview screen for the given image address, passing 1 as its third
        // argument.
        PreviewImageOrReuploadActivity.launchActivity(BusinessDetailActivity.this,
                address, 1);
    }


    @OnClick(R.id.tv_close)
    public void goBack(View v) {
        // The close button only finishes this screen; it does not return a result.
        finish();
    }

}
