/*
 * Lets the driver change a saved city, district and street address and send them to the server.
 * City and district come back from CommSelectCityActivity, and the address with its coordinate
 * pair from ChooseAddrMapGDActivity, both through onActivityResult. submit validates them, and
 * modifyDriverInfo posts them, writing them to Session and finishing only when the server answers
 * with code 0. A touch listener on tvDev records a stroke plus a following tap; when their shape
 * passes judgeGesture, the application switches to dev mode and ModifyServerActivity opens. The
 * canRequest flag is shared between submit and the network callback so that submit starts no
 * second request while one is pending.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenlavel.tms.bean.TmsUploadResult;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.selectpage.CommSelectCityActivity;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.components.debug.ui.ModifyServerActivity;
import com.nortevex.driver.components.personalcenter.api.ModifyAddressControl;
import com.nortevex.driver.components.personalcenter.helper.LogoutHelper;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModifyAddressActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Request code for the map picker; the city picker uses the literal 4, and onActivityResult
     * tells the two results apart by these values.
     */
    public static final int REQ_CODE_CHOOSEADDRMAP = 10;
    @Bind(R.id.tv_city_district)
    TextView tvCityDistrict;
    @Bind(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @Bind(R.id.tv_dev)
    TextView tvDev;

    @Bind(R.id.loca_disableTip)
    View locaDisableTip;

    private ModifyAddressControl modifyAddressControl = new ModifyAddressControl();

    String selectedCity = "";
    String selectedDistrict = "";
    String addr = "";

    private double[] addrJw; // 地址的经度，纬度
    /**
     * Set once an address came back from the map picker; while true, submit accepts an empty addr
     * with invalid coordinates.
     */
    private boolean hadChoseAddr = false;

    /**
     * Cleared by submit before the request starts and set again in the callback's onFinally, so
     * taps in between send nothing.
     */
    boolean canRequest = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_addr;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts from the values saved in Session after the last successful submit; the
        // coordinates come only from the launching intent and may be null. The address text itself
        // is filled in onResume.
        selectedCity = Session.getSessionString("city", "");
        selectedDistrict = Session.getSessionString("district", "");
        addr = Session.getSessionString("addr", "");
        addrJw = getIntent().getDoubleArrayExtra("addr_jw");
        tvCityDistrict.setText(selectedCity + selectedDistrict);
        tvDev.setOnTouchListener(this);
    }

    /**
     * Called from onResume, which also runs after a picker returns, so a new addr set in
     * onActivityResult shows up here; an empty addr leaves the old text, which is why clearing the
     * address also clears the view directly.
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
        updateAddrUI();
    }

    // 关闭页面
    @OnClick(R.id.close)
    void closeActivity(View view) {
        finish();
    }

    // 手动选取城市
    @OnClick(R.id.rl_city_district)
    void selectCity(View view) {
        Intent intent = new Intent(ModifyAddressActivity.this, CommSelectCityActivity.class);
        intent.putExtra("page_type", 32);
        // Request code 4 routes the result to the city branch of onActivityResult.
        startActivityForResult(intent, 4);
        StatisticsEvent.onEvent(this, "address_city");
    }

    // 地图选取地址
    @OnClick(R.id.address_select_map)
    void choseAddrByMap(View view) {
        updateLocationGpsEnable();
        // With GPS off the user only gets a hint; the map picker still opens.
        if (locaDisableTip.getVisibility() == View.VISIBLE) {
            UIUtil.showToast(R.string.location_disable_to_set);
        }
        Intent intent = new Intent(ModifyAddressActivity.this, ChooseAddrMapGDActivity.class);
        intent.putExtra("city", selectedCity);
        intent.putExtra("district", selectedDistrict);
        startActivityForResult(intent, REQ_CODE_CHOOSEADDRMAP);

        StatisticsEvent.onEvent(this, "address_street");
    }

    // 提交司机信息，到服务端。
    @OnClick(R.id.btn_bind)
    void submit(View view) {
        // && binds tighter than ||, so the address counts as missing only when addr is empty, the
        // coordinates are invalid and nothing came from the map, all at once; city and district
        // must always be non-empty. Example: city and district set, addr empty, addrJw null,
        // hadChoseAddr true gives hasAddr true.
        boolean hasAddr = !(TextUtils.isEmpty(selectedCity) || TextUtils.isEmpty(selectedDistrict)
                || TextUtils.isEmpty(addr) && !isJwValid(addrJw) && !hadChoseAddr);
        if (hasAddr) {
            if (canRequest) {
                canRequest = false;
                modifyDriverInfo();
            }
        } else {
            UIUtil.showToast(R.string.select_city_district);
        }
    }

    /**
     * A pair counts only if it has exactly two entries and neither equals 0.0 by
     * AppUtil.compareDouble, so a null array or a single 0.0 coordinate fails.
     */
    private boolean isJwValid(double[] addrJws) {
        return addrJws != null && addrJws.length == 2
                && (AppUtil.compareDouble(addrJws[0], 0.0) != 0)
                && (AppUtil.compareDouble(addrJws[1], 0.0) != 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker returns city and district as SelectItemValue extras; only their names
        // are kept.
        if (resultCode == RESULT_OK && requestCode == 4) {
            SelectItemValue selectedCitySelectItemValue = (SelectItemValue) data
                    .getSerializableExtra("selected_parent");
            SelectItemValue selectedDistrictSelectItemValue = (SelectItemValue) data
                    .getSerializableExtra("selected_sub");
            String selectedCityValue = selectedCitySelectItemValue.getName();
            String selectedCityDistrict = selectedDistrictSelectItemValue.getName();
            // A different city name sets the application-wide flag to refresh the task hall.
            if (!selectedCityValue.equals(selectedCity)) {
                DriverApplication.setRefreshTaskHall(true);
            }
            // Computed before the fields are overwritten: true when nothing was chosen before or
            // either name changed. Example: old city A with district B, new A with district C
            // gives true, so the old street address and coordinates are dropped; picking A and B
            // again keeps them.
            boolean selectCityVaild = TextUtils.isEmpty(selectedCity) || TextUtils.isEmpty(
                    selectedDistrict) || !selectedCity.equals(selectedCityValue) || !selectedDistrict
                    .equals(selectedCityDistrict);
            selectedCity = selectedCityValue;
            selectedDistrict = selectedCityDistrict;
            tvCityDistrict.setText(selectedCityValue + selectedCityDistrict);
            if (selectCityVaild) {
                addr = "";
                addrJw = null;
                hadChoseAddr = false;
                tvAddrDetail.setText("");
            }
        } else if (requestCode == REQ_CODE_CHOOSEADDRMAP && resultCode == RESULT_OK) {
            addr = data.getStringExtra("addr");
            addrJw = data.getDoubleArrayExtra("addr_jw");
            hadChoseAddr = true;
        }
    }

    /**
     * 更新司机信息，省市区。
     */
    public void modifyDriverInfo() {

        List<NameValuePair> params = new ArrayList<>(5);
        params.add(new BasicNameValuePair("city", selectedCity));
        params.add(new BasicNameValuePair("district", selectedDistrict));
        params.add(new BasicNameValuePair("addr", addr));
        params.add(new BasicNameValuePair("coord_sys", "2")); // 2：高德地图
        // Coordinates go as two repeated addr_jw[] entries in array order; without a full pair a
        // single empty addr_jw[] entry is sent instead.
        if (addrJw != null && addrJw.length == 2) {
            params.add(new BasicNameValuePair("addr_jw[]", String.valueOf(addrJw[0])));
            params.add(new BasicNameValuePair("addr_jw[]", String.valueOf(addrJw[1])));
        } else {
            params.add(new BasicNameValuePair("addr_jw[]", ""));
        }

        modifyAddressControl.modifyDriverInfo(params, new NetListener<TmsUploadResult>(this) {

            // Error responses go through the same handling as successful ones, so the server's
            // code field decides the outcome in both cases.
            @Override
            protected void onControlResponseError(final ResponseData<TmsUploadResult> data) {
                onControlResponseOk(data);
            }

            @Override
            protected void onControlResponseOk(final ResponseData<TmsUploadResult> data) {
                // Code 4 forces a logout on the UI thread, showing the message only while the app
                // is in the foreground; any other code shows the message, and only code 0 saves
                // the values and closes with RESULT_OK.
                if (data.getData().getCode() == 4) {
                    AppUtil.runOnUIThread(new Runnable() {

                        @Override
                        public void run() {
                            // 如果页面还有显示，则显示toast
                            if (AppUtil.isFrontendRunning(AppUtil.getContext())) {
                                UIUtil.showToast(data.getData().getMsg());
                            }
                            LogoutHelper.forceLogout(ModifyAddressActivity.this);
                        }
                    });
                } else {
                    UIUtil.showToast(data.getData().getMsg());
                    if (data.getData().getCode() == 0) {
                        // The coordinates are not written to Session, so a later initView gets
                        // them only from the intent.
                        Session.putSessionString("city", selectedCity);
                        Session.putSessionString("district", selectedDistrict);
                        Session.putSessionString("addr", addr);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            protected void onFinally(ResponseData<TmsUploadResult> data) {
                super.onFinally(data);
                // Runs after either outcome, re-enabling submit.
                canRequest = true;
            }
        });
    }

    /** 各种点的位置 */
    private Point pointStart = new Point();
    /**
     * pointStart is the touch-down position, pointHighest the smallest-y and pointRight the
     * largest-x point seen during a slow move, pointEnd where a slow stroke lifted and pointDot
     * where a quick tap lifted; the Temp points hold the latest candidate before it is compared.
     */
    private Point pointEnd = new Point();
    private Point pointHighest = new Point();
    private Point pointHighestTemp = new Point();
    private Point pointRightTemp = new Point();
    private Point pointRight = new Point();
    private Point pointDot = new Point();
    /** 移动参数 */
    private long downTime;
    private long upTime;
    /**
     * Starts true so the first touch-down resets all points; a move later than 250 ms sets it
     * false, which keeps the stroke's points on the next touch-down so a following tap is judged
     * against them.
     */
    private boolean isMoved = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Masking drops the pointer index bits, so multi-touch actions map to their base action.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                if (isMoved) {// 如果手打算离开屏幕，先点下后手又返回的情况要处理。
                    pointStart.set((int) event.getX(), (int) event.getY());// 记录开始点击的位置。
                    pointHighest.set((int) event.getX(), (int) event.getY());
                    pointRight.set((int) event.getX(), (int) event.getY());
                    pointHighestTemp.set((int) event.getX(), (int) event.getY());
                    pointRightTemp.set((int) event.getX(), (int) event.getY());
                }
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                upTime = System.currentTimeMillis();
                // A release within 250 ms of touch-down counts as a tap and only sets pointDot; a
                // slower one records pointEnd and resets pointDot to (0, 0). The gesture is judged
                // either way, but the (0, 0) dot must lie right of and below the start, so a match
                // normally needs the following tap.
                if (upTime - downTime <= 250L) {
                    pointDot.set((int) event.getX(), (int) event.getY());// 记录点击的位置。
                } else {
                    pointEnd.set((int) event.getX(), (int) event.getY());// 记录结束点的位置。
                    pointDot.set(0, 0);
                }
                judgeGesture(pointStart, pointHighest, pointRight, pointEnd, pointDot);
                break;

            case MotionEvent.ACTION_MOVE:
                upTime = System.currentTimeMillis();

                // Moves in the first 250 ms are ignored and mark the touch as a fresh start; later
                // moves update the highest point only from positions above the start and the
                // rightmost point only from positions right of it.
                if (upTime - downTime > 250L) {
                    isMoved = false;
                    if (event.getY() < pointStart.y) {
                        pointHighestTemp.set((int) event.getX(), (int) event.getY());// 记录最高点的临时位置
                    }
                    if (pointHighestTemp.y < pointHighest.y) {
                        pointHighest.set(pointHighestTemp.x, pointHighestTemp.y);
                    }

                    if (event.getX() > pointStart.x) {
                        pointRightTemp.set((int) event.getX(), (int) event.getY());
                    }
                    if (pointRightTemp.x > pointRight.x) {
                        pointRight.set(pointRightTemp.x, pointRightTemp.y);
                    }
                } else {
                    isMoved = true;
                }
                break;

            default:
                break;
        }
        // Every touch on tvDev is consumed.
        return true;
    }

    /**
     * Matches a stroke that starts at its leftmost point, rises to a top point, swings to a
     * rightmost point and ends below all three while still left of the rightmost one, then a tap
     * below that end and right of the start. Example: start (10, 100), highest (50, 20), right
     * (120, 80), end (60, 150), tap (70, 200) passes every check.
     */
    private void judgeGesture(Point start, Point highest, Point right, Point end, Point dot) {

        if (start.x < highest.x && start.x < right.x && start.x < end.x && start.x < dot.x // 起点最左
                && highest.y < start.y && highest.y < right.y && highest.y < end.y && highest.y < dot.y // 最高点最上
                && right.x > start.x && right.x > highest.x && right.x > end.x && right.x > dot.x // 最右点最右
                && end.x > start.x && end.y > start.y && end.x < right.x && end.y > right.y && end.y > highest.y // 终点在下方
                && dot.y > end.y) {
            ((DriverApplication) this.getApplication()).setDevMode(true);
            AppUtil.startActivity(this, ModifyServerActivity.class);
        }
    }

    // 定位GPS状态
    private void updateLocationGpsEnable() {
        // The hint view is shown only while SystemUtil reports GPS disabled.
        if (!SystemUtil.isGpsEnable()) {
            locaDisableTip.setVisibility(View.VISIBLE);
        } else {
            locaDisableTip.setVisibility(View.GONE);
        }
    }

}
