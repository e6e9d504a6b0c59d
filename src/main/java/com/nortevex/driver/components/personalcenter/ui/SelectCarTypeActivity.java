/*
 * Car type picker built on SelectActivity: initView sets the title and reads the preselected code
 * and the show-all flag from the intent, then getListData fetches the car types and refills the
 * inherited code and name lists that initListView displays. The two lists are kept parallel, index
 * by index, with an optional leading entry for all types.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.select.SelectActivity;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.personalcenter.api.CarDistrictInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCarTypeActivity extends SelectActivity {

    /**
     * Holds the last fetched car types; cleared and refilled on each response.
     */
    private List<CarTypeListBean.CarTypeBean> carTypeList = new ArrayList<CarTypeListBean.CarTypeBean>();

    /**
     * When true, the list starts with an entry for all types whose code comes from a string
     * resource.
     */
    private boolean showAll;

    @Override
    public void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);

        title.setText(R.string.car_pattern);

        // Code of the item to preselect; 0 when the caller passes none.
        currentItemCode = getIntent().getIntExtra("car", 0);
        showAll = getIntent().getBooleanExtra("show_all", false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car_type;
    }

    @OnClick(R.id.close_rl)
    public void closeActivity(View v) {
        finish();
    }

    @Override
    public void getListData() {

        CarDistrictInfoControl controll = new CarDistrictInfoControl();

        controll.getCarTypeList(new NetListener<CarTypeListBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<CarTypeListBean> respData) {

                // The lists are filled before initListView so the view is built from the new data;
                // on error nothing is changed.
                parseJsonResult(respData);
                initListView();
            }

            @Override
            protected void onControlResponseError(ResponseData<CarTypeListBean> respData) {
                // do nothing;
            }
        });
    }

    final void parseJsonResult(ResponseData<CarTypeListBean> respData) {

        // Both lists are cleared together so codes and names stay aligned by index, e.g. with
        // showAll the entry for all types is index 0 and the first fetched type is index 1.
        itemNameList.clear();
        itemCodeList.clear();

        if (showAll) {
            // The resource must hold a decimal integer, or parseInt throws NumberFormatException.
            itemCodeList.add(Integer.parseInt(res.getString(R.string.all_car_type_code)));
            itemNameList.add(res.getString(R.string.all_car_type));
        }

        CarTypeListBean carTypeListBean = respData.getData();
        carTypeList.clear();
        carTypeList.addAll(carTypeListBean.getResult());

        for ( int i=0; i< carTypeList.size(); i++) {

            CarTypeListBean.CarTypeBean carTypeBean = carTypeList.get(i);

            itemCodeList.add(carTypeBean.getCtid());
            itemNameList.add(carTypeBean.getName());

            LogUtil.d(carTypeBean.getGroup() + "--" + carTypeBean.getRank() + "--" + carTypeBean.getName() +
                    "--" + carTypeBean.getCtid());
        }
    }

    /**
     * Offers reset or cancel; only cancel acts, closing the screen, while confirm does nothing.
     */
    private void showWarningDialog() {

        WithImageDialogUtil.showCommonDialog(this, R.string.attention,
                R.string.exit_current_bill_should_reset, R.string.reset, R.string.cancel,
                new WithImageDialog.DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        finish();
                    }
                });
    }

}
