/*
 * Lets the driver set avoid-congestion, avoid-cost, avoid-highway and highway-priority options and
 * choose a passenger car, a truck or neither for navigation, then sends them to the server. Each
 * onResume loads the settings through NaveSettingControl, stores them locally under
 * sp_key_car_info and puts them into the icons and switches. Leaving by the back arrow or system
 * back reads the UI state back into numbers and sends it, and the save reply closes the screen.
 * The vehicle choice is coded as 100 for neither, 200 for passenger car and 300 for truck.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.SwitchView;
import com.nortevex.driver.common.widget.TouchEffectImageView;
import com.nortevex.driver.components.personalcenter.api.NaveSettingControl;
import com.nortevex.driver.components.personalcenter.bean.CarSettingBean;
import com.nortevex.driver.components.personalcenter.bean.NaveSettingBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.UIUtil;

public class NaveSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imgCongestion)
    ImageView imgCongestion;
    @BindView(R.id.imgAvoidCost)
    ImageView imgAvoidCost;
    @BindView(R.id.imgAvoidHighSpeed)
    ImageView imgAvoidHighSpeed;
    @BindView(R.id.imgHighSpeed)
    ImageView imgHighSpeed;
    @BindView(R.id.carSwitch)
    SwitchView carSwitch;
    @BindView(R.id.rlayoutCar)
    RelativeLayout rlayoutCar;
    @BindView(R.id.tvCarNum)
    TextView tvCarNum;
    @BindView(R.id.truckSwitch)
    SwitchView truckSwitch;
    @BindView(R.id.rlayoutTruck)
    RelativeLayout rlayoutTruck;
    @BindView(R.id.tvTruckNum)
    TextView tvTruckNum;
    @BindView(R.id.ttv_back)
    TouchEffectImageView ttvBack;
    private NaveSettingControl control;
    /**
     * These are the from values for setNaveSettingInfo: BACK makes the save reply finish the
     * activity, and UPDATE leaves it open.
     */
    private static final int BACK = 0;
    private static final int UPDATE = 1;
    /**
     * Holds the plate settings for each vehicle type from the last load, null when that load
     * returned none. A null value makes turning that switch on open AddPlateNumberActivity
     * instead.
     */
    CarSettingBean carBean;
    CarSettingBean truckBean;
    /**
     * Holds the last loaded settings; a successful save writes the sent values into it and stores
     * it again.
     */
    NaveSettingBean settingBean;
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, NaveSettingActivity.class);
        activity.startActivity(intent);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // Only creates the control; the views are filled when onResume loads the settings.
        control = new NaveSettingControl();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_nave_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNaveSettingInfo();
    }

    @OnClick({R.id.ttv_back, R.id.imgCongestion, R.id.imgAvoidCost,
            R.id.imgAvoidHighSpeed, R.id.imgHighSpeed,
            R.id.rlayoutCar, R.id.rlayoutTruck,
            R.id.carSwitch, R.id.truckSwitch})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_congestion:
                imgCongestion.setSelected(!imgCongestion.isSelected());
                break;
            case R.id.img_avoid_cost:
                imgAvoidCost.setSelected(!imgAvoidCost.isSelected());
                // Avoid-cost and highway priority exclude each other, so selecting avoid-cost
                // clears highway priority, while unselecting it does not restore priority.
                if (imgAvoidCost.isSelected()) {
                    imgHighSpeed.setSelected(false);
                }
                break;
            case R.id.img_avoid_high_speed:
                imgAvoidHighSpeed.setSelected(!imgAvoidHighSpeed.isSelected());
                if (imgAvoidHighSpeed.isSelected()) {
                    imgHighSpeed.setSelected(false);
                }
                break;
            case R.id.img_high_speed:
                // Selecting highway priority clears both avoid options. For example, with both
                // avoid icons on, a tap here leaves priority on, and congestion is left as it was.
                imgHighSpeed.setSelected(!imgHighSpeed.isSelected());
                if (imgHighSpeed.isSelected()) {
                    imgAvoidCost.setSelected(false);
                    imgAvoidHighSpeed.setSelected(false);
                }
                break;
            case R.id.rlayout_car:
                // 200 and 300 tell ChooseNumberActivity which vehicle type to pick a number for,
                // matching the codes that changeState uses.
                ChooseNumberActivity.startActivity(this, 200);
                break;
            case R.id.rlayout_truck:
                ChooseNumberActivity.startActivity(this, 300);
                break;
            case R.id.car_switch:
                // A car switch change is saved at once with UPDATE, so the screen stays open
                // afterwards.
                changeState(200, carSwitch.isOpened());
                setNaveSettingInfo(UPDATE);
                break;
            case R.id.truck_switch:
                changeState(300, truckSwitch.isOpened());
                break;
            case R.id.ttv_back:
                setNaveSettingInfo(BACK);
                break;
            default:
                break;
        }
    }

    // type 200 is the passenger car, any other type the truck
    final void changeState(int type, boolean isOpen) {
        // Keeps at most one switch on: turning one on turns the other off and hides its row.
        // Turning one on with no plate data leaves it off and opens AddPlateNumberActivity with
        // that type, returning before any row changes.
        if (type == 200) {
            if (isOpen) {
                if (carBean == null) {
                    carSwitch.toggleSwitch(false);
                    AddPlateNumberActivity.startActivity(this, 200, 0);
                    return;
                } else {
                    carSwitch.toggleSwitch(true);
                    rlayoutCar.setVisibility(View.VISIBLE);
                    truckSwitch.toggleSwitch(false);
                    rlayoutTruck.setVisibility(View.GONE);
                }
            } else {
                carSwitch.toggleSwitch(false);
                rlayoutCar.setVisibility(View.GONE);
            }
        } else {
            if (isOpen) {
                if (truckBean == null) {
                    truckSwitch.toggleSwitch(false);
                    AddPlateNumberActivity.startActivity(this, 300, 0);
                    return;
                } else {
                    truckSwitch.toggleSwitch(true);
                    rlayoutTruck.setVisibility(View.VISIBLE);
                    carSwitch.toggleSwitch(false);
                    rlayoutCar.setVisibility(View.GONE);
                }
            } else {
                truckSwitch.toggleSwitch(false);
                rlayoutTruck.setVisibility(View.GONE);
            }
        }
    }

    private void getNaveSettingInfo() {
        control.getNaveSettingInfo(new NetListener<NaveSettingBean>(this) {
            @Override
            protected void onControlResponseError(ResponseData<NaveSettingBean> data) {
                AppUtil.showConfirmDialog(NaveSettingActivity.this, data.getDataMsg());
            }

            @Override
            protected void onControlResponseOk(ResponseData<NaveSettingBean> data) {
                // A reply counts as ok only when data is present; otherwise its message is shown
                // in the same dialog as an error.
                if (data.isOk() && data.getData() != null) {
                    settingBean = data.getData();
                    // Stores the loaded settings under the same key that a successful save writes
                    // to.
                    SPStoreUtil.getInstance().putObject("sp_key_car_info", settingBean);
                    imgCongestion.setSelected(AppUtil.int2boolean(settingBean.getAvoidCongestion()));
                    imgAvoidCost.setSelected(AppUtil.int2boolean(settingBean.getAvoidCost()));
                    imgAvoidHighSpeed.setSelected(AppUtil.int2boolean(settingBean.getAvoidHighway()));
                    imgHighSpeed.setSelected(AppUtil.int2boolean(settingBean.getHighwayPriority()));

                    // A null plate setting also clears carBean, so a value from an earlier load
                    // cannot let the car switch turn on.
                    if (settingBean.getPassengerCarSetting() != null) {
                        carBean = settingBean.getPassengerCarSetting();
                        tvCarNum.setText(carBean.getNavigateCarNum());
                        tvCarNum.setVisibility(View.VISIBLE);
                    } else {
                        carBean = null;
                        tvCarNum.setVisibility(View.GONE);
                    }

                    if (settingBean.getFreightCarSetting() != null) {
                        truckBean = settingBean.getFreightCarSetting();
                        tvTruckNum.setText(truckBean.getNavigateCarNum());
                        tvTruckNum.setVisibility(View.VISIBLE);
                    } else {
                        truckBean = null;
                        tvTruckNum.setVisibility(View.GONE);
                    }
                    int type = settingBean.getSelectedNavigateCar();
                    // 100 turns both switches off, and 200 or 300 turns that type on and the other
                    // off through changeState. changeState opens AddPlateNumberActivity if the
                    // chosen type has no plate data, and any other value leaves the switches
                    // unchanged.
                    switch (type) {
                        case 100:
                            changeState(200, false);
                            changeState(300, false);
                            break;
                        case 200:
                            changeState(200, true);
                            break;
                        case 300:
                            changeState(300, true);
                            break;
                        default:
                            break;
                    }
                } else {
                    AppUtil.showConfirmDialog(NaveSettingActivity.this, data.getDataMsg());
                }
            }
        });
    }

    private void setNaveSettingInfo(final int from) {
        int isAvoidCongestion, isAvoidCost, isAvoidHighway, isHighwayPriority, selectedCarType;
        // The car switch wins if both read open. For example, car off and truck on gives 300, and
        // both off gives 100.
        if (carSwitch.isOpened()) {
            selectedCarType = 200;
        } else if (truckSwitch.isOpened()) {
            selectedCarType = 300;
        } else {
            selectedCarType = 100;
        }
        // Encodes each icon's selected state with boolean2int, the counterpart of the int2boolean
        // used when loading.
        isAvoidCongestion = AppUtil.boolean2int(imgCongestion.isSelected());
        isAvoidCost = AppUtil.boolean2int(imgAvoidCost.isSelected());
        isAvoidHighway = AppUtil.boolean2int(imgAvoidHighSpeed.isSelected());
        isHighwayPriority = AppUtil.boolean2int(imgHighSpeed.isSelected());

        control.setNaveSettingInfo(isAvoidCongestion, isAvoidCost, isAvoidHighway, isHighwayPriority, selectedCarType,
                new NetListener<BaseBean>(this) {
                    @Override
                    protected void onControlResponseError(ResponseData<BaseBean> data) {
                        UIUtil.showToast(data.getDataMsg());
                        // from 0 is BACK, so the screen closes even when the save fails and a
                        // failed request never keeps the driver here.
                        if (from == 0) {
                            finish();
                        }
                    }

                    @Override
                    protected void onControlResponseOk(ResponseData<BaseBean> data) {
                        // settingBean is only updated when an earlier successful load has set it.
                        if (settingBean != null) {
                            settingBean.setAvoidCongestion(isAvoidCongestion);
                            settingBean.setAvoidCost(isAvoidCost);
                            settingBean.setAvoidHighway(isAvoidHighway);
                            settingBean.setHighwayPriority(isHighwayPriority);
                            settingBean.setSelectedNavigateCar(selectedCarType);
                            SPStoreUtil.getInstance().putObject("sp_key_car_info", settingBean);
                        }
                        if (from == 0) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.cancelAllTasks();
    }

    @Override
    public void onBackPressed() {
        // Leaving with back also saves the current choices; the save reply closes the screen.
        setNaveSettingInfo(BACK);
    }
}
