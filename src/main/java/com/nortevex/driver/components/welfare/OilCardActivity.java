/*
 * Shows a driver's oil card application state and the entry points around it. Each resume requests
 * the card list through OilCardControl, and a response with data fills cardsBean and cardInfoBean,
 * builds the service phone link and sets the status text. Clicks then read those two fields to
 * choose between the apply screen and the applied card screen, or open the Q&A web page or the
 * consumption records. A response without data, or an error, shows a dialog that closes the
 * activity whichever button is pressed.
 */
package com.nortevex.driver.components.welfare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.common.ui.WebViewActivity;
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
 * 加油卡页面：显示申请状态、客服电话，以及申请、问答和消费记录入口
 */
public class OilCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * getCardInfo and onDestroy both dereference this, so initView must have run before the first
     * resume.
     */
    private OilCardControl control;
    /**
     * Value passed to ConsumptionRecordActivity.launch in goConsumptionRecord.
     */
    public static final String   NEW_OIL_CARD            = "500";
    @Bind(R.id.view_wave)
    View viewWave;
    @Bind(R.id.ltv_phone)
    LinkTextView ltvPhone;
    @Bind(R.id.tv_apply_status)
    TextView     tvApplyStatus;

    /**
     * Last response payload; it stays null until a response with data arrives, and until then the
     * oil card button does nothing.
     */
    OilCardsBean    cardsBean;
    /**
     * First entry of cardsBean's list, or null when the list is empty or its first entry is null,
     * which sends the oil card button to the apply screen.
     */
    OilCardInfoBean cardInfoBean;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OilCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_card;
    }

    @Override
    public void initView(Bundle bundle) {
        UIUtil.setViewBgSawtoothWave(viewWave);
        control = new OilCardControl();
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initView reloads the status every time the screen comes
        // back to the front, for example after the apply page closes.
        super.onResume();
        getCardInfo();
    }

    @OnClick({R.id.img_back, R.id.tv_oil_qa, R.id.btn_oil_card,
            R.id.btn_consumption_record})

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_oil_qa:
                WebViewActivity.launch(this, getString(R.string.oil_qa), UrlConstant.
                        getWebUrl("/driver/sinopec_oil_qa"));
                break;
            case R.id.btn_oil_card:
                if (cardsBean == null) {
                    break;
                }

                // 无申请记录或状态为 300、400 时进入申请页，否则查看已申请的卡
                if (cardInfoBean == null || cardInfoBean.getStatus() == 300
                        || cardInfoBean.getStatus() == 400) {
                    ApplyCardActivity.startActivity(this, cardsBean);
                } else {
                    AppliedCardActivity.startActivity(this, cardInfoBean);
                }
                break;
            case R.id.btn_consumption_record:
                goConsumptionRecord();
                break;
            default:
                break;
        }
    }


    private void getCardInfo() {
        control.getOilCards(new NetListener<OilCardsBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<OilCardsBean> data) {
                if (data.getData() != null) {
                    cardsBean = data.getData();
                    initContact(cardsBean.getServiceMobile());
                    // Only the first list entry is shown, and any further entries are ignored.
                    if (cardsBean.getList().size() > 0 && cardsBean.getList().get(0) != null) {
                        cardInfoBean = cardsBean.getList().get(0);
                        setStatus();
                    } else {
                        // Clearing is needed because an earlier resume may have set cardInfoBean,
                        // and a stale value would route the button to the applied card screen.
                        cardInfoBean = null;
                        tvApplyStatus.setText(R.string.oil_no_apply);
                    }
                } else {
                    // A successful response without data shows its message and then closes the
                    // activity on either confirm or cancel.
                    WithImageDialogUtil.showConfirmInfoDialog(OilCardActivity.this, data
                            .getDataMsg(), new WithImageDialog.DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            finish();
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                            finish();
                        }
                    });
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<OilCardsBean> data) {
                WithImageDialogUtil.showConfirmInfoDialog(OilCardActivity.this, data
                        .getDataMsg(), new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        finish();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * The text always comes from the server's display string, but the colour changes only for 100
     * (YN7) and for 200 or 201 (YN2); any other status keeps whatever colour the view already has,
     * including one set on an earlier resume.
     */
    final void setStatus() {
        tvApplyStatus.setText(cardInfoBean.getStatusDisplay());
        switch (cardInfoBean.getStatus()){
            case 100:
                tvApplyStatus.setTextColor(res.getColor(R.color.YN7));
                break;
            case 200:
            case 201:
                tvApplyStatus.setTextColor(res.getColor(R.color.YN2));
                break;
            default:
                break;
        }
    }

    private void goConsumptionRecord() {
        StatisticsEvent.onEvent(this, "consumption_record");
        ConsumptionRecordActivity.launch(this, NEW_OIL_CARD);
    }

    final void initContact(String phone) {
        // The contact_service string has the phone number substituted into it and is made
        // clickable.
        ltvPhone.setClickableText(res.getString(R.string.contact_service, phone), true);
        LinkTextView.LinkTextConfig config = new LinkTextView.LinkTextConfig();
        config.mIsLinkUnderLine = false;
        config.mTextNormalColor = getResources().getColor(R.color.YNN11);
        config.mTextPressedColor = getResources().getColor(R.color.YNN8);
        // Fully transparent ARGB, so a background is drawn only in the pressed state.
        config.mBackgroundNormalColor = 0x00000000;
        config.mBackgroundPressedColor = getResources().getColor(R.color.YNGRAY11);
        AppUtil.addPhoneNumberTouchEffect(ltvPhone, config);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels, through the same control instance, any task still running from the requests
        // started in onResume.
        control.cancelAllTasks();
    }

}
