/*
 * Collects a new-car purchase order and pays its deposit: name, phone, district and address, car
 * type, optional add-ons, a deposit option, an instalment plan and agreement consent. On start it
 * reads the referrer and car type id from the launching intent, fetches the purchase configuration
 * for that car type, and fills the car-type data from the response. The district, add-on and
 * deposit pickers report back through onActivityResult, and the instalment choice comes from a
 * dialog. checkInfo validates the form before a pay-way dialog calls submit. A wallet payment
 * shows success as soon as the submit response is OK; a WeChat payment hands the response data to
 * the WeChat pay flow and learns the outcome from a push message handled by the nested subscriber.
 */
package com.nortevex.driver.components.welfare.purchasecar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.common.widget.dialog.PayWayDialog;
import com.nortevex.driver.common.widget.dialog.TelsDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.selectpage.CommSelectCityActivity;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.welfare.api.BuyNewCarControl;
import com.nortevex.driver.components.welfare.purchasecar.bean.NameIdBean;
import com.nortevex.driver.components.welfare.purchasecar.bean.OptionalDeposit;
import com.nortevex.driver.components.welfare.purchasecar.bean.OptionalEquipmentsBean;
import com.nortevex.driver.components.welfare.purchasecar.bean.PurchaseCarConfigBean;
import com.nortevex.driver.components.welfare.purchasecar.bean.TruckBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.wxapi.WXUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Text inputs are copied into the plain fields only when submit is pressed, while the selection
 * fields (carTypeId, mOptionalDeposit, instalments, optionalFillInSB) are set as each picker or
 * dialog returns.
 */
public class FillOrderActivity extends BaseActivity {

