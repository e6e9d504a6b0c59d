/*
 * Shows the detail of one insurance policy and lets the driver pay the premium still due. initView
 * reads the bean passed by launch and uses the policy status to pick which pay controls appear. It
 * then asks the finance service for the fee on the amount due and builds one card per non-empty
 * content group. The buy button needs the protocol checkbox ticked, then opens a PayDialog
 * offering WeChat or a second channel. The WeChat result arrives later as a push handled by
 * MySubscriber, while the second channel confirms in a dialog and sends the request directly. Both
 * network controls and the subscriber are released in onDestroy.
 */
package com.nortevex.driver.components.income.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.baseutils.push.PushMsg;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.PayDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.api.CarInsuranceControl;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.DrawableMoneyBean;
import com.nortevex.driver.components.income.bean.MyInsuranceListBean.InsuranceDetailBean;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.income.view.ConsumptionDetailView;
import com.nortevex.driver.components.welfare.bean.ExtraBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.wxapi.WXUtil;
import com.calterel.android.netframework.ResponseData;

import java.util.List;

/**
 * Description: 我的保险详情
 */
public class MyInsuranceDetailActivity extends BaseActivity {

    // 颜色
    public static final int COLOR = 1;
    // 字体大
    public static final int BIG = 2;
    // 待缴首次保费
    public static final int FIRST_PAY = 100;
    // 未缴余下保费
    public static final int HAVE_PAID = 200;
    // 已缴齐全部保费
    public static final int COMPLETE_PAY = 300;
    // 待缴余下保费
    public static final int NEED_PAY = 400;
    // 已退保
    public static final int ALREADY_RETREATED = 500;

    /**
     * Sends the payment requests; created in initView, and its pending tasks are cancelled in
     * onDestroy.
     */
    CarInsuranceControl insuranceControl;

    /**
     * The policy on screen, set in initView from the launch intent; every later method reads it,
     * so it must be assigned before they run.
     */
    InsuranceDetailBean bean;

