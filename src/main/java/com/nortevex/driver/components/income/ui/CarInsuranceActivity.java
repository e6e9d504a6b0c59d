/*
 * Shows the driver's car insurance screen. On every resume it asks CarInsuranceControl for
 * insurance info, caches the returned bean, fills in the service phone link and shows or hides a
 * red-dot image. Taps on the back, installment, insurance and my-insurance rows all go through
 * onViewClick. That method either closes the screen or opens a web page or MyInsuranceActivity.
 * The insurance row only works once a successful load has stored a bean with a url. control is
 * created in initView, and its tasks are cancelled in onDestroy.
 */
package com.nortevex.driver.components.income.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.api.CarInsuranceControl;
import com.nortevex.driver.components.income.bean.InsuranceInfoBean;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

public class CarInsuranceActivity extends BaseActivity {

    /**
     * These fields are package-visible so the ViewBinding class can assign and later null them.
     */
    @BindView(R.id.img_need_pay)
    ImageView imgNeedPay;
    @BindView(R.id.ltv_phone)
    LinkTextView ltvPhone;
    @BindView(R.id.view_wave)
    View viewWave;

    private CarInsuranceControl control;
    /**
     * The last insurance info returned with data. It stays null until the first such response, and
     * a later failure does not clear it.
     */
    InsuranceInfoBean bean;

    /**
     * Passes no extras; the screen loads everything it shows by itself.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, CarInsuranceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_insurance;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        UIUtil.setViewBgSawtoothWave(viewWave);
        control = new CarInsuranceControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on resume rather than once means the red dot and phone refresh whenever the
        // user comes back, for example from a web page opened here.
        getInsuranceInfo();
    }

    private void getInsuranceInfo() {
        control.getInsuranceInfo(new NetListener<InsuranceInfoBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<InsuranceInfoBean> data) {
                // A successful response with null data leaves the previous bean and views
                // unchanged.
                if (data.getData() != null) {
                    bean = data.getData();
                    initContact(bean.getServiceMobile());
                    // Only the value 1 shows the red dot; 0 or any other value hides it.
                    if (bean.getRedPointDisplay() == 1) {
                        imgNeedPay.setVisibility(View.VISIBLE);
                    } else {
                        imgNeedPay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<InsuranceInfoBean> data) {
                // On error only the dot is hidden; bean keeps its earlier value, so the insurance
                // row can still open the earlier url.
                imgNeedPay.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.rlyt_common_back, R.id.rlayout_insurance, R.id.rlayout_my_insurance,
            R.id.rlayout_installment})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt_common_back:
                finish();
                break;
            case R.id.rlayout_installment:
                // url is declared in this case and reused by the insurance case below, since all
                // cases of a switch share one scope.
                String url = UrlConstant.getWebUrl("/driver/insurance_installment_banner");
                WebViewActivity.launch(this, res.getString(R.string.common_business_insurance), url, true, false);
                break;
            case R.id.rlayout_insurance:
                // Tapping before any data has loaded, or when the url is empty, does nothing.
                if (null != bean && !TextUtils.isEmpty(bean.getUrl())) {
                    // Appends the driver id as a query parameter, e.g. a url of abc with driver id
                    // 42 becomes abc?uid=42.
                    url = bean.getUrl() + "?uid=" + AppUtil.getDriverId();
                    WebViewActivity.launch(this, res.getString(R.string.car_insurance_car_insurance_info_submit),
                            url, true, false);
                }
                break;
            case R.id.rlayout_my_insurance:
                // 我的保险
                MyInsuranceActivity.launch(this);
                break;
            default:
                break;
        }
    }

    /**
     * 显示联系方式
     */
    final void initContact(String tel) {
        // The phone number is inserted into the common_service_tel format string, and the whole
        // text is set as clickable.
        ltvPhone.setClickableText(res.getString(R.string.common_service_tel, tel), true);
        LinkTextView.LinkTextConfig config = new LinkTextView.LinkTextConfig();
        config.mIsLinkUnderLine = false;
        // Normal text is blue on a transparent background; while pressed it turns light white on a
        // blue background.
        config.mTextNormalColor = getResources().getColor(R.color.linktextview_blue);
        config.mTextPressedColor = getResources().getColor(R.color.common_light_white);
        config.mBackgroundNormalColor = Color.TRANSPARENT;
        config.mBackgroundPressedColor = getResources().getColor(R.color.event_blue);
        AppUtil.addPhoneNumberTouchEffect(ltvPhone, config);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because control is only assigned in initView.
        if (null != control) {
            control.cancelAllTasks();
        }
    }
}
