/*
 * Shows the driver's withdrawable total, freight and bonus balances, and sends a tap to the
 * matching withdrawal screen, or to RewardEmptyActivity when no bonus is known. The bean passed to
 * startActivity is shown at once by resetAccountInfo. reloadAccountInfo then fetches fresh income
 * data and shows it again, and an account-refresh push makes MySubscriber run the same reload.
 * Each render can also ask FinanceControl for the fee tip and for the reward list, and onDestroy
 * releases the pending requests and the subscriber.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.common.event.MainTabSwitchEvent;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.DriverAccountInfoBean;
import com.nortevex.driver.components.income.bean.IncomeInfoBean;
import com.nortevex.driver.components.income.bean.RewardListBean;
import com.nortevex.driver.components.income.config.WithDrawConfig;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.net.NetListener;

import de.greenrobot.event.EventBus;

/**
 * 提现类型选择：普通运费提取/车主福利提取
 */
public class WithDrawTypesActivity extends BaseActivity {

    /**
     * Intent extra key: startActivity writes the account bean under it and initView reads it back.
     */
    private static final String ACCOUNT_BEAN = "account_bean";

	@BindView(R.id.tv_total_account)
	TextView       tvTotalAccount;
	@BindView(R.id.tv_account_freight)
	TextView       freightAccount;
	@BindView(R.id.tv_fee_tips)
	TextView       freightTips;
	@BindView(R.id.tv_account_reward)
	TextView       bonusAccount;

    private FinanceControl control;

