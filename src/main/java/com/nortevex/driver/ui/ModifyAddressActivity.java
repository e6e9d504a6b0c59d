/*
 * Lets a driver edit their usual city, district and street address, and also hides a touch gesture
 * that switches the app into dev mode. Starting values come from Session and the launching intent.
 * The city picker (request 4) and the map picker (REQ_CODE_CHOOSEADDRMAP) send results back
 * through onActivityResult, and a new city or district wipes the street address. Submitting checks
 * the fields and posts them all in one request through ModifyAddressControl; the inherited
 * canRequest flag blocks another submit until the response arrives. Touches on tvDev are tracked
 * across two touches, and if they form the expected shape, ModifyServerActivity opens.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.fenlavel.tms.bean.TmsUploadResult;
import com.nortevex.driver.components.personalcenter.api.ModifyAddressControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.common.widget.selectpage.CommSelectCityActivity;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 *
 * 修改常用地址
 */
public class ModifyAddressActivity extends ModifyBaseActivity implements OnTouchListener {

    private ModifyAddressControl modifyAddressControl = new ModifyAddressControl();

    @ViewInject(2131493277)
    private TextView tvCityDistrict;
    @ViewInject(R.id.tv_detail)
    private TextView tvAddrDetail;
    @ViewInject(R.id.locaservice_isdisable_tip)
    private View locaDisableTip;
    @ViewInject(2131493261)
    private TextView tvDev;

    private String selectedCity = "";  // 选中的城市
    private String selectedDistrict = "";   // 选中的行政区
    private String addr = "";  // 经纬度转换出的 起止点（即base地址） 可能返回为空
    /**
     * Holds two values when set; it is null when the intent has no "addr_jw" extra or after a city
     * change clears it.
     */
    private double[] addrJw;    // 起止点经纬度

    /**
     * Set only by a map result, so submit can pass even when addr and the coordinates are empty.
     */
    private boolean hadChoseAddr = false;  // 是否已经选取过地址

