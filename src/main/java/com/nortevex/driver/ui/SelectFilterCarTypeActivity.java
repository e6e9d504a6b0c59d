/*
 * Car-type picker built on SelectBaseActivity that can preselect several types. getListData starts
 * the network request and installs the item listener. The response callback runs parseJsonResult
 * to rebuild the SelectItemValue entries in the base data list. The callback then raises
 * showWarningDialog when show_all is false. Preselection comes from the car_id extra as a
 * comma-separated id list, falling back to the single car extra.
 */
package com.nortevex.driver.ui;

import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean.CarTypeBean;
import com.nortevex.driver.components.personalcenter.api.CarDistrictInfoControl;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.common.widget.selectpage.SelectBaseActivity;
import com.nortevex.driver.common.widget.selectpage.SelectItemValue;

import java.util.ArrayList;
import java.util.List;

public class SelectFilterCarTypeActivity extends SelectBaseActivity {

    /**
     * Read from the show_all extra inside parseJsonResult; CarTypeFilterListener checks it after
     * parsing to decide whether to show the warning dialog.
     */
    boolean showAll;

    private List<CarTypeBean> carTypeList = new ArrayList<CarTypeBean>();

    // 获取数据
    @Override
    public void getListData() {
        CarDistrictInfoControl control = new CarDistrictInfoControl();
        control.getCarTypeList(new CarTypeFilterListener(this, this));

        // In single-select mode (select mode 0), this listener returns the selection as soon as an
        // item is tapped.
        itemListener = new SelectedItemListener(this);
    }

    final void parseJsonResult(int ret, ResponseData<CarTypeListBean> results) {

        // For example, car_id "3,7" selects types 3 and 7; a missing or fully unparsable value
        // falls back to the car extra, whose default is 0.
        List<Integer> selectedList = getSelectedIds(getIntent().getStringExtra("car_id"));

        if (selectedList == null || selectedList.size() == 0) {
            selectedList = new ArrayList<Integer>();
            selectedList.add(getIntent().getIntExtra("car", 0));
        }
        showAll = getIntent().getBooleanExtra("show_all", false);
        if (ret == 0) {
            // The entries are rebuilt from scratch on each successful response, so earlier items
            // never survive.
            if (data != null) {
                data.clear();
            } else {
                data = new ArrayList<SelectItemValue>();
            }

            if (showAll) {
                SelectItemValue item = new SelectItemValue();
                item.setIndex(0);
                int value = Integer.parseInt(res.getString(R.string.selection_all));
                item.setName(res.getString(R.string.select_types));
                item.setValue(value);
                // The all-types entry is preselected only when exactly one id was requested and it
                // equals the all-types value.
                if (selectedList.size() == 1 && selectedList.get(0) == value) {
                    item.setSelected(true);
                }
                data.add(item);
            }

            CarTypeListBean carTypeListBean = results.getData();
            carTypeList.addAll(carTypeListBean.getResult());

            for (int i = 0; i < carTypeList.size(); i++) {
                CarTypeBean obj = carTypeList.get(i);
                SelectItemValue item = new SelectItemValue();
                item.setName(obj.getName());
                item.setValue(obj.getCtid());
                // Each type is checked against every requested id, so any match marks it selected,
                // and duplicate ids do no harm.
                int num = selectedList.size();
                for (int j = 0; j < num; j++) {
                    if (obj.getCtid() == selectedList.get(j)) {
                        item.setSelected(true);
                    }
                }
                // Indexes shift by one when the all-types entry takes index 0; for example, with
                // show_all set, the third server type gets index 3 rather than 2.
                if (showAll) {
                    item.setIndex(i + 1);
                } else {
                    item.setIndex(i);
                }
                data.add(item);
            }
        }
    }

    @OnClick(R.id.act_select_base_back_btn)
    public void closeActivity(View view) {
        finish();
    }

    /**
     * Cancelling the dialog finishes this activity through FilterWarningCallback; confirming
     * leaves the activity open.
     */
    final void showWarningDialog() {
        WithImageDialogUtil.showCommonDialog(this,
                2131231250, R.string.hint_car_district_type,
                R.string.str_cancel, R.string.check_notity,
                new FilterWarningCallback(this));
    }

    /**
     * 获取选中目标的id
     */
    private List<Integer> getSelectedIds(String ids) {
        List<Integer> selectedList = null;
        // Null or empty input returns null, which the caller treats as no selection.
        if (!TextUtils.isEmpty(ids)) {
            List<Integer> parsedList = new ArrayList<Integer>();
            if (ids.contains(",")) {
                String[] cities = ids.split(",");
                int len = cities.length;
                for (int i = 0; i < len; i++) {
                    // Bad entries are skipped one at a time, so "3,x,7" yields [3, 7]; if every
                    // entry fails, the result is an empty list rather than null.
                    try {
                        parsedList.add(Integer.valueOf(cities[i]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                selectedList = parsedList;
            } else {
                // For a single id, a parse failure leaves the result null.
                try {
                    parsedList.add(Integer.valueOf(ids));
                    selectedList = parsedList;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return selectedList;
    }
}
