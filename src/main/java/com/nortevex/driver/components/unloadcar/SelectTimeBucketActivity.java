/*
 * Second step: it shows four fixed time buckets of a day and pre-ticks those that match wait
 * entries already stored with the dates. On confirm it passes the ticked buckets back through the
 * Session. initData builds the buckets from unload_car_time_array, and TimeBucketAdapter maintains
 * the package-visible selectCount and the select-all box. confirm() stores its selection under
 * "unload_car_time_bucket" and finishes with RESULT_OK, which SelectDatesActivity turns into its
 * own RESULT_OK.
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
import com.nortevex.driver.components.unloadcar.bean.TimeBucketBean;
import com.nortevex.driver.components.unloadcar.bean.UnloadCarDateBean;
import com.nortevex.driver.components.unloadcar.bean.WaitTimeBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择某一天的时间段
 *
 */
public class SelectTimeBucketActivity extends BaseActivity {

    @Bind(R.id.lv_time_bucket)
    ListView lvTimeBucket;

    @Bind(R.id.tv_select_all)
    TextView tvSelectAll;

    @Bind(R.id.checkBox_select_all)
    CheckedTextView checkBoxSelectAll;

    List<TimeBucketBean> timeBucketList;

    private CommonAdapter<TimeBucketBean> timeBucketAdapter = new TimeBucketAdapter(this, this, R.layout.row_notice_or_detail);

    private String[] timeList;
    private List<UnloadCarDateBean> dateAndTimeList;

    /**
     * Number of ticked buckets, maintained by TimeBucketAdapter and compared with the
     * timeBucketList size to decide the select-all box.
     */
    int selectCount = 0;

    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectTimeBucketActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_time_bucket;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // This reads the same Session key as the date screen. initData iterates this list, so the
        // key must hold a list when this screen opens.
        dateAndTimeList = (List<UnloadCarDateBean>) Session.getTempValue("unload_car_info");

        lvTimeBucket.setAdapter(timeBucketAdapter);

        // initData reads indexes 0 to 3 of this array, so it needs at least four entries.
        timeList = getResources().getStringArray(R.array.unload_car_time_array);

        initData();
    }

    private void initData() {
        timeBucketList = new ArrayList<>(4); //有4个时间段

        // The buckets split the day by start time, and the last one ends at 23:59:59 rather than
        // 24:00.
        TimeBucketBean timeBucketBean0 = new TimeBucketBean("00:00", "06:00", timeList[0], false);
        TimeBucketBean timeBucketBean1 = new TimeBucketBean("06:00", "12:00", timeList[1], false);
        TimeBucketBean timeBucketBean2 = new TimeBucketBean("12:00", "18:00", timeList[2], false);
        TimeBucketBean timeBucketBean3 = new TimeBucketBean("18:00", "23:59:59", timeList[3], false);

        // Because of the break after the inner loop, only the first date with a non-empty wait
        // list is read. Wait entries of later dates do not affect the pre-ticks.
        for (UnloadCarDateBean unloadCarDateBean : dateAndTimeList){
            List<WaitTimeBean> waitTimeBeans = unloadCarDateBean.getWait();

            if (waitTimeBeans != null && waitTimeBeans.size() > 0) {
                int size = waitTimeBeans.size();
                for (int i = 0; i < size; i++) {
                    WaitTimeBean waitTimeBean = waitTimeBeans.get(i);

                    String startTime1 = waitTimeBean.getSelectStartTime();

                    LogUtil.d("start time1 = " + startTime1);
                    LogUtil.d("start time2 = " + waitTimeBean.getStartTime());

                    //设置哪些时间段被选中
                    if (startTime1.equals("00:00")) {
                        timeBucketBean0.setSelected(true);
                        timeBucketBean0.setId(waitTimeBean.getId());
                    } else if (startTime1.equals("06:00")) {
                        timeBucketBean1.setSelected(true);
                        timeBucketBean1.setId(waitTimeBean.getId());
                    } else if (startTime1.equals("12:00")) {
                        timeBucketBean2.setSelected(true);
                        timeBucketBean2.setId(waitTimeBean.getId());
                    } else if (startTime1.equals("18:00")) {
                        timeBucketBean3.setSelected(true);
                        timeBucketBean3.setId(waitTimeBean.getId());
                    }
                }
                break;
            }
        }

        timeBucketList.add(timeBucketBean0);
        timeBucketList.add(timeBucketBean1);
        timeBucketList.add(timeBucketBean2);
        timeBucketList.add(timeBucketBean3);

        // Binding the rows lets TimeBucketAdapter recount selectCount from the pre-ticked buckets.
        timeBucketAdapter.refreshData(timeBucketList);
    }

    @OnClick(R.id.ll_select_all)
    public void selectAll() {
        if (checkBoxSelectAll.isChecked()) {
            checkBoxSelectAll.setChecked(false);
        } else {
            checkBoxSelectAll.setChecked(true);
        }

        // The count is reset before the rebind. With all four buckets ticked the adapter recounts
        // it to 4; with none ticked it stays 0.
        selectCount = 0;
        checkAllOrNot();
    }

    private void checkAllOrNot() {
        // Each bucket takes the box's current state, so this must run after selectAll has toggled
        // the box.
        for (TimeBucketBean timeBucketBean : timeBucketList) {
            timeBucketBean.setSelected(checkBoxSelectAll.isChecked());
        }

        timeBucketAdapter.refreshData(timeBucketList);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {

        List<TimeBucketBean> tmpTimeBucketList = new ArrayList<>();

        for (TimeBucketBean timeBucketBean : timeBucketList) {

            LogUtil.d(timeBucketBean.getContent() + "----" + timeBucketBean.isSelected());

            if (timeBucketBean.isSelected()) {
                tmpTimeBucketList.add(timeBucketBean);
            }
        }

        // With nothing ticked the screen stays open and shows a toast. Otherwise the stored list
        // keeps bucket order, for example the 06:00 and 18:00 beans when buckets 1 and 3 are
        // ticked.
        if (tmpTimeBucketList.size() == 0) {
            UIUtil.showToast(R.string.select_least_timebucket);
        } else {
            Session.putTempObject("unload_car_time_bucket", tmpTimeBucketList);
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        onBackPressed();
    }

    public void resetAllCheckBox() {
        checkBoxSelectAll.setChecked(false);
    }

    public void selectAllCheckBox() {
        checkBoxSelectAll.setChecked(true);
    }
}
