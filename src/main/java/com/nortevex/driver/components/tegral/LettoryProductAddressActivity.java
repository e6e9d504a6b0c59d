/*
 * Collects a name, phone number and address for an ExchangeLogBean passed in the launch intent and
 * saves them on the server through TegralControl.updateAddress. initView reads the bean, fills the
 * fields from the driver's profile and session, and shows the product summary. Tapping confirm
 * checks the three fields. A pay-type-200 item with a positive price first shows a PayDialog; any
 * other item goes straight to serverExchange. After a successful response a confirmation dialog
 * appears, and its confirm button returns RESULT_OK to the activity that called launchActviity.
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
import com.nortevex.driver.components.tegral.bean.ExchangeLogBean;
import com.nortevex.driver.components.tegral.view.ProductBaseView;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.EmojiFilter;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class LettoryProductAddressActivity extends BaseActivity {

    /**
     * Intent extra key, written by launchActviity and read back in initView.
     */
    private static final String PRODUCT_ITEM = "product_item";

    private TegralControl tegralControl;

    private ExchangeLogBean productItem;

    @BindView(R.id.product_base_info_view)
    ProductBaseView productBaseInfoView;
    @BindView(R.id.name)
    EditText usernameEdit;
    @BindView(R.id.phone)
    EditText mobileEdit;
    @BindView(R.id.address)
    EditText addressEdit;
    @BindView(R.id.exchanged_info)
    TextView exchangeInfo;

    /**
     * Started for a result so the caller learns through RESULT_OK when the address was saved; the
     * bean is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void launchActviity(Activity activity, ExchangeLogBean bean, int requestCode) {
        Intent intent = new Intent(activity, LettoryProductAddressActivity.class);
        intent.putExtra(PRODUCT_ITEM, bean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lettory_product_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be read before updateBaseInfo runs, because that method dereferences productItem.
        productItem = (ExchangeLogBean) getIntent().getSerializableExtra(PRODUCT_ITEM);
        tegralControl = new TegralControl();
        updateDriverInfo();
        updateBaseInfo();
    }

    private void updateDriverInfo() {
        usernameEdit.setText(AppUtil.getDriverName());
        mobileEdit.setText(AppUtil.getDriverPhoneNumber());
        // Missing session values default to empty strings. The three parts are joined with no
        // separator, so absent parts simply drop out of the prefilled address.
        String city = Session.getSessionString("city", "");
        String district = Session.getSessionString("district", "");
        String addr = Session.getSessionString("addr", "");
        // The filter is installed before setText, so the prefilled address passes through it as
        // well as anything typed later.
        addressEdit.setFilters(new InputFilter[]{new EmojiFilter()});
        addressEdit.setText(city + district + addr);
    }

    private void updateBaseInfo() {
        // The quantity shown is always DEFAULT_BUY_COUNT (1); the point cost is turned into a
        // string, while the price cost is passed as the raw number.
        productBaseInfoView.bindData(productItem.getSmallImg(),
                productItem.getTitle(),
                ProductDetailActivity.DEFAULT_BUY_COUNT,
                String.valueOf(productItem.getPointCost()),
                productItem.getPriceCost());
        exchangeInfo.setText(productItem.getProductDesc());
    }


    @OnClick({R.id.back, R.id.confirm})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id decides the action; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.confirm:
                onConfirmClick();
                break;
            default:
                break;
        }
    }

    private void onConfirmClick() {
        // All three inputs are trimmed, so whitespace-only input counts as empty. Checks run name,
        // then phone, then address, and only the first missing field gets a toast.
        final String address = addressEdit.getText().toString().trim();
        final String username = usernameEdit.getText().toString().trim();
        final String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            UIUtil.showToast(R.string.please_input_username);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            UIUtil.showToast(R.string.please_input_mobile);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            UIUtil.showToast(R.string.please_input_address);
            return;
        }
        // pay type 200: the product also costs money, paid online
        if (productItem.getPayType() == 200
                && productItem.getPriceCost() > 0) {
            // The order text is built from the product title and the fixed count of 1.
            String orderInfo = getString(R.string.products_exchange_info,
                    productItem.getTitle(), ProductDetailActivity.DEFAULT_BUY_COUNT);
            // getPriceCost is the same number tested above; here it goes through
            // AppUtil.transformCentToYuan to produce the amount the dialog displays.
            String priceCost = AppUtil.transformCentToYuan(productItem.getPriceCost());
            new PayDialog(this, priceCost, new PayDialog.OnPayClickListener() {
                @Override
                public void onYNPay() {
                    // onWXPay is empty and setSupportWxPay(false) is set below, so this callback
                    // is the only way the dialog reaches serverExchange.
                    LettoryProductAddressActivity.this.serverExchange(address, username, mobile);
                }

                @Override
                public void onWXPay() {

                }
            }).setSupportWxPay(false)
                    .setOrderInfo(orderInfo).show();


        } else {
            // Items whose pay type is not 200, or whose price cost is zero or less, are saved
            // without any payment dialog.
            serverExchange(address, username, mobile);
        }
    }

    final void serverExchange(String address, String userName, String mobile) {
        // updateAddress takes id, address, mobile, userName, which is a different order from this
        // method's parameters. Only onControlResponseOk is overridden here.
        tegralControl.updateAddress(productItem.getId(), address, mobile, userName, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> pResponse) {
                showSuccessDialog();
            }
        });
    }

    final void showSuccessDialog() {
        WithImageDialogUtil.showConfirmInfoDialog(this,
                R.mipmap.operate_ok,
                getString(R.string.ticketexchange_success),
                getString(R.string.exchange_success_info),
                getString(R.string.dialog_confirm),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        // RESULT_OK tells the caller the address was saved. The cancel callback
                        // does nothing, so the activity stays open in that case.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                    }
                });
    }
}
