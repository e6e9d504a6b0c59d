/*
 * Second step of a proof-of-delivery report: the driver enters an amount and an optional remark,
 * then submits. On submit the amount is checked and packed with the event id, current location,
 * payment channel and the delivery note image path from the first step, and sent to request a
 * payment QR code. A successful response opens the third step with the amount, arrangement, remark
 * and QR data, waiting for a result. When that step reports pay_result 1, this page returns
 * RESULT_OK to its own caller and closes.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.bean.ArrangeListBean.ArrangeInfo;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.bean.OrderQRcode;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.HashMap;

/**
 * POD上报，第二步
 * 填写金额与备注后请求二维码
 */
public class PodStepTwoActivity extends ActivityBase {

    /**
     * Remark set by the input dialog. It stays null until the driver confirms one, and it is set
     * to the empty string at submit, so the request and the next step always get a non-null
     * comment.
     */
    String podRemark;
    /**
     * Server path of the delivery note image, taken from the "info" extra and forwarded unchanged
     * as delivery_note_image_url.
     */
    private String imageServerPath;
    /**
     * Event id from the "trans_event_id" extra, or 0 if the extra is absent.
     */
    private int transEventId;
    /**
     * Payment channel value sent as payment_channel. It is read from the stored config and set to
     * 11 whenever it is still 0 after that.
     */
    private int byAlipay;
    /**
     * Arrangement taken from the intent only to hand it on to the third step.
     */
    ArrangeInfo arrange;
    /**
     * QR data from the last successful request, passed to the third step.
     */
    OrderQRcode orderQRcode;
    /**
     * Amount parsed at the last submit. The request gets it times 100, while the third step
     * receives it unscaled.
     */
    double moneyDouble;

    @ViewInject(R.id.remark)
    TextView remarkView;

    @ViewInject(R.id.modify)
    TextView modifyView;

    @ViewInject(R.id.info_money)
    private EditText moneyEditText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pod_step_two);

        Intent intent = getIntent();
        imageServerPath = intent.getStringExtra("info");
        transEventId = intent.getIntExtra("trans_event_id", 0);
        arrange = (ArrangeInfo) intent.getSerializableExtra("arrangement");
        ConfigBean configBean = (ConfigBean) SPStoreUtil.getInstance().getObject("config_bean");
        // Each link of the config chain is null-checked. Any missing link leaves byAlipay at 0,
        // which the next step replaces.
        if (configBean != null && configBean.getPaymentChannel() != null && configBean.getPaymentChannel().getAlipay() != null) {
            byAlipay = configBean.getPaymentChannel().getAlipay().getValue();
        }
        // 未配置时使用默认支付渠道
        if (byAlipay == 0) {
            byAlipay = 11;
        }
        LogUtil.i("imageServerPath2=" + imageServerPath);

    }


    @OnClick(R.id.left)
    private void closeActivity(View view) {
        finish();
    }


    @OnClick(R.id.remark)
    private void openRemarkDialog(View view) {
        // A new remark starts from an empty dialog, while the modify button pre-fills the current
        // remark instead.
        displayDialog(null);
    }

    @OnClick(R.id.modify)
    private void modifyRemark(View view) {
        displayDialog(podRemark);
    }

    /**
     * Shows the remark input dialog pre-filled with text. On confirm the result is cast to String,
     * stored, shown in blue, and the modify button is revealed so later edits start from it.
     */
    public void displayDialog(String text) {
        DialogUtil.showInputRemarkDialog(this, text, new DialogUtil.IConfirmCallback() {
            @Override
            public void confirmCallback(InfoDialog dlg, Object msg) {
                podRemark = (String) msg;
                remarkView.setText(podRemark);
                remarkView.setTextColor(res.getColor(R.color.main_blue));
                modifyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 提交POD上报清单
     */
    @OnClick(R.id.submit)
    public void toNextPage(View view) {
        String money = moneyEditText.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            UIUtil.showToast(R.string.pod_input_money);
        } else {
            // Non-numeric input such as "12a" gets the same toast as empty input and stops here.
            try {
                moneyDouble = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                UIUtil.showToast(R.string.pod_input_money);
                return;
            }
            LogUtil.i("money=" + money + ";moneyDouble=" + moneyDouble);
            // The accepted range is 0.01 inclusive to 1000000 exclusive. Anything outside it gets
            // one of the two toasts below and sends nothing.
            if (moneyDouble >= 0.01 && moneyDouble < 1000000) {
                // The check uses the parsed double, so trailing zeros vanish: "12.50" becomes
                // "12.5" and passes, while "12.345" keeps three decimals and is rejected. Values
                // under 1000000 print without an exponent, so the text after the dot is the real
                // fraction.
                String original = String.valueOf(moneyDouble);
                if (original.contains(".") && original.substring(original.indexOf(".") + 1).length() > 2) {
                    UIUtil.showToast(R.string.room_lat_lng_err);
                    return;
                }
                // The high-accuracy location is read at submit time, and its latitude and
                // longitude go with the request.
                DriverLocation location = RemoteServiceManager.getInstance().getHighAccuracyLocation();
                HashMap<String, Object> paras = new HashMap<String, Object>();
                // Sent as value times 100 rounded to whole cents, e.g. 12.5 becomes 1250.0.
                paras.put("money", (double) Math.round(moneyDouble * 100));
                paras.put("trans_event_id", transEventId);
                paras.put("lat", location.getLatitude());
                paras.put("lng", location.getLongitude());
                if (podRemark == null) {
                    podRemark = "";
                }
                paras.put("comment", podRemark);
                paras.put("payment_channel", byAlipay);
                paras.put("delivery_note_image_url", imageServerPath);
                SystemUtil.hideKeyboard(this, view);
                getQRCode(paras);
            } else {
                if (moneyDouble < 0.01) {
                    UIUtil.showToast(R.string.toast_small_than_minimum_money_value);
                }
                if (moneyDouble >= 1000000) {
                    UIUtil.showToast(R.string.toast_higher_than_maximum_money_value);
                }
            }
        }
    }

    /**
     * 请求二维码
     */
    public void getQRCode(HashMap<String, Object> paras) {

        // The callback is a NetListener bound to this activity. Only the success path moves on; an
        // error just shows the server message.
        ArrangementControl arrangementControl = new ArrangementControl();
        arrangementControl.getQRCode(paras, new NetListener<OrderQRcode>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<OrderQRcode> response) {

                // Stored on the activity before the third step is launched with request code 1,
                // the code onActivityResult checks.
                orderQRcode = response.getData();
                Intent intent = new Intent(PodStepTwoActivity.this, PodStepThreeActivity.class);
                intent.putExtra("money", moneyDouble);
                intent.putExtra("arrangement", arrange);
                intent.putExtra("comment", podRemark);
                intent.putExtra("qr_info", orderQRcode);
                AppUtil.startActivityForResultWithRequestCode(PodStepTwoActivity.this, intent,
                        1);
            }

            @Override
            protected void onControlResponseError(ResponseData<OrderQRcode> response) {
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    // 接受支付完成后的状态
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from request code 1 is handled. A pay_result other than 1, including the
        // default 0 when the extra is missing, leaves this page open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            int payResult = data.getIntExtra("pay_result", 0);
            if (1 == payResult) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
