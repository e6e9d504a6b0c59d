/*
 * Confirmation step for redeeming a points product. launchActviity passes the product, quantity
 * and per-unit points as extras; initView reads them and pre-fills the recipient's name, phone and
 * address. The confirm button checks those fields, then submits through TegralControl. Products
 * with payType 200 and a positive unit price first open a PayDialog for count times the unit price
 * and submit only from its onYNPay callback; all others submit at once. On a successful reply, a
 * dialog's confirm sets RESULT_OK and finishes, which reports the exchange back to the launcher.
 */
package com.nortevex.driver.components.tegral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.PayDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.tegral.api.TegralControl;
import com.nortevex.driver.components.tegral.bean.TegralProductListSession;
import com.nortevex.driver.components.tegral.view.ProductBaseView;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.EmojiFilter;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class ExchangeProductConfirmActivity extends BaseActivity {

    /**
     * Intent extra keys; launchActviity writes them and initView reads them back with the same
     * constants.
     */
    private static final String PRODUCT_ITEM = "product_item";
    public static final String COUNT = "count";
    public static final String UNINT_POINT = "unint_point";

    @BindView(R.id.username_edit)
    EditText usernameEdit;
    @BindView(R.id.mobile_edit)
    EditText mobileEdit;
    @BindView(R.id.address_edit)
    EditText addressEdit;
    @BindView(R.id.exchange_info)
    TextView exchangeInfo;
    @BindView(R.id.product_base_info)
    ProductBaseView productBaseInfoView;

    private TegralProductListSession.ProductItem productItem;
    private TegralControl tegralControl;
    private int count;
    private int unintPoint;

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        productItem = (TegralProductListSession.ProductItem) intent.getSerializableExtra(PRODUCT_ITEM);
        // Missing extras default to 0, which makes the totals shown by updateBaseInfo 0.
        count = intent.getIntExtra(COUNT, 0);
        unintPoint = intent.getIntExtra(UNINT_POINT, 0);

        tegralControl = new TegralControl();

        updateDriverInfo();
        updateBaseInfo();

    }

    private void updateDriverInfo() {
        usernameEdit.setText(AppUtil.getDriverName());
        mobileEdit.setText(AppUtil.getDriverPhoneNumber());

        // Missing session values default to empty and simply drop out of the joined address; no
        // separators are added, so "A", "B" and "C" give "ABC".
        String city = Session.getSessionString("city", "");
        String district = Session.getSessionString("district", "");
        String address = Session.getSessionString("addr", "");

        // The filter is set before setText, so it also applies to the pre-filled address, not just
        // to typed text.
        addressEdit.setFilters(new InputFilter[]{new EmojiFilter()});
        addressEdit.setText(city + district + address);
    }

    private void updateBaseInfo() {
        // Totals are computed here: count 3, unintPoint 100 and unit price 500 show "300" points
        // and a price of 1500, in the same unit later passed to transformCentToYuan.
        productBaseInfoView.bindData(productItem.getSmallImg(), productItem.getTitle(), count,
                String.valueOf(count * unintPoint), count * productItem.getUnintPrice());
        exchangeInfo.setText(productItem.getDesc());
    }

    public static void launchActviity(Activity activity, TegralProductListSession.ProductItem productItem,
                                      int count, int unintPoint, int resultCode) {
        Intent intent = new Intent(activity, ExchangeProductConfirmActivity.class);
        intent.putExtra(PRODUCT_ITEM, productItem);
        intent.putExtra(COUNT, count);
        intent.putExtra(UNINT_POINT, unintPoint);

        activity.startActivityForResult(intent, resultCode);
    }

    @OnClick({R.id.head_left, R.id.confirm_exchange_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                // 返回
                onBackPressed();
                break;
            case R.id.confirm_exchange_btn:
                // 确定兑换
                onConfirmClick();
                break;

            default:
                break;
        }
    }

    private void onConfirmClick() {
        // The trimmed values are both checked and sent, so input that is only whitespace counts as
        // empty.
        final String address = addressEdit.getText().toString().trim();
        final String userName = usernameEdit.getText().toString().trim();
        final String mobile = mobileEdit.getText().toString().trim();

        // Checks run in the order name, mobile, address; the first empty field shows its toast and
        // stops the submit.
        if (TextUtils.isEmpty(userName)) {
            UIUtil.showToast(R.string.exchange_must_input_username);
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            UIUtil.showToast(R.string.exchange_must_input_mobile);
            return;
        }

        if (TextUtils.isEmpty(address)) {
            UIUtil.showToast(R.string.exchange_must_input_address);
            return;
        }

        // payType 200 需额外付款
        if (productItem.getPayType() == 200 && productItem.getUnintPrice() > 0) {
            String orderInfo = getString(R.string.pay_dialog_exchange_product, productItem.getTitle(), count);
            // The amount is count times unit price; count 2 and unit price 1500 pass 3000 to
            // transformCentToYuan.
            PayDialog payDialog = new PayDialog(this, AppUtil.transformCentToYuan(count * productItem.getUnintPrice()), new PayDialog.OnPayClickListener() {
                @Override
                public void onWXPay() {

                }

                @Override
                public void onYNPay() {
                    // The final locals captured here send the values as they were checked, even if
                    // the fields change while the dialog is open.
                    serverExchange(address, userName, mobile);
                }
            }
            );

            payDialog.setSupportWxPay(false).setOrderInfo(orderInfo).show();
        } else {
            // 提交兑换请求
            serverExchange(address, userName, mobile);
        }
    }

    void serverExchange(String address, String userName, String mobile) {
        // The per-unit points are sent, not the count total shown on screen; the quantity travels
        // separately as count.
        tegralControl.exchange(productItem.getProductId(), count, unintPoint,
                address, userName, mobile, new NetListener<BaseBean>(this) {
                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> data) {
                        // Only the success path is handled here; the success dialog appears only
                        // after the server accepts the exchange.
                        showSuccessDialog();
                    }
                });
    }

    void showSuccessDialog() {
        WithImageDialogUtil.showConfirmInfoDialog(this, R.drawable.dialog_exchange_product_success,
                getString(R.string.exchange_success), getString(R.string.exchange_record_hint_tips),
                getString(R.string.dialog_yes), new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        // RESULT_OK goes back to the activity that used launchActviity, and only
                        // after the user confirms the success dialog.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_product_confirm;
    }
}
