/*
 * Shows a bottom sheet three fifths of the screen tall, with two panels that swap in place. The
 * detail panel holds the order title, the amount, the chosen pay method and the confirm button.
 * The method list lets the user choose wallet or wechat. One shared click listener drives all
 * navigation and reports choices through DialogCallback. payWay holds the current method; it is
 * set by setPaymentInfo or by picking a row, and the confirm step reads it. Views are looked up in
 * onCreate, so the public setters show the dialog first to make sure those views exist.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

public class PayWayDialog extends Dialog {
    /**
     * May stay null; every callback call is guarded, so without a callback the taps only change
     * the UI.
     */
    DialogCallback callback;

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * These are the two values payWay takes after a choice. Any other value, such as the initial
     * 0, makes confirm call no callback.
     */
    public static final int PAY_WAY_WALLET = 1;
    public static final int PAY_WAY_WECHAT = 2;
    LinearLayout llPayWay;
    RelativeLayout rlPayDetail;
    Button btnConfirmPay;
    ImageView imgCheckWallet;
    ImageView imgCheckWechat;
    TextView tvPayWay;
    private TextView tvMoney;
    private TextView tvOrderTitle;
    private LinearLayout llCloseTwo;
    private RelativeLayout reWallet;
    private RelativeLayout reWechat;
    private LinearLayout llClose;
    private RelativeLayout rePayWay;
    int payWay;
    Context context;
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Animation slideInLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
            Animation slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);

            switch (v.getId()) {
                case R.id.ll_close:
                    PayWayDialog.this.dismiss();  // 关闭弹框
                    if(callback != null) {
                        callback.cancelCallback(PayWayDialog.this);
                    }
                    break;
                case R.id.rl_way:  // 选择支付方式
                    // Hides the detail panel and reveals the method list; selectPayWayOver does
                    // the reverse.
                    rlPayDetail.startAnimation(slideInLeft);
                    rlPayDetail.setVisibility(View.GONE);
                    llPayWay.startAnimation(slideOutLeft);
                    llPayWay.setVisibility(View.VISIBLE);
                    break;
                case R.id.re_wallet:
                    imgCheckWallet.setVisibility(View.VISIBLE);
                    imgCheckWechat.setVisibility(View.GONE);
                    // selectPayWayOver only swaps panels and never reads payWay, so calling it
                    // before or after the assignment gives the same result.
                    selectPayWayOver();
                    payWay = PAY_WAY_WALLET;
                    tvPayWay.setText(R.string.pay_way_wallet);
                    break;
                case R.id.re_wechat:
                    imgCheckWallet.setVisibility(View.GONE);
                    imgCheckWechat.setVisibility(View.VISIBLE);
                    payWay = PAY_WAY_WECHAT;
                    tvPayWay.setText(R.string.pay_way_wechat);
                    selectPayWayOver();
                    break;
                case R.id.btn_confirm:
                    // If payWay is neither constant, no callback runs, but the button below still
                    // changes.
                    if(payWay == PAY_WAY_WECHAT) {
                        if(callback != null) {
                            callback.onWechatPay();
                        }
                    }else if(payWay == PAY_WAY_WALLET) {
                        if(callback != null) {
                            callback.onWalletPay();
                        }
                    }
                    // The button stays unclickable until resetConfirmPayButton is called, which
                    // blocks repeat confirms while a payment is in progress.
                    btnConfirmPay.setText("付款中...");
                    btnConfirmPay.setClickable(false);
                    break;
                // This close control does not close the dialog; it only returns to the detail
                // panel.
                case R.id.ll_close_two:
                    selectPayWayOver();
                    break;
                default:
                    break;
            }
        }
    };

    public PayWayDialog(@NonNull Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window  window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setWindowAnimations(R.style.dialog_window_anim);
        View v = View.inflate(context, R.layout.dialog_pay_way, null);
        rlPayDetail = (RelativeLayout) v.findViewById(R.id.rl_pay_detail);
        llPayWay = (LinearLayout) v.findViewById(R.id.ll_pay_way);
        llClose = (LinearLayout) v.findViewById(R.id.ll_close);
        rePayWay = (RelativeLayout) v.findViewById(R.id.rl_way);
        btnConfirmPay = (Button) v.findViewById(R.id.btn_confirm);
        llCloseTwo = (LinearLayout) v.findViewById(R.id.ll_close_two);
        reWallet = (RelativeLayout) v.findViewById(R.id.re_wallet);
        reWechat = (RelativeLayout) v.findViewById(R.id.re_wechat);
        imgCheckWallet = (ImageView) v.findViewById(R.id.img_check_wallet);
        imgCheckWechat = (ImageView) v.findViewById(R.id.img_check_wechat);
        tvMoney = (TextView) v.findViewById(R.id.tv_money);
        tvPayWay = (TextView) v.findViewById(R.id.tv_pay_way);
        tvOrderTitle = (TextView) v.findViewById(R.id.tv_order_title);
        llClose.setOnClickListener(listener);
        rePayWay.setOnClickListener(listener);
        btnConfirmPay.setOnClickListener(listener);
        reWallet.setOnClickListener(listener);
        reWechat.setOnClickListener(listener);
        llCloseTwo.setOnClickListener(listener);
        setContentView(v);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is the display height times 3, then integer-divided by 5. For a display 1920 px
        // tall that is 5760 / 5 = 1152 px.
        layoutParams.height = getWindow().getWindowManager().getDefaultDisplay().getHeight() * 3 / 5;
        window.setAttributes(layoutParams);
        // Outside taps are ignored, so the dialog closes only through the close control or the
        // back key.
        setCanceledOnTouchOutside(false);
    }

    public void setPaymentInfo(String orderTitle, String money, int payWay) {
        // On first use, show() triggers onCreate, which assigns tvMoney and the other views used
        // below; without it they would still be null.
        if(!isShowing()) {
            show();
        }
        this.payWay = payWay;
        tvMoney.setText(context.getString(R.string.yuan4, money));
        tvOrderTitle.setText(orderTitle);
        // Any payWay other than PAY_WAY_WALLET, including 0, shows the wechat label, while confirm
        // still needs PAY_WAY_WECHAT to call onWechatPay.
        if(this.payWay == PAY_WAY_WALLET) {
            tvPayWay.setText(R.string.pay_way_wallet);
        }else {
            tvPayWay.setText(R.string.pay_way_wechat);
        }
    }
    /**
     * Restores the confirm button after a payment attempt so the user can confirm again.
     */
    public void resetConfirmPayButton() {
        if(!isShowing()) {
            show();
        }
        btnConfirmPay.setClickable(true);
        btnConfirmPay.setText(R.string.confirm_paying);
    }

    /**
     * Plays the right-side slide animations while hiding the method list and showing the detail
     * panel again.
     */
    final void selectPayWayOver(){
        Animation slideInLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        Animation slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);

        llPayWay.startAnimation(slideInLeft);
        llPayWay.setVisibility(View.GONE);
        rlPayDetail.startAnimation(slideOutLeft);
        rlPayDetail.setVisibility(View.VISIBLE);
    }

    public interface DialogCallback {
        void onWalletPay();
        void onWechatPay();
        void cancelCallback(Dialog dialog);
        void confirmCallback(Dialog dialog);
        void onPaySuccess();
    }
}
