/*
 * Screen for viewing and editing a driver's base information, backed by an accumulated key/value
 * map that is sent to the server on submit. On start it requests the current driver info, fills
 * the custom info view and seeds paramsMap with the server values. Edits arrive from two places:
 * the info view's modify listener and results returned from sub-pages in onActivityResult. Each of
 * them overwrites entries in paramsMap and sets haveChanged. submitData turns the map into
 * name/value pairs, checks the required fields in a fixed order and posts them. A successful post
 * clears the change flags so that leaving no longer asks for confirmation.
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
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.api.ModifyAddressControl;
import com.nortevex.driver.components.personalcenter.bean.AddressBean;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.view.DriverBaseInfoViewNew;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Both parameter collections belong to this activity's UI thread: paramsMap holds the latest value
 * per key, while paramsList is rebuilt from it on every submit.
 */
public class BaseInfoActivity extends BaseActivity {

    /**
     * 参数列表
     */
    private ArrayList<NameValuePair> paramsList = new ArrayList<>();

    /**
     * 参数map集合
     */
    ArrayMap<String, Object> paramsMap = new ArrayMap<>();

    DriverInfoControl control;
    private AddressBean addressBean;

    /**
     * Residence coordinates as longitude then latitude; an empty array means no usable position,
     * and submitData then refuses to post.
     */
    private double[] addLongLat;

    @BindView(R.id.common_title)
    TextView titleTv;

    @BindView(R.id.btn_op)
    TextView operate;

    @BindView(R.id.bas_info_view)
    DriverBaseInfoViewNew driverBaseInfoView;

    /**
     * haveChanged marks unsent edits; isNeedPerfect marks that the server data was incomplete on
     * load. Either one makes leaving ask for confirmation.
     */
    boolean haveChanged = false;
    boolean isNeedPerfect = false;

    CurrDriverInfoBean driverInfoBean;
    /**
     * Last selected vehicle type code, where "0" means no car; submitData recomputes it from the
     * parameter list.
     */
    String carType;
    private ModifyAddressControl modifyInfoControl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        control = new DriverInfoControl();
        modifyInfoControl = new ModifyAddressControl();

        operate.setVisibility(View.GONE);

        String title = getIntent().getStringExtra("extra_title");

        // A caller-supplied title wins; an empty or absent extra falls back to the default
        // base-info title.
        title = StringUtil.isEmpty(title) ? res.getString(R.string.base_info) : title;
        titleTv.setText(title);

        initialViews();

