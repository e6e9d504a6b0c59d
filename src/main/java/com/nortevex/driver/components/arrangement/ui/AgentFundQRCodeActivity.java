/*
 * Shows a QR code for an agent-fund payment and polls the server until it reports the payment.
 * initView shows the amount, payer name and pay icon, then creates the order. On success, the
 * returned ids, image, url, token and phone are copied into the shared bean, and the QR image and
 * help line are shown. Polling then starts on a Timer. The first status of 450 stops polling and
 * either opens AgentFundDetailActivity or notifies it if it is already on top. Polling also stops
 * on close, back, destroy or forwarding a result, and after 15 minutes of polling.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.ActivityManager;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

import com.calterel.android.netframework.ResponseData;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 扫描二维码 代付款项
 */
public class AgentFundQRCodeActivity extends BaseActivity {

    /**
     * The detail screen returns this code when it was only previewed; onActivityResult then keeps
     * this screen open instead of finishing.
     */
    public static final int RESULT_CODE_PREVIEW_DETAIL = 2;

    @BindView(R.id.qr_code)
    SimpleDraweeView qrcodeView;

    @BindView(R.id.money)
    TextView moneyView;

    @BindView(R.id.tv_com_name)
    TextView comNameTv;

    @BindView(R.id.iv_pay_icon)
    SimpleDraweeView payIconIv;

    @BindView(R.id.tv_pay_quest_call)
    LinkTextView payQuestCall;

    private double money;

    private ItineraryControl control;

    AfaItineraryBean data;

    private ArrangeInfoBean arrange;

    /**
     * Becomes 1 on the first successful status, so onPaySuccess runs once even if later polls also
     * report 450. It is volatile so that the Timer thread and the callback see each other's
     * writes.
     */
    private volatile int pollState = 0;

    /**
     * Set to the time of the first poll, so the 15-minute limit counts from then and not from
     * order creation.
     */
    private long startQueryTimeStamp;

    private Timer timer;

    private TimerTask timerTask;

    private int orderSuccessStatus;

    @Override
    public void initView(Bundle savedInstanceState) {
        onIntent(getIntent());
        control = new ItineraryControl();
        initUi();
        createAgentFoundOrder();
    }

    private void onIntent(Intent intent) {
        data = (AfaItineraryBean) intent.getSerializableExtra("extra_data");
    }

    private void initUi() {
        if (data != null) {
            moneyView.setText(StringUtil.getPriceStr(data.getActualRecMoney()) + "元");
            // Builds the payee line by placing the bean's pay name into the agent_fund_rec string.
            comNameTv.setText(res.getString(R.string.agent_fund_rec, data.getPayName()));
            if (data.getSelectedPayType() != null) {
                ImageLoaderByFresco.getInstance().displayImageWidth(payIconIv, data.getSelectedPayType().getDetailImg());
            }
        }
    }


    private void createAgentFoundOrder() {
        // Polling starts only from this success callback, so a failed order creation leaves the
        // screen without status checks.
        control.createAgentFundOrder(data, new NetListener<AfaItineraryBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<AfaItineraryBean> response) {
                AfaItineraryBean bean = response.getData();
                // Copying these fields into data lets the status query and the detail screen use
                // the created order.
                data.setPayId(bean.getPayId());
                data.setPayImg(bean.getPayImg());
                data.setUrl(bean.getUrl());
                data.setToken(bean.getToken());
                data.setPhoneNum(bean.getPhoneNum());
                ImageLoaderByFresco.getInstance().display(qrcodeView, data.getPayImg());

                payQuestCall.setClickableText(getString(R.string.pay_question_call, data.getPhoneNum()), true);
                AppUtil.addPhoneNumberTouchEffect(payQuestCall);
                // Poll only after the QR code is shown.
                startQueryPodResult();
            }
        });
    }

    @OnClick(R.id.close)
    void closeActivity() {
        stopQueryPodResult();
        finish();
    }

    public void startQueryPodResult() {
        // A new Timer and task are made on each start; stopQueryPodResult cancels whichever pair
        // is current.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                getPodResult();
            }
        };
        // Adding the 10-second delay lines this up with the first run. If the order succeeds at
        // time T, polling starts at T+10s and stops at the first run at or after T+910s.
        startQueryTimeStamp = System.currentTimeMillis() + 10000L;
        // 定时器 -- 10秒后开始查，每5秒轮询一次
        timer.schedule(timerTask, 10000L, 5000L);
    }

    public void stopQueryPodResult() {
        // 停止定时器，停止查询POD结果
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    public void getPodResult() {
        // This limit is checked before each query, so at most one extra tick runs past 900000 ms
        // before the timer is cancelled.
        if (startQueryTimeStamp > 0 && System.currentTimeMillis() - startQueryTimeStamp >= 900000L) {
            stopQueryPodResult();
            return;
        }

        control.queryAgentFundOrderStatus(data, new NetListener<AfaItineraryBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<AfaItineraryBean> response) {
                AfaItineraryBean bean = response.getData();
                data.setStatus(bean.getStatus());
                // Status 450 marks a successful agent payment; the pollState check keeps a repeat
                // 450 from running the success path twice.
                if (data.getStatus() == 450 && pollState == 0) {
                    // 代付支付成功
                    pollState = 1;
                    onPaySuccess();
                }
            }
        });
    }

    /**
     *
     * 支付成功
     */
    final void onPaySuccess() {
        stopQueryPodResult();
        // If this screen is on top, it opens the detail screen. If the detail screen is already
        // open from onDetailClicked, that screen is told instead, so a second copy is not opened.
        // Any other top activity only stops polling.
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity instanceof AgentFundQRCodeActivity) {
            toNextStep();
        } else if (activity instanceof AgentFundDetailActivity) {
            AgentFundDetailActivity a = (AgentFundDetailActivity) activity;
            a.onPaySuccess();
        }
    }

    private void toNextStep() {
        stopQueryPodResult();
        Intent intent = new Intent(this, AgentFundDetailActivity.class);
        intent.putExtra("extra_data", data);
        // Shares request code 3842 with onDetailClicked, so both ways of opening the detail screen
        // come back through the same onActivityResult check.
        startActivityForResult(intent, 3842);
    }


    @OnClick(R.id.layout_detail)
    public void onDetailClicked(View view) {
        // Opening the detail screen by hand does not stop polling, so a payment found later is
        // still handed to that screen through onPaySuccess.
        Intent intent = new Intent(this, AgentFundDetailActivity.class);
        intent.putExtra("extra_data", data);
        startActivityForResult(intent, 3842);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3842) {
            // Unlike the pay-type screen, a result code of 0 is also passed up here. For example,
            // a cancelled detail screen makes this screen return 0 and finish, and the pay-type
            // screen then stays open.
            if (resultCode != RESULT_CODE_PREVIEW_DETAIL) {
                resultData(resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the Timer thread from polling after the screen is gone.
        stopQueryPodResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops polling before finishing and returns true so the key is consumed.
        // Since no result is set, the caller sees a cancellation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopQueryPodResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void resultData(int resultCode, Intent data) {
        // Polling stops before the result is set and the screen finishes.
        stopQueryPodResult();
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_fund_poq;
    }
}
