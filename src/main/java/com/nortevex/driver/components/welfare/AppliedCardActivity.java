/*
 * Shows the state of an oil card that has already been applied for: recharge ratio, card source,
 * card number, mailing details, express info and tips. All of these come from the first card in an
 * OilCardsBean. That bean either arrives in the "extra_data" extra or is fetched through
 * OilCardControl, and it is fetched again after a confirm so the screen refreshes. The ratio
 * change link opens a picker built from the bean's recharge config. The picked ratio is sent to
 * the server and shown only on success. The picker exists only after initDate has run.
 */
package com.nortevex.driver.components.welfare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.datepicker.YnOnePickerDialog;
import com.nortevex.driver.components.welfare.api.OilCardControl;
import com.nortevex.driver.components.welfare.bean.OilCardInfoBean;
import com.nortevex.driver.components.welfare.bean.OilCardsBean;
import com.nortevex.driver.components.welfare.bean.OilCardsBean.CodeAndName;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已申请油卡
 *
 */
public class AppliedCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_applied_card_tip)
    TextView tvAppliedCardTip;

    @BindView(R.id.tv_applied_card_recharge)
    TextView tvRecharge;

    @BindView(R.id.tv_applied_card_type)
    TextView tvType;

    @BindView(R.id.tv_applied_card_change)
    TextView tvChange;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;

    @BindView(R.id.tv_apply_phone)
    TextView tvApplyPhone;

    @BindView(R.id.tv_apply_date)
    TextView tvApplyDate;

    @BindView(R.id.tv_apply_address)
    TextView tvApplyAddress;

    @BindView(R.id.tv_express_name)  //快递公司
    TextView tvExpressName;

    @BindView(R.id.tv_express_order)  //快递单号
    TextView tvExpressOrder;

    @BindView(R.id.tv_applied_card_bin) //卡号
    TextView tvCardId;

    @BindView(R.id.llayout_other_info)
    LinearLayout llayoutOtherInfo ;

    @BindView(R.id.tv_apply_status)
    TextView tvApplyStatus;

    @BindView(R.id.tv_preloading_tip) //油卡预充值油卡领取提示
    TextView tvRechargePreTip ;

    private static final String EXTRA_KEY_MOBILE = "extra_key_mobile";
    private static final String EXTRA_KEY_CONFIG = "extra_key_config";


    /**
     * Holds the current card data; it is replaced after each successful fetch and read by the
     * ratio picker for the card id.
     */
    OilCardsBean cardsBean;
    OilCardControl control;

    /**
     * Starts without an extra, so the screen fetches the cards itself.
     */
    public static void startActivity(Activity activity) {
        Intent i = new Intent(activity, AppliedCardActivity.class);
        activity.startActivity(i);
    }


    /**
     * Stores an OilCardInfoBean under "extra_data"; initView only uses an OilCardsBean from there,
     * so this start also leads to a fetch.
     */
    public static void startActivity(Activity activity , OilCardInfoBean cardInfoBean){
        Intent i = new Intent(activity, AppliedCardActivity.class);
        i.putExtra("extra_data", cardInfoBean);
        activity.startActivity(i);
    }

    public static void startActivity(Activity activity , OilCardsBean oilCardsBean){
        Intent i = new Intent(activity, AppliedCardActivity.class);
        i.putExtra("extra_data", oilCardsBean);
        activity.startActivity(i);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Without an OilCardsBean in extra_data the cards are fetched. Otherwise the passed bean is shown directly.
        Object extra = getIntent().getSerializableExtra("extra_data");
        cardsBean = extra instanceof OilCardsBean ? (OilCardsBean) extra : null;
        control = new OilCardControl() ;
        if (cardsBean == null ) {
            getOilCardInfo();
        } else {
            initDate(cardsBean);
        }
    }


    final void initDate(final OilCardsBean oilCardsBean) {
        final String newMobile = oilCardsBean.getNewMobile();
        // Only the first card is shown; the list must be non-empty or get(0) throws.
        final OilCardInfoBean cardInfoBean = oilCardsBean.getList().get(0);

        tvRecharge.setText(cardInfoBean.getProportionDisplay());
        tvType.setText(cardInfoBean.getCardSourceDisplay());
        // The card number text is set only when present; otherwise the view keeps its earlier
        // text.
        if(!StringUtil.isEmpty(cardInfoBean.getCardNo())){
            tvCardId.setText(res.getString(R.string.applied_card_bin,cardInfoBean.getCardNo()));
        }

        // Only statuses 200 and 201 change the status text and show the card number; other
        // statuses leave these views as they were.
        if(cardInfoBean.getStatus() == 200
                || cardInfoBean.getStatus() == 201){
            tvApplyStatus.setText(R.string.oil_card_sending);
            tvCardId.setVisibility(View.VISIBLE);
            tvChange.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);

            // These two lines set the final visibility and override the GONE values just above:
            // 200 shows the confirm button and hides the change link, 201 does the reverse.
            btnConfirm.setVisibility(cardInfoBean.getStatus() == 200 ? View.VISIBLE : View.GONE);
            tvChange.setVisibility(cardInfoBean.getStatus() == 201 ? View.VISIBLE : View.GONE);
        }

        tvApplyName.setText(cardInfoBean.getMailingName());
        tvApplyPhone.setText(cardInfoBean.getMailingMobile());
        tvApplyDate.setText(cardInfoBean.getCreatedAt());
        tvApplyAddress.setText(cardInfoBean.getMailinAddress());

        // The express block is hidden only when both company and number are empty; if either is
        // present, both rows are shown.
        if (StringUtil.isEmpty(cardInfoBean.getExpressCompany()) && StringUtil.isEmpty(cardInfoBean.getExpressNo())){
            llayoutOtherInfo.setVisibility(View.GONE);
        } else {
            llayoutOtherInfo.setVisibility(View.VISIBLE);
            tvExpressName.setText(cardInfoBean.getExpressCompany());
            tvExpressOrder.setText(cardInfoBean.getExpressNo());
        }
        tvAppliedCardTip.setText(getString(R.string.applied_card_tip, newMobile));
        // Rebuilds the picker on every bind, so a refetch replaces the dialog and its options.
        initRechargeDialog(oilCardsBean.getRechargeConfig());


        // The pre-recharge tip shows only when the flag equals 1.
        if(oilCardsBean.getIsShowRefuelAdvance() == 1){
            tvRechargePreTip.setVisibility(View.VISIBLE);
        } else {
            tvRechargePreTip.setVisibility(View.GONE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_applied_card;
    }

    /**
     * ButterKnife binds this to the back button, the confirm button and the change link.
     */
    @Override
    @OnClick({R.id.base_toolbar_back, R.id.btn_confirm, R.id.tv_applied_card_change})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.base_toolbar_back) {
            finish();

        } else if (i == R.id.btn_confirm) {
            confirm();

        } else if (i == R.id.tv_applied_card_change) {
            // rechargeDialog is created in initDate, so this needs the card data to have been
            // loaded.
            rechargeDialog.show();

        }
    }

    private void confirm(){
        // On success the message is shown and the cards are fetched again so the status views
        // update; on error only the message is shown.
        control.confirmCard(new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                UIUtil.showToast(data.getDataMsg());
                getOilCardInfo();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }
        });
    }

    final void getOilCardInfo() {
        // Only success is handled here, and null data leaves the screen unchanged.
        control.getOilCards(new NetListener<OilCardsBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<OilCardsBean> data) {
                if (data.getData() != null) {
                    cardsBean = data.getData();
                    initDate(cardsBean);
                }

            }
        });

    }


    private YnOnePickerDialog rechargeDialog;
    /**
     * Holds the display names of the recharge options.
     */
    private List<String> rechargeList = new ArrayList<>();

    private void initRechargeDialog(ArrayList<CodeAndName> list) {
        // Clearing first keeps the names from piling up when the dialog is rebuilt.
        rechargeList.clear();
        for (CodeAndName codeAndName : list) {
            rechargeList.add(codeAndName.getName());
        }
        rechargeDialog = new YnOnePickerDialog(this, rechargeList);
        rechargeDialog.setTitle(R.string.oil_recharge_alert);

        rechargeDialog.setSelectedListener(new YnOnePickerDialog.PickerSelectedListener() {
            @Override
            public void onSelected(final String selected) {
                // The text before the first "%" is read as a percent, e.g. "5%" gives 5 / 100 =
                // 0.05. A leading "0" gives ratio 0 without parsing, and any other prefix must
                // parse as a float.
                String[] strings = selected.split("%");

                float ratio = 0;
                if (!strings[0].equals("0")) {
                    ratio = Float.valueOf(strings[0]) / 100;
                }

                // Sends the ratio for the first card's id; the shown ratio text changes only after
                // a successful response.
                control.modifyRatio(ratio, cardsBean.getList().get(0).getId(),
                        new NetListener<BaseBean>(AppliedCardActivity.this) {

                            @Override
                            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                                tvRecharge.setText(selected);
                                UIUtil.showToast(data.getDataMsg());

                            }

                        }
                );
            }
        });
    }


}