        // Requested last, after the modify listener is installed, so the loaded data and later
        // edits both flow into the same paramsMap.
        getDriverInfo();
    }

    private void initialViews() {

        driverBaseInfoView.setOnModifySuccessListener(new DriverBaseInfoViewNew.OnModifySuccessListener() {
            @Override
            public void onModifySuccess(Map<String, Object> params) {

                LogUtil.d("-----33333------" + params.toString());

                for (Map.Entry<String, Object> entry : params.entrySet()) {

                    String key = entry.getKey();
                    // Values are cast to String, so the info view must report only String values
                    // here; empty keys or values are skipped and do not count as a change.
                    String value = (String) entry.getValue();
                    LogUtil.d("Key = " + key + ", Value = " + value);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {

                        paramsMap.put(key, value);

                        haveChanged = true;

                        // A vehicle type of "0" hides the plate-number row; any other value, for
                        // example "3", shows it.
                        if (key.equals("car")) {

                            carType = value;

                            driverBaseInfoView.setCarNumVisible(!carType.equals("0"));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d("-----onActivityResult-----requestCode：" + requestCode + "；resultCode： " + resultCode);

        // Cancelled sub-pages return early, so they neither change parameters nor set haveChanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case 3348:

                String newIdNumber = data.getStringExtra("extra_data");

                paramsMap.put("citizenid", newIdNumber);

                driverBaseInfoView.updateIdNumber(newIdNumber);

                break;

            case 3346:

                addressBean = (AddressBean) data.getSerializableExtra("extra_data");
                addAddressParam(addressBean);
                driverBaseInfoView.updateAddress(addressBean);
                break;

            case 100:

                // Only the first selected item is used; its value goes into the "car" parameter
                // and its name is shown as the vehicle type.
                List<SelectItemValue> list = (List<SelectItemValue>) data.getSerializableExtra("select_intent_selected_data");

                if (list != null && list.size() > 0) {
                    String val = String.valueOf(list.get(0).getValue());
                    String desc = String.valueOf(list.get(0).getName());
                    driverBaseInfoView.updateCarType(desc);
                    paramsMap.put("car", val);
                    driverBaseInfoView.setCarNumVisible(!val.equals("0"));
                }

                break;

            case 3347:

                String newCarNumber = data.getStringExtra("extra_data");

                paramsMap.put("car_num", newCarNumber);

                driverBaseInfoView.updateCarNumber(newCarNumber);

                break;

        }

        // Set for every successful result, including request codes not matched above.
        haveChanged = true;
    }

    private void addAddressParam(AddressBean addressBean) {

        paramsMap.put("city", addressBean.getCity());
        paramsMap.put("district", addressBean.getDistrict());
        paramsMap.put("addr", addressBean.getAddr());
        paramsMap.put("coord_sys", addressBean.getCoordSys());

        // Coordinates are kept only when both are positive; a longitude of 0, for example, yields
        // an empty array, and submitData then asks for the residence.
        if (addressBean.getLongitude() > 0 && addressBean.getLatitude() > 0) {
            addLongLat = new double[] { addressBean.getLongitude(), addressBean.getLatitude() };
        } else {
            addLongLat = new double[] {};
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that callbacks do not update views of a destroyed activity.
        control.cancelAllTasks();
    }

    private void getDriverInfo() {

        // On success the data is cached, shown, copied into paramsMap and checked for
        // completeness; an error response changes nothing, and the progress indicator is dismissed
        // in every case.
        control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> response) {

                driverInfoBean = response.getData();

                AppUtil.saveDriverInfo(driverInfoBean);

                String avatar = (driverInfoBean.getAvatar()) != null ? driverInfoBean.getAvatar().getLarge() : "";

                driverBaseInfoView.setData(avatar, driverInfoBean.getName(), driverInfoBean.getCitizenid(), driverInfoBean.getDlnum(),
                        driverInfoBean.getCity(), driverInfoBean.getDistrict(), driverInfoBean.getAddr(), driverInfoBean.getAddrJw(),
                        driverInfoBean.getCitizenGroupApprove(), driverInfoBean.getDriverLicenseBean(), driverInfoBean.getDriverLicenceName());

                // A car id of 0 is treated as no car: the plate row is hidden and the view
                // switches to its no-car state.
                if (driverInfoBean.getCarId() == 0) {
                    driverBaseInfoView.setCarNumVisible(false);
                    driverBaseInfoView.setNoCar();
                } else {
                    driverBaseInfoView.setCarNumVisible(true);
                }

                LogUtil.d("car id = " + driverInfoBean.getCarId());
                LogUtil.d("car id = " + driverInfoBean.getCar());

                addParams();

                // 获取标签别名类型并设置
                control.getTagAliasTypesAndSet(null);

                checkCompleted();
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> response) {
            }

            @Override
            protected void onFinally(ResponseData<CurrDriverInfoBean> response) {
                super.onFinally(response);
                dismissCustomProgress();
            }
        });
    }

    final void addParams() {

        // Runs when the info response arrives, so it replaces any values put into paramsMap before
        // then; the coordinate system is always sent as "2".
        addLongLat = driverInfoBean.getAddrJw();

        paramsMap.put("citizenid", driverInfoBean.getCitizenid());
        paramsMap.put("city", driverInfoBean.getCity());
        paramsMap.put("district", driverInfoBean.getDistrict());
        paramsMap.put("addr", driverInfoBean.getAddr());
        paramsMap.put("coord_sys", String.valueOf(2));
        paramsMap.put("car", String.valueOf(driverInfoBean.getCar()));
        paramsMap.put("car_num", driverInfoBean.getCarNum());

    }

    final void checkCompleted() {

        // A complete profile is announced at once; otherwise the flag makes a later successful
        // submit send the same completion message.
        if (AppUtil.isBaseInfoCompleted(driverInfoBean) && driverBaseInfoView.isCarInfoPerfected()) {
            // 基本信息完整，则发送通知
            PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, true));

        } else {
            isNeedPerfect = true;
        }
    }

    @OnClick({ R.id.back, R.id.operate_layout })
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back:
                back();
                break;

            case R.id.operate_layout:
                submitData();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        back();
    }

    private void back() {

        if (haveChanged || isNeedPerfect) {

            StatisticsEvent.onEvent(this, "basic_info_leave", "show");

            // confirmCallback only records a statistic and keeps the user on the page;
            // cancelCallback is the one that leaves.
            DialogUtil.showConfirmDialog(this, R.string.do_you_determine_leave, null, R.string.determine_leave1, R.string.continue_input,
                    new InfoDialog.DialogCallback() {

                        @Override
                        public void confirmCallback(InfoDialog dialog) {

                            StatisticsEvent.onEvent(BaseInfoActivity.this, "basic_info_leave", "continue");
                        }

                        @Override
                        public void cancelCallback(InfoDialog dialog) {

                            StatisticsEvent.onEvent(BaseInfoActivity.this, "basic_info_leave", "leave");

                            // Calls the base implementation directly, because calling this class's
                            // onBackPressed would reach back() and show the dialog again.
                            BaseInfoActivity.super.onBackPressed();
                        }
                    });

        } else {
            super.onBackPressed();
        }
    }

    private void submitData() {

        // Rebuilt from scratch each time, so a rejected submit leaves no pairs behind for the next
        // attempt.
        paramsList.clear();

        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {

            String key = entry.getKey();
            String value = (String) entry.getValue();

            LogUtil.d("Key = " + key + ", Value = " + value);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                NameValuePair nameValuePair = new BasicNameValuePair(key, value);
                paramsList.add(nameValuePair);
            }
        }

        boolean isChangeIdNum = false;
        boolean isChangeCarNum = false;
        boolean isChangeCarType = false;
        carType = null;

        // Presence in the list counts as filled in, whether the value came from the server load or
        // from an edit.
        for (int i = 0; i < paramsList.size(); i++) {

            String key = paramsList.get(i).getName();
            String value = paramsList.get(i).getValue();
            LogUtil.d(key + ":" + value);
            if ("car".equals(key)) {
                isChangeCarType = true;
                carType = value;
            } else if ("car_num".equals(key)) {
                isChangeCarNum = true;
            } else if ("citizenid".equals(key)) {
                isChangeIdNum = true;
            }
        }

        // Coordinates count only with at least two entries and a non-zero longitude; {} or {0, 30}
        // both fail here.
        boolean isLongLatExist = (addLongLat != null && addLongLat.length >= 2 && (addLongLat[0] != 0));

        if (!isLongLatExist) {
            UIUtil.showToast(R.string.please_input_residence);
            return;
        }

        if (addLongLat.length > 1) {
            // Two pairs share the array-style name, so longitude and latitude are posted as one
            // two-element field in that order.
            paramsList.add(new BasicNameValuePair("addr_jw[]", String.valueOf(addLongLat[0])));
            paramsList.add(new BasicNameValuePair("addr_jw[]", String.valueOf(addLongLat[1])));
        } else {
            paramsList.add(new BasicNameValuePair("addr_jw[]", ""));
        }

        // Checks run in order: residence, ID number, vehicle type, then plate number; only the
        // first failure is shown.
        if (!isChangeIdNum) {
            UIUtil.showToast("请填写身份证号码");
            return;
        }

        if (!isChangeCarType) {
            UIUtil.showToast("请选择车型");
            return;
        }

        if (carType.equals("0")) {

            // With no car, any plate number is dropped; the map's keys are unique, so at most one
            // "car_num" pair exists and the loop can stop after removing it.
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

        // Any type other than "0" requires a non-empty plate number, for example type "2" with no
        // "car_num" pair is rejected.
        if (!carType.equals("0") && !isChangeCarNum) {
            UIUtil.showToast("请填写车牌号");
            return;
        }

        if (LogUtil.isDebugMode()) {
            LogUtil.d("---------------------");
            for (int i = 0; i < paramsList.size(); i++) {
                LogUtil.i(paramsList.get(i).getName() + ":" + paramsList.get(i).getValue());
            }
            LogUtil.d("---------------------");
        }

        submit(paramsList);
    }

    private void submit(ArrayList<NameValuePair> params) {

        // On success the flags are cleared before onBackPressed, so back() finds nothing pending
        // and leaves without the dialog; on error only the message is shown and the flags stay
        // set.
        modifyInfoControl.modifyDriverInfo(params, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {

                UIUtil.showToast(response.getDataMsg());

                haveChanged = false;
                if (isNeedPerfect) {
                    isNeedPerfect = false;

                    PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, true));
                }

                onBackPressed();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {

                UIUtil.showToast(response.getDataMsg());
            }
        });
    }
}