    /**
     * Request code for the map picker, matched again in onActivityResult.
     */
    public static final int REQ_CODE_CHOOSEADDRMAP = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_address);
        ViewUtils.inject(this);
        // The saved city, district and address fill the form, and each falls back to an empty
        // string.
        selectedCity = Session.getSessionString("city", "");
        selectedDistrict = Session.getSessionString("district", "");
        addr = Session.getSessionString("addr", "");
        // May be null; isJwValid and modifyDriverInfo both allow for that.
        addrJw = getIntent().getDoubleArrayExtra("addr_jw");
        tvCityDistrict.setText(selectedCity + selectedDistrict);
        // Only tvDev gets this listener, so the hidden gesture must be drawn on that view.
        tvDev.setOnTouchListener(this);
    }

    /**
     * Leaves the detail text as it is when addr is empty, so clearing addr does not blank the
     * view; the city-change branch in onActivityResult blanks it itself.
     */
    private void updateAddrUI() {
        updateLocationGpsEnable();

        if (!TextUtils.isEmpty(addr)) {
            tvAddrDetail.setText(addr);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from a picker this runs after onActivityResult, so a newly chosen map
        // address appears here.
        updateAddrUI();
    }


    // 更新GPS状态，定位服务是否可用。
    private void updateLocationGpsEnable () {
        if (!SystemUtil.isGpsEnable(this)) {
            locaDisableTip.setVisibility(View.VISIBLE);
        } else {
            locaDisableTip.setVisibility(View.GONE);
        }
    }

    @OnClick ( R.id.tv_modify_begaddr1 )
    private void choseAddrByMap (View v) {
        updateLocationGpsEnable();
        // The tip only warns; the map screen opens whether or not GPS is on.
        if (locaDisableTip.getVisibility() == View.VISIBLE) {
            UIUtil.showToast(R.string.location_service_disable_tip);
        }
        Intent chooseAddress = new Intent(this, ChooseAddrMapGDActivity.class);
        // The map picker gets the current city and district.
        chooseAddress.putExtra("city", selectedCity);
        chooseAddress.putExtra("district", selectedDistrict);
        startActivityForResult ( chooseAddress, REQ_CODE_CHOOSEADDRMAP);
        StatisticsEvent.onEvent(this, "address_street");
    }

    @OnClick (R.id.iv_close)
    private void closeActivity(View v) {
        finish();
    }


    /**
     * 修改城市
     *
     * @param v
     */
    @OnClick(2131493276)
    private void selectCity(View v) {
        Intent intent = new Intent(ModifyAddressActivity.this, CommSelectCityActivity.class);
        intent.putExtra("page_type", 32);
        // Request code 4 is the one onActivityResult handles as a city picker result.
        startActivityForResult(intent, 4);
        StatisticsEvent.onEvent(this, "address_city");
    }


    /**
     * 提交
     *
     * @param view
     */
    @OnClick(R.id.btn_blue)
    private void submit(View view) {
        boolean canSub;
        // Submit needs a city, a district, and at least one of these: a non-empty addr, valid
        // coordinates or a finished map choice. Example: city and district set, addr empty, addrJw
        // null and hadChoseAddr false give canSub false and the fill_not_nice toast.
        canSub = !(TextUtils.isEmpty(selectedCity) || TextUtils.isEmpty(selectedDistrict)
                || (TextUtils.isEmpty(addr) && !isJwValid(addrJw) && !hadChoseAddr));
        if (!canSub) {
            UIUtil.showToast(R.string.fill_not_nice);
        } else if (canRequest) {
            canRequest = false;
            modifyDriverInfo();
        }
    }

    /**
     * Valid means exactly two entries, and AppUtil.compareDouble must not report either one as
     * equal to 0; {0.0, 116.4} is rejected.
     */
    private boolean isJwValid(double[] addrJw) {
        return addrJw != null && addrJw.length == 2 && AppUtil.compareDouble(addrJw[0], 0) != 0
                && AppUtil.compareDouble(addrJw[1], 0) != 0;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The city picker result carries the city as the parent SelectItemValue and the district
        // as the sub one.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            SelectItemValue parent = (SelectItemValue) data.getSerializableExtra("selected_parent");
            SelectItemValue sub = (SelectItemValue) data.getSerializableExtra("selected_sub");
            String city = parent.getName();
            String district = sub.getName();

            if (!city.equals(selectedCity)) {
                // 城市更改, 需要刷新任务大厅
                DriverApplication.setRefreshTaskHall(true);
            }

            // Also counts as a change when either old value was empty, so the first selection
            // always clears the address.
            boolean isCityChange = TextUtils.isEmpty(selectedCity) || TextUtils.isEmpty(selectedDistrict)
                    || !selectedCity.equals(city) || !selectedDistrict.equals(district);
            selectedCity = city;
            selectedDistrict = district;
            tvCityDistrict.setText(city + district);
            // The old street address and coordinates belong to the previous area, so they are
            // dropped and the driver must pick again before submit passes.
            if (isCityChange) {
                addr = "";
                addrJw = null;
                hadChoseAddr = false;
                tvAddrDetail.setText("");
            }
        } else if (requestCode == REQ_CODE_CHOOSEADDRMAP && resultCode == Activity.RESULT_OK) {
            // addr may come back empty; hadChoseAddr still lets submit accept this choice.
            addr = data.getStringExtra("addr");
            addrJw = data.getDoubleArrayExtra("addr_jw");
            hadChoseAddr = true;
        }
    }

    /**
     * 上传司机信息, 一口气把4项信息修改完
     */
    public void modifyDriverInfo () {
        // Fields are sent as form pairs; city, district and addr go out even when they are empty.
        List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair> (5);
        list.add(new BasicNameValuePair("city", selectedCity));
        list.add(new BasicNameValuePair("district", selectedDistrict));
        list.add(new BasicNameValuePair("addr", addr));
        list.add(new BasicNameValuePair("coord_sys", "2"));

        // Two coordinates are sent as repeated addr_jw[] entries; without them, one empty
        // addr_jw[] entry is sent instead.
        if (addrJw != null && addrJw.length == 2) {
            list.add(new BasicNameValuePair("addr_jw[]", String.valueOf(addrJw[0])));
            list.add(new BasicNameValuePair("addr_jw[]", String.valueOf(addrJw[1])));
        } else {
            list.add(new BasicNameValuePair("addr_jw[]", ""));
        }

        modifyAddressControl.modifyDriverInfo(list, new NetListener<TmsUploadResult>(this) {

            @Override
            protected void onControlResponseOk(final ResponseData<TmsUploadResult> data) {
                // Set back before anything else, so a later submit can run whatever the result
                // was.
                canRequest = true;
                // 4: 需要重新登录
                if (data.getData().getCode() == 4) {
                    // The toast shows only while the app is in the foreground; then every screen
                    // closes for the login page.
                    AppUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AppUtil.isFrontendRunning(AppUtil.getContext())) {
                                UIUtil.showToast(data.getData().getMsg());
                            }
                            AppUtil.finishAllToLogin();
                        }
                    });
                } else {
                    // Other codes only show the server message; code 0 also returns RESULT_OK to
                    // the caller and closes the page.
                    UIUtil.showToast(data.getData().getMsg());
                    if (data.getData().getCode() == 0) {
                        ModifyAddressActivity.this.setResult(Activity.RESULT_OK);
                        ModifyAddressActivity.this.finish();
                    }
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<TmsUploadResult> data) {
                // Errors take the same path, so canRequest is reset and the server message is
                // shown in both cases.
                onControlResponseOk(data);
            }
        });
    }


    // 判断是否进入服务器修改界面
    private long downTime;
    private long upTime;
    /**
     * Starts true, so the first ACTION_DOWN records the start point. A move more than 250 ms after
     * a down sets it false, which keeps the recorded stroke when the next finger comes down for
     * the dot.
     */
    private boolean isMoved = true;
    /**
     * Stroke landmarks: the start, the end, the highest point above the start, the rightmost point
     * right of the start, and the closing tap. Each Temp point holds the latest candidate before
     * it replaces the stored extreme.
     */
    private Point pointStart = new Point();
    private Point pointEnd = new Point();
    private Point pointHighest = new Point();
    private Point pointHighestTemp = new Point();
    private Point pointRightTemp = new Point();
    private Point pointRight = new Point();
    private Point pointDot = new Point();
    @Override
    public boolean onTouch (View v, MotionEvent event) {
        // Masking the action drops the pointer index, so a second finger lifting arrives as
        // ACTION_POINTER_UP and ends the stroke just like ACTION_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: {
            // Points are reset only after a short touch; after a long stroke they are kept, so the
            // next tap is judged against that stroke.
            if (isMoved) {
                pointStart.set((int) event.getX(), (int) event.getY());
                pointHighest.set((int) event.getX(), (int) event.getY());
                pointRight.set((int) event.getX(), (int) event.getY());
                pointHighestTemp.set((int) event.getX(), (int) event.getY());
                pointRightTemp.set((int) event.getX(), (int) event.getY());
            }
            downTime = System.currentTimeMillis();
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            upTime = System.currentTimeMillis();
            // Moves in the first 250 ms after the down are ignored and mark the touch as short.
            if (upTime - downTime <= 250) {
                isMoved = true;
                break;
            } else {
                isMoved = false;
            }
            // Tracks the smallest y, the highest point on screen, among points above the start.
            // Example: start y 200, then moves at y 120 and y 80 leave pointHighest at y 80.
            if (event.getY() < pointStart.y) {
                pointHighestTemp.set((int) event.getX(), (int) event.getY());
            }
            if (pointHighestTemp.y < pointHighest.y) {
                pointHighest.set(pointHighestTemp.x, pointHighestTemp.y);
            }
            // In the same way, keeps the largest x among points right of the start.
            if (event.getX() > pointStart.x) {
                pointRightTemp.set((int) event.getX(), (int) event.getY());
            }
            if (pointRightTemp.x > pointRight.x) {
                pointRight.set(pointRightTemp.x, pointRightTemp.y);
            }
            break;
        }
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_UP: {
            upTime = System.currentTimeMillis();
            // A touch released within 250 ms is the dot. A longer one ends the stroke and sets the
            // dot to (0,0), which fails the dot checks in judgeGesture, so only a stroke followed
            // by a tap can pass.
            if (upTime - downTime <= 250) {
                pointDot.set((int) event.getX(), (int) event.getY());
            } else {
                pointEnd.set((int) event.getX(), (int) event.getY());
                pointDot.set(0, 0);
            }
            judgeGesture(pointStart, pointHighest, pointRight, pointEnd, pointDot);
            break;
        }
        default:
            break;
        }
        // Returning true consumes every event, so tvDev keeps receiving the whole sequence.
        return true;
    }

    /**
     * Passes when the stroke starts leftmost, rises to a top point above all the others and swings
     * out to a rightmost point. It must then come down below the start but left of that rightmost
     * point, and a tap must follow below the end, roughly a question mark. Example: start
     * (100,200), highest (150,80), right (220,140), end (160,260) and dot (160,320) pass every
     * check.
     */
    private void judgeGesture(Point pointStart, Point pointHighest, Point pointRight, Point pointEnd, Point pointDot){
        //手势分析


        if (pointStart.x < pointHighest.x && pointStart.x < pointRight.x && pointStart.x < pointEnd.x
                && pointStart.x < pointDot.x
                && pointHighest.y < pointStart.y && pointHighest.y < pointRight.y && pointHighest.y < pointEnd.y
                && pointHighest.y < pointDot.y
                && pointRight.x > pointStart.x && pointRight.x > pointHighest.x && pointRight.x > pointEnd.x
                && pointRight.x > pointDot.x
                && pointEnd.x > pointStart.x && pointEnd.y > pointStart.y && pointEnd.x < pointRight.x
                && pointEnd.y > pointRight.y
                && pointEnd.y > pointHighest.y
                && pointDot.y > pointEnd.y) {
            ((DriverApplication) getApplication()).setDevMode(true);
            AppUtil.startActivity(this, ModifyServerActivity.class);

        }
    }
}