    @BindView(R.id.tv_distribute_money)
    TextView tvMoney;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_optional_filled)
    TextView tvOptionalFillIn;
    @BindView(R.id.tv_optional_deposit)
    TextView mOptionalDepositTv;
    @BindView(R.id.tv_instalments)
    TextView tvInstalments;
    @BindView(R.id.layout_referee)
    LinearLayout refereeLayout;
    @BindView(R.id.tv_front_money)
    TextView tvFrontMoney;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgree;
    @BindView(R.id.tv_agreement)
    LinkTextView tvAgreement;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_referee)
    TextView tvReferee;
    @BindView(R.id.line_below_referee)
    View lineBelowReferee;

    @BindView(R.id.tv_action)
    TouchEffectTextView mAction;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    /**
     * Whole config response: it supplies the agreement URL and the consult phone number, and stays
     * null until getConfig succeeds.
     */
    PurchaseCarConfigBean configBean;
    // 选中的车型
    TruckBean truckBean;

    // 选中的预定方式
    OptionalDeposit mOptionalDeposit;
    /*================页面上的选项参数================*/
    // 客户姓名
    String name;
    // 客户电话
    String phone;
    // 选中的车型
    int carTypeId;
    // 可选加装
    private List<OptionalEquipmentsBean> optionalEquipmentsBeans;
    // 可选的预定方式
    private List<OptionalDeposit> mOptionalDepositList;
    // 选中的可选装配
    private StringBuilder optionalFillInSB;
    // 分期方案 0，1，2
    int instalments = -1;
    // 区县街道
    private String district;
    // 详细地址
    private String detailAddress;
    /* 推荐人 */
    String referer;
    /**
     * Only carried from the launching intent through to submit; nothing on the page shows or edits
     * it.
     */
    String referrerSource;
    /* 买家留言 */
    String remark;

    /**
     * Issues both network calls of the page: the config fetch at start and the order submission.
     */
    private BuyNewCarControl control;
    /**
     * Kept as a field so a successful submit response can dismiss it; each validated submit press
     * builds a new dialog that replaces the old reference.
     */
    PayWayDialog payWayDialog;
    /**
     * Created in initView and unregistered in onDestroy; it is the only path by which a WeChat
     * payment result reaches this page.
     */
    private MySubscriber mySubscriber;

    /**
     * Keys written by launch and read back in initView.
     */
    public static final String EXTRA_REFERRER = "extra_referrer";
    public static final String EXTRA_REFERRER_SOURCE = "extra_referrer_source";
    public static final String EXTRA_CAR_TYPE_ID = "car_type_id";

    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    public static final int REQ_CITY = 1;
    public static final int REQ_OPTIONAL_FILL_IN = 2;
    public static final int REQ_OPTIONAL_DEPOSIT = 3;

    /**
     * carTypeId becomes the id sent with the config request; referer and referSource may be null.
     */
    public static void launch(Activity activity, String referer, String referSource, int carTypeId) {
        Intent intent = new Intent(activity, FillOrderActivity.class);
        intent.putExtra(EXTRA_REFERRER, referer);
        intent.putExtra(EXTRA_REFERRER_SOURCE, referSource);
        intent.putExtra(EXTRA_CAR_TYPE_ID, carTypeId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        referer = intent.getStringExtra(EXTRA_REFERRER);
        referrerSource = intent.getStringExtra(EXTRA_REFERRER_SOURCE);
        // carTypeId falls back to 0 when the extra is missing, a value checkInfo rejects, so in
        // that case a valid id has to come from the config response through initData.
        carTypeId = intent.getIntExtra(EXTRA_CAR_TYPE_ID, 0);
        // The referee input row is shown only when no usable referer came in: null, empty, or the
        // literal text "undefined". When a referer was passed, the row is hidden and checkInfo
        // keeps the passed value unless the hidden field holds text.
        if (TextUtils.isEmpty(referer) || referer.equals("undefined")) {
            refereeLayout.setVisibility(View.VISIBLE);
            lineBelowReferee.setVisibility(View.VISIBLE);
        } else {
            refereeLayout.setVisibility(View.GONE);
            lineBelowReferee.setVisibility(View.GONE);
        }
        mAction.setVisibility(View.GONE);
        mTitleTv.setText(R.string.title_buy_new_car);
        control = new BuyNewCarControl();
        mySubscriber = new MySubscriber(this);

        // Only the span from the first 《 through the first 》 becomes a link; e.g. with 《 at index
        // 4 and 》 at index 9, start is 4 and end is 10, so characters 4 to 9 are clickable.
        String agreement = getString(R.string.agreement);
        int start = agreement.indexOf("《");
        int end = agreement.indexOf("》") + 1;
        tvAgreement.setClickableText(agreement);
        tvAgreement.addClick(start, end, new LinkTextView.OnClickInLinkText() {
            @Override
            public void onLinkTextClick(String title, int position, Object extra) {
                // Opens the instruction URL from the config response, so the link depends on
                // getConfig having returned data.
                WebViewActivity.launch(FillOrderActivity.this, getString(R.string.title_purchase_agreement),
                        configBean.getInstructionUrl());
            }
        }, null, false, getResources().getColor(R.color.linkText_color_n),
                      getResources().getColor(R.color.linkText_color_p),
                      getResources().getColor(R.color.transparent),
                      getResources().getColor(R.color.transparent));

        getConfig(carTypeId);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out of a picker, leaves the previous
        // selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CITY) {
                SelectItemValue parent = (SelectItemValue) data.getSerializableExtra("selected_parent");
                SelectItemValue sub = (SelectItemValue) data.getSerializableExtra("selected_sub");
                // Parent and sub names are joined with no separator, and checkInfo later reads
                // this displayed text back as the district.
                String subName = parent.getName() + sub.getName();
                tvDistrict.setText(subName);
            } else if (requestCode == REQ_OPTIONAL_FILL_IN) {
                List<NameIdBean> datas = (List<NameIdBean>) data.getSerializableExtra("data");
                StringBuilder sb = new StringBuilder();
                // Reset on every OK result, so returning with nothing selected gives an empty id
                // string instead of keeping old ids. Names and ids are joined in the same order
                // with commas: items named A (id 3) and B (id 7) show "A,B" and later send "3,7".
                optionalFillInSB = new StringBuilder();
                if (datas != null && datas.size() > 0) {
                    final int size = datas.size();
                    for (int i = 0; i < size; i++) {
                        sb.append(datas.get(i).getName());
                        optionalFillInSB.append(datas.get(i).getId());
                        if (i < size - 1) {
                            sb.append(',');
                            optionalFillInSB.append(',');
                        }
                    }
                }
                tvOptionalFillIn.setText(sb.toString());
            } else if (requestCode == REQ_OPTIONAL_DEPOSIT) {
                // Only a position inside the deposit list is applied; -1 from a missing extra, or
                // an index past the end, leaves the current deposit choice and its texts as they
                // were.
                int position = data.getIntExtra("position", -1);
                if (position >= 0 && position < mOptionalDepositList.size()) {
                    mOptionalDeposit = mOptionalDepositList.get(position);
                    mOptionalDepositTv.setText(mOptionalDeposit.getComment());
                    // The same deposit text shown here is the amount later converted to cents and
                    // charged.
                    tvMoney.setText(getString(R.string.car_deposit_prompt, mOptionalDeposit.getDeposit()));
                    tvFrontMoney.setText(mOptionalDeposit.getReserveButton());
                    tvFrontMoney.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Copies the truck's add-ons, deposit options, id and name; with a null truck those lists stay
     * null and the car type id stays the launch value.
     */
    final void initData(TruckBean mData) {
        if (mData == null) {
            return;
        }
        optionalEquipmentsBeans = mData.getOptional_equipments();
        mOptionalDepositList = mData.getOptionalDeposit();
        // Replaces the launch car type id with the one from the config response, and this is the
        // id submit sends.
        carTypeId = mData.getId();
        tvCarType.setText(mData.getName());
    }

    @OnClick({R.id.tv_district, R.id.tv_optional_filled, R.id.tv_optional_deposit,
            R.id.tv_instalments, R.id.btn_submit, R.id.tv_call_service})
    protected void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // 所在城市、街道、选择器
            case R.id.tv_district:
                intent = new Intent(this, CommSelectCityActivity.class);
                intent.putExtra("page_type", 32);
                startActivityForResult(intent, REQ_CITY);
                break;
            // 可选加装
            case R.id.tv_optional_filled:
                intent = new Intent(this, OptionalFillInActivity.class);
                // The add-on list is null until the config has loaded, and it is passed to the
                // picker as it stands.
                intent.putExtra("extra_data", (Serializable) optionalEquipmentsBeans);
                startActivityForResult(intent, REQ_OPTIONAL_FILL_IN);
                break;
            // 预定方式
            case R.id.tv_optional_deposit:
                toOptionalDeposit();
                break;
            // 分期方案
            case R.id.tv_instalments:
                showInstalmentsDialog();
                break;
            // 选择支付方式
            case R.id.btn_submit:
                checkInfo();
                break;
            // 打电话
            case R.id.tv_call_service:
                // Dials only when the config has loaded and carries a non-empty consult number;
                // otherwise the tap does nothing.
                if (configBean != null && !TextUtils.isEmpty(configBean.getConsultMobile())) {
                    AppUtil.callPhone(this, configBean.getConsultMobile());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择预定方式
     */
    private void toOptionalDeposit() {
        Intent intent = new Intent(this, OptionalDepositActivity.class);
        intent.putExtra("extra_data", (Serializable) mOptionalDepositList);
        startActivityForResult(intent, REQ_OPTIONAL_DEPOSIT);
    }

    private void showInstalmentsDialog() {
        // The position of each entry in this list, 0, 1 or 2, becomes the instalments value.
        final List<TelsDialog.ItemBean> list = new ArrayList<>();
        list.add(new TelsDialog.ItemBean(getString(R.string.one_instalment), ""));
        list.add(new TelsDialog.ItemBean(getString(R.string.two_instalment), ""));
        list.add(new TelsDialog.ItemBean(getString(R.string.three_instalment), ""));
        TelsDialog dialog = new TelsDialog(this);
        dialog.setAutoDismiss(true);
        dialog.setTelsList(list, R.color.instalment_item_text, Gravity.CENTER);
        dialog.setOnItemClick(new TelsDialog.OnItemClick() {
            @Override
            public void onItemClickListener(TelsDialog v, int position) {
                // Stores the tapped index, replacing the initial -1 that checkInfo rejects as "no
                // plan chosen".
                instalments = position;
                tvInstalments.setText(list.get(position).getKey());
                v.dismiss();
            }
        });
    }

    private void checkInfo() {
        // Inputs are trimmed and copied into fields here because showPayWayDialog and its pay
        // callbacks read the fields, not the views.
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        district = tvDistrict.getText().toString().trim();
        detailAddress = etDetailAddress.getText().toString().trim();
        // A non-empty typed referrer overrides the one from the launch intent; an empty field
        // keeps the intent value.
        String referrer = tvReferee.getText().toString().trim();
        if (!TextUtils.isEmpty(referrer)) {
            referer = referrer;
        }
        remark = etRemark.getText().toString().trim();
        boolean checked = cbAgree.isChecked();
        // Checks run in a fixed order and stop at the first failure, showing only that message.
        // The name needs at least 2 characters after trimming; the phone only has to be exactly 11
        // characters long.
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            UIUtil.showToast("请输入正确的姓名");
            return;
        }
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            UIUtil.showToast("请输入正确的联系方式");
            return;
        }
        if (TextUtils.isEmpty(district)) {
            UIUtil.showToast("请选择正确所在地区");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            UIUtil.showToast("请填写详细地址");
            return;
        }
        // Rejects the 0 default from a missing intent extra when the config did not supply an id
        // either.
        if (carTypeId <= 0) {
            UIUtil.showToast("请选择正确的车型");
            return;
        }
        if (mOptionalDeposit == null) {
            UIUtil.showToast("请选择预定方式");
            return;
        }
        if (instalments < 0) {
            UIUtil.showToast("请选择分期方案");
            return;
        }
        // Agreement consent is checked last, so a missing field is reported before the unchecked
        // box.
        if (!checked) {
            UIUtil.showToast(R.string.hint_agreement);
            return;
        }
        showPayWayDialog();
    }

    private void showPayWayDialog() {
        // ids is null when the add-on picker never returned OK, and an empty string when it
        // returned with nothing selected.
        final String ids = optionalFillInSB == null ? null : optionalFillInSB.toString();
        // District and detail address are concatenated with no separator into the single address
        // sent.
        final String address = district + detailAddress;
        payWayDialog = new PayWayDialog(this);
        payWayDialog.setPaymentInfo(getString(R.string.body_new_car), mOptionalDeposit.getDeposit(), 1);
        payWayDialog.setCallback(new PayWayDialog.DialogCallback() {
            @Override
            public void onPaySuccess() {

            }

            @Override
            public void cancelCallback(Dialog dialog) {

            }

            @Override
            public void confirmCallback(Dialog dialog) {

            }

            @Override
            public void onWechatPay() {
                // Without WeChat installed the pay attempt stops here, no order is submitted, and
                // the dialog stays open.
                if (!SystemUtil.isWeChatInstalled(FillOrderActivity.this)) {
                    UIUtil.showToast(getString(R.string.hint_wxpay_not_install));
                    return;
                }
                // The deposit string is read as yuan and sent in cents, e.g. "1000.5" gives
                // 100050. It is rounded to the nearest cent, and a non-numeric deposit throws here.
                submit(30, (int) Math.round(Double.parseDouble(mOptionalDeposit.getDeposit()) * 100), name,
                       phone, address, carTypeId, ids, instalments, referer, remark, referrerSource);
            }

            @Override
            public void onWalletPay() {
                // Wallet payment uses pay way 1 with the same cents amount as the WeChat path.
                submit(1, (int) Math.round(Double.parseDouble(mOptionalDeposit.getDeposit()) * 100), name,
                       phone, address, carTypeId, ids, instalments, referer, remark, referrerSource);
            }
        });
        payWayDialog.show();
    }

    /**
     * payWay is final so the response callback can branch on it; the chosen deposit option's id is
     * read from the field rather than passed in.
     */
    final void submit(final int payWay, int fee, String name, String phone, String address, int carTypeId,
            String extra, int instalment, String referer, String remark, String referrerSource) {
        control.submit(payWay, fee, name, phone, address, carTypeId, extra, mOptionalDeposit.getId(), instalment,
                       referer, remark, referrerSource, new NetListener<PaymentBean>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<PaymentBean> response) {
                        // The dialog is dismissed only on an OK response, so after an error it
                        // stays open for another attempt.
                        if (payWayDialog != null && payWayDialog.isShowing()) {
                            payWayDialog.dismiss();
                        }
                        // For WeChat an OK response only starts payment with the returned data;
                        // success or failure arrives later as a push to MySubscriber.
                        if (payWay == 30) {// 微信支付
                            WXUtil.goWXPay(response.getData());
                        } else {// 余额支付
                            showSuccessDialog();
                        }
                    }

                    @Override
                    protected void onControlResponseError(ResponseData<PaymentBean> response) {
                        UIUtil.showToast(response.getDataMsg());
                    }
                });
    }

    private void getConfig(int carTypeId) {
        control.getConfig(carTypeId, new NetListener<PurchaseCarConfigBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<PurchaseCarConfigBean> response) {
                // A null response or null data leaves configBean and the car-type fields unset, so
                // the pickers get null lists.
                if (response != null) {
                    configBean = response.getData();
                    if (configBean != null) {
                        truckBean = configBean.getInfo();
                        initData(truckBean);
                    }
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<PurchaseCarConfigBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    @OnClick(R.id.tv_title_back)
    protected void back() {
        this.onBackPressed();
    }

    /**
     * 其他支付方式失败
     */
    private void showFailToast(String msg) {
        UIUtil.showToast(msg);
    }

    /**
     * Used by MySubscriber when a WeChat payment result push is not a success.
     */
    final void showPayFailToast() {
        showFailToast(getString(R.string.txt_pay_failed));
    }

    /**
     * Reached after a wallet payment response and after a WeChat success push; confirming closes
     * the dialog and leaves the page through onBackPressed, while the cancel callback does
     * nothing.
     */
    final void showSuccessDialog() {
        WithImageDialogUtil.showConfirmInfoDialog(this, R.drawable.toast_success, getString(R.string.pay_success),
                                                  getString(R.string.call_service),
                                                  getString(R.string.confirm), new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        FillOrderActivity.this.onBackPressed();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so payment pushes stop reaching this activity, and
        // nulled so a repeated call skips the unregister.
        if (mySubscriber != null) {
            mySubscriber.unRegisteredSelf();
            mySubscriber = null;
        }
        super.onDestroy();
    }

    /**
     * 订阅者
     */
    static class MySubscriber extends SimpleSubscriber<FillOrderActivity> {

        /**
         * Hands the activity to the base subscriber, which supplies it as the second argument of
         * onEventMainThread.
         */
        public MySubscriber(FillOrderActivity activity) {
            super(activity);
        }

        /**
         * 接收到消息后的回调处理
         */
        @Override
        public boolean onEventMainThread(PushMsg msg, FillOrderActivity activity) {
            // A null message is left to the base class instead of reading its fields.
            if (msg == null) {
                return super.onEventMainThread(msg, activity);
            }

            switch (msg.what) {
            // 微信支付结果
            case Constant.SUB_MSG_PAY_SUCCESS:
                try {
                    // A tag of 1 shows the success dialog; any other value shows the
                    // payment-failed toast.
                    if ((int) msg.tag == 1) {
                        activity.showSuccessDialog();
                    } else {
                        activity.showPayFailToast();
                    }
                } catch (NumberFormatException e) {
                    LogUtil.e(e);
                }

                // The pay-result message is reported as handled whichever branch ran; every other
                // message type goes to the base class.
                return true;

            default:
                return super.onEventMainThread(msg, activity);
            }
        }
    }
}
