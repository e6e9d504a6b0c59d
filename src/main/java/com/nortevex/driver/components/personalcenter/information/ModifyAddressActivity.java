/*
 * Edits a city, district and street address, then returns them to the caller as an AddressBean.
 * City and district come from a city picker (request 4), and the street address and coordinates
 * come from a map chooser (REQ_CODE_CHOOSEADDRMAP). Both results are merged into the fields in
 * onActivityResult. onResume then refreshes the address text and the GPS-disabled hint. Choosing a
 * different city or district clears any street address picked before it. Submit checks that the
 * data is complete and finishes with the result, allowing only one submit per screen.
 */
package com.nortevex.driver.components.personalcenter.information;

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
import com.nortevex.driver.components.personalcenter.bean.AddressBean;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

public class ModifyAddressActivity extends BaseActivity {
    /**
     * Request code for the map chooser; the city picker uses the literal 4 instead.
     */
    public static final int REQ_CODE_CHOOSEADDRMAP = 10;

    @BindView(R.id.tv_city_district)
    TextView tvCityDistrict;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.tv_dev)
    TextView tvDev;
    private AddressBean addressBean;
    @BindView(R.id.locaDisableTip)
    View locaDisableTip;

    private String selectedCity = "";
    private String selectedDistrict = "";
    private String addr = "";
    /**
     * Holds {longitude, latitude} in that order, matching how modifyDriverInfo passes it to
     * AddressBean.
     */
    private double[] addrJw;
    /**
     * Set once a map result arrives, so submit can accept a map pick even when its text and
     * coordinates fail the other checks.
     */
    private boolean hadChoseAddr = false;
    private boolean canRequest = true;

    @Override
    protected int getLayoutId() {
        return R.layout.act_modify_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // If no bean was passed, the city, district and address stay empty strings and addrJw
        // stays null.
        addressBean = (AddressBean) this.getIntent().getSerializableExtra("extra_data");

        if (addressBean != null) {
            selectedCity = addressBean.getCity();
            selectedDistrict = addressBean.getDistrict();
            this.addr = addressBean.getAddr();
            this.addrJw = new double[] { addressBean.getLongitude(), addressBean.getLatitude() };
            // The street address is not shown here; onResume shows it through updateAddrUI after
            // initView runs.
            tvCityDistrict.setText(selectedCity + selectedDistrict);
        }
        tvDev.setOnTouchListener(DebugHelper.createDebugTouchListener(this));
    }

    private void updateAddrUI() {
        updateLocationGpsEnable();
        // An empty address leaves the current text alone. That is why a city reset clears
        // tvAddrDetail explicitly instead of relying on this refresh.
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

    @OnClick(R.id.rl_addr_info)
    void choseAddrByMap(View view) {
        updateLocationGpsEnable();
        // The hint only adds a toast; the map chooser still opens with GPS off.
        if (locaDisableTip.getVisibility() == View.VISIBLE) {
            // 定位未开启
            UIUtil.showToast(R.string.tip_location_disable_detail);
        }
        Intent intent = new Intent(this, ChooseAddrMapGDActivity.class);
        intent.putExtra("city", selectedCity);
        intent.putExtra("district", selectedDistrict);
        this.startActivityForResult(intent, REQ_CODE_CHOOSEADDRMAP);
        StatisticsEvent.onEvent(this, "address_street");
    }

    @OnClick(R.id.close)
    void closeActivity(View view) {
        this.finish();
    }

    @OnClick(R.id.rl_city)
    void selectCity(View view) {
        Intent intent = new Intent(this, CommSelectCityActivity.class);
        intent.putExtra("page_type", 32);
        // The result comes back in onActivityResult under requestCode 4 with "selected_parent" and
        // "selected_sub" extras.
        startActivityForResult(intent, 4);
        StatisticsEvent.onEvent(this, "address_city");
    }

    @OnClick(R.id.btn_submit)
    void submit(View view) {
        // Needs a city and a district, plus at least one of: address text, non-zero coordinates,
        // or a completed map pick. For example, city "A", district "B", addr "" and addrJw {0, 0}
        // fails unless hadChoseAddr is true.
        boolean dataCompleted = !TextUtils.isEmpty(selectedCity) && !TextUtils.isEmpty(selectedDistrict) && (!TextUtils.isEmpty(addr) || isJwValid(this.addrJw) || this.hadChoseAddr);
        if (dataCompleted) {
            // canRequest is never set back to true here, because modifyDriverInfo finishes the
            // activity.
            if (canRequest) {
                canRequest = false;
                modifyDriverInfo();
            }
        } else {
            UIUtil.showToast(R.string.tip_input_addr_information_imcompleted);
        }

    }

    private boolean isJwValid(double[] jw) {
        // Both parts must differ from zero under AppUtil.compareDouble: {0, 0} and {12.3, 0} fail,
        // {12.3, 45.6} passes.
        return jw != null && jw.length == 2 && AppUtil.compareDouble(jw[0], 0) != 0 && AppUtil.compareDouble(jw[1], 0) != 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 4) {
            SelectItemValue selectedParent = (SelectItemValue) data.getSerializableExtra("selected_parent");
            SelectItemValue selectedSub = (SelectItemValue) data.getSerializableExtra("selected_sub");
            String selectedCityName = selectedParent.getName();
            String selectedDistrictName = selectedSub.getName();

            // An initially empty selectedCity also counts as a change, so the first pick sets the
            // task-hall refresh flag.
            if (!selectedCityName.equals(selectedCity)) {
                // 城市变化了，设置重新加载
                DriverApplication.setRefreshTaskHall(true);
            }
            boolean isNeedReset = false;
            // Any change of city or district, or a missing earlier value, resets the street
            // address. Picking the same pair keeps it.
            if (TextUtils.isEmpty(selectedCity) || TextUtils.isEmpty(selectedDistrict) || !selectedCity.equals(selectedCityName) || !selectedDistrict.equals(selectedDistrictName)) {
                isNeedReset = true;
            }
            selectedCity = selectedCityName;
            selectedDistrict = selectedDistrictName;

            tvCityDistrict.setText(selectedCityName + selectedDistrictName);
            if (isNeedReset) {
                this.addr = "";
                this.addrJw = null;
                this.hadChoseAddr = false;
                tvAddrDetail.setText("");
            }
        } else if (requestCode == REQ_CODE_CHOOSEADDRMAP && resultCode == RESULT_OK) {
            // onActivityResult runs before onResume, so updateAddrUI shows this new address right
            // away.
            this.addr = data.getStringExtra("addr");
            this.addrJw = data.getDoubleArrayExtra("addr_jw");
            hadChoseAddr = true;
        }
    }

    public void modifyDriverInfo() {
        // With no coordinates, for example after a city reset, the bean gets 0, 0.
        if (this.addrJw != null && this.addrJw.length == 2) {
            addressBean = new AddressBean(this.selectedCity, this.selectedDistrict, this.addr, "2", this.addrJw[0], this.addrJw[1]);
        } else {
            addressBean = new AddressBean(this.selectedCity, this.selectedDistrict, this.addr, "2", 0, 0);
        }
        Intent intent = new Intent();
        intent.putExtra("extra_data", addressBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
