/*
 * Shows a full-width payment sheet at the bottom of the screen with an amount, an optional order
 * description and two pay actions, and passes taps on those actions to an OnPayClickListener. The
 * constructor and the two chained setters only store values. onCreate runs on the first show(); it
 * inflates the layout, binds views through ButterKnife and applies the stored values. So
 * setSupportWxPay and setOrderInfo must be called before the first show to take effect. When the
 * tvWX option is off, tvWX is hidden and tvYN gets the pay_calterel_2 label instead of
 * pay_calterel.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevex.driver.R;

public class PayDialog extends Dialog {

    private OnPayClickListener listener;
    private Context context;
    private String moneyDesc;
    /**
     * Defaults to true, so the tvWX option shows unless setSupportWxPay(false) is called.
     */
    private boolean isSupportWx = true;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.order_desc)
    TextView orderDesc;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.order_bottom_line)
    View orderBottomLine;
    private String mOrderInfo;
    @BindView(R.id.tv_y_n)
    TextView tvYN;
    @BindView(R.id.tv_w_x)
    TextView tvWX;

    public PayDialog(Context context, String moneyDesc, OnPayClickListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.moneyDesc = moneyDesc;
        this.listener = listener;
    }
    public PayDialog setSupportWxPay(boolean isSupport){
        this.isSupportWx = isSupport;
        return this;
    }
    public PayDialog setOrderInfo(String orderInfo){
        this.mOrderInfo = orderInfo;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setWindowAnimations(R.style.dialog_window_anim);

        setContentView(R.layout.dialog_pay);
        // Binding must follow setContentView, because the required views exist only once the
        // layout is set.
        ButterKnife.bind(this);

        if (isSupportWx) {
            tvYN.setText(R.string.pay_calterel);
            tvWX.setVisibility(View.VISIBLE);
        } else {
            tvYN.setText(R.string.pay_calterel_2);
            tvWX.setVisibility(View.GONE);
        }

        // 订单信息
        if (!TextUtils.isEmpty(mOrderInfo)) {
            // 若有订单信息
            orderDesc.setText(mOrderInfo);
            orderBottomLine.setVisibility(View.VISIBLE);
            // 显示订单信息
            orderLayout.setVisibility(View.VISIBLE);
        } else {
            orderBottomLine.setVisibility(View.GONE);
            // 隐藏订单信息
            orderLayout.setVisibility(View.GONE);
        }

        // The amount is inserted as given into the money_symbol_s format resource, with no
        // parsing.
        tvMoney.setText(context.getString(R.string.money_symbol_s, moneyDesc));
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full display width plus BOTTOM gravity makes the dialog span the screen and rest on its
        // bottom edge.
        wl.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        wl.gravity = Gravity.BOTTOM;
        wl.alpha = 1.0f;
        window.setAttributes(wl);

        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The two pay taps call the listener without closing the dialog, so the listener must be
     * non-null and decides when to dismiss. Only tvCancel closes it, through cancel().
     */
    @OnClick({R.id.tv_y_n, R.id.tv_w_x, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_y_n:
                listener.onYNPay();
                break;
            case R.id.tv_w_x:
                listener.onWXPay();
                break;
            case R.id.tvCancel:
                cancel();
                break;
        }
    }

    public interface OnPayClickListener {
        void onYNPay();

        void onWXPay();
    }
}
