/*
 * Shows one points-shop product and starts its exchange. initView takes the product from the
 * "product" extra; when that extra is absent, it fetches the product by "product_id". Either way
 * setData fills the views and works out how many units the driver can afford, from the point
 * balance and the stock. Confirm branches on product type. Types 200 and up are exchanged through
 * TegralControl.exchangeNetPro, sometimes behind a PayDialog. Type 100 goes to
 * ExchangeProductConfirmActivity under RC_CONFIRM. Success on either path ends in
 * setResult(RESULT_OK) and finish.
 */
package com.nortevex.driver.components.tegral;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.dialog.PayDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.tegral.api.TegralControl;
import com.nortevex.driver.components.tegral.bean.TegralProductListSession.ProductItem;
import com.nortevex.driver.datacenter.model.SessionManager;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

public class ProductDetailActivity extends BaseActivity {

    /**
     * Request code for ExchangeProductConfirmActivity, matched again in onActivityResult.
     */
    private static final int RC_CONFIRM = 4097;

    private TegralControl tegralControl;

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.img)
    SimpleDraweeView imageView;
    @BindView(R.id.cost)
    TextView costView;
    @BindView(R.id.exchanged_info)
    TextView exchangeInfo;
    @BindView(R.id.stock)
    TextView stockNumView;
    @BindView(R.id.confirm)
    TextView confirmBtn;

    ProductItem productItem;

    /**
     * Read once in initView from SessionManager and not refreshed later, so the affordable count
     * reflects the balance when the screen opened.
     */
    long currentPoint;
    // 可购买数量
    private int maxMum;
    /**
     * Public so LettoryProductAddressActivity shows the same quantity of 1.
     */
    public static final int DEFAULT_BUY_COUNT = 1;

    /**
     * Only assigned at its declaration in this class, so every cost, launch and exchange here uses
     * a quantity of 1.
     */
    private int defaultBuyCount = DEFAULT_BUY_COUNT;


    @Override
    public void initView(Bundle savedInstanceState) {
        tegralControl = new TegralControl();
        currentPoint = SessionManager.getCurrentPoint();
        Intent intent = getIntent();
        productItem = (ProductItem) intent.getSerializableExtra("product");
        if (productItem == null) {
            // A missing product_id reads as 0. That case, or any id of zero or less, gets a
            // parameter_error toast, leaves the views empty, and makes confirm return early.
            int product_id = intent.getIntExtra("product_id", 0);
            if (product_id > 0) {
                requestProductDetail(product_id);
            } else {
                UIUtil.showToast(R.string.parameter_error);
            }
        } else {
            setData();
        }
    }

    final void setData() {
        titleView.setText(productItem.getTitle());
        ImageLoaderByFresco.getInstance().display(imageView, productItem.getBigImg());
        // maxMum must be set before updateCostView, which compares the quantity against it. With
        // the default of 0, a quantity of 1 would disable confirm.
        maxMum = getMaxExchangeCount();
        updateCostView(defaultBuyCount);
        exchangeInfo.setText(productItem.getDesc());
        stockNumView.setText(getString(R.string.stock_num, productItem.getStorecount()));
    }

    private int getMaxExchangeCount() {
        // Example: with a balance of 250 and a unit cost of 100 points, 250/100 gives 2, and stock
        // 5 caps it at min(2, 5) = 2. A unit cost of 0 means points set no limit, so only stock
        // applies.
        int costNumer = productItem.getUnintPoint() == 0 ? Integer.MAX_VALUE : (int) (currentPoint / productItem.getUnintPoint());
        return Math.min(costNumer, productItem.getStorecount());
    }


    /**
     * @param buyCount 购买数量
     */
    private void updateCostView(int buyCount) {
        // Totals scale with buyCount; for example, a unit cost of 100 points and 500 price units
        // at quantity 1 gives 100 and 500.
        int pointCost = productItem.getUnintPoint();
        int priceCost = productItem.getUnintPrice();
        costView.setText(getCostViewDesc(pointCost * buyCount, priceCost * buyCount));
        // Confirm stays enabled only while the quantity fits maxMum; with a balance below one
        // unit's point cost, maxMum is 0 and the button is disabled.
        confirmBtn.setEnabled(buyCount <= maxMum);
    }

    /**
     * @param pointCost 金币消费数量
     * @param priceCost 面值消耗数量
     */
    private CharSequence getCostViewDesc(int pointCost, int priceCost) {
        // Builds the point total followed by its unit, and when the price cost is positive adds "
        // + ", the converted price and a price unit; each number is drawn at twice the text size.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String pointString = String.valueOf(pointCost);
        stringBuilder.append(pointString);
        stringBuilder.append("\u79ef\u5206");
        // Only the digits, range [0, pointString.length()), are enlarged, not the unit.
        stringBuilder.setSpan(new RelativeSizeSpan(2.0f), 0, pointString.length(), 0);
        // Example: points "300" and a four-character price string give a second span from 3 + 2 +
        // 3 = 8 to 12, covering just the price digits.
        if (priceCost > 0) {
            stringBuilder.append(" + ");
            String priceCostTip = AppUtil.transformCentToYuan(priceCost);
            stringBuilder.append(priceCostTip);
            stringBuilder.append("\u5143");
            // 2 is the length of the points unit appended above
            stringBuilder.setSpan(new RelativeSizeSpan(2.0f),
                    pointString.length() + 2 + " + ".length(),
                    pointString.length() + 2 + " + ".length() + priceCostTip.length(), 0);
        }
        return stringBuilder;
    }


    private void requestProductDetail(int productId) {
        tegralControl.getProductDetail(productId, new NetListener<ProductItem>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<ProductItem> pResponse) {
                // The fetched product replaces the empty field before setData runs; an error
                // response only shows the server's message as a toast.
                productItem = pResponse.getData();
                setData();
            }

            @Override
            protected void onControlResponseError(ResponseData<ProductItem> pResponse) {
                UIUtil.showToast(pResponse.getDataMsg());
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.confirm)
    void onConfirmClick() {
        // Guards against a tap before the detail request has returned, or after it failed.
        if (productItem == null) {
            return;
        }
        // type 200 and above: net products, type 100: phone recharge
        if (productItem.getType() >= 200) {
            confirmNetProduct();
        } else if (productItem.getType() == 100) {
            // Passes the quantity and unit point cost, and the outcome returns through
            // onActivityResult. Types below 200 other than 100 do nothing.
            ExchangeProductConfirmActivity.launchActviity(this, productItem, defaultBuyCount, productItem.getUnintPoint(), RC_CONFIRM);
        }
    }

    private void confirmNetProduct() {
        // pay type 200: the product also costs money, paid online
        if (productItem.getPayType() == 200 && productItem.getUnintPrice() > 0) {
            String orderInfo = getString(R.string.products_exchange_info,
                    productItem.getTitle(), DEFAULT_BUY_COUNT);
            // The dialog shows getUnintPriceDisplay, while the condition above uses getUnintPrice.
            // The order text uses DEFAULT_BUY_COUNT, which equals defaultBuyCount.
            new PayDialog(this, productItem.getUnintPriceDisplay(), new PayDialog.OnPayClickListener() {
                @Override
                public void onYNPay() {
                    ProductDetailActivity.this.serverExchange();
                }

                @Override
                public void onWXPay() {

                }
            }).setSupportWxPay(false)
                    .setOrderInfo(orderInfo).show();

        } else {
            serverExchange();
        }
    }

    final void serverExchange() {
        // Sends the product id and quantity 1; only the OK response is handled here, by the
        // success dialog.
        tegralControl.exchangeNetPro(productItem.getProductId(), defaultBuyCount, new NetListener<BaseBean>(this) {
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
                getString(R.string.exchange_success_other_info),
                getString(R.string.dialog_confirm),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        // Confirming the dialog reports RESULT_OK to the caller and closes the
                        // screen; cancel leaves it open.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful confirmation screen becomes this screen's own RESULT_OK, so both closing
        // steps reach the original caller; any other result goes to super.
        if (requestCode == RC_CONFIRM && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
