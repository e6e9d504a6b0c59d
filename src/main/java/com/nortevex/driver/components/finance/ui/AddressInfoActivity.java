/*
 * Shows and edits an address made of province, city and region plus a detailed street line, and
 * hands it back to the caller. The address arrives as a Serializable extra under KEY_ADDRESS, is
 * held in mAddress, and setAddress redraws both text views from it. Tapping the city-district row
 * opens AddressPickerActivity, and a different pick replaces mAddress. Tapping the locate row
 * opens the map screen with the current city and district names, and its "addr" result replaces
 * only the detailed line. Submit returns mAddress with RESULT_OK once all four parts are present,
 * and the GPS tip is refreshed on every resume.
 */
package com.nortevex.driver.components.finance.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.DebugHelper;
import com.nortevex.driver.components.finance.data.bean.BFAddress;
import com.nortevex.driver.components.finance.data.bean.BFCode;
import com.nortevex.driver.components.personalcenter.information.ChooseAddrMapGDActivity;
import com.nortevex.driver.components.personalcenter.information.ModifyBaseActivity;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

public class AddressInfoActivity extends ModifyBaseActivity {

    /**
     * Extra key for both the address passed in by launchForResult and the address returned by
     * submit; it has the same value as AddressPickerActivity.KEY_ADDRESS, so the picker's result
     * can be read with it too.
     */
    public static final String KEY_ADDRESS = "key_address";
    @BindView(R.id.tv_citydistrict)
    TextView tvCityDistrict;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.tv_dev)
    TextView tvDev;
    /**
     * Request codes that tell the two child screens apart in onActivityResult.
     */
    private static final int RC_CHOOSEADDRMAP = 10;
    private static final int RC_PICK_ADDRESS = 11;
    @BindView(R.id.location_disable_tip)
    View locaDisableTip;

    /**
     * Address being edited; it stays null if the launching intent carried none, which blocks the
     * map screen and submit until the picker returns one.
     */
    private BFAddress mAddress;

    @Override
    public void initView(Bundle savedInstanceState) {
        // setAddress ignores null, so a missing extra leaves both text views and mAddress
        // untouched.
        setAddress((BFAddress) getIntent().getSerializableExtra(KEY_ADDRESS));

        tvDev.setOnTouchListener(DebugHelper.createDebugTouchListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen leaves the address as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RC_CHOOSEADDRMAP:
                // Only the detailed line changes; province, city and region are kept.
                String addrStr = data.getStringExtra("addr");
                mAddress.setDetailed(addrStr);
                tvAddrDetail.setText(addrStr);
                break;
            case RC_PICK_ADDRESS:
                BFAddress address = (BFAddress) data.getSerializableExtra(KEY_ADDRESS);

                // If the picker returns the same three codes, the current object and its detailed
                // line are kept; otherwise the returned object replaces mAddress and its own
                // detailed text is shown.
                if (!isSameAddress(mAddress, address)) {
                    setAddress(address);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-checked on each resume so the tip reflects a GPS setting changed while the screen was
        // hidden.
        updateLocationGpsEnable();
    }

    /**
     * Returns false when the first address is null or lacks any part, so the first pick always
     * applies; with province 11, city 1101 and region 110105 in both, it returns true.
     */
    private boolean isSameAddress(BFAddress address1, BFAddress address2) {

        if (address1 == null || address1.getProvince() == null || address1.getCity() == null
                || address1.getRegion() == null) {
            return false;
        }

        return (address1.getProvince().getCode() == address2.getProvince().getCode()
                && address1.getCity().getCode() == address2.getCity().getCode() && address1.getRegion().getCode() == address2
                .getRegion().getCode());

    }

    /**
     * Joins the names with no separator and skips null or empty parts; province "A", no city and
     * region "C" give "AC".
     */
    private void setAddress(BFAddress address) {

        if (address == null) {
            return;
        }
        this.mAddress = address;

        StringBuilder builder = new StringBuilder();
        BFCode province = address.getProvince();
        BFCode city = address.getCity();
        BFCode region = address.getRegion();

        if (province != null && !TextUtils.isEmpty(province.getName())) {
            builder.append(province.getName());
        }

        if (city != null && !TextUtils.isEmpty(city.getName())) {
            builder.append(city.getName());
        }

        if (region != null && !TextUtils.isEmpty(region.getName())) {
            builder.append(region.getName());
        }

        tvCityDistrict.setText(builder.toString());
        tvAddrDetail.setText(mAddress.getDetailed());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_info;
    }

    private void updateLocationGpsEnable() {
        boolean gpsEnabled = SystemUtil.isGpsEnable();
        if (!gpsEnabled) {
            locaDisableTip.setVisibility(View.VISIBLE);
        } else {
            locaDisableTip.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.locate_ll)
    public void choseAddrByMap(View view) {

        // Refreshed first because the check below reads the tip's visibility as the GPS state
        // instead of asking SystemUtil again.
        updateLocationGpsEnable();

        if (locaDisableTip.getVisibility() == View.VISIBLE) {
            UIUtil.showToast(R.string.bank_toast_location_gps_disabled);
            return;
        }
        if (mAddress == null) {

            UIUtil.showToast(R.string.bank_toast_no_address);
            return;
        }
        // A missing city or region is sent as an empty string rather than null.
        String city = mAddress.getCity() != null ? mAddress.getCity().getName() : "";
        String dis = mAddress.getRegion() != null ? mAddress.getRegion().getName() : "";

        Intent intent = new Intent(this, ChooseAddrMapGDActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("district", dis);
        // The map screen's result comes back as the "addr" string handled under RC_CHOOSEADDRMAP.
        startActivityForResult(intent, RC_CHOOSEADDRMAP);
    }

    @OnClick(R.id.common_title_close_tv)
    public void closeActivity(View view) {
        finish();
    }

    @OnClick(R.id.city_district_ll)
    public void selectCity(View view) {
        // Passes the current address, possibly null, so the picker can preselect it; the result is
        // handled under RC_PICK_ADDRESS.
        AddressPickerActivity.launchForResult(this, RC_PICK_ADDRESS, mAddress);
    }

    @OnClick(R.id.bank_title_submit_tv)
    public void submit(View view) {

        // The detailed line must be non-null but may be an empty string.
        boolean legality = mAddress != null && mAddress.getProvince() != null && mAddress.getCity() != null
                && mAddress.getRegion() != null && mAddress.getDetailed() != null;
        if (legality) {

            Intent resultIntent = new Intent();
            resultIntent.putExtra(KEY_ADDRESS, mAddress);
            setResult(RESULT_OK, resultIntent);
            finish();
            return;
        }
        // Any missing part keeps the screen open and shows a toast.
        UIUtil.showToast(R.string.ree_cash_out_bank_address);
    }

    /**
     * The caller reads the edited address from KEY_ADDRESS in the result intent.
     */
    public static void launchForResult(Activity activity, int requestCode, BFAddress data) {
        Intent intent = new Intent(activity, AddressInfoActivity.class);
        intent.putExtra(KEY_ADDRESS, data);
        activity.startActivityForResult(intent, requestCode);
    }
}