    @BindView(R.id.llayout_scroll)
    LinearLayout llayoutScroll;
    @BindView(R.id.llayout_root)
    LinearLayout llayoutRoot;
    @BindView(R.id.llayout_buy)
    LinearLayout llayoutPay;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_buy)
    TextView tvPay;
    @BindView(R.id.tv_pay)
    TextView tvPayInfo;

    @BindView(R.id.llayout_payment)
    LinearLayout llayoutPayment;
    @BindView(R.id.cb_yipayment_protocol)
    CheckBox cbPaymentProtocol;
    @BindView(R.id.tv_payment_protocol)
    LinkTextView tvPaymentProtocol;

    @BindView(R.id.tv_surrender)
    TextView tvSurrender;

    private PayDialog payDialog;

    private MySubscriber mySubscriber;

    private FinanceControl financeControl;

    /**
     * The bean travels as a Serializable extra under the same key initView reads back, so the two
     * keys must stay identical.
     */
    public static void launch(Context context, InsuranceDetailBean bean) {
        Intent intent = new Intent(context, MyInsuranceDetailActivity.class);
        intent.putExtra("my_insurance_detail", bean);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // There is no null check: an intent started without this extra leaves bean null, and the
        // status switch below then throws.
        bean = (InsuranceDetailBean) getIntent().getSerializableExtra("my_insurance_detail");
        insuranceControl = new CarInsuranceControl();
        //money
        financeControl = new FinanceControl();

        //service
        mySubscriber = new MySubscriber(this);

        // Only the span from the first 《 through the first 》 becomes clickable; the +1 makes the
        // exclusive end cover the closing bracket. For example, in 阅读《协议》 start is 2 and end is 6.
        String protocol = getString(R.string.insurance_protocol);
        int start = protocol.indexOf("《");
        int end = protocol.indexOf("》") + 1;
        tvPaymentProtocol.setClickableText(protocol);
        // Tapping the bracketed span opens the protocol web page through toPaymentProtocol.
        tvPaymentProtocol.addClick(start, end, (text, position, tag) -> toPaymentProtocol(),
                null, false,
                getResources().getColor(R.color.color_333333),
                getResources().getColor(R.color.color_4A90E2),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white));

        // FIRST_PAY shows the bar with the protocol row and a pay-now label, HAVE_PAID shows it
        // with the button disabled, and NEED_PAY shows it as laid out. COMPLETE_PAY and unknown
        // codes hide it, and ALREADY_RETREATED also hides it but reveals the surrender label.
        switch (bean.getStatus()) {
            case FIRST_PAY:
                showPayLayout();
                llayoutPayment.setVisibility(View.VISIBLE);
                tvPay.setText(R.string.pay_now);
                break;
            case HAVE_PAID:
                showPayLayout();
                tvPay.setEnabled(false);
                break;
            case NEED_PAY:
                showPayLayout();
                break;
            case COMPLETE_PAY:
                llayoutPay.setVisibility(View.GONE);
                break;
            case ALREADY_RETREATED:
                tvSurrender.setVisibility(View.VISIBLE);
                llayoutPay.setVisibility(View.GONE);
                break;
            default:
                llayoutPay.setVisibility(View.GONE);
        }

        // Html.fromHtml renders any markup in the format string around the display amount.
        tvPayMoney.setText(Html.fromHtml(getString(R.string.need_pay_the_premium,
                bean.getNeedPayPriceDisplay())));

        // The fee request is asynchronous, so bindData builds the cards at once and the fee line
        // fills in when the response arrives.
        getFee();

        bindData(bean);
    }

    /**
     * Sends the amount due as a string to the withdraw-money request and shows the returned fee.
     * The fee line is hidden when the response carries no data or reports an error.
     */
    private void getFee() {
        financeControl.requestWithdrawMoney(String.valueOf(bean.getNeedPayPrice()), new
                NetListener<DrawableMoneyBean>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<DrawableMoneyBean> data) {
                        if (data.getData() != null) {
                            tvPayInfo.setText(res.getString(R.string.fee_money,
                                    data.getData().getFee()));
                        } else {
                            tvPayInfo.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    protected void onControlResponseError(ResponseData<DrawableMoneyBean> data) {
                        tvPayInfo.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Only tv_buy has a precondition: the protocol checkbox must be ticked, otherwise a toast asks
     * the user to read and agree first.
     */
    @OnClick({R.id.tv_back, R.id.tv_buy, R.id.tv_bill_detail})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_buy:
                if (cbPaymentProtocol.isChecked()) {
                    showChooseDialog();
                } else {
                    UIUtil.showToast(R.string.please_read_the_agree);
                }
                break;
            case R.id.tv_bill_detail:
                PremiumDetailActivity.launch(this, bean.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Whenever the pay bar is shown, the scrolled content gets 50dp of bottom padding; the hiding
     * branches leave the padding as laid out.
     */
    private void showPayLayout() {
        llayoutPay.setVisibility(View.VISIBLE);
        llayoutScroll.setPadding(0, 0, 0, UIUtil.dip2px(50));
    }

    /**
     * A new dialog is built on every tap. The WeChat option first checks that WeChat is installed
     * and stops with a toast if it is not; the other option goes straight to payYN.
     */
    private void showChooseDialog() {
        payDialog = new PayDialog(this, bean.getNeedPayPriceDisplay(),
                new PayDialog.OnPayClickListener() {
                    @Override
                    public void onWXPay() {
                        if (!SystemUtil.isWeChatInstalled(MyInsuranceDetailActivity.this)) {
                            UIUtil.showToast(getString(R.string.please_install_wechat));
                            return;
                        }
                        payWX();
                    }

                    @Override
                    public void onYNPay() {
                        payYN();
                    }
                });

        payDialog.show();
    }

    /**
     * Each content entry is a group of rows. Each non-empty group becomes a vertical white_two
     * card with 10dp below it, and each row becomes a ConsumptionDetailView with 6dp above it.
     * Rows with a positive type are restyled by changeText.
     */
    private void bindData(InsuranceDetailBean bean) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, UIUtil.dip2px(10));

        // getContent() itself must be non-null. Null or empty groups are skipped but still advance
        // i, so the i == 1 check refers to the second raw group, not the second visible card.
        for (int i = 0; i < bean.getContent().size(); i++) {
            List<ExtraBean> list = bean.getContent().get(i);
            if (list == null || list.size() <= 0) {
                continue;
            }
            LinearLayout llayout = new LinearLayout(this);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp1.setMargins(0, UIUtil.dip2px(6), 0, 0);
            llayout.setBackgroundColor(res.getColor(R.color.white_two));
            llayout.setOrientation(LinearLayout.VERTICAL);
            llayout.setPadding(UIUtil.dip2px(20), UIUtil.dip2px(10), UIUtil.dip2px(20),
                    UIUtil.dip2px(10));

            for (int j = 0, size = list.size(); j < size; j++) {
                ConsumptionDetailView detailView = new ConsumptionDetailView(this);
                detailView.bindData(list.get(j));
                // Type 0 or below means a plain row; positive values are passed to changeText.
                if (list.get(j).getType() > 0) {
                    changeText(detailView, list.get(j).getType());
                }
                //查看投保单，为第二个list的第一条数据
                if (i == 1 && j == 0 && !StringUtil.isEmpty(bean.getInsureImg())) {
                    // The view icon is added only when the policy has a non-empty image path.
                    addView(detailView);
                }
                llayout.addView(detailView, lp1);
            }

            llayoutRoot.addView(llayout, params);
        }
    }

    /**
     * Appends a tappable icon to the row that opens the policy image page. The row's content text
     * is first measured at its natural width and capped at 120dp, for example 200dp becomes 120dp,
     * leaving the icon room in the row.
     */
    private void addView(ConsumptionDetailView detailView) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.icon_look);
        imageView.setPadding(UIUtil.dip2px(4), UIUtil.dip2px(4), UIUtil.dip2px(4), UIUtil.dip2px(4));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toInsuranceDetail();
            }
        });

        TextView textView = detailView.getContent();
        // UNSPECIFIED specs let the text report its full unconstrained width, which the cap below
        // compares against.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (textView.getMeasuredWidth() > UIUtil.dip2px(120)) {
            textView.setWidth(UIUtil.dip2px(120));
        }
        detailView.addView(imageView);
    }

    /**
     * COLOR recolors only the value text. BIG sets both title and value to 15sp, and any other
     * positive type leaves the row unchanged.
     */
    private void changeText(ConsumptionDetailView detailView, int type) {
        switch (type) {
            case COLOR:
                detailView.getContent().setTextColor(res.getColor(R.color.color_ff1967));
                break;
            case BIG:
                detailView.getTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                detailView.getContent().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            default:
                break;
        }
    }

    /**
     * The agreement JSON goes into the agreement_json query parameter. Uri.encode escapes
     * characters such as & or = inside it, so they cannot split the query.
     */
    final void toPaymentProtocol() {
        StringBuilder url = new StringBuilder(UrlConstant.getWebUrl("/driver/insurance_installment_protocol"));
        url.append("?").append("agreement_json").append("=").append(Uri.encode(bean.getAgreementJson()));
        WebViewActivity.launch(this, getString(R.string.insurance_protocol_), url.toString());
    }

    /**
     * The stored image path is turned into a full web URL by getWebUrl and opened in the web view.
     */
    final void toInsuranceDetail() {
        String url = UrlConstant.getWebUrl(bean.getInsureImg());
        WebViewActivity.launch(this, getString(R.string.insurance_detail), url);
    }

    /**
     * Despite the name, no dialog is shown: it toasts success and closes the screen. Both payment
     * paths end here on success.
     */
    final void showSuccessDialog() {
        UIUtil.showToast(R.string.buy_success);
        finish();
    }

    final void showFailToast(String errorMsg) {
        UIUtil.showToast(errorMsg);
    }

    /**
     * Used by the push handler when WeChat reports a non-success code, since no server message is
     * available there.
     */
    final void showFailToast() {
        showFailToast(res.getString(R.string.app_error));
    }

    /**
     * Shows a confirmation dialog; only confirm sends ynPay with the amount due and policy id.
     * Success closes the screen, an error toasts the server message, and cancel does nothing.
     */
    final void payYN() {
        WithImageDialogUtil.showConfirmDialog(this, res.getString(R.string.confirm_to_pay), "", R.string.confirm, R.string.cancel,
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog withImageDialog) {
                        insuranceControl.ynPay(bean.getNeedPayPrice(), bean.getId(), new NetListener<BaseBean>(MyInsuranceDetailActivity.this) {
                            @Override
                            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                                showSuccessDialog();
                            }

                            @Override
                            protected void onControlResponseError(ResponseData<BaseBean> data) {
                                showFailToast(data.getDataMsg());
                            }
                        });
                    }

                    @Override
                    public void cancelCallback(WithImageDialog withImageDialog) {
                    }
                });
    }

    /**
     * Sends the policy id and the price divided by 100 as a double, so 12345 becomes 123.45, along
     * with the fixed arguments 8 and 30. The returned order is handed to WXUtil.goWXPay. Only the
     * success callback is overridden, and the outcome arrives later through MySubscriber.
     */
    final void payWX() {
        insuranceControl.payment(bean.getId(), bean.getNeedPayPrice() / (double) 100, 8, 30, new NetListener<PaymentBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<PaymentBean> data) {
                WXUtil.goWXPay(data.getData());
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_insurance_detail;
    }

    /**
     * Cancels pending requests of both controls and unregisters the subscriber. Nulling the field
     * means a repeated call skips the unregister.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        insuranceControl.cancelAllTasks();
        financeControl.cancelAllTasks();
        if (mySubscriber != null) {
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
    }

    /**
     * Receives push messages on the main thread together with the activity. It handles only the
     * pay-result message and returns true for it. Null pushes and every other message go to the
     * superclass.
     */
    static class MySubscriber extends SimpleSubscriber<MyInsuranceDetailActivity> {

        public MySubscriber(MyInsuranceDetailActivity activity) {
            super(activity);
        }

        @Override
        public boolean onEventMainThread(PushMsg push, MyInsuranceDetailActivity activity) {
            if (push == null) {
                return super.onEventMainThread(push, activity);
            }

            switch (push.what) {
                // WeChat pay result
                case Constant.SUB_MSG_PAY_SUCCESS:
                    try {
                        // The tag carries the WeChat result code; here only 1 counts as success,
                        // and every other value shows the generic failure toast.
                        int errCode = (int) push.tag;
                        if (errCode == 1) {
                            activity.showSuccessDialog();
                        } else {
                            activity.showFailToast();
                        }
                    } catch (NumberFormatException e) {
                    }
                    break;
                default:
                    return super.onEventMainThread(push, activity);
            }

            return true;
        }
    }
}
