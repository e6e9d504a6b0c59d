/*
 * Walks a three-level address hierarchy, province then city then region, with one activity
 * instance per level, each started for result by the level above. The level and the address being
 * built travel as intent extras. Provinces and cities load through BFControl requests, while
 * regions come from the chosen BFCity and are passed down as the KEY_DATA list. Choosing a region
 * sets RESULT_OK with the finished address, and each level above forwards that result and
 * finishes, so the whole chain closes and the original caller gets a single result. Changing a
 * province or a city clears the parts below it.
 */
package com.nortevex.driver.components.finance.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity;
import com.nortevex.driver.components.finance.adapter.AddressPickerAdapter;
import com.nortevex.driver.components.finance.api.BFControl;
import com.nortevex.driver.components.finance.data.bean.BFAddress;
import com.nortevex.driver.components.finance.data.bean.BFCity;
import com.nortevex.driver.components.finance.data.bean.BFCities;
import com.nortevex.driver.components.finance.data.bean.BFCode;
import com.nortevex.driver.components.finance.data.bean.BFProvinces;
import com.nortevex.driver.tools.net.NetListener;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerActivity extends BaseTitleActivity {

    private static final String KEY_LEVEL = "key_level";
    private static final String KEY_DATA = "key_data";
    public static final String KEY_ADDRESS = "key_address";

    /**
     * Level values stored under KEY_LEVEL; they select both how initData loads its list and what a
     * tap does.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_REGION = 2;

    @BindView(R.id.lv_address)
    protected ListView mListView;

    AddressPickerAdapter mAdapter;
    int mLevel;
    /**
     * Items shown at this level; at city level they are BFCity objects that carry their regions.
     */
    List<BFCode> mDataList;
    /**
     * Address under construction; the parts above the current level are already set when a level
     * starts.
     */
    BFAddress mAddress;
    private BFControl mBFControl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A deeper level returned a finished address, so it is forwarded unchanged and this level
        // closes too; a cancel keeps this level open for another choice.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels outstanding BFControl requests started by getProvinces or getCitiesWithRegions
        // when the screen is destroyed.
        if (mBFControl != null) {
            mBFControl.cancelAllTasks();
            mBFControl = null;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.bank_location_title);

        mAdapter = new AddressPickerAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_picker;
    }

    private void initData() {

        mBFControl = new BFControl();

        final Intent intent = getIntent();
        mAddress = (BFAddress) intent.getSerializableExtra(KEY_ADDRESS);
        // A missing level defaults to province, the level the public launchForResult uses.
        mLevel = intent.getIntExtra(KEY_LEVEL, LEVEL_PROVINCE);

        switch (mLevel) {
            case LEVEL_PROVINCE:
                getProvinces();
                break;
            case LEVEL_CITY:
                // City level needs the address to carry a province already, which the province
                // level sets before launching.
                getCitiesWithRegions(mAddress.getProvince().getCode());
                break;
            case LEVEL_REGION:
                // No request at region level; the list comes from the extra filled from the chosen
                // city.
                mDataList = (ArrayList<BFCode>) intent.getSerializableExtra(KEY_DATA);

                mAdapter.setSelectedItem(mAddress.getRegion());
                mAdapter.refreshData(mDataList);
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

            BFCode bfCode = (BFCode) mAdapter.getItem(position);

            // The tapped item is highlighted before the next level opens, so it shows as selected
            // if the user comes back.
            mAdapter.setSelectedItem(bfCode);
            mAdapter.notifyDataSetChanged();
            switch (mLevel) {
                case LEVEL_PROVINCE:

                    if (mAddress == null) {
                        mAddress = new BFAddress();
                    }

                    BFCode origProvince = mAddress.getProvince();

                    // If the previous province code is 11 and 12 is tapped, city and region are
                    // cleared; tapping 11 again keeps them, so the city level preselects the old
                    // city.
                    if (origProvince == null || origProvince.getCode() != bfCode.getCode()) {
                        mAddress.setCity(null);
                        mAddress.setRegion(null);// City and region will be empty
                    }
                    mAddress.setProvince(bfCode);
                    // Request code 0 is fine because onActivityResult never checks it.
                    launchForResult(AddressPickerActivity.this, 0, mAddress, LEVEL_CITY, null);
                    break;
                case LEVEL_CITY:
                    // 在此级别下获取的区域数据已经在cityCode数据中,并将其保存
                    // ,需要将区域的那一层取出,并传入
                    BFCode origCity = mAddress.getCity();

                    if (origCity == null || origCity.getCode() != bfCode.getCode()) {
                        mAddress.setRegion(null);// Region will be empty
                    }
                    mAddress.setCity(bfCode);

                    // The cast holds because the city-level list is filled from
                    // BFCities.getCities.
                    BFCity city = (BFCity) bfCode;
                    List<BFCode> regions = city.getRegions();
                    launchForResult(AddressPickerActivity.this, 0, mAddress, LEVEL_REGION, regions);
                    break;
                case LEVEL_REGION:
                    // The deepest level ends the chain with the completed address.
                    mAddress.setRegion(bfCode);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(KEY_ADDRESS, mAddress);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    break;
                default:
                    break;
            }

        }
    };

    private void getProvinces() {

        mBFControl.getProvinces(new NetListener<BFProvinces>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BFProvinces> responseData) {
                BFProvinces provinces = responseData.getData();
                mDataList = provinces.getProvinces();

                // mAddress is null when the caller had no address, and then nothing is
                // preselected.
                if (mAddress != null) {
                    mAdapter.setSelectedItem(mAddress.getProvince());
                }

                mAdapter.refreshData(mDataList);
            }
        });
    }

    private void getCitiesWithRegions(int provinceCode) {

        mBFControl.getCitiesWithRegions(provinceCode, new NetListener<BFCities>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BFCities> responseData) {
                BFCities cities = responseData.getData();
                // A fresh list is built so the cities can be held in the BFCode-typed field.
                mDataList = new ArrayList<BFCode>();
                mDataList.addAll(cities.getCities());

                mAdapter.setSelectedItem(mAddress.getCity());
                mAdapter.refreshData(mDataList);
            }
        });
    }

    /**
     * Public entry always starts at province level with no data list.
     */
    public static void launchForResult(Activity activity, int requestCode, BFAddress bfAddress) {

        AddressPickerActivity.launchForResult(activity, requestCode, bfAddress, LEVEL_PROVINCE, null);
    }

    static void launchForResult(Activity activity, int requestCode, BFAddress bfAddress, int level,
            List<BFCode> dataList) {
        Intent intent = new Intent(activity, AddressPickerActivity.class);

        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(KEY_ADDRESS, bfAddress);
        // dataList must be an ArrayList or null, otherwise this cast throws ClassCastException;
        // province and city levels pass null.
        intent.putExtra(KEY_DATA, (ArrayList<BFCode>) dataList);
        activity.startActivityForResult(intent, requestCode);
    }

}
