/*
 * Single-choice car-type picker built on SelectActivity. The title and current car code are set in
 * onCreate. The type list comes from a network request whose callback calls parseJsonResult and
 * then initListView, and the chosen row is returned by the base class. With the show_all extra
 * set, an all-types entry is added before the server's types.
 */
package com.nortevex.driver.ui;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean.CarTypeBean;
import com.nortevex.driver.components.personalcenter.api.CarDistrictInfoControl;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCarTypeActivity extends SelectActivity {

    private boolean showAll;

    private List<CarTypeBean> carTypeList = new ArrayList<CarTypeBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.car_type_select);

        // The default is 0 when the caller passes no car code; initListView hands this code to the
        // adapter.
        currentItemCode = getIntent().getIntExtra("car", 0);
        showAll = getIntent().getBooleanExtra("show_all", false);
    }

    @Override
    public void getListData() {
        CarDistrictInfoControl control = new CarDistrictInfoControl();
        control.getCarTypeList(new CarTypeListListener(this, this));
    }

    final void parseJsonResult(int ret, ResponseData<CarTypeListBean> results) {
        // Only a zero result code replaces the lists; any other code leaves them as they were.
        if (ret == 0) {
            // Both parallel lists are cleared together so that their indexes stay aligned.
            itemNameList.clear();
            itemCodeList.clear();
            // 添加全部选项
            if (showAll) {
                // The all-types code is parsed from a string resource, so that resource must hold
                // a decimal integer or parseInt throws NumberFormatException.
                itemCodeList.add(Integer.parseInt(res.getString(R.string.selection_all)));
                itemNameList.add(res.getString(R.string.select_types));
            }
            CarTypeListBean data = results.getData();
            carTypeList.clear();
            // carTypeList is cleared first, so a repeated response does not duplicate entries.
            carTypeList.addAll(data.getResult());

            for (int i = 0; i < carTypeList.size(); i++) {
                CarTypeBean obj = carTypeList.get(i);
                itemCodeList.add(Integer.valueOf(obj.getCtid()));
                itemNameList.add(obj.getName());
                LogUtil.d(obj.getGroup() + "--" + obj.getRank() + "--" + obj.getName() + "--" + obj.getCtid());
            }
        }
    }

    @OnClick(R.id.act_select_base_back_btn)
    public void closeActivity(View view) {
        finish();
    }

    /**
     * The cancel button of this dialog finishes the activity through WarningCancelCallback.
     */
    private void showWarningDialog() {
        WithImageDialogUtil.showCommonDialog(this,
                2131231250, R.string.hint_car_district_type,
                R.string.str_cancel, R.string.check_notity,
                new WarningCancelCallback(this));
    }
}
