/*
 * Lets the user set a work address as a city plus district and a detailed address picked on a map,
 * then returns them to the caller. launchForResult seeds city, district, address and city id as
 * extras, initView reads them, and the city picker and map picker report back through
 * onActivityResult under request codes 4 and REQ_CODE_CHOOSEADDRMAP. All of these paths share the
 * selected city, district, addr, addrJw and hadChoseAddr fields. submit checks that state and
 * finishes with RESULT_OK and the city, district, address and city id, but not the coordinates.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.DebugHelper;
import com.nortevex.driver.common.widget.selectpage.CommSelectCityActivity;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

public class ModifyWorkAddressActivity extends BaseActivity {

    public static final int REQ_CODE_CHOOSEADDRMAP = 10; // 地图选点请求码

    @BindView(R.id.tv_title)
    TextView titleView;

    @BindView(R.id.tv_city_district)
    TextView tvCityDistrict;

    @BindView(R.id.tv_detail_addr)
    TextView tvAddrDetail;

    @BindView(R.id.tv_dev)
    TextView tvDev;

    @BindView(R.id.rl_location_gps_unable)
    View locaDisableTip;

    // 选择的行政区
    private String selectedCity = "";
    private String selectedDistrict = "";

    // 地图选点详细地址
    private String addr = "";

    // 地图选点后的经纬度数组
    private double[] addrJw;

    /**
     * Read from the launch intent and returned unchanged by submit; no code in this class changes
     * it after a city is picked.
     */
    private int cityId;

    /**
     * Set when the map picker returns OK and cleared whenever a city or district change wipes the
     * address, so submit can accept a map pick even if it returned no text or coordinates.
     */
    private boolean hadChoseAddr = false;

    @Override
    public void initView(Bundle saved) {
        titleView.setText(R.string.work_address);
        Intent intent = getIntent();

        // launchForResult does not put "addr_jw", so when started through it addrJw starts as null
        // until a map pick returns.
        selectedCity = intent.getStringExtra("city");
        selectedDistrict = intent.getStringExtra("district");
        addr = intent.getStringExtra("addr");
        cityId = intent.getIntExtra("city_id", 0);
        addrJw = intent.getDoubleArrayExtra("addr_jw");
        tvCityDistrict.setText(selectedCity + selectedDistrict);

        // 测试启动入口
        tvDev.setOnTouchListener(DebugHelper.createDebugTouchListener(this));
    }

    /**
     * Runs from onResume, which Android calls after onActivityResult, so an address returned by
     * the map picker shows once this screen is visible again.
     */
    private void updateAddrUI() {
        updateLocationGpsEnable();

        // An empty addr leaves the previous text in place; the city-change path in
        // onActivityResult clears the view itself.
        if (!TextUtils.isEmpty(addr)) {
            tvAddrDetail.setText(addr);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateAddrUI();
    }

    private void updateLocationGpsEnable() {
        if (!SystemUtil.isGpsEnable()) {
            locaDisableTip.setVisibility(View.VISIBLE);
        } else {
            locaDisableTip.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_addr_chose_map)
    void choseAddrByMap(View view) {
        // Refreshes the tip first so the visibility check below reflects the current GPS state
        // rather than the state at the last resume.
        updateLocationGpsEnable();

        // The toast is only a warning: the map picker is still started whether or not GPS is on.
        if (locaDisableTip.getVisibility() == View.VISIBLE) {
            UIUtil.showToast(R.string.open_lbs_first);
        }

        Intent intent = new Intent(this, ChooseAddrMapGDActivity.class);
        intent.putExtra("city", selectedCity);
        intent.putExtra("district", selectedDistrict);
        startActivityForResult(intent, REQ_CODE_CHOOSEADDRMAP);

        StatisticsEvent.onEvent(this, "address_street");
    }

    @OnClick(R.id.tv_close_activity)
    void closeActivity(View view) {
        finish();
    }

    @OnClick(R.id.tv_city)
    void selectCity(View view) {
        Intent intent = new Intent(this, CommSelectCityActivity.class);
        // The reply arrives in onActivityResult under request code 4, which reads the
        // "selected_parent" and "selected_sub" extras.
        intent.putExtra("page_type", 32);
        startActivityForResult(intent, 4);

        StatisticsEvent.onEvent(this, "address_city");
    }

    @OnClick(R.id.tv_submit)
    void submit(View view) {
        // City and district are both required, plus any one of: address text, non-zero
        // coordinates, or a returned map pick. hadChoseAddr is reset when a city or district
        // change clears the address.
        boolean valid = !TextUtils.isEmpty(selectedCity) && !TextUtils.isEmpty(selectedDistrict)
                && (!TextUtils.isEmpty(addr) || isJwValid(addrJw) || hadChoseAddr);
        if (!valid) {
            UIUtil.showToast(R.string.need_select_valid_addr);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("city", selectedCity);
        intent.putExtra("district", selectedDistrict);
        intent.putExtra("addr", addr);
        intent.putExtra("city_id", cityId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Both coordinates must compare unequal to 0 through AppUtil.compareDouble; for example {0,
     * 113.2} fails because of its first element, and a null or three-element array fails before
     * any comparison.
     */
    private boolean isJwValid(double[] addrJw) {
        return (addrJw != null && addrJw.length == 2 && AppUtil.compareDouble(addrJw[0], 0) != 0
                && AppUtil.compareDouble(addrJw[1], 0) != 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_work_address;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled picker leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                SelectItemValue parentCity = (SelectItemValue) intent
                        .getSerializableExtra("selected_parent");
                SelectItemValue district = (SelectItemValue) intent
                        .getSerializableExtra("selected_sub");

                final String newCity = parentCity.getName();
                final String newDistrict = district.getName();

                // Only a city change sets the task hall refresh flag; a new district in the same
                // city does not.
                if (!newCity.equals(selectedCity)) {
                    DriverApplication.setRefreshTaskHall(true);
                }

                // 校验选中城市+行政区变化
                boolean addrChanged = TextUtils.isEmpty(selectedCity)
                        || TextUtils.isEmpty(selectedDistrict)
                        || !selectedCity.equals(newCity)
                        || !selectedDistrict.equals(newDistrict);

                selectedCity = newCity;
                selectedDistrict = newDistrict;
                tvCityDistrict.setText(newCity + newDistrict);

                // 如果城市/行政区发生变化，清空之前选的详细地址
                if (addrChanged) {
                    addr = "";
                    addrJw = null;
                    hadChoseAddr = false;
                    tvAddrDetail.setText("");
                }

            } else if (requestCode == REQ_CODE_CHOOSEADDRMAP) {
                // Values are taken as returned, without the empty-string check used elsewhere;
                // hadChoseAddr alone is then enough for submit to pass its address condition.
                addr = intent.getStringExtra("addr");
                addrJw = intent.getDoubleArrayExtra("addr_jw");

                hadChoseAddr = true;
            }
        }
    }

    /**
     * cityId is sent as "city_id", which initView reads with a default of 0 when the extra is
     * absent.
     */
    public static void launchForResult(Activity act, String city, String district, String addr, int cityId,
                                       int requestCode) {
        Intent intent = new Intent(act, ModifyWorkAddressActivity.class);

        intent.putExtra("city_id", cityId);
        intent.putExtra("city", city);
        intent.putExtra("district", district);
        intent.putExtra("addr", addr);
        act.startActivityForResult(intent, requestCode);
    }
}
