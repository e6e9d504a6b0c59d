/*
 * Lets the user pick a province, then a city, then optionally one or several districts, by
 * launching this same activity again for each deeper level. The DetailAddressBean in mAddress is
 * passed down through the intents and filled in at each level. The deepest level returns it with
 * RESULT_OK, and each instance above it forwards that result and finishes, so the whole stack
 * closes back to the first caller. Provinces and districts are fetched through AddressControl; the
 * city list is taken from the chosen province bean and passed down in the intent.
 */
package com.nortevex.driver.components.common.provincecitydistrict;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity;
import com.nortevex.driver.components.common.provincecitydistrict.bean.CodeValueBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.DetailAddressBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.DistrictsListBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.ProvinceBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.ProvinceWithCityListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ProvinceCityPickerActivity extends BaseTitleActivity {

    /**
     * Extra naming which LEVEL_ value this instance shows; if it is absent the screen starts at
     * the province level.
     */
    private static final String KEY_LEVEL = "key_level";

    /**
     * Extra carrying the city list, which the province level hands to the city level.
     */
    private static final String KEY_DATA = "key_data";

    /**
     * Used both to pass the partly filled address into a new instance and to return the finished
     * address in the result intent.
     */
    public static final String KEY_ADDRESS = "key_address";

    private static final String KEY_ALL = "multi_select";

    // 是否使用新版本的地址获取接口
    private static final String KEY_USE_NEW_CODE = "use_new_code";
    private static final String KEY_MULTI_SELECT = "multi_select";
    // 是否包含区县级别
    private static final String KEY_HAVE_DISTRICT = "key_have_district";

    // 是否同时存在全部选项
    boolean hasAll;

    // 是否多选
    boolean multiSelect;

    /**
     * Each instance shows exactly one of these levels, chosen from the KEY_LEVEL extra.
     */
    private static final int LEVEL_PROVINCE = 0, LEVEL_CITY = 1, LEVEL_REGION = 2;

    @BindView(R.id.listview)
    protected ListView mListView;

    int mLevel;

    AddressPickerAdapter1 mAdapter;

    /**
     * Selection built up so far. It can be null at the province level when the caller passes none,
     * and it is created on the first province click.
     */
    DetailAddressBean mAddress;

    /**
     * Rows handed to the adapter. At the district level with hasAll set, index 0 is the synthetic
     * row with code 0 added by addAllItem.
     */
    List<CodeValueBean> mDataList;

    // 是否使用新版本的地址数据
    boolean useNewCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are forwarded. If a deeper level is cancelled, this level stays open so
        // the user can choose again.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    private AddressControl control;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because control is only created in initData; pending tasks are cancelled
        // before the reference is dropped.
        if (control != null) {
            control.cancelAllTasks();
            control = null;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();

    }

    // 是否区县
    boolean hasDistrict = true;

    /**
     * Reads the extras and binds the adapter, then loads rows for the level. Provinces and
     * districts come from the network, while cities come from the intent. The city and district
     * levels call mAddress.getCity(), so they need an address that already has a province or city
     * set.
     */
    private void initData() {

        control = new AddressControl();
        Intent intent = getIntent();

        mAddress = (DetailAddressBean) intent.getSerializableExtra(KEY_ADDRESS);  // 这个地址回去传进来还得回传出去
        mLevel = intent.getIntExtra(KEY_LEVEL, LEVEL_PROVINCE);

        useNewCode = intent.getBooleanExtra(KEY_USE_NEW_CODE, false);
        multiSelect = getIntent().getBooleanExtra(KEY_MULTI_SELECT, false);
        hasAll = getIntent().getBooleanExtra(KEY_ALL, false);
        hasDistrict = getIntent().getBooleanExtra(KEY_HAVE_DISTRICT, true);
        mAdapter = new AddressPickerAdapter1(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        switch (mLevel) {
            case LEVEL_PROVINCE:
                setTitle(R.string.title_select_province);
                getProvinces();

                break;

            case LEVEL_CITY:
                setTitle(R.string.title_select_city);
                // The cast matches the ArrayList cast that launchForResult applies when it stores
                // the extra.
                mDataList = (ArrayList<CodeValueBean>) intent.getSerializableExtra(KEY_DATA);

                // Highlights the city chosen earlier, so revisiting the screen shows the previous
                // choice.
                mAdapter.setSelectedItem(mAddress.getCity());
                mAdapter.refreshData(mDataList);
                break;
            case LEVEL_REGION:

                setTitle(R.string.title_select_district);
                getDistrictInCity(mAddress.getCity().getId());
                // The complete button is shown only in multi-select mode; in single-select mode a
                // row click returns at once.
                if (multiSelect) {
                    mAdapter.setMultiSelect(true);
                    mOperateTv.setVisibility(View.VISIBLE);
                    mOperateTv.setText(R.string.complete);
                } else {
                    mOperateTv.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onClickOperate(View view) {
        // Confirming with no districts selected shows a toast and keeps the screen open.
        if (mAddress.getDistricts() == null || mAddress.getDistricts().size() == 0) {
            UIUtil.showToast(R.string.admin_validate_invalid_district);
            return;
        }

        // 地区确定传回上一页
        Intent intent = new Intent();
        intent.putExtra(KEY_ADDRESS, mAddress);

        setResult(RESULT_OK, intent);

        finish();
    }

    private AdapterView.OnItemClickListener mOnItemClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Marks the clicked row as selected, then acts according to this instance's level.
            CodeValueBean item = (CodeValueBean) mAdapter.getItem(position);
            mAdapter.setSelectedItem(item);
            mAdapter.notifyDataSetChanged();


            switch (mLevel) {
                case LEVEL_PROVINCE:
                    if (mAddress == null) {
                        mAddress = new DetailAddressBean();
                    }

                    // 选择省份变化的时候，清空下级地址信息

                    CodeValueBean province = mAddress.getProvince();
                    // Codes are compared so that picking the same province again keeps the city
                    // and districts, which the deeper levels then preselect.
                    if (province == null || province.getCode() != item.getCode()) {
                        mAddress.setCity(null);
                        mAddress.setDistrict(null);
                        mAddress.clearDistricts();
                    }

                    mAddress.setProvince(item);

                    // The cast relies on rows at the province level being ProvinceBean, as
                    // delivered by getProvinces.
                    List<CodeValueBean> mDataList = ((ProvinceBean) item).getCityList();
                    // Request code 0. The child's OK result arrives in onActivityResult, which
                    // passes it further up.
                    launchForResult(ProvinceCityPickerActivity.this, 0, mAddress, LEVEL_CITY, mDataList, multiSelect, useNewCode, hasAll, hasDistrict);

                    break;
                case LEVEL_CITY:
                    CodeValueBean city = mAddress.getCity();
                    // Picking a different city clears the districts chosen under the old
                    // city.
                    if (city == null || city.getCode() != item.getCode()) {
                        mAddress.setDistrict(null);
                        mAddress.clearDistricts();
                    }

                    mAddress.setCity(item);

                    // Without a district level, the city click ends the chain here and returns the
                    // address.
                    if (hasDistrict) {
                        launchForResult(ProvinceCityPickerActivity.this, 0, mAddress, LEVEL_REGION, null, multiSelect, useNewCode, hasAll, hasDistrict);  //去往区县级别的
                    } else {
                        Intent cityResult = new Intent();
                        cityResult.putExtra(KEY_ADDRESS, mAddress);
                        setResult(RESULT_OK, cityResult);
                        finish();
                    }

                    break;

                case LEVEL_REGION:
                    LogUtil.d(item.getName());
                    if (multiSelect) { // 多选区县


                        // With hasAll set, position 0 is the "all" row, because getDistrictInCity
                        // adds it before the districts. Choosing it replaces every district in the
                        // address with that single row.
                        if (hasAll && position == 0) {
                            mAdapter.clearSelectView(true);
                            mAdapter.notifyDataSetChanged();
                            mAddress.clearDistricts();
                            mAddress.addDistrict(item);

                        } else {
                            // Any other row toggles its own selected flag, so clicking twice
                            // deselects it.
                            mAdapter.clearSelectView(false);
                            if (item.isSelected()) {
                                item.setSelected(false);
                            } else {
                                item.setSelected(true);
                            }

                            mAdapter.notifyDataSetChanged();

                            // Builds a bean with code 0, the same code addAllItem gives the "all"
                            // row, and passes it to removeDistrict before the toggled item is
                            // added or removed.
                            CodeValueBean bean = new CodeValueBean();
                            bean.setCode(0);
                            mAddress.removeDistrict(bean);

                            if (item.isSelected()) {
                                mAddress.addDistrict(item);
                            } else {
                                mAddress.removeDistrict(item);
                            }


                        }
                    } else {
                        // 单选区县的，返回上一级列表

                        mAddress.setDistrict(item);

                        Intent districtResult = new Intent();
                        districtResult.putExtra(KEY_ADDRESS, mAddress);

                        setResult(RESULT_OK, districtResult);

                        finish();
                    }


                    break;

                default:
                    break;
            }


        }
    };

    /**
     * Replaces mDataList with the response list and highlights the stored province, if any, before
     * refreshing the adapter.
     */
    private void getProvinces() {

        control.requestProvinceCity(useNewCode, new NetListener<ProvinceWithCityListBean>(ProvinceCityPickerActivity.this) {
            @Override
            protected void onControlResponseOk(ResponseData<ProvinceWithCityListBean> data) {
                ProvinceWithCityListBean cityListBean = data.getData();
                mDataList = new ArrayList<CodeValueBean>();
                mDataList.addAll(cityListBean.getList());

                if (mAddress != null) {
                    mAdapter.setSelectedItem(mAddress.getProvince());
                }
                mAdapter.refreshData(mDataList);

            }
        });
    }


    /**
     * On an empty response in single-select mode, the screen returns at once with a district whose
     * code is 0 and whose name is empty. In multi-select mode it shows only the "all" row when
     * hasAll is set, and an empty list otherwise.
     */
    private void getDistrictInCity(int cityCode) {
        control.requestDistrictByCityCode(useNewCode, cityCode, new NetListener<DistrictsListBean>(ProvinceCityPickerActivity.this) {
            @Override
            protected void onControlResponseOk(ResponseData<DistrictsListBean> data) {
                DistrictsListBean districtsListBean = data.getData();
                if (districtsListBean == null || districtsListBean.getDistricts() == null || districtsListBean.getDistricts().size() == 0) {


                    if (!multiSelect) {
                        CodeValueBean bean = new CodeValueBean();
                        bean.setCode(0);
                        bean.setName("");

                        mAddress.setDistrict(bean);

                        Intent intent = new Intent();
                        intent.putExtra(KEY_ADDRESS, mAddress);

                        setResult(RESULT_OK, intent);

                        finish();

                    } else {
                        if (hasAll) {
                            if (mDataList == null) {
                                mDataList = new ArrayList<CodeValueBean>();
                            }
                            addAllItem();
                            mAdapter.refreshData(mDataList);
                        }
                    }


                } else {
                    if (mDataList == null) {
                        mDataList = new ArrayList<CodeValueBean>();
                    }

                    // Added before the districts so that it lands at position 0, which the click
                    // handler depends on.
                    if (hasAll) {
                        addAllItem();
                    }

                    mDataList.addAll(districtsListBean.getDistricts());
                    mAdapter.setSelectedItem(mAddress.getDistrict());
                    mAdapter.refreshData(mDataList);

                    // Restores the multi-select ticks from the address after the rows are
                    // refreshed.
                    mAdapter.setSelectedDistricts(mAddress.getDistricts());

                }


            }
        });

    }


    /**
     * Appends the "all" row with code 0. Callers make sure mDataList is non-null before calling
     * this.
     */
    final void addAllItem() {
        CodeValueBean bean = new CodeValueBean();
        bean.setCode(0);
        bean.setName(getString(R.string.all_district));
        mDataList.add(bean);

    }

    /**
     * only set address info
     */
    public static void launchForResult(Activity activity, int reqCode, DetailAddressBean address) {
        // Single-select flow from the province level down to the district level, with the new-code
        // flag off.
        launchForResult(activity, reqCode, address, LEVEL_PROVINCE, null, false, false, false, true);
    }

    public static void launchNoDistrictForResult(Activity activity, int reqCode, DetailAddressBean address) {
        // Same as above, but the chain stops at the city level, so no district is chosen.
        launchForResult(activity, reqCode, address, LEVEL_PROVINCE, null, false, false, false, false);
    }


    /**
     * Multi-select district flow starting at the province level, with the new-code flag and the
     * "all" row enabled.
     */
    public static void launchForResultWithMultiSelect(Activity activity, int reqCode, DetailAddressBean address) {
        launchForResult(activity, reqCode, address, LEVEL_PROVINCE, null, true, true, true, true);
    }

    /**
     * Starts directly at the district level, so the address passed in must already hold a city;
     * initData reads its id.
     */
    public static void launchWithMultiSelectDistrict(Activity activity, int reqCode, DetailAddressBean address) {
        launchForResult(activity, reqCode, address, LEVEL_REGION, null, true, true, true, true);
    }

    /**
     * Packs every option into the intent extras. The data list is non-null only when the province
     * level opens the city level.
     */
    static void launchForResult(Activity activity, int reqCode, DetailAddressBean address,
                                int level, List<CodeValueBean> data, boolean multiSelect,
                                boolean useNewCode, boolean hasAll, boolean hasDistrict) {

        Intent intent = new Intent(activity, ProvinceCityPickerActivity.class);

        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(KEY_ADDRESS, address);
        intent.putExtra(KEY_DATA, (ArrayList<CodeValueBean>) data);
        intent.putExtra(KEY_MULTI_SELECT, multiSelect);
        intent.putExtra(KEY_MULTI_SELECT, hasAll);
        intent.putExtra(KEY_USE_NEW_CODE, useNewCode);
        intent.putExtra(KEY_HAVE_DISTRICT, hasDistrict);
        activity.startActivityForResult(intent, reqCode);
    }
}
