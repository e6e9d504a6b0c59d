/*
 * Lets the user tick dates from a list read from Session, or tick them all with one toggle, and
 * then moves on to SelectTimeBucketActivity. Each bean has a stored selected flag and a working
 * tempSelected flag. initView copies selected into tempSelected, and only tempSelected changes on
 * this screen. selectCount follows the number of ticked rows so the select-all box can be ticked
 * once every row is. Confirm needs at least one ticked date. When the next screen returns
 * RESULT_OK, this activity also returns RESULT_OK and finishes.
 */
package com.nortevex.driver.components.freetime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.CommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.components.freetime.bean.FreeTimeCarDateBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class SelectDatesActivity extends BaseActivity {

    /**
     * Request code for SelectTimeBucketActivity. onActivityResult acts only on results that carry
     * it.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.lv_dates)
    ListView lvDates;

    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;

    @BindView(R.id.checkbox_select_all)
    CheckedTextView checkBoxSelectAll;

    List<FreeTimeCarDateBean> dateList ;

    /**
     * Number of ticked rows. selectAll sets it to 0, and convert rebuilds it from the list
     * whenever it binds a ticked row.
     */
    int selectCount = 0;

    /**
     * Adapter over dateList using the item_lv_alter_date row layout. convert sets up one row at a
     * time as the ListView shows it.
     */
    private CommonAdapter<FreeTimeCarDateBean> timeBucketAdapter = new CommonAdapter<FreeTimeCarDateBean>(this, R.layout.item_lv_alter_date) {

        public View getView(int position, View convertView, ViewGroup parent) {
            // Only logs the position, then hands off to the normal row creation.
            LogUtil.d("position = " + position);
            return super.getView(position, convertView, parent);
        }
        /**
         * 方法重写,父类方法:{@link CommonAdapter#convert(ViewHolder, Object)}
         *
         * @param holder  当前view viewholder
         * @param bean    当前数据
         */
        @Override
        public void convert(ViewHolder holder, final FreeTimeCarDateBean bean) {
            RelativeLayout rowLayout = holder.getView(R.id.layout_pick_time_bucket);
            TextView dateText = holder.getView(R.id.tv_choose_date);
            final CheckedTextView checkBox = holder.getView(R.id.checkBoxTimeMemb);

            // Each ticked row recounts selectCount from the list when it is bound, so the count
            // does not depend on which rows have been bound.
            boolean tempSelected = bean.isTempSelected();
            // Rows are recycled, so the checkbox must be set from the bean on every bind.
            // Otherwise it would show the tick state of the row's previous date.
            checkBox.setChecked(tempSelected);
            if(tempSelected) {
                selectCount = countTempSelected();
                // Only ticks select-all here. An unticked row never clears it during binding.
                if(selectCount == dateList.size()) {
                    selectAllCheckBox();
                }
            }

            LogUtil.d("start time = " + bean.getDate() + ":" + tempSelected);
            // A new listener is made on every bind and captures this row's bean and checkbox, so a
            // recycled row toggles the date it shows now.
            rowLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unticking always clears select-all and lowers the count. Ticking raises the
                    // count and ticks select-all once it equals the list size. For example, with 3
                    // dates and 2 ticked, a tap on the third brings the count to 3, which equals
                    // the size of 3, so select-all is ticked.
                    if(checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        resetAllCheckBox();
                        reduceSelectCount();
                    } else {
                        checkBox.setChecked(true);
                        plusSelectCount();
                        if(getSelectCount() == dateList.size()) {
                            selectAllCheckBox();
                        }
                    }
                    // Writes the new checkbox state back after the toggle so the bean and the row
                    // agree when the row is bound again.
                    bean.setTempSelected(checkBox.isChecked());
                }
            });
            // The stored date string is parsed and formatted as month and day. Its weekday comes
            // from TimeUtil, and both fill the my_free_time_date string.
            String monthDay = TimeUtil.monthDayChineseFormat.format(FreeTimeCarDateBean.parseDate(bean.getDate()));
            dateText.setText(getResources().getString(R.string.my_free_time_date, monthDay, TimeUtil.getWeekByStringDate(bean.getDate(), 0)));
        }
    };

    /**
     * Starts this screen for a result. The caller gets RESULT_OK only if the time-bucket step
     * after it also returns RESULT_OK.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectDatesActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_dates;
    }

    public void initView(Bundle savedInstanceState) {
        dateList = (List<FreeTimeCarDateBean>) Session.getTempValue("unload_car_info");
        resetTempData(dateList);
        // On a null or empty list it returns before the adapter is set, so the list shows nothing
        // and the select-all label keeps its layout text.
        if(dateList == null || dateList.size() == 0 ){
            return;
        }
        LogUtil.d("size = " + dateList.size());
        tvSelectAll.setText(getString(R.string.active_date_selected_week_count, dateList.size()));
        lvDates.setAdapter(timeBucketAdapter);
        timeBucketAdapter.refreshData(dateList);
    }

    /**
     * Scans the whole list each time. It assumes dateList is not null, which holds because rows
     * are bound only after initView has set the adapter with data.
     */
    private int countTempSelected() {
        int count = 0;
        for(FreeTimeCarDateBean data : dateList) {
            if(data.isTempSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Starts the screen from the stored selection by copying selected into tempSelected. A null
     * list is skipped.
     */
    private void resetTempData(List<FreeTimeCarDateBean> list) {
        if(list == null) {
            return;
        }
        for(FreeTimeCarDateBean bean : list) {
            bean.setTempSelected(bean.isSelected());
        }
    }

    @OnClick(R.id.rl_select_all)
    public void selectAll() {
        if(checkBoxSelectAll.isChecked()) {
            checkBoxSelectAll.setChecked(false);
        } else {
            checkBoxSelectAll.setChecked(true);
        }

        // Resets the count to 0. Rows bound again by refreshData recount it from the list when
        // they are ticked, and stay at 0 when select-all was cleared.
        selectCount = 0;
        checkAllOrNot(checkBoxSelectAll.isChecked());
    }

    /**
     * Sets every bean's tempSelected to status, then redraws the rows. A null list is left
     * unchanged.
     */
    private void checkAllOrNot(boolean status) {
        if (dateList == null) {
            return;
        }

        for(FreeTimeCarDateBean data : dateList) {
            data.setTempSelected(status);
        }
        timeBucketAdapter.refreshData(dateList);
    }

    /**
     * A null list, or one with no ticked date, shows a toast and stays on this screen. Otherwise
     * the time-bucket step opens.
     */
    @OnClick(R.id.txt_confirm)
    public void confirm() {
        boolean hasSelected = false;
        if (dateList == null) {
            UIUtil.showToast(R.string.toast_select_active_date);
            return;
        }
        for(FreeTimeCarDateBean date : dateList) {
            if(date.isTempSelected()) {
                hasSelected = true;
                break;
            }
        }
        if(!hasSelected) {
            UIUtil.showToast(R.string.toast_select_active_date);
            return;
        }
        SelectTimeBucketActivity.launch(this, REQUEST_CODE);
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or one with another request code, leaves this screen open.
        if(resultCode == RESULT_OK) {
            if(requestCode == REQUEST_CODE) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * This helper and the ones below it are called by the row click listener inside the adapter to
     * keep the select-all box and selectCount in step.
     */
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
