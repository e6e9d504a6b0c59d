/*
 * Lets the user pick car types to filter by, from a list fetched from the server. getListData
 * sends the request. On success, parseJsonResult turns the response into SelectItemValue rows in
 * the inherited data list, optionally led by an "all" row, and marks the ids the caller passed in;
 * then the list view is built. Without the "all" row, a prompt dialog appears, and its cancel
 * button closes the page. In single-select mode a tap returns the selection at once.
 */
package com.nortevex.driver.components.task.ui;

import android.text.TextUtils;
import android.view.View;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.selectpage.SelectBaseActivity;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;
import com.nortevex.driver.common.widget.selectpage.SelectListView;
import com.nortevex.driver.components.personalcenter.api.CarDistrictInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean.CarTypeBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择筛选车型界面
 */
public class SelectFilterCarTypeActivity extends SelectBaseActivity {

    // 所有车型的数据源
    private List<CarTypeBean> carTypeList = new ArrayList<CarTypeBean>();
    // 是否显示“全部”选项
    boolean showAll;

    @Override
    public void getListData() {

        // The error handler is empty, so on failure nothing is parsed or shown.
        new CarDistrictInfoControl().getCarTypeList(new NetListener<CarTypeListBean>(this) {

            @Override
            protected void onControlResponseError(ResponseData<CarTypeListBean> data) {
            }

            @Override
            protected void onControlResponseOk(ResponseData<CarTypeListBean> data) {
                parseJsonResult(data);
                // parseJsonResult must run first, because it reads showAll from the intent and the
                // check below depends on it.
                initListView();
                if (!showAll) {
                    showWarningDialog();
                }
            }
        });

        // The listener is assigned right after the request is sent, whether or not the response
        // has arrived yet.
        itemListener = new SelectListView.OnSelectedItemListener() {
            @Override
            public void onItemSelected(View v, int position, boolean checked) {
                // 单选模式下选中即返回
                if (config.getSelectMode() == 0) {
                    // Mode 0 counts as single selection, so a single tap ends the page; other
                    // modes leave returning to the base class.
                    returnData();
                }
            }
        };
    }


    final void parseJsonResult(ResponseData<CarTypeListBean> data) {
        // Preselected ids come from the comma-separated "car_id" extra. If that yields nothing,
        // the int extra "car" is used, with a default of 0.
        List<Integer> carIds = getSelectedIds(getIntent().getStringExtra("car_id"));
        if (carIds == null || carIds.size() == 0) {
            carIds = new ArrayList<Integer>();
            carIds.add(getIntent().getIntExtra("car", 0));
        }
        showAll = getIntent().getBooleanExtra("show_all", false);

        // The inherited list is reused, so repeated loads do not stack rows.
        if (this.data != null) {
            this.data.clear();
        } else {
            this.data = new ArrayList<SelectItemValue>();
        }

        if (showAll) {
            SelectItemValue value = new SelectItemValue();
            value.setIndex(0);
            // The "all" row's value is parsed from a string resource, so that resource must hold
            // an integer or parseInt throws. The row is preselected only when exactly one id was
            // passed and it equals this value.
            int valueOfVan = Integer.parseInt(res.getString(R.string.define_van_choice_all));
            value.setName(res.getString(R.string.define_city_choice_all_text));
            value.setValue(valueOfVan);
            if (carIds.size() == 1 && carIds.get(0) == valueOfVan) {
                value.setSelected(true);
            }
            this.data.add(value);
        }

        CarTypeListBean result = data.getData();
        // Clearing first keeps the cached list equal to the latest response.
        carTypeList.clear();
        carTypeList.addAll(result.getResult());


        // 填充数据
        for (int i = 0; i < carTypeList.size(); i++) {
            CarTypeBean car = carTypeList.get(i);
            SelectItemValue value = new SelectItemValue();

            value.setName(car.getName());

            value.setValue(car.getCtid());

            // A type is marked selected if its ctid matches any passed id; a duplicate id only
            // sets it again.
            for (int j = 0, size = carIds.size(); j < size; j++) {
                if (car.getCtid() == carIds.get(j)) {
                    value.setSelected(true);
                }
            }

            // 显示“全部”选项时，车型的index需要加1
            if (showAll) {
                // Indexes stay equal to list positions. With showAll, the first car type at i = 0
                // gets index 1, after the "all" row at 0.
                value.setIndex(i + 1);
            } else {
                value.setIndex(i);
            }

            this.data.add(value);
        }
    }

    final void showWarningDialog() {

        // Cancel finishes the page; confirm does nothing in this callback.
        WithImageDialogUtil.showCommonDialog(this,
                R.string.important_prompt, R.string.select_van_type, R.string.go_settings, R.string.cancel,
                new WithImageDialog.DialogCallback() {

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        finish();
                    }

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                    }
                }
        );
    }


    /**
     * Parses a comma-separated id string. For "3,x,5" the bad part is skipped and [3, 5] is
     * returned, and "7" gives [7]. Null, empty or a single unparseable value such as "x" gives
     * null, while "," gives an empty list. The caller treats both null and empty as no selection.
     */
    private List<Integer> getSelectedIds(String vanIdString) {
        if (TextUtils.isEmpty(vanIdString)) {
            return null;
        }
        List<Integer> list = new ArrayList<Integer>();
        if (vanIdString.contains(",")) {
            String[] arr = vanIdString.split(",");
            for (String idString : arr) {
                try {
                    list.add(Integer.valueOf(idString));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return list;
        } else {
            try {
                list.add(Integer.valueOf(vanIdString));
                return list;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
