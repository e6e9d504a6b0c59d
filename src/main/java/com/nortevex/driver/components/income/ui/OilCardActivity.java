/*
 * Runs the oil card home screen. Each time the screen resumes, getCardInfo fetches the card
 * summary through the control created in initView. The result fills the service phone line and the
 * application status, and the first application record is kept in cardInfoBean. onClick then reads
 * cardsBean and cardInfoBean to route the apply tap to the application page, a warning dialog, or
 * the applied list. The other taps go back, open the consumption record, or open the Q&A web page.
 * onDestroy cancels the control's pending tasks.
 */
package com.nortevex.driver.components.income.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.welfare.AppliedCardActivity;
import com.nortevex.driver.components.welfare.ApplyCardActivity;
import com.nortevex.driver.components.welfare.ConsumptionRecordActivity;
import com.nortevex.driver.components.welfare.api.OilCardControl;
import com.nortevex.driver.components.welfare.bean.OilCardInfoBean;
import com.nortevex.driver.components.welfare.bean.OilCardsBean;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 申领,申领列表,加油卡首页
 */
public class OilCardActivity extends BaseActivity implements View.OnClickListener {

    // 新油卡
    public static final String NEW_OIL_CARD = "500";
    /**
     * Filled by initContact with the service phone returned by each fetch.
     */
    @BindView(R.id.ltv_phone)
    LinkTextView ltvPhone;
    @BindView(R.id.tv_apply_status)  // 申请状态
    TextView tvApplyStatus;
    @BindView(R.id.view_wave)
    View viewWave;

