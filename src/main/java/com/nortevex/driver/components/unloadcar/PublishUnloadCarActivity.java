/*
 * Lets a driver publish the dates and time buckets when they wait for unloading work. On start it
 * fetches the local date list, pre-selects dates that already have wait entries, shares that list
 * through Session under "unload_car_info", shows a summary, and then fetches the driver's base
 * info for the contact tip and address. Picking times opens SelectDatesActivity. Its OK result
 * triggers prepareData, which reads "unload_car_time_bucket" from Session and builds the JSON that
 * save submits. prepareData needs both requests to have finished, and onDestroy cancels pending
 * requests and clears both Session keys.
 */
package com.nortevex.driver.components.unloadcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.components.personalcenter.ui.ModifyAddressActivity;
import com.nortevex.driver.components.unloadcar.api.UnloadCarControl;
import com.nortevex.driver.components.unloadcar.bean.DriverBaseInfoBean;
import com.nortevex.driver.components.unloadcar.bean.DriverBaseInfoBean.BaseInfoEntity;
import com.nortevex.driver.components.unloadcar.bean.DriverBaseInfoBean.DdInfoEntity;
import com.nortevex.driver.components.unloadcar.bean.SubmitDataBean;
import com.nortevex.driver.components.unloadcar.bean.SubmitDataBean.WaitTimeRangeEntity;
import com.nortevex.driver.components.unloadcar.bean.TimeBucketBean;
import com.nortevex.driver.components.unloadcar.bean.UnloadCarDateBean;
import com.nortevex.driver.components.unloadcar.bean.UnloadCarDateListBean;
import com.nortevex.driver.components.unloadcar.bean.WaitTimeBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishUnloadCarActivity extends BaseActivity {

    @Bind(R.id.tv_delivery_type)
    TextView tvDeliveryType;

    @Bind(R.id.tv_unload_times)
    TextView tvUnloadTimes;

    @Bind(R.id.tv_work_city)
    TextView tvWorkCity;

    /**
     * city, district and address are filled from the driver's base info; the address line shows
     * them joined with no separator.
     */
    private String city;
    private String district;
    private String address;

    @Bind(R.id.tv_address_now)
    TextView tvAddressNow;

    private UnloadCarControl unloadCarControl;

    /**
     * Stays null until requestDriverBaseInfo succeeds, and prepareData does nothing while it is
     * null.
     */
    DriverBaseInfoBean driverBaseInfo;

    /**
     * This same list instance is put into Session, so changes made by whoever reads it there are
     * seen here by prepareData.
     */
    List<UnloadCarDateBean> unloadCarDateList;

    /**
     * Set only by prepareData; save refuses to submit while it is empty.
     */
    private String submitContent;

    @Bind(R.id.tv_tips)
    LinkTextView tvTips;

    /**
     * These start times are matched in setUnloadCarDateText to pick a label from timeList: "00:00"
     * gives index 0, "06:00" index 1, "12:00" index 2 and "18:00" index 3.
     */
    static final String TIME_00 = "00:00";
    static final String TIME_06 = "06:00";
    static final String TIME_12 = "12:00";
    static final String TIME_18 = "18:00";
    static final String TIME_24 = "23:59:59";

    /**
     * These are request codes that let onActivityResult tell the address screen result apart from
     * the date-selection result.
     */
    private static final int REFRESH_ADDRESS = 1;
    private static final int PREPARE_DATA = 2;

    /**
     * Sent both when fetching the date list and as the type of each submitted record.
     */
    private static final int TYPE_LOCAL = 100;

    private static final int TYPE_INTERCITY = 200;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PublishUnloadCarActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_unload_car;
    }

    /**
     * The date request is asynchronous, so timeList is loaded here before its callback's
     * setUnloadCarDateText indexes into it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvDeliveryType.setText(R.string.local);
        unloadCarControl = new UnloadCarControl();
        requestUnloadCarInfo(TYPE_LOCAL);
        timeList = getResources().getStringArray(R.array.unload_car_time_bucket);
    }

    final void setAddressData(BaseInfoEntity baseInfo) {
        city = baseInfo.getCityName();
        district = baseInfo.getDistrictName();
        address = baseInfo.getAddress();
        tvWorkCity.setText(city);
        tvAddressNow.setText(city + district + address);
    }

    /**
     * When the request succeeds, this chains into requestDriverBaseInfo, so base info is loaded
     * only after the date list is stored.
     */
    private void requestUnloadCarInfo(int type) {
        unloadCarControl.requestUnloadCarInfo(type, new NetListener<UnloadCarDateListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<UnloadCarDateListBean> resp) {

                UnloadCarDateListBean dateList = resp.getData();
                unloadCarDateList = dateList.getList();

                LogUtil.d("unloadCarDateList size = " + unloadCarDateList.size());
                for (UnloadCarDateBean unloadCarDateBean : unloadCarDateList) {
                    // A date that arrives with at least one wait entry counts as already chosen,
                    // so prepareData will include its time ranges.
                    if (unloadCarDateBean.getWait() != null && unloadCarDateBean.getWait().size() > 0) {
                        unloadCarDateBean.setSelected(true);
                    }
                }

                Session.putTempObject("unload_car_info", unloadCarDateList);

                setUnloadCarDateText(unloadCarDateList);

                requestDriverBaseInfo();
            }
        });
    }

    /**
     * Appends one label per wait entry, built from the month-day formatted date and the bucket
     * name, each followed by a space. For example, a date with wait starts "06:00" and "18:00"
     * yields timeList[1] and timeList[3] labels for that date. Any start time not among the four
     * constants adds nothing.
     */
    final void setUnloadCarDateText(List<UnloadCarDateBean> unloadCarDateList) {
        StringBuilder sb = new StringBuilder();
        for (UnloadCarDateBean unloadCarDate : unloadCarDateList) {
            if (unloadCarDate != null) {
                List<WaitTimeBean> wait = unloadCarDate.getWait();
                if (wait != null && wait.size() > 0) {
                    for (WaitTimeBean waitTime : wait) {
                        String date = TimeUtil.monthDayChineseFormat.format(UnloadCarDateBean.parseDate(unloadCarDate.getDate()));
                        String start = waitTime.getSelectStartTime();
                        LogUtil.d("startTime = " + start);
                        if (start.equals(TIME_00)) {
                            sb.append(getString(R.string.publish_unload_car_date_text, date, timeList[0])).append(' ');
                        } else if (start.equals(TIME_06)) {
                            sb.append(getString(R.string.publish_unload_car_date_text, date, timeList[1])).append(' ');
                        } else if (start.equals(TIME_12)) {
                            sb.append(getString(R.string.publish_unload_car_date_text, date, timeList[2])).append(' ');
                        } else if (start.equals(TIME_18)) {
                            sb.append(getString(R.string.publish_unload_car_date_text, date, timeList[3])).append(
                                    ' ');
                        }
                    }
                }
            }
        }

        // The view's current text is replaced only when at least one label was appended; otherwise
        // it is left unchanged.
        if (sb.toString().length() > 1) {
            tvUnloadTimes.setText(sb.toString());
        }
    }

    /**
     * Called after the date list loads and again after the address screen returns OK, which
     * refreshes both the tip and the displayed address.
     */
    final void requestDriverBaseInfo() {
        unloadCarControl.requestDriverBaseInfo(new NetListener<DriverBaseInfoBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<DriverBaseInfoBean> resp) {
                driverBaseInfo = resp.getData();
                DdInfoEntity ddInfo = driverBaseInfo.getDdInfo();
                if (ddInfo != null) {
                    // The same nickname-and-mobile string is set as the text and then marked
                    // clickable, so the whole tip acts as a link.
                    tvTips.setText(getString(R.string.ddj_dial_tel, driverBaseInfo.getDdInfo().getNick(),
                            ddInfo.getMobile()));
                    tvTips.setClickableText(getString(R.string.ddj_dial_tel, driverBaseInfo.getDdInfo().getNick(),
                            ddInfo.getMobile()), true);
                    // The link is drawn without an underline and uses a transparent background
                    // that changes colour only while pressed.
                    LinkTextConfig linkTextConfig = new LinkTextConfig();
                    linkTextConfig.mIsLinkUnderLine = false;
                    linkTextConfig.mTextNormalColor = getResources().getColor(R.color.begin_gradient);
                    linkTextConfig.mTextPressedColor = getResources().getColor(R.color.deep_red);
                    linkTextConfig.mBackgroundNormalColor = Color.TRANSPARENT;
                    linkTextConfig.mBackgroundPressedColor = getResources().getColor(R.color.effect_pressed);
                    AppUtil.addPhoneNumberTouchEffect(tvTips, linkTextConfig);
                }
                // Address fields are updated only when base info is present; otherwise the
                // previous address stays on screen.
                BaseInfoEntity baseInfo = driverBaseInfo.getBaseInfo();
                if (baseInfo != null) {
                    setAddressData(baseInfo);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.layout_time)
    public void selectTime() {
        SelectDatesActivity.launch(this, PREPARE_DATA);
    }

    /**
     * There are two guards: the shown address must be non-empty, and submitContent must exist. The
     * second only holds after the user has returned from SelectDatesActivity with RESULT_OK.
     */
    @OnClick(R.id.btn_publish)
    public void save() {
        if (TextUtils.isEmpty(tvAddressNow.getText().toString())) {
            UIUtil.showToast(R.string.invalid_address);
            return;
        }
        if (TextUtils.isEmpty(submitContent)) {
            UIUtil.showToast(R.string.unload_car_time_undefined);
            return;
        }
        unloadCarControl.submit(submitContent, new NetListener<JSONObject>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> resp) {
                // The server's "msg" is shown in both outcomes, but only success closes the
                // screen; on error the user can retry.
                UIUtil.showToast((String) resp.getData().get("msg"));
                finish();
            }

            @Override
            protected void onControlResponseError(ResponseData<JSONObject> resp) {
                UIUtil.showToast((String) resp.getData().get("msg"));
            }
        });
    }

    @OnClick(R.id.btn_modify_address)
    public void modifyAddress() {
        startActivityForResult(new Intent(this, ModifyAddressActivity.class), REFRESH_ADDRESS);
    }

    /**
     * Any result other than RESULT_OK is ignored for both request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REFRESH_ADDRESS) {
                requestDriverBaseInfo();
            } else if (requestCode == PREPARE_DATA) {
                prepareData();
            }
        }
    }

    private String[] timeList;

    /**
     * Rebuilds the whole submission from the date list and the time buckets chosen on the
     * selection screen. It also replaces the summary text with a label for each selected date and
     * bucket pair.
     */
    private void prepareData() {
        if (driverBaseInfo == null) {
            return;
        }
        int driverId = driverBaseInfo.getBaseInfo().getDriverId();

        StringBuilder sb = new StringBuilder();

        // The buckets are read from Session, where the selection screen is expected to have stored
        // them under this key.
        List<TimeBucketBean> timeBucketList = (List<TimeBucketBean>) Session.getTempValue("unload_car_time_bucket");
        List<SubmitDataBean> submitList = new ArrayList<>();
        // With no buckets, nothing changes: the earlier submitContent and summary text are both
        // kept.
        if (timeBucketList != null && timeBucketList.size() > 0) {
            int size = unloadCarDateList.size();
            for (int i = 0; i < size; i++) {
                UnloadCarDateBean unloadCarDate = unloadCarDateList.get(i);

                List<WaitTimeRangeEntity> waitTimeRangeList = new ArrayList<>();

                // Every date gets a record, including unselected ones, which carry an empty range
                // list. The city id is passed twice, and the shown address text is passed twice.
                SubmitDataBean submitDataBean = new SubmitDataBean(unloadCarDate.getDate(), driverId, TYPE_LOCAL,
                        driverBaseInfo.getBaseInfo().getCityId(), driverBaseInfo.getBaseInfo().getCityId(), tvAddressNow.getText().toString(), tvAddressNow.getText().toString());

                // 选中才拼接
                if (unloadCarDate.isSelected()) {

                    List<WaitTimeBean> waitTimeList = unloadCarDate.getWait();
                    // Each selected date receives every bucket in timeList order. For a date D and
                    // a bucket starting at "06:00", the range start becomes "D 06:00".
                    for (TimeBucketBean timeBucket : timeBucketList) {
                        WaitTimeBean waitTime = getWaitBean(waitTimeList, timeBucket);
                        WaitTimeRangeEntity waitTimeReq = new WaitTimeRangeEntity();
                        waitTimeReq.setWaitTimeStart(unloadCarDate.getDate() + " " + timeBucket.getStart());
                        waitTimeReq.setWaitTimeEnd(unloadCarDate.getDate() + " " + timeBucket.getEnd());
                        // When an existing wait entry has the same start time and a positive id,
                        // that id is copied onto the range; new ranges keep the default id.
                        if (waitTime != null && waitTime.getId() > 0) {
                            waitTimeReq.setId(waitTime.getId());
                        }
                        waitTimeRangeList.add(waitTimeReq);
                        sb.append(getString(R.string.publish_unload_car_date_text,
                                TimeUtil.monthDayChineseFormat.format(UnloadCarDateBean.parseDate(unloadCarDate.getDate())),
                                timeBucket.getContent())).append(' ');
                    }
                }

                submitDataBean.setWaitTimeRangeList(waitTimeRangeList);

                submitList.add(submitDataBean);
            }

            submitContent = JSON.toJSONString(submitList);

            LogUtil.d(submitContent);
            // If no date is selected, the builder is empty and the summary text is cleared.
            tvUnloadTimes.setText(sb.toString());

        }
    }

    /**
     * 从原来服务器拿到的数据去找id
     */
    private WaitTimeBean getWaitBean(List<WaitTimeBean> list, TimeBucketBean timeBucketBean) {
        // Returns the first entry whose start time equals the bucket's start, or null if none
        // matches. TextUtils.equals treats two nulls as equal.
        WaitTimeBean waitTimeBean = null;
        for (WaitTimeBean bean : list) {
            if (TextUtils.equals(bean.getSelectStartTime(), timeBucketBean.getStart())) {
                waitTimeBean = bean;
                return waitTimeBean;
            }
        }
        return waitTimeBean;
    }

    /**
     * Cancelling here stops pending requests from running their callbacks after the screen is
     * gone. Clearing both Session keys keeps old selections out of the next launch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unloadCarControl.cancelAllTasks();
        Session.removeTempObject("unload_car_info");
        Session.removeTempObject("unload_car_time_bucket");
    }
}
