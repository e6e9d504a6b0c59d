/*
 * Lets the driver pick an advance-recharge percentage for an oil card and submit it. launch passes
 * an OilCardsBean under "data", and initView reads it back, shows the bill amount and card source,
 * and fills a picker with the percentage names. Picking an entry sets the shared fields ratio and
 * rechargeMoney and updates the labels. The next button sends those two values through
 * OilCardControl and closes the screen on success.
 */
package com.nortevex.driver.components.income.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.datepicker.YnOnePickerDialog;
import com.nortevex.driver.components.welfare.api.OilCardControl;
import com.nortevex.driver.components.welfare.bean.OilCardsBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeOilCardPreActivity extends BaseActivity {

    @BindView(R.id.tv_bill_check_money)
    TextView tvBillCheckMoney;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_apply_recharge)
    TextView tvApplyRecharge;
    @BindView(R.id.tv_apply_type)
    TextView tvApplyType;

    private YnOnePickerDialog rechargeDialog;
    private List<String> rechargeList = new ArrayList<>();
    private OilCardControl control;
    /**
     * Fraction from the picked entry, for example 0.3 for "30%"; it stays 0 until something is
     * picked, so next then submits 0.
     */
    float ratio;
    /**
     * Whole-unit amount shown after ￥, rounded up; it is multiplied by 100 when sent.
     */
    int rechargeMoney;
    OilCardsBean bean;

    public static void launch(Activity activity, OilCardsBean bean) {
        Intent in = new Intent(activity, RechargeOilCardPreActivity.class);
        // The key must match the one read in initView.
        in.putExtra("data", bean);
        activity.startActivity(in);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        control = new OilCardControl();

        // Kept in a field because the picker callback needs the bill amount later; getList() needs
        // at least one entry for the card source label.
        bean = (OilCardsBean) getIntent().getSerializableExtra("data");
        // The stored amount is in hundredths, so 123450 shows as 1234.5.
        tvBillCheckMoney.setText(String.valueOf(bean.getBillCheckMoney() / 100F));
        tvApplyType.setText(bean.getList().get(0).getCardSourceDisplay());
        initRechargeDialog(bean.getAdvanceRechargeRatioConfig());
    }


    @OnClick({R.id.toolbar_back_btn, R.id.tv_apply_recharge, R.id.cancel_tv, R.id.next_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
        case R.id.toolbar_back_btn:
        case R.id.cancel_tv:
            finish();
            break;
        case R.id.tv_apply_recharge:
            rechargeDialog.show();
            break;
        case R.id.next_tv:
            // Sends the amount back in hundredths, so 371 becomes 37100.
            control.rechargeOilCardPre(ratio, rechargeMoney * 100, new NetListener<BaseBean>(this) {
                @Override
                protected void onControlResponseOk(ResponseData<BaseBean> responseBean) {
                    UIUtil.showToast(R.string.request_success);
                    finish();
                }
            });
            break;
        default:
            break;
        }
    }

    private void initRechargeDialog(ArrayList<OilCardsBean.CodeAndName> data) {
        rechargeList.clear();
        for (OilCardsBean.CodeAndName rechargeInfo : data) {
            rechargeList.add(rechargeInfo.getName());
        }
        rechargeDialog = new YnOnePickerDialog(RechargeOilCardPreActivity.this, rechargeList);
        rechargeDialog.setTitle(R.string.apply_title);
        rechargeDialog.setSelectedListener(new YnOnePickerDialog.PickerSelectedListener() {
            @Override
            public void onSelected(String result) {
                // Text before "%" is the percentage, so "30%" gives 30 and ratio 0.3.
                String[] split = result.split("%");
                if (!split[0].equals("0")) {
                    ratio = Float.valueOf(split[0]) / 100;
                } else {
                    ratio = 0;
                }
                //保留两位小数
                Float moneyRecharge = Math.round(Float.valueOf(bean.getBillCheckMoney() * ratio / 100) * 100) / 100F;
                // Rounds up to a whole unit, so a bill of 123450 at ratio 0.3 gives 370.35 and
                // then 371.
                rechargeMoney = (int) Math.ceil(moneyRecharge);
                tvApplyRecharge.setText(result);
                tvRechargeMoney.setText(" ￥" + rechargeMoney);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_rechagr_oil_card_pre;
    }
}
