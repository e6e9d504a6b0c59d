/*
 * Shows the driver's profile for review, collects edits to it and submits the completed set to the
 * server. On start it loads the current profile and fills the custom info view. It then copies the
 * loaded values into paramsMap under server field names. Edits from the view's listener and from
 * returning sub-screens overwrite entries in that map and set haveChanged. On submit the map is
 * flattened into paramsList and checked in a fixed order, and the list is sent only if every check
 * passes. Avatar changes skip the map and are sent on their own right away.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.api.ModifyAddressControl;
import com.nortevex.driver.components.personalcenter.bean.AddressBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.view.DriverBaseInfoView;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PerfectBidInfoActivity extends BaseActivity {

    /**
     * Last address returned by request code 3346; it is written only there and used to refresh the
     * view and the address params.
     */
    private AddressBean addressBean;

    // model层接口
    DriverInfoControl control;
    /**
     * Used only for the final submit of paramsList, while control handles the profile load, the
     * avatar update and whatever the view does with it.
     */
    private ModifyAddressControl modifyInfoControl;

    /**
     * Stays null until the profile loads or an address is picked, and submitData stops while it is
     * null. Two elements are sent as longitude then latitude, and an empty array is sent as one
     * empty value.
     */
    private double[] addLongLat;

    @BindView(R.id.driver_base_info_view)
    DriverBaseInfoView driverBaseInfoView;

    @BindView(R.id.operate)
    TextView operate;

    CurrDriverInfoBean driverInfoBean;

    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Set by the view listener and re-read from paramsList in submitData, where "0" drops car_num
     * and "-1" is rejected.
     */
    String carType;
    /**
     * Captured from paramsList during submitData so the expiry checks can parse them.
     */
    private String idEndDate, driverLisenceEndDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_bidinfo;
    }

    /**
     * Rebuilt from paramsMap on every submit; it may hold "addr_jw[]" twice, which a map could
     * not.
     */
    private ArrayList<NameValuePair> paramsList = new ArrayList<>();
    /**
     * Keyed by server field names, so a later put replaces the earlier value for that field.
     * submitData casts every value to String, so only strings or null may be stored here.
     */
    ArrayMap<String, Object> paramsMap = new ArrayMap<>();

    /**
     * Set by any non-empty edit from the view and by any RESULT_OK return; cleared only after a
     * successful submit. While true, back() asks before leaving.
     */
    boolean haveChanged = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both controls must exist before initialViews, which hands control to the view, and
        // before the profile request.
        control = new DriverInfoControl();
        modifyInfoControl = new ModifyAddressControl();
        operate.setVisibility(View.VISIBLE);
        operate.setText(R.string.upgrade_perfect_info);
        // The title extra is optional; when it is missing or empty the default string resource is
        // used.
        String titleValue = getIntent().getStringExtra("extra_title");
        if (StringUtil.isEmpty(titleValue)) {
            titleValue = res.getString(R.string.perfect_info);
        }

        titleTv.setText(titleValue);
        // The view listener is wired before the load starts, so the view is ready when the
        // response fills it.
        initialViews();
        getDriverInfo();

    }

    private void initialViews() {
        // The view gets this same control instance, and onDestroy cancels tasks on it.
        driverBaseInfoView.setControl(control);

        driverBaseInfoView.setOnModifySuccessListener(new DriverBaseInfoView.OnModifySuccessListener() {
            @Override
            public void onModifySuccess(Map<String, Object> map) {
                // Merges the view's changes into paramsMap. Entries with an empty key or value are
                // skipped, so this path can never clear a field.
                LogUtil.d("-----33333------" + map.toString());
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    // The cast means the view must report String values.
                    String value = (String) entry.getValue();
                    LogUtil.d("Key = " + key + ", Value = " + value);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        paramsMap.put(key, value);
                        haveChanged = true;
                        if (key.equals("car")) {
                            carType = value;

                            // For example {"car": "0"} hides the car number row, and any other
                            // value shows it.
                            driverBaseInfoView.setCarNumVisible(!carType.equals("0"));
                        }
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("-----onActivityResult-----" + "requestCode：" + requestCode + "；resultCode： " + resultCode);
        // Cancelled returns are ignored entirely and do not set haveChanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Code 1 returns the server path of an uploaded avatar, which modifyAvatar
                    // then saves at once.
                    String serverPath = data.getStringExtra("extra_data");
                    dismissCustomProgress();

                    modifyAvatar(serverPath);

                    break;
                case 100:
                    // Only the first selected item is used; its value becomes the "car" param and
                    // its name is shown in the view.
                    List<SelectItemValue> selectData = (List<SelectItemValue>) data
                            .getSerializableExtra("select_intent_selected_data");

                    if (selectData != null && selectData.size() > 0) {
                        // This local shadows the carType field, so the field keeps its old value
                        // here. submitData reads "car" from the params instead.
                        String carType = String.valueOf(selectData.get(0).getValue());
                        String carName = String.valueOf(selectData.get(0).getName());

                        driverBaseInfoView.updateCarType(carName);

                        paramsMap.put("car", carType);

                        driverBaseInfoView.setCarNumVisible(!carType.equals("0"));
                    }
                    break;
                case 3349:
                    // These three codes store the returned text without an empty check. A null or
                    // empty result is later dropped by the empty filter in submitData and counts
                    // as missing.
                    String driverNumber = data.getStringExtra("extra_data");

                    driverBaseInfoView.updateDriverNumber(driverNumber);

                    paramsMap.put("dlnum", driverNumber);

                    break;
                case 3347:
                    String carNumber = data.getStringExtra("extra_data");

                    paramsMap.put("car_num", carNumber);

                    driverBaseInfoView.updateCarNumber(carNumber);
                    break;
                case 3348:
                    String IdCardNum = data.getStringExtra("extra_data");

                    paramsMap.put("citizenid", IdCardNum);

                    driverBaseInfoView.updateIdNumber(IdCardNum);
                    break;

                case 3329:
                case 3330:
                case 3331:
                case 3333:
                case 3334:
                case 3335:
                case 3336:
                case 3337:
                case 3345:
                    // This activity only forwards these codes to the view and touches no params
                    // here.
                    driverBaseInfoView.onActivityResult(requestCode, data);
                    break;

                case 3346:
                    addressBean = (AddressBean) data.getSerializableExtra("extra_data");

                    // Replaces the city, district, addr and coord_sys entries and recomputes
                    // addLongLat from the picked address.
                    addAddressParam(addressBean);

                    driverBaseInfoView.updateAddress(addressBean);
                    break;
            }

            // Runs for every RESULT_OK, including request codes not handled by the switch.
            haveChanged = true;
        }
    }

    private void addAddressParam(AddressBean addressBean) {
        paramsMap.put("city", addressBean.getCity());
        paramsMap.put("district", addressBean.getDistrict());
        paramsMap.put("addr", addressBean.getAddr());
        paramsMap.put("coord_sys", addressBean.getCoordSys());
        // Coordinates are kept only when both are strictly positive. For example (116.4, 39.9)
        // gives a two-element array, while (0, 39.9) gives an empty one, which submitData sends as
        // a single empty "addr_jw[]".
        if (addressBean.getLongitude() > 0 && addressBean.getLatitude() > 0) {
            addLongLat = new double[] {addressBean.getLongitude(), addressBean.getLatitude() };
        } else {
            addLongLat = new double[0];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests on control are cancelled so their callbacks do not run against this
        // destroyed activity.
        control.cancelAllTasks();
    }

    private void getDriverInfo() {
        // On success the profile is cached, shown and copied into paramsMap. Errors are ignored,
        // and the progress is dismissed in onFinally either way.
        control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {
                driverInfoBean = response.getData();
                AppUtil.saveDriverInfo(driverInfoBean);
                // A missing avatar shows as an empty string instead of failing on null.
                String avatar = driverInfoBean.getAvatar() != null ? driverInfoBean.getAvatar().getLarge() : "";
                driverBaseInfoView.setData(avatar, driverInfoBean.getName(), driverInfoBean.getMobile(),
                        driverInfoBean.getCitizenid(), driverInfoBean.getDlnum(), driverInfoBean.getCity(),
                        driverInfoBean.getDistrict(), driverInfoBean.getAddr(), driverInfoBean.getAddrJw(),
                        driverInfoBean.getCitizenGroupApprove(), driverInfoBean.getDriverLicenseBean(),
                        driverInfoBean.getDriverLicenceName());

                // A carId of 0 hides the car number row and marks the view as having no car.
                if (driverInfoBean.getCarId() == 0) {
                    driverBaseInfoView.setCarNumVisible(false);
                    driverBaseInfoView.setNoCar();
                } else {
                    driverBaseInfoView.setCarNumVisible(true);
                }
                LogUtil.d("car id = " + driverInfoBean.getCarId());
                LogUtil.d("car id = " + driverInfoBean.getCar());

                // Seeding must come after setData because addParams asks the view for
                // forever2Date.
                addParams();
                control.getTagAliasTypesAndSet(null);
                // Run after a load so the completion message can fire for a profile that is
                // already complete.
                checkCompleted();
            }

            @Override
            protected void onFinally(ResponseData<CurrDriverInfoBean> response) {
                super.onFinally(response);
                dismissCustomProgress();
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> response) {

            }
        });
    }

    /**
     * Copies server values into paramsMap, replacing any entry already present under the same key.
     */
    final void addParams() {
        // May come back null from the server, in which case submitData waits for an address to be
        // picked.
        addLongLat = driverInfoBean.getAddrJw();

        paramsMap.put("name", driverInfoBean.getName());
        paramsMap.put("citizenid", driverInfoBean.getCitizenid());
        paramsMap.put("dlnum", driverInfoBean.getDlnum());

        paramsMap.put("driver_licence_name", driverInfoBean.getDriverLicenceName());

        String citizenIdEndStr = driverInfoBean.getCitizenIdTimeDisplay();
        // Empty values and "暂无" are left out, so submit then asks for the ID expiry date. "永久" is
        // replaced by the view's forever2Date string.
        if (!TextUtils.isEmpty(citizenIdEndStr) && !citizenIdEndStr.equals("暂无")) {
            if (citizenIdEndStr.equals("永久")) {
                citizenIdEndStr = driverBaseInfoView.forever2Date();
            }
            paramsMap.put("citizen_id_end_time", citizenIdEndStr);
        }

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Yesterday's date, moving into the previous month on the 1st. Both start times use this
        // date.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        // The same date string is used below for both citizen_id_start_time and
        // driver_licence_start_time.
        String preDayStr = DriverBaseInfoView.DATE_FORMAT.format(calendar.getTime());

        paramsMap.put("citizen_id_start_time", preDayStr);

        // getOrigin is called without null checks, so these three image beans must be present in
        // the response.
        paramsMap.put("citizen_id_front_image", driverInfoBean.getCitizenIdFrontImage().getOrigin());
        paramsMap.put("citizen_id_back_image", driverInfoBean.getCitizenIdBackImage().getOrigin());
        paramsMap.put("driver_licence_image", driverInfoBean.getDriverLicenceImage().getOrigin());
        paramsMap.put("driver_licence_start_time", preDayStr);

        String driverLisenceTime = driverInfoBean.getDriverLicenceTimeDisplay();
        // Unlike the ID date there is no empty check here, so this display value must not be null.
        if (driverLisenceTime.equals("永久")) {
            driverLisenceTime = driverBaseInfoView.forever2Date();
        }

        paramsMap.put("driver_licence_end_time", driverLisenceTime);
        if (driverInfoBean.getDriverLicenseBean() != null) {
            // A code of 10000 is left out, so "driver_licence_level" stays absent and submit asks
            // the user to choose a type.
            if (driverInfoBean.getDriverLicenseBean().getCode() != 10000) {
                paramsMap.put("driver_licence_level", String.valueOf(driverInfoBean.getDriverLicenseBean().getCode()));
            }
        }
        paramsMap.put("city", driverInfoBean.getCity());
        paramsMap.put("district", driverInfoBean.getDistrict());
        paramsMap.put("addr", driverInfoBean.getAddr());
        // coord_sys is fixed at "2" here; addAddressParam replaces it with the picked address's
        // own value.
        paramsMap.put("coord_sys", String.valueOf(2)); // 坐标系
        paramsMap.put("car", String.valueOf(driverInfoBean.getCar()));

        paramsMap.put("car_num", driverInfoBean.getCarNum());
    }

    /**
     * 基本信息和车辆信息都已完整时，推送信息更新消息
     */
    final void checkCompleted() {
        // Posts the completion message on the main thread only when both checks pass; otherwise
        // nothing is posted. It runs after each profile load and each avatar change.
        if (AppUtil.isBaseInfoCompleted(driverInfoBean) && driverBaseInfoView.isCarInfoPerfected()) {
            PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, true));
        }
    }

    /**
     * 修改司机头像
     *
     * @param serverPath  服务器上的图片地址
     */
    public void modifyAvatar(final String serverPath) {
        // A separate map holding only "avatar", so the avatar is saved at once and is not part of
        // submitData's params.
        Map<String, Object> map = new ArrayMap<>(4);
        map.put("avatar", serverPath);
        control.modifyDriverInfo(map, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());

            }

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                // On success the view, the loaded bean and the session all get an ImageBean that
                // uses the one server path for every size.
                updateAvatarView(serverPath);

                ImageBean imageBean = new ImageBean();
                imageBean.setOrigin(serverPath);
                imageBean.setLarge(serverPath);
                imageBean.setMiddle(serverPath);
                imageBean.setSmall(serverPath);
                // driverInfoBean stays null until a profile load has succeeded.
                if (driverInfoBean != null) {
                    driverInfoBean.setAvatar(imageBean);
                }
                // Stored in Session under "avatar".
                Session.putSessionObject("avatar", imageBean);

                checkCompleted();
                dismissCustomProgress();

                // The server's message is shown whether or not the profile had loaded.
                UIUtil.showToast(response.getDataMsg());
            }

            @Override
            protected void onFinally(ResponseData<BaseBean> response) {
                super.onFinally(response);
                // Runs on both success and error, so the progress is dismissed whatever the
                // outcome.
                dismissCustomProgress();
            }
        });
        map.clear();
    }

    final void updateAvatarView(String serverPath) {
        driverBaseInfoView.updateAvatar(serverPath);
    }

    @OnClick({ R.id.back_iv, R.id.operate })
    public void onClick(View v) {
        int id = v.getId();
        // The back icon and the hardware back key both go through back(), so both get the same
        // unsaved-changes check.
        switch (id) {
            case R.id.back_iv:
                back();
                break;
            case R.id.operate:
                submitData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // With unsaved changes a dialog decides. Its cancel callback leaves, and its confirm
        // callback does nothing, so the user stays.
        if (haveChanged) {
            WithImageDialogUtil.showNoSubmitDialog(PerfectBidInfoActivity.this, new WithImageDialog.DialogCallback() {
                @Override
                public void cancelCallback(WithImageDialog dialog) {
                    // Calls the superclass directly because this.onBackPressed would call back()
                    // again and reopen the dialog.
                    PerfectBidInfoActivity.super.onBackPressed();
                }

                @Override
                public void confirmCallback(WithImageDialog dialog) {

                }

            });
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 上传新注册司机信息
     */
    private void submitData() {
        // Cleared first so a repeat submit does not carry entries or extra coordinates over from
        // an earlier attempt.
        paramsList.clear();

        for (Map.Entry<String, Object> entry: paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = (String) entry.getValue();
            LogUtil.d("Key = " + key + ", Value = " + value);
            // Empty values are dropped here, so a field whose value is "" counts as missing in the
            // checks below.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                paramsList.add(new BasicNameValuePair(key, value));
            }
        }

        // Reset so carType reflects only the "car" entry that survived the filter.
        carType = null;

        boolean hasCar = false;
        boolean hasCarNum = false;
        boolean hasCitizenId = false;
        boolean hasDlnum = false;
        boolean hasCitizenFrontImage = false;
        boolean hasCitizenBackImage = false;
        boolean hasDriverLicenceImage = false;
        boolean hasCitizenIdEndTime = false;
        boolean hasDriverLicenceEndTime = false;
        boolean hasDriverLicenceLevel = false;


        // One pass sets a flag for each required key and keeps the two end dates for the expiry
        // checks.
        for (int i = 0; i < paramsList.size(); i++) {
            String key = paramsList.get(i).getName();
            String value = paramsList.get(i).getValue();
            LogUtil.d(key + ":" + value);
            if ("car".equals(key)) {
                carType = value;
                hasCar = true;
            } else if ("car_num".equals(key)) {
                hasCarNum = true;
            } else if ("citizenid".equals(key)) {
                hasCitizenId = true;
            } else if ("dlnum".equals(key)) {
                hasDlnum = true;
            } else if ("citizen_id_front_image".equals(key)) {
                hasCitizenFrontImage = true;
            } else if ("citizen_id_back_image".equals(key)) {
                hasCitizenBackImage = true;
            } else if ("driver_licence_image".equals(key)) {
                hasDriverLicenceImage = true;
            } else if ("citizen_id_end_time".equals(key)) {
                idEndDate = value;
                hasCitizenIdEndTime = true;
            } else if ("driver_licence_end_time".equals(key)) {
                driverLisenceEndDate = value;
                hasDriverLicenceEndTime = true;
            } else if ("driver_licence_level".equals(key)) {
                hasDriverLicenceLevel = true;
            }
        }

        if (addLongLat == null) {
            UIUtil.showToast(R.string.select_live_place);
            return;
        }
        // Two coordinates become two entries with the same "addr_jw[]" key; otherwise one empty
        // value is sent.
        if (addLongLat.length > 1) {
            paramsList.add(new BasicNameValuePair("addr_jw[]", String.valueOf(addLongLat[0])));
            paramsList.add(new BasicNameValuePair("addr_jw[]", String.valueOf(addLongLat[1])));
        } else {
            paramsList.add(new BasicNameValuePair("addr_jw[]", ""));
        }

        if (!hasCar) {
            UIUtil.showToast("请选择车型");
            return;
        }

        // car 为 “0” 时剔除 car_num
        if (carType.equals("0")) {
            // paramsMap keys are unique, so at most one car_num entry exists and the loop stops
            // after removing it.
            for (int i = 0; i < paramsList.size(); i++) {
                String key = paramsList.get(i).getName();
                LogUtil.d(key);
                if (key.equals("car_num")) {
                    paramsList.remove(i);
                    break;
                }
            }
        } else if (carType.equals("-1")) {
            UIUtil.showToast("请选择车型");
            return;
        }
        // Every car value other than "0" requires a car number.
        if (!carType.equals("0") && !hasCarNum) {
            UIUtil.showToast("请填写车牌号");
            return;
        }

        if (!hasCitizenFrontImage) {
            UIUtil.showToast("请上传身份证正面照片");
            return;
        }

        // 用户名
        String userName = driverBaseInfoView.getName();
        // The name comes from the view, not the map, and any existing "name" entry is replaced so
        // the view's text is the one sent.
        if (TextUtils.isEmpty(userName)) {
            UIUtil.showToast(R.string.please_input_real_name);
            return;
        }
        for (int i = 0; i < paramsList.size(); i++) {
            String key = paramsList.get(i).getName();
            LogUtil.d(key);
            if (key.equals("name")) {
                paramsList.remove(i);
                break;
            }
        }
        paramsList.add(new BasicNameValuePair("name", userName));

        if (!hasCitizenId) {
            UIUtil.showToast("请填写身份证号码");
            return;
        }
        if (!hasCitizenBackImage) {
            UIUtil.showToast("请上传身份证背面照片");
            return;
        }

        // The ID end date is compared with the server-adjusted current time unless it equals "永久".
        // For example, an end date of yesterday makes currTime larger than idEndTime, and the
        // submit stops.
        if (!hasCitizenIdEndTime) {
            UIUtil.showToast("请选择身份证有效期");
            return;
        } else {
            if (!"永久".equals(idEndDate)) {
                long idEndTime = TimeUtil.dateToTimeStamp(idEndDate);
                long currTime = TimeUtil.getServerTimeByDiff();
                if (currTime > idEndTime) {
                    UIUtil.showToast(R.string.invalid_id_card);
                    return;
                }
            }
        }

        if (!hasDriverLicenceImage) {
            UIUtil.showToast("请上传驾驶证照片");
            return;
        }

        // 驾驶证用户名
        String lisencUserName = driverBaseInfoView.getDriverName();
        // The licence name also comes from the view and replaces any "driver_licence_name" entry,
        // just as the real name did.
        if (TextUtils.isEmpty(lisencUserName)) {
            UIUtil.showToast(R.string.please_input_driver_licence_real_name);
            return;
        }
        for (int i = 0; i < paramsList.size(); i++) {
            String key = paramsList.get(i).getName();
            LogUtil.d(key);
            if (key.equals("driver_licence_name")) {
                paramsList.remove(i);
                break;
            }
        }
        paramsList.add(new BasicNameValuePair("driver_licence_name", lisencUserName));

        // String.equals is used, so the two names must match exactly, including case and spaces.
        if (!userName.equals(lisencUserName)) {
            UIUtil.showToast("请保持身份证和驾驶证为同一人");
            return;
        }

        if (!hasDlnum) {
            UIUtil.showToast("请填写驾驶证号");
            return;
        }
        if (!hasDriverLicenceEndTime) {
            UIUtil.showToast("请选择驾驶证有效期");
            return;
        } else {
            // There is no "永久" exemption here, so the licence end date must be one that
            // dateToTimeStamp can parse.
            long licenceEndTime = TimeUtil.dateToTimeStamp(driverLisenceEndDate);
            long currTime = TimeUtil.getServerTimeByDiff();
            if (currTime > licenceEndTime) {
                UIUtil.showToast(R.string.invalid_driver_licence);
                return;
            }
        }
        if (!hasDriverLicenceLevel) {
            UIUtil.showToast("请选择驾驶证类型");
            return;
        }

        // The final params are logged only in debug mode.
        if (LogUtil.isDebugMode()) {
            LogUtil.d("---------------------");
            for (int i = 0; i < paramsList.size(); i++) {
                LogUtil.i(paramsList.get(i).getName() + ":" + paramsList.get(i).getValue());
            }
            LogUtil.d("---------------------");
        }

        modifyInfoControl.modifyDriverInfo(paramsList, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());
                // haveChanged is cleared before onBackPressed so back() closes the screen without
                // the unsaved-changes dialog.
                haveChanged = false;
                PerfectBidInfoActivity.this.onBackPressed();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }
}