    /**
     * First entry of the fetched application list, or null when the list is empty or its first
     * entry is null. Null means there is no application, so the apply tap takes the quota path.
     */
    OilCardInfoBean cardInfoBean;
    /**
     * Latest fetched summary. It stays null until a fetch returns data, and while it is null the
     * apply tap does nothing.
     */
    OilCardsBean cardsBean;
    private OilCardControl control;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OilCardActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        UIUtil.setViewBgSawtoothWave(viewWave);
        // getCardInfo uses this control, so it must exist before the first onResume fetch.
        control = new OilCardControl();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not once in initView, refreshes the status each time the
        // screen comes back to the foreground.
        getCardInfo();
    }

    @OnClick({R.id.ib_host_title_bar_left, R.id.tv_oil_card_qa, R.id.tv_oil_card_apply, R.id
            .tv_oil_card_record})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_oil_card_apply: {
                // Summary not loaded yet, or the fetch gave no data.
                if (cardsBean == null) {
                    return;
                }

                // 如果不存在申领，或申领状态为300/400，则按额度进入申领页面或提示；否则进入申领列表页面
                if (cardInfoBean == null || (cardInfoBean.getStatus() == 300 || cardInfoBean
                        .getStatus() == 400)) {
                    // 空师充值额度
                    long kongshiMoney = cardsBean.getKongshiMoney();
                    // 油卡最小充值单位
                    long minRechargeMoney = cardsBean.getMinRechargeMoney();
                    // 不可提现金额
                    long unwithdrawbleDisplayFen = cardsBean.getUnwithdrawbleDisplayFen();

                    // Exactly one branch runs. When the quota is below the minimum, the last two
                    // tests are opposites. Example: quota 3000, minimum 5000, shortfall 2000.
                    // Non-withdrawable 2500 covers the shortfall, so the apply page opens; 1500
                    // does not, so the dialog shows.
                    if (kongshiMoney >= minRechargeMoney) {
                        ApplyCardActivity.startActivity(OilCardActivity.this, cardsBean);

                    } else if (kongshiMoney < minRechargeMoney && unwithdrawbleDisplayFen >= (minRechargeMoney - kongshiMoney)) {
                        ApplyCardActivity.startActivity(OilCardActivity.this, cardsBean);

                    } else if (kongshiMoney < minRechargeMoney && unwithdrawbleDisplayFen < (minRechargeMoney - kongshiMoney)) {
                        // Tells the user the gift has run out, filling in the number from
                        // getNewMobile.
                        WithImageDialogUtil.showConfirmInfoDialog(this, R.string.oil_card_gift_ranout, getString(R.string.oil_card_gift_dues,
                                cardsBean.getNewMobile()), R.string.ok);
                    }
                } else {
                    // Any status other than 300 or 400 means an application is in progress, so the
                    // applied-card list opens instead.
                    AppliedCardActivity.startActivity(this, cardsBean);
                }
            }
            break;
            case R.id.ib_host_title_bar_left: {
                this.finish();
            }
            break;
            case R.id.tv_oil_card_record: {
                goConsumptionRecord();
            }
            break;
            case R.id.tv_oil_card_qa: {
                // The Q&A page URL is built from a fixed path by UrlConstant.getWebUrl.
                WebViewActivity.launch(this, getString(R.string.fast_log), UrlConstant.getWebUrl("/driver/sinopec_oil_qa"));
            }
            break;
            default:
                break;
        }
    }

    private void getCardInfo() {
        control.getOilCards(new NetListener<OilCardsBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<OilCardsBean> responseData) {
                // A response marked OK but with no data is treated like an error. Its dialog
                // closes the screen whether confirmed or cancelled.
                if (responseData.getData() != null) {
                    cardsBean = responseData.getData();
                    initContact(cardsBean.getServiceMobile());

                    // Only the first list entry is shown.
                    if (cardsBean.getList().size() == 0 || cardsBean.getList().get(0) == null) {
                        cardInfoBean = null;
                        tvApplyStatus.setText(R.string.oil_card_apply_state_nothing);
                    } else {
                        cardInfoBean = cardsBean.getList().get(0);
                        // 设置状态
                        setStatus();
                    }
                } else {
                    WithImageDialogUtil.showConfirmInfoDialog(OilCardActivity.this, responseData.getDataMsg(), new WithImageDialog
                            .DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dlg) {
                            OilCardActivity.this.finish();
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dlg) {
                            OilCardActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<OilCardsBean> responseData) {
                // On error, both dialog buttons finish the activity, so the screen never stays
                // open without a summary.
                WithImageDialogUtil.showConfirmInfoDialog(OilCardActivity.this, responseData.getDataMsg(), new WithImageDialog
                        .DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dlg) {
                        OilCardActivity.this.finish();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dlg) {
                        OilCardActivity.this.finish();
                    }
                });
            }
        });
    }

    /**
     * Shows the server's status text. Only statuses 100, 200 and 201 change the text color; any
     * other status keeps the color the view already has, including one set by an earlier fetch.
     */
    final void setStatus() {
        this.tvApplyStatus.setText(cardInfoBean.getStatusDisplay());
        switch (cardInfoBean.getStatus()) {
            case 100:
                this.tvApplyStatus.setTextColor(res.getColor(R.color.aG));
                break;
            case 200:
            case 201:
                this.tvApplyStatus.setTextColor(res.getColor(R.color.aE));
                break;
            default:
                break;
        }
    }

    private void goConsumptionRecord() {
        // The statistics event is logged before the record screen opens, with NEW_OIL_CARD as its
        // card type.
        StatisticsEvent.onEvent(this, "consumption_record");
        ConsumptionRecordActivity.launch(this, NEW_OIL_CARD);

    }

    /**
     * 显示客服电话并设置点击效果
     */
    final void initContact(String phone) {
        // The phone number is placed into the contact tip string.
        ltvPhone.setClickableText(res.getString(R.string.contact_us_tips, phone), true);

        // 设置点击效果
        LinkTextConfig config = new LinkTextConfig();
        config.mIsLinkUnderLine = false; // 不显示下划线
        config.mTextNormalColor = getResources().getColor(R.color.a6); // 非点击原font颜色
        config.mTextPressedColor = getResources().getColor(R.color.aS); // 点击时font颜色
        config.mBackgroundNormalColor = Color.TRANSPARENT; // 非点击时背景颜色
        config.mBackgroundPressedColor = getResources().getColor(R.color.i1); // 点击时背景颜色
        // Applies the colors above to the phone link's normal and pressed states.
        AppUtil.addPhoneNumberTouchEffect(ltvPhone, config);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any fetch still pending, so its callback does not update views or show dialogs for
        // a destroyed activity.
        control.cancelAllTasks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_card;
    }
}
