/*
 * Represents one date with its list of wait entries and a selection flag. setWait turns the flag
 * on when the list is non-empty, but nothing in this class turns it off again. parseDate turns a
 * date string into a Date using the shared year-month-day formatter from TimeUtil.
 */
package com.nortevex.driver.components.unloadcar.bean;

import android.text.TextUtils;

import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @Description: 待装车辆时间
 */
public class UnloadCarDateBean extends BaseBean {

    private static final long serialVersionUID = -4756162300894380901L;

    private String date;

    private List<WaitTimeBean> wait;

    private boolean isSelected;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<WaitTimeBean> getWait() {
        return wait;
    }

    public void setWait(List<WaitTimeBean> wait) {
        this.wait = wait;

        // 有待装车辆信息的就是已选中状态
        if (wait != null && wait.size() > 0) {
            // A later null or empty list leaves an already true flag unchanged, because only this
            // branch writes it.
            setSelected(true);
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 解析时间
     */
    public static Date parseDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            try {
                // The formatter instance is shared through TimeUtil rather than created per call.
                SimpleDateFormat simpleDateFormat = TimeUtil.yearMonthDayFormat;
                return simpleDateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Both empty input and a parse failure fall through to here, returning the current date
        // and time, so callers cannot tell a bad string from now.
        return new Date();
    }

}
