/*
 * Holds one day of free time: its date string, its list of wait slots and two selection flags.
 * Static helpers copy, clear, display and serialize lists of these days. isSelected becomes true
 * through setWait with a non-empty list, and clearCache resets it. isTempSelected changes only
 * through its setter, and getCommitDataString reads it only when asked to.
 */
package com.nortevex.driver.components.freetime.bean;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 空闲时间日期（一天的空闲时间）
 */
public class FreeTimeCarDateBean extends BaseBean {
    private static final long serialVersionUID = -4756162300894380901L;

    /** 日期，格式：xxxx-xx-xx */
    private String date;

    /** 是否已经有选定的时间 */
    private boolean isSelected;

    /**
     *  临时记录用是否已经选定的item
     */
    private boolean isTempSelected;

    /** 等待时间段 */
    private List<WaitTimeBean> wait;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<WaitTimeBean> getWait() {
        return wait;
    }

    public boolean isTempSelected() {
        return isTempSelected;
    }

    public void setTempSelected(boolean tempSelected) {
        isTempSelected = tempSelected;
    }

    /**
     * This setter only turns selection on. A null or empty list leaves the previous flag as it
     * was, so a day that was selected stays selected after it gets an empty list.
     */
    public void setWait(List<WaitTimeBean> wait) {
        this.wait = wait;
        if (wait != null && wait.size() > 0) {
            setSelected(true);
        }
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    // date 格式yyyy-MM-dd
    public static Date parseDate(String date) {
        // Null, empty and unparsable input all fall back to the current moment, so a bad date is
        // displayed as today and no exception is thrown.
        if (!TextUtils.isEmpty(date)) {
            try {
                return TimeUtil.yearMonthDayFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // 解析失败或字段date为空的情况，返回当前日期。
        return new Date();
    }

    /**
     *
     * @param filledDatas 填充数据列表，此列表本身不会被修改。
     */
    public static List<FreeTimeCarDateBean> makeEmptyWaitTimeList(List<FreeTimeCarDateBean> filledDatas) {
        // filledDatas must not be null, because the for-each loop would throw. Each copy keeps the
        // date, gets a fresh empty wait list and starts with both flags false.
        List<FreeTimeCarDateBean> emptyDatas = new ArrayList<FreeTimeCarDateBean>();
        for (FreeTimeCarDateBean item : filledDatas) {
            emptyDatas.add(item.cloneEmptyItem());
        }
        return emptyDatas;
    }

    /**
     * 清空已存在的数据的等待时间数据
     *
     */
    public static void clearCache(List<FreeTimeCarDateBean> datas) {
        // Lists are cleared in place, so any other holder of the same list objects also sees them
        // empty. isTempSelected is left untouched.
        if (datas == null) {
            return;
        }
        for (FreeTimeCarDateBean item : datas) {
            List<WaitTimeBean> waitTimeList = item.getWait();
            if (waitTimeList != null) {
                waitTimeList.clear();
            }
            item.setSelected(false);
        }
    }


    /**
     * The new item comes out unselected, because setWait only selects when the list is non-empty.
     */
    private FreeTimeCarDateBean cloneEmptyItem() {
        FreeTimeCarDateBean newItem = new FreeTimeCarDateBean();
        newItem.setDate(this.date);
        List<WaitTimeBean> waitTimeList = new ArrayList<WaitTimeBean>();
        newItem.setWait(waitTimeList);
        return newItem;
    }

    /**
     * Builds one formatted piece per slot of each selected day, using the month-day text and the
     * slot's selectContent, and puts a space after every piece. The result ends with a space, or
     * is empty when no day is selected. A selected day needs a non-null wait list.
     */
    public static String getTimeRangeDisplay(Context context, List<FreeTimeCarDateBean> weekDatas) {
        StringBuilder result = new StringBuilder();
        int size = weekDatas.size();
        for (int i = 0; i < size; i++) {
            FreeTimeCarDateBean item = weekDatas.get(i);
            if (item.isSelected()) {
                List<WaitTimeBean> waitTimeList = item.getWait();
                for (WaitTimeBean waitTime : waitTimeList) {
                    String partStr = context.getString(R.string.timerange_display,
                            TimeUtil.monthDayChineseFormat.format(FreeTimeCarDateBean.parseDate(item.getDate())), waitTime.getSelectContent());
                    result.append(partStr);
                    result.append(' ');
                }
            }

        }
        return result.toString();
    }

    /**
     * 提交数据描述：
     * 1) date，分别是多少号
     * 2) city_id_start：城市ID
     * 3) city_id_end：城市ID，等于city_id_start
     * 4) city_address_start：地址
     * 5) city_address_end：地址，等于city_address_start
     * 6) wait_time_range：选中日期的等待时间数据
     * @param weekDatas 空闲时间
     */
    public static String getCommitDataString(int driverId, List<FreeTimeCarDateBean> weekDatas, int cityId, String cityAddress, boolean useTempSelected) {
        List<SubmitDataBean> submitDataBeans = new ArrayList<SubmitDataBean>();
        int size = weekDatas.size();
        for (int i = 0; i < size; i++) {
            FreeTimeCarDateBean item = weekDatas.get(i);

            List<SubmitDataBean.WaitTimeRangeEntity> waitTimeRange = new ArrayList<SubmitDataBean.WaitTimeRangeEntity>();
            // Each entry gets trans_type 100 and the same city id and address as both start and
            // end.
            SubmitDataBean submitItem = new SubmitDataBean(item.getDate(), driverId, 100, cityId, cityId, cityAddress, cityAddress);

            // 只有选中的item，才会被提交到服务端。
            boolean shouldSelect = useTempSelected ? item.isTempSelected() : item.isSelected();
            if (shouldSelect) {
                if (item.isSelected()) {
                    for (WaitTimeBean waitTimeBean : item.getWait()) {
                        SubmitDataBean.WaitTimeRangeEntity rangeEntity = new SubmitDataBean.WaitTimeRangeEntity();
                        // The start and end of a slot become the day's date, a space, then the
                        // slot's time string.
                        rangeEntity.setWaitTimeStart(item.getDate() + " " + waitTimeBean.getStart());
                        rangeEntity.setWaitTimeEnd(item.getDate() + " " + waitTimeBean.getEnd());
                        waitTimeRange.add(rangeEntity);
                    }
                }
                submitItem.setWaitTimeRangeList(waitTimeRange);
                submitDataBeans.add(submitItem);
            }

        }
        // fastjson writes the entries under their JSONField names. When no day qualifies, the
        // result is "[]".
        return JSON.toJSONString(submitDataBeans);

    }



    /**
     *
     * @param  original 复制原始的date，只是把date、selected部分进行了复制。
     */
    public static List<FreeTimeCarDateBean> getDateList(List<FreeTimeCarDateBean> original) {
        // Null and empty input both give a new empty list, never null.
        List<FreeTimeCarDateBean> dateList = new ArrayList<FreeTimeCarDateBean>();
        if (original != null && !original.isEmpty()) {
            for (FreeTimeCarDateBean item : original) {
                dateList.add(item.cloneDate());
            }
            return dateList;
        }
        return dateList;
    }

    // 复制日期及选中状态
    private FreeTimeCarDateBean cloneDate() {
        // setSelected is called directly instead of setWait, so the copy carries the flag with a
        // null wait list and isTempSelected set to false.
        FreeTimeCarDateBean dateBean = new FreeTimeCarDateBean();
        dateBean.setDate(this.date);
        dateBean.setSelected(isSelected);
        return dateBean;
    }
}
