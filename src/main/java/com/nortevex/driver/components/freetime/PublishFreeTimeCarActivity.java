/*
 * Screen for publishing a driver's free-time car: it shows the delivery type, the chosen unload
 * dates and the work address, and submits them to the server. On start it loads driver base info,
 * which fills a tip with a tappable phone number and seeds the city and address. Dates come back
 * from a picker screen and address edits from another screen, both through onActivityResult, while
 * the date list itself travels through a Session temp value under one shared key. The screen
 * closes only after a successful submit.
 */
package com.nortevex.driver.components.freetime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.freetime.api.FreeTimeCarControl;
import com.nortevex.driver.components.freetime.bean.DriverBaseInfoBean;
import com.nortevex.driver.components.freetime.bean.FreeTimeCarDateBean;
import com.nortevex.driver.components.personalcenter.information.ModifyWorkAddressActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class PublishFreeTimeCarActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell an address edit from a date pick.
     */
    private static final int REFRESH_ADDRESS = 1;
    private static final int PREPARE_DATA = 2;
    @BindView(R.id.tv_delivery_type)
    TextView tvDeliveryType;
    @BindView(R.id.tv_unload_times)
    TextView tvUnloadTimes;
    @BindView(R.id.tv_work_city)
    TextView tvWorkCity;
    @BindView(R.id.tv_work_address)
    TextView tvWorkAddress;

    @BindView(R.id.tv_tips)
    LinkTextView tvTips;

    private FreeTimeCarControl freeTimeCarControl;

    /**
     * Null until the base-info request succeeds; save refuses to submit while it or its base info
     * is missing.
     */
    DriverBaseInfoBean driverBaseInfo;

    private String city;
    private String district;
    private String address;

    private int cityId;
    private String submitContent;
    /**
     * Set only when the date picker returns RESULT_OK, so dates left in the session from earlier
     * do not count as a selection.
     */
    boolean selectTrue = false;

    public static void launch(Context context) {
        Intent i = new Intent(context, PublishFreeTimeCarActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_free_time_car;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tvDeliveryType.setText(R.string.delivery_type_local);

        freeTimeCarControl = new FreeTimeCarControl();

        // Any list already in the session is passed to clearCache, and if it is non-empty its size
        // is shown as a count; for example, three entries fill the hint format with 3.
        List<FreeTimeCarDateBean> dateBeansInfo = resetDateList();
        if (dateBeansInfo != null && dateBeansInfo.size() > 0) {
            tvUnloadTimes.setText(getString(R.string.unload_time_hint_format, dateBeansInfo.size()));
        }
        requestDriverBaseInfo();
    }

    private List<FreeTimeCarDateBean> resetDateList() {
        List<FreeTimeCarDateBean> dateBeansInfo = (List<FreeTimeCarDateBean>) Session.getTempValue("unload_car_info");
        FreeTimeCarDateBean.clearCache(dateBeansInfo);
        return dateBeansInfo;
    }

    /**
     * The shown address joins city, district and address with no separator, so parts "A", "B" and
     * "C" show as "ABC"; save later sends this shown text.
     */
    final void setAddressData(DriverBaseInfoBean.BaseInfoEntity baseInfo) {
        cityId = baseInfo.getCityId();
        city = baseInfo.getCityName();
        district = baseInfo.getDistrictName();
        address = baseInfo.getAddress();
        tvWorkCity.setText(city);
        tvWorkAddress.setText(city + district + address);
    }

    private void requestDriverBaseInfo() {
        freeTimeCarControl.requestDriverBaseInfo(new NetListener<DriverBaseInfoBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<DriverBaseInfoBean> responseData) {
                driverBaseInfo = responseData.getData();


                // The tip and its phone-number link are set only when the response carries the dd
                // info entity; otherwise the tip is left untouched.
                DriverBaseInfoBean.DdInfoEntity ddInfoEntity = driverBaseInfo.getDdInfo();
                if (ddInfoEntity != null) {
                    tvTips.setText(getString(R.string.publish_unload_car_tips, driverBaseInfo.getDdInfo().getNick(), ddInfoEntity.getMobile()));
                    // The same formatted string is set as the clickable text, then the link config
                    // gives the phone number normal and pressed colours without an underline.
                    tvTips.setClickableText(getString(R.string.publish_unload_car_tips, driverBaseInfo.getDdInfo().getNick(), ddInfoEntity.getMobile()), true);

                    LinkTextView.LinkTextConfig linkTextConfig = new LinkTextView.LinkTextConfig();
                    linkTextConfig.mIsLinkUnderLine = false;
                    linkTextConfig.mTextNormalColor = getResources().getColor(R.color.link_text_normal);
                    linkTextConfig.mTextPressedColor = getResources().getColor(R.color.link_text_pressed);
                    linkTextConfig.mBackgroundNormalColor = Color.TRANSPARENT;
                    linkTextConfig.mBackgroundPressedColor = getResources().getColor(R.color.link_bg_pressed_light);
                    AppUtil.addPhoneNumberTouchEffect(tvTips, linkTextConfig);
                }

                // Without base info, the address fields are not filled here.
                DriverBaseInfoBean.BaseInfoEntity baseInfo = driverBaseInfo.getBaseInfo();
                if (baseInfo != null) {
                    setAddressData(baseInfo);
                }
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        this.onBackPressed();
    }

    @OnClick(R.id.rl_select_delivery_time)
    public void selectTime() {
        SelectDatesActivity.launch(this, PREPARE_DATA);
    }

    /**
     * Checks run in order: a non-empty shown address, loaded driver base info, then a completed
     * date pick; the first failure shows its toast and stops.
     */
    @OnClick(R.id.txt_save)
    public void save() {
        if (TextUtils.isEmpty(tvWorkAddress.getText().toString())) {
            UIUtil.showToast(R.string.address_could_not_empty);
            return;
        }
        if (driverBaseInfo == null || driverBaseInfo.getBaseInfo() == null) {
            UIUtil.showToast(R.string.toast_user_info_error);
            return;
        }
        if (!selectTrue) {
            UIUtil.showToast(R.string.select_unload_car_date_range);
            return;
        }

        int driverId = driverBaseInfo.getBaseInfo().getDriverId();
        List<FreeTimeCarDateBean> timeBean = (List<FreeTimeCarDateBean>) Session.getTempValue("unload_car_info");
        String workAddress = tvWorkAddress.getText().toString();
        // The session date list, driver id, city id and shown address text are combined into one
        // payload string, with the final flag passed as false.
        submitContent = FreeTimeCarDateBean.getCommitDataString(driverId, timeBean, cityId, workAddress, false);
        freeTimeCarControl.submit(submitContent, new NetListener<JSONObject>(this) {
            // On error the server's msg field is shown as a toast and the screen stays open for
            // another try.
            @Override
            protected void onControlResponseError(ResponseData<JSONObject> responseData) {
                JSONObject jsonObject = responseData.getData();
                UIUtil.showToast((String) jsonObject.get("msg"));
            }

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> responseData) {
                JSONObject jsonObject = responseData.getData();
                String string = (String) jsonObject.get("msg");
                UIUtil.showToast(string);
                // Closing happens only on this success path.
                finish();
            }
        });

    }

    @OnClick(R.id.rl_modify_address)
    public void modifyAddress() {
        // The current city, district, address and city id are handed over so the edit screen
        // starts from them; its result returns under REFRESH_ADDRESS.
        ModifyWorkAddressActivity.launchForResult(this, city, district, address, cityId, REFRESH_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the current address and date state unchanged.
        if (resultCode != RESULT_OK) return;

        if (requestCode == REFRESH_ADDRESS) {
            city = data.getStringExtra("city");
            district = data.getStringExtra("district");
            address = data.getStringExtra("addr");
            // A missing city_id extra falls back to 0.
            cityId = data.getIntExtra("city_id", 0);
            tvWorkCity.setText(city);
            tvWorkAddress.setText(city + district + address);
        } else if (requestCode == PREPARE_DATA) {
            // The summary is rebuilt from the session list first, and only then is save unlocked.
            parseTimeData();
            selectTrue = true;
        }
    }

    private void parseTimeData() {
        List<FreeTimeCarDateBean> datas = (List<FreeTimeCarDateBean>) Session.getTempValue("unload_car_info");

        String timeRangeDisplay = FreeTimeCarDateBean.getTimeRangeDisplay(this, datas);
        tvUnloadTimes.setText(timeRangeDisplay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending network tasks are cancelled on destroy, so none of them is left running once the
        // screen is gone.
        freeTimeCarControl.cancelAllTasks();
    }


}
