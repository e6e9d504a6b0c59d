/*
 * Shows the driver's frequently used transport cities in a refreshable list and lets them add one
 * from a district picker. Loads come from OftenTransportCityControl and refill the adapter through
 * requestData. Pull-to-refresh, a deletion reported by the adapter and a successful add all call
 * requestData, so the list is rebuilt from the server's answer rather than edited locally. A
 * picker result arriving in onActivityResult under REQ_CODE_DISTRICT becomes a province code, a
 * city code and a comma-joined district string, which upsertCity sends. The control is created in
 * initView and its tasks are cancelled in onDestroy.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.calterel.refresh.YnLoadDataListener;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.CodeValueBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.DetailAddressBean;
import com.nortevex.driver.components.common.provincecitydistrict.bean.ProvinceBean;
import com.nortevex.driver.components.personalcenter.adapter.OftenTransportCityAdapter;
import com.nortevex.driver.components.personalcenter.api.OftenTransportCityControl;
import com.nortevex.driver.components.personalcenter.bean.OftenTransportCitiesBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class OftenTransportCityActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.recycler_layout)
    YnRefreshLinearLayout recyclerLayout;

    /**
     * onActivityResult checks for this request code. Nothing in this class starts the picker, so
     * whoever launches it must use this value for the result to be handled.
     */
    public static final int REQ_CODE_DISTRICT = 99;
    /**
     * Created in initView and handed to the adapter as well. onDestroy cancels its tasks.
     */
    private OftenTransportCityControl control;
    OftenTransportCityAdapter adapter;
    /**
     * Reused buffer that every successful load clears and refills. It always ends with one blank
     * CityBean.
     */
    List<OftenTransportCitiesBean.CityBean> list = new ArrayList<>();


    public static void launch(Activity activity) {
        Intent starter = new Intent(activity, OftenTransportCityActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_often_city;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleTv.setText(R.string.often_city);
        tvAction.setVisibility(View.GONE);
        control = new OftenTransportCityControl();
        adapter = new OftenTransportCityAdapter(this, recyclerLayout, control);
        // The page argument is ignored: each load, whether from pull-to-refresh or a page request,
        // fetches the whole list again.
        recyclerLayout.setLoadDataListener(new YnLoadDataListener() {
            @Override
            public void onLoadData(int page) {
                requestData();
            }
        });
        // The request takes no page, so the whole list arrives in one response and there is
        // nothing further to auto-load.
        adapter.setCanAutoLoadMore(false);
        // After the adapter reports a deleted city, the list is reloaded from the server rather
        // than having the row removed locally.
        adapter.setDeleteCityListener(new OftenTransportCityAdapter.DeleteCityListener() {
            @Override
            public void onDeleteCity() {
                requestData();
            }
        });
        // Blanks out the empty-state image and text. After a successful load the list is never
        // empty anyway, because requestData appends a trailing entry.
        recyclerLayout.setEmptyImgRes(0);
        recyclerLayout.setEmptyText("");
        requestData();
    }

    @OnClick(R.id.iv_back)
    protected void back() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops this control's outstanding requests before the activity is torn down.
        control.cancelAllTasks();
        super.onDestroy();
    }

    /**
     * Fetches the full city list. On success it replaces the adapter's data; on error it shows the
     * server message. In both cases it stops the refresh indicator.
     */
    final void requestData() {
        control.requestOftenTransportCityList(new NetListener<OftenTransportCitiesBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<OftenTransportCitiesBean> responseData) {
                OftenTransportCitiesBean data = responseData.getData();
                // Cleared first so that repeated loads do not pile up duplicates. If data is null,
                // only the trailing blank entry is left.
                list.clear();
                if (data != null) {
                    list.addAll(data.getList());
                }
                // A default CityBean is appended after the server's entries, so the adapter gets
                // it as the final row. For example, 3 cities from the server give the adapter 4
                // items, the last one blank.
                list.add(new OftenTransportCitiesBean.CityBean());
                adapter.setData(list);
            }

            @Override
            protected void onControlResponseError(ResponseData<OftenTransportCitiesBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());

            }

            @Override
            protected void onFinally(ResponseData<OftenTransportCitiesBean> responseData) {
                // Done in onFinally so the refresh spinner stops on both success and error.
                recyclerLayout.hideRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case OftenTransportCityActivity.REQ_CODE_DISTRICT:
                    // The picker's selection arrives as a serialized DetailAddressBean under the
                    // extra key_address.
                    DetailAddressBean fullAddress = (DetailAddressBean) data.getSerializableExtra("key_address");

                    if (null == fullAddress) {
                        return;
                    }
                    ProvinceBean province = (ProvinceBean) fullAddress.getProvince();
                    CodeValueBean city = fullAddress.getCity();
                    List<CodeValueBean> districts = fullAddress.getDistricts();
                    LogUtil.d(province.getName() + city.getName());
                    LogUtil.d(province.getProvinceCode() + ":" + city.getCode());
                    // Builds the district codes into one string, putting a comma only between
                    // entries. For example, codes 101 and 102 give "101,102", with no trailing
                    // comma.
                    StringBuilder districtBuilder = new StringBuilder();
                    for (int i = 0, size = districts.size(); i < size; i++) {
                        LogUtil.d("district ：" + districts.get(i).getCode()
                                + ":" + districts.get(i).getName() + ":" + districts.get(i).getId());
                        districtBuilder.append(districts.get(i).getCode());
                        if (i < size - 1) {
                            districtBuilder.append(',');
                        }

                    }
                    // The province code, city code and joined district codes are sent as one
                    // upsert; its success triggers a reload.
                    upsertCity(province.getProvinceCode(), city.getCode(), districtBuilder.toString());
                    break;

            }

        }
    }

    /**
     * Sends the chosen province, city and districts to the server. On success it logs the message
     * and reloads the list through requestData. On error it shows the message as a toast.
     */
    private void upsertCity(int oftenProvinceId, int oftenCityId, String districts) {
        control.upsertCity(oftenProvinceId, oftenCityId, districts, new NetListener<BaseBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                LogUtil.d(responseData.getDataMsg());
                requestData();
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());

            }
        });
    }

}