    /**
     * Snapshot behind the shown balances; it first comes from the launching intent and is replaced
     * by each successful reloadAccountInfo.
     */
    DriverAccountInfoBean accountInfoBean;
    private String freightDisplay;
    private MySubscriber mySubscriber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_withdraw_select_type;
    }
    /**
     * Decides where the bonus entry leads. It starts false, so a tap before the reward list has
     * answered opens the empty page.
     */
    boolean hasReward = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        mySubscriber = new MySubscriber(this);
        control = new FinanceControl();
        accountInfoBean = (DriverAccountInfoBean) getIntent().getSerializableExtra(ACCOUNT_BEAN);
        // Shows the intent's snapshot straight away; this needs a non-null bean, as startActivity
        // supplies.
        resetAccountInfo();
        // Then fetches from the server, which calls resetAccountInfo again with the new bean.
        reloadAccountInfo();
    }

    @OnClick({ R.id.iv_back, R.id.tv_to_freight_detail, R.id.tv_to_reward_detail })
    public void onClick() {
        onBackPressed();
    }

    /**
     * 前往车主福利
     */
    @OnClick(R.id.tv_to_vip_welfare)
    public void gotoWelfare() {
        // Asks the main screen through EventBus to switch to its VIP welfare tab, then closes this
        // screen.
        EventBus.getDefault().post(new MainTabSwitchEvent(R.id.rabtn_group_vip_welfare));
        finish();
    }

    @OnClick({ R.id.iv_back, R.id.tv_to_freight_detail, R.id.tv_to_reward_detail })
    public void onClick(View view) {
        // Both entries build their WithDrawConfig from the current accountInfoBean, so they use
        // the latest reloaded data.
        switch (view.getId()) {
            case R.id.tv_to_freight_detail:
                Intent freight = new Intent(this, WithdrawActivity.class);
                freight.putExtra("with_draw_config", WithDrawConfig.FreightConfig.getConfig(this, accountInfoBean));
                startActivity(freight);
                break;
            case R.id.tv_to_reward_detail:
                if (hasReward) {
                    Intent bonus = new Intent(this, WithdrawActivity.class);
                    bonus.putExtra("with_draw_config", WithDrawConfig.BonusConfig.getConfig(this, accountInfoBean));
                    startActivity(bonus);
                } else {
                    Intent empty = new Intent(this, RewardEmptyActivity.class);
                    startActivity(empty);
                }
                break;
        }
    }

    /**
     * Gates the fee request. It starts true so the first render always asks, and reloadAccountInfo
     * clears it when the capped freight amount is unchanged.
     */
    boolean needReloadFreeCount = true;

    /**
     * 重新计算各账户余额信息
     */
    final void resetAccountInfo() {
        freightDisplay = accountInfoBean.getWithdrawFreightDisplay();
        requestWithdrawMoney();

        // A non-zero bonus sets hasReward at once. A zero bonus asks the reward list, and
        // hasReward keeps its old value until that list answers.
        if (accountInfoBean.getWithdrawBonusDisplayFen() == 0) {
            checkRewardList();
        } else {
            hasReward = true;
        }

        // 重设各项余额
        freightAccount.setText(WithDrawConfig.getMoney(freightDisplay));
        bonusAccount.setText(WithDrawConfig.getMoney(accountInfoBean.getWithdrawBonusDisplay()));
        tvTotalAccount.setText(WithDrawConfig.getMoney(accountInfoBean.getWithdrawableDisplay()));
    }

    private void requestWithdrawMoney() {
        if (!needReloadFreeCount) {
            return;
        }

        String maxWithDraw = getMaxWithDraw(accountInfoBean);
        // Sends the capped freight amount in fen; an empty fee-free amount in the reply is shown
        // as 0.00.
        control.requestWithdrawMoney(maxWithDraw, 100,
                new NetListener<DrawableMoneyBean>(WithDrawTypesActivity.this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<DrawableMoneyBean> data) {
                        String moneyWithoutFee = data.getData().getMoneyWithoutFee();
                        String withdrawMoney = TextUtils.isEmpty(moneyWithoutFee) ? "0.00" : moneyWithoutFee;
                        freightTips.setText(Html.fromHtml(getString(R.string.income_item_deducted_fee, withdrawMoney)));
                    }
                });
    }

    @NonNull
    final String getMaxWithDraw(DriverAccountInfoBean bean) {
        if (null == bean) {
            return "0";
        }
        // 单次计算手续费的金额上限（分）
        long max = 10000000L;
        long withdrawFreightDisplayFen = bean.getWithdrawFreightDisplayFen();
        if (withdrawFreightDisplayFen >= max) {
            withdrawFreightDisplayFen = max;
        }
        return String.valueOf(withdrawFreightDisplayFen);
    }

    private void checkRewardList() {
        control.requestRewardList(1, new NetListener<RewardListBean>(WithDrawTypesActivity.this) {

            // The start, end and error hooks are overridden with empty bodies, so this background
            // check adds nothing for them.
            @Override
            public void beforeResponse() {

            }

            @Override
            public void finalResponse() {

            }

            @Override
            protected void onControlResponseOk(ResponseData<RewardListBean> data) {
                // Only emptiness matters: a non-empty list lets the bonus entry open the
                // withdrawal form.
                hasReward = !data.getData().isEmpty();
            }

            @Override
            protected void onControlResponseError(ResponseData<RewardListBean> data) {

            }
        });
    }

    /**
     * 从服务器请求账户信息，主要用于在刚进入提现方式选择界面后再次刷新
     */
    final void reloadAccountInfo() {
        control.requestIncomeInfo(new NetListener<IncomeInfoBean>(WithDrawTypesActivity.this) {

            @Override
            public void beforeResponse() {

            }

            @Override
            public void finalResponse() {

            }

            @Override
            protected void onControlResponseOk(ResponseData<IncomeInfoBean> data) {
                IncomeInfoBean obj = data.getData();
                // A response without data leaves the current snapshot and display as they are.
                if (obj != null) {
                    DriverAccountInfoBean accountBean = obj.getAccountInfo();
                    // Compares the capped amounts of the old and new beans before the old one is
                    // replaced. Equal strings, for example both "5000", skip the fee request in
                    // the next resetAccountInfo.
                    needReloadFreeCount = !TextUtils.equals(getMaxWithDraw(accountInfoBean), getMaxWithDraw(accountBean));
                    accountInfoBean = accountBean;
                    resetAccountInfo();
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<IncomeInfoBean> data) {

            }
        });
    }

    public static void startActivity(Context context, DriverAccountInfoBean accountInfoBean) {
        Intent intent = new Intent(context, WithDrawTypesActivity.class);
        intent.putExtra(WithDrawTypesActivity.ACCOUNT_BEAN, accountInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests and unregisters the push subscriber, nulling both so a
        // second pass skips them.
        if (control != null) {
            control.cancelAllTasks();
            control = null;
        }

        if (mySubscriber != null) {
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
    }

    /**
     * Handles push messages on the main thread for the activity it was built with.
     */
    static class MySubscriber extends SimpleSubscriber<WithDrawTypesActivity> {

        public MySubscriber(WithDrawTypesActivity target) {
            super(target);
        }

        @Override
        public boolean onEventMainThread(PushMsg msg, WithDrawTypesActivity target) {
            // 收入变动推送时刷新账户信息
            if (msg != null && msg.what == Constant.SUB_MSG_REFRESH_ACCOUNT) {
                // With a null target the reload is skipped, but the message is still reported as
                // handled; any other message goes to the superclass.
                if (target != null) {
                    target.reloadAccountInfo();
                }
                return true;
            }
            return super.onEventMainThread(msg, target);
        }
    }
}
