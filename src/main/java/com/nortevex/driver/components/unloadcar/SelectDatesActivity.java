/*
 * First of two steps: it lists the dates stored in the Session under "unload_car_info" and lets
 * the user tick them one by one or all at once. On confirm it opens SelectTimeBucketActivity for a
 * result. selectCount is shared with DateAdapter, which recounts it on rebinds and adjusts it on
 * taps, and both this class and the adapter flip the select-all box. When the time-bucket screen
 * returns RESULT_OK, this screen also returns RESULT_OK and closes.
 */
package com.nortevex.driver.components.unloadcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.CommonAdapter;
import com.nortevex.driver.components.unloadcar.bean.UnloadCarDateBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

/**
 * 选择本次挂卸车的日期页面
 *
 */
public class SelectDatesActivity extends BaseActivity{

    /**
     * Request code for SelectTimeBucketActivity; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE = 1;

    @Bind(R.id.lv_dates)
    ListView lvDates;

    @Bind(R.id.tv_select_all)
    TextView tvSelectAll;

    @Bind(R.id.checkBox_select_all)
    CheckedTextView checkBoxSelectAll;

    List<UnloadCarDateBean> dateList;

    /**
     * Row adapter; its convert() recounts selectCount when it binds a selected row and ticks
     * select-all once the count equals the dateList size.
     */
    private CommonAdapter<UnloadCarDateBean> timeBucketAdapter = new DateAdapter(this, this, R.layout.row_notice_or_detail);

    int selectCount = 0; //勾中checkbox的数量

    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectDatesActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_dates;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        dateList = (List<UnloadCarDateBean>) Session.getTempValue("unload_car_info");

        // With no stored dates the method returns before setting the label or the adapter. The
        // list then stays empty, and confirm() shows the select-at-least-one-date toast.
        if (dateList == null || dateList.size() == 0) {
            return;
        }

        LogUtil.d("size = " + dateList.size());

        tvSelectAll.setText(getString(R.string.select_all, dateList.size()));

        lvDates.setAdapter(timeBucketAdapter);
        timeBucketAdapter.refreshData(dateList);
    }

    @OnClick(R.id.ll_select_all)
    public void selectAll() {
        // The box is toggled first, and its new state is then pushed into every bean.
        if (checkBoxSelectAll.isChecked()) {
            checkBoxSelectAll.setChecked(false); //设置为没勾选
        } else {
            checkBoxSelectAll.setChecked(true);
        }

        // The count is reset before refreshData because rebinding selected rows recounts it in
        // DateAdapter. After selecting all 5 dates it ends at 5; after clearing all of them it
        // stays 0.
        selectCount = 0;
        checkAllOrNot(checkBoxSelectAll.isChecked());
    }

    /**
     * 全部勾中或者全部取消勾中
     * @param isAllCheck 是不是全部勾中
     */
    private void checkAllOrNot(boolean isAllCheck) {
        if (dateList == null) {
            return;
        }

        for (UnloadCarDateBean unloadCarDateBean : dateList) {
            unloadCarDateBean.setSelected(isAllCheck);
        }

        timeBucketAdapter.refreshData(dateList);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        boolean isDateSelected = false;

        if (dateList == null) {
            UIUtil.showToast(R.string.select_least_one_date);
            return;
        }

        // The loop stops at the first selected date, so only unselected dates before it are
        // logged.
        for (UnloadCarDateBean unloadCarDateBean : dateList) {
            if (unloadCarDateBean.isSelected()) {
                isDateSelected = true;
                break;
            }

            LogUtil.d(unloadCarDateBean.getDate() + "----------" + unloadCarDateBean.isSelected());
        }

        if (!isDateSelected) {
            UIUtil.showToast(R.string.select_least_one_date);
        } else {
            SelectTimeBucketActivity.launch(this, REQUEST_CODE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and the request code must match. A cancelled time-bucket screen
        // leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public void resetAllCheckBox() {
        checkBoxSelectAll.setChecked(false);
    }

    public void selectAllCheckBox() {
        checkBoxSelectAll.setChecked(true);
    }

    public void plusSelectCount() {
        selectCount++;
    }

    public void reduceSelectCount() {
        selectCount--;
    }

    public int getSelectCount() {
        return selectCount;
    }
}
