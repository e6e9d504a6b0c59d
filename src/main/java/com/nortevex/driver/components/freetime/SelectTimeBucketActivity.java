/*
 * Shows four fixed day-time ranges as a checkable list and preselects each range that every date
 * flagged temporarily selected already holds. On confirm, it writes the chosen ranges into the
 * wait list of each such date. The date beans come from the Session temp store under
 * "unload_car_info". Row clicks and the select-all toggle both update the beans' selected flags
 * and a running selectCount, which decides when the select-all box turns on. Confirm sends the
 * date list for a conflict check; on success it copies each date's temp selection into its
 * selected flag and finishes with RESULT_OK.
 */
package com.nortevex.driver.components.freetime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.adapter.CommonAdapter;
import com.nortevex.driver.common.base.adapter.ViewHolder;
import com.nortevex.driver.components.freetime.api.FreeTimeCarControl;
import com.nortevex.driver.components.freetime.bean.FreeTimeCarDateBean;
import com.nortevex.driver.components.freetime.bean.TimeBucketBean;
import com.nortevex.driver.components.freetime.bean.WaitTimeBean;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;
import com.calterel.android.netframework.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeBucketActivity extends BaseActivity {

    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;

    @BindView(R.id.lv_time_bucket)
    ListView lvTimeBucket;

    @BindView(R.id.cb_select_all)
    CheckedTextView checkBoxSelectAll;

    /**
     * Holds the four buckets built in initData, in the same order as the indexes 0 to 3 of the
     * plan_time_bucket string array.
     */
    List<TimeBucketBean> timeBucketList;

    /**
     * Only beans with isTempSelected true are read for preselection and given new wait ranges on
     * confirm.
     */
    List<FreeTimeCarDateBean> dateAndTimeList;

    /**
     * Must hold at least four entries, because initData reads indexes 0 to 3.
     */
    private String[] timeList;

    /**
     * Started for a result, so the caller sees RESULT_OK only after the conflict check passes.
     */
    public static void launch(Activity context, int requestCode){
        Intent intent = new Intent(context, SelectTimeBucketActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Running count of checked rows: selectAll resets it to 0, binding a selected row recounts it,
     * and row clicks move it by one; reaching timeBucketList.size() turns select-all on.
     */
    int selectCount = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be read before initData, because the preselection pass iterates this list.
        dateAndTimeList = (List<FreeTimeCarDateBean>)Session.getTempValue("unload_car_info");
        lvTimeBucket.setAdapter(timeBucketAdapter);
        timeList = getResources().getStringArray(R.array.plan_time_bucket);
        initData();
    }

    private void initData(){
        timeBucketList = new ArrayList<>(4);
        TimeBucketBean first = new TimeBucketBean("00:00", "06:00", timeList[0], false);
        TimeBucketBean second = new TimeBucketBean("06:00", "12:00", timeList[1], false);
        TimeBucketBean third = new TimeBucketBean("12:00", "18:00", timeList[2], false);
        // The last range ends at 23:59:59, so the four ranges together span the whole day.
        TimeBucketBean fourth = new TimeBucketBean("18:00", "23:59:59", timeList[3], false);
        timeBucketList.add(first);
        timeBucketList.add(second);
        timeBucketList.add(third);
        timeBucketList.add(fourth);
        // Flags are set before refreshData so the first binding already shows the preselected rows
        // checked.
        parseSelectFromCache(timeBucketList);
        timeBucketAdapter.refreshData(timeBucketList);
    }

    /**
     * 解析缓存中的数据，在时间段界面设置当前选中的时间段
     * @param timeBucketList
     */
    private void parseSelectFromCache(List<TimeBucketBean> timeBucketList){
        for (TimeBucketBean timeBucket : timeBucketList){
            timeBucket.setSelected(checkTimeStartSelect(timeBucket.getStart()));
        }
    }

    /**
     * True only when at least one date is temp-selected and every temp-selected date has a wait
     * range starting at timeStart. For example, selected dates with starts {06:00} and {06:00,
     * 12:00} give true for 06:00 but false for 12:00; with no temp-selected dates every bucket is
     * false.
     */
    private boolean checkTimeStartSelect(String timeStart) {
        boolean timeSelected = false;
        for (FreeTimeCarDateBean dateBean : dateAndTimeList){
            if (dateBean.isTempSelected()){
                if (checkDateSelect(dateBean, timeStart)){
                    timeSelected = true;
                }else {
                    // One temp-selected date lacking this start is enough to leave the bucket
                    // unselected, so the rest need not be checked.
                    return false;
                }
            }
        }
        return timeSelected;
    }

    /**
     * Matches on the start string only; end times are not compared, and TextUtils.equals treats
     * two nulls as equal.
     */
    private boolean checkDateSelect(FreeTimeCarDateBean dateBean, String start){
        List<WaitTimeBean> waitTimeList = dateBean.getWait();
        if (waitTimeList == null || waitTimeList.isEmpty()){
            return false;
        }

        for (WaitTimeBean waitTime : waitTimeList){
            if (TextUtils.equals(waitTime.getStart(),start)){
                return true;
            }
        }
        return false;
    }

    private CommonAdapter<TimeBucketBean> timeBucketAdapter = new CommonAdapter<TimeBucketBean>(this, R.layout
        .time_bucket_select_item) {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LogUtil.d("position = " + position);
            return super.getView(position, convertView, parent);
        }

        @Override
        public void convert(ViewHolder holder, final TimeBucketBean data) {
            RelativeLayout layoutTime = holder.getView(R.id.rl_time_layout);
            TextView timeTipsView = holder.getView(R.id.select_time_tips);
            final CheckedTextView checkBox = holder.getView(R.id.checked_text_view);
            checkBox.setChecked(data.isSelected());
            // Unselected rows skip the recount, so binding them leaves selectCount and the
            // select-all box unchanged.
            if (data.isSelected()){
                // Binding a selected row recounts the selected beans, and once the count reaches
                // the list size (4) the select-all box is checked.
                selectCount = 0;
                for (TimeBucketBean bucket : timeBucketList){
                    if (bucket.isSelected()){
                        selectCount++;
                    }
                }
                if (selectCount==timeBucketList.size()){
                    selectAllCheckBox();
                }
            }
            LogUtil.d("start time = " + data.getContent() + ":"+ data.isSelected());

            // The listener is replaced on every bind and captures this row's checkbox and bean, so
            // a recycled row acts on its current data.
            layoutTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unchecking any row clears select-all whatever the count. Checking adds one
                    // and turns select-all on at the list size: with three of four checked the
                    // count is 3, and the fourth click makes it 4.
                    if (checkBox.isChecked()){
                        checkBox.setChecked(false);
                        resetAllCheckBox();
                        selectCount--;
                    }else{
                        checkBox.setChecked(true);
                        selectCount++;
                        if (selectCount==timeBucketList.size()){
                            selectAllCheckBox();
                        }
                    }
                    LogUtil.d("selectCount = "+selectCount);
                    // The bean flag follows the checkbox after the toggle, so confirm and later
                    // rebinds read the new state.
                    data.setSelected(checkBox.isChecked());

                }
            });
            timeTipsView.setText(data.getContent());

        }
    };

    @OnClick(R.id.rl_select_all)
    public void selectAll() {

        if (checkBoxSelectAll.isChecked()) {
            checkBoxSelectAll.setChecked(false);
        } else {
            checkBoxSelectAll.setChecked(true);
        }
        // After the reset, rebinding recounts selected rows: when all are checked the count
        // becomes 4, and when all are cleared no row is selected, so it stays 0.
        selectCount=0;
        checkAllOrNot();

    }

    private void checkAllOrNot(){
        for(TimeBucketBean timeBucket : timeBucketList){
            timeBucket.setSelected(checkBoxSelectAll.isChecked());
        }

        // Rebinds every row so each checkbox reflects the flags just set.
        timeBucketAdapter.refreshData(timeBucketList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_time;
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // Collects the checked buckets in list order, which is also the order of the wait ranges
        // written later.
        List<TimeBucketBean> selectTimeBucket = new ArrayList<>();
        for(TimeBucketBean timeBucket : timeBucketList){
            LogUtil.d(timeBucket.getContent()+"----"+timeBucket.isSelected());
            if(timeBucket.isSelected()) {
                selectTimeBucket.add(timeBucket);
            }
        }

        //如果都没有选中，则提示选择时间段
        if (selectTimeBucket.size()==0){
            UIUtil.showToast(R.string.please_select_time_bucket);
            return;
        }

        // Each temp-selected date gets its own new WaitTimeBean list, replacing whatever wait
        // ranges it held before.
        for (FreeTimeCarDateBean dateBean : dateAndTimeList){
            if (dateBean.isTempSelected()){
                setTime(dateBean, selectTimeBucket);
            }
        }

        // The wait ranges are already written into the beans before the server answers, so after
        // an error they remain set while the screen stays open.
        checkTimeConflict();
    }

    /**
     * 检查所选时间是否冲突
     */
    private void checkTimeConflict(){

        FreeTimeCarControl control = new FreeTimeCarControl();

        // Builds the request from the driver id and the whole date list, not just the
        // temp-selected dates.
        control.checkConflict(FreeTimeCarDateBean.getCommitDataString(AppUtil.getDriverId(), dateAndTimeList, 0, "", true),
            new NetListener<JSONObject>(this) {
            @Override
            protected void onControlResponseOk(
                ResponseData<JSONObject> responseData) {
                // Only once the server accepts does each date's temp selection become its selected
                // flag.
                for (FreeTimeCarDateBean freeTimeCarDateBean : dateAndTimeList) {
                    freeTimeCarDateBean.setSelected(freeTimeCarDateBean.isTempSelected());
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onControlResponseError(
                ResponseData<JSONObject> responseData) {
                // On error the server message is shown and the activity stays open so another
                // range can be chosen.
                UIUtil.showToast(responseData.getDataMsg());
            }
        });
    }

    private void setTime(FreeTimeCarDateBean dateBean, List<TimeBucketBean> selectTimeBucket) {
        List<WaitTimeBean> waitTimeList = new ArrayList<>();
        for (TimeBucketBean timeBucket : selectTimeBucket) {
            WaitTimeBean waitTimeBean = new WaitTimeBean();
            waitTimeBean.setStart(timeBucket.getStart());
            waitTimeBean.setEnd(timeBucket.getEnd());
            String timeName = timeBucket.getContent();
            // Keeps the text between the first "(" and the final character: a label such as
            // "Night(18-24)" gives "18-24". Without "(", indexOf returns -1, so all but the last
            // character is kept.
            waitTimeBean.setSelectContent(timeName.substring(timeName.indexOf("(") + 1, timeName.length() - 1));
            waitTimeList.add(waitTimeBean);
        }

        dateBean.setWait(waitTimeList);
    }

    @OnClick(R.id.iv_nav_back)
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
