/*
 * Shows a full-width dialog along the bottom of the screen with two scrolling wheels for picking
 * an hour and a minute, each as a two-digit string. A constructor may seed the choice from a date
 * string and may supply its own hour values. The lists and views are built only in onCreate, so
 * the seed and any title set earlier take effect there. Each wheel's listener keeps hour and
 * minute current, and the confirming button dismisses the dialog before passing both strings to
 * the listener.
 */
package com.nortevex.driver.common.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePikerDialog extends Dialog {


    public interface TimeSelectedListener {
        void onTimeSelected(String hour, String minute);
    }

    private Context context;
    private View mDialogView;

    private TextView titleTv;

    private List<String> listHour;
    private List<String> listMinute;

    /**
     * The current selection; it stays null until seeded from a date or defaulted to each wheel's
     * first entry in initView.
     */
    String hour;
    String minute;

    private String title;

    TimeSelectedListener timeSelectedListener;

    public TimePikerDialog(Context context) {
        super(context, R.style.date_picker_dialog);
        this.context = context;
    }

    public TimePikerDialog(Context context, String date) {
        this(context);
        initYMD(date);
    }

    /**
     * 用指定的时间集合作为时间选取器
     * @param date
     * @param listTime
     */
    public TimePikerDialog(Context context, String date, List<String> listTime) {
        this(context);
        // initData replaces a null or empty list with 00 to 23; otherwise these entries are used
        // as they are, and the seeded hour is looked up among them by its two-digit text.
        this.listHour = listTime;
        initYMD(date);
    }

    /**
     * Entries are zero padded so they compare equal to the hour text that initYMD produces.
     */
    private List<String> initHourList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add(String.valueOf(i));
            }
        }
        return list;
    }

    private List<String> initMinuteList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add(String.valueOf(i));
            }
        }
        return list;
    }

    /**
     * Keeps only the hour and minute of the parsed date, zero padded, so 7:05 gives "07" and "05".
     * Any parse failure is rethrown as a RuntimeException that names the expected pattern.
     */
    private void initYMD(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dDate = sdf.parse(date);
            Calendar cDate = Calendar.getInstance();
            cDate.setTime(dDate);
            hour = (cDate.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "") + cDate.get(Calendar.HOUR_OF_DAY);
            int minuteInt = cDate.get(Calendar.MINUTE);
            if (minuteInt < 10) {
                minute = "0" + minuteInt;
            } else {
                minute = String.valueOf(minuteInt);
            }
        } catch (Exception e) {
            throw new RuntimeException("date format must be \"yyyy-MM-dd HH:mm:ss\"");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // The no-title feature has to be requested before setContentView adds content, or the
        // window throws.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, R.layout.dialog_time_picker, null);
        // Views are looked up on the inflated tree, so the wheels can be filled before it becomes
        // the content view.
        initData();
        initView();
        setContentView(mDialogView);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        lp.width = width;
        // The dialog takes the full display width and two fifths of its height, so a display 1800
        // pixels tall gives 720.
        lp.height = height * 2 / 5;
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod);
        this.onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    private void initData() {
        // Minutes are always rebuilt; hours keep the caller's list unless it is null or empty.
        if (listHour == null || listHour.size() == 0) {
            listHour = initHourList();
        }
        listMinute = initMinuteList();
    }

    private void initView() {
        Button btnCancel = (Button) mDialogView.findViewById(R.id.btn_ok);
        Button btnOk = (Button) mDialogView.findViewById(R.id.btn_cancel);
        titleTv = (TextView) mDialogView.findViewById(R.id.title_hint);
        // A title set before onCreate is only stored, so it takes effect here.
        if (!StringUtil.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        final LoopView hourView = (LoopView) mDialogView.findViewById(R.id.year_loop);
        final LoopView minuteView = (LoopView) mDialogView.findViewById(R.id.month_loop);

        hourView.setList(listHour);
        hourView.setNotLoop();
        // With no seed, the first entry is selected and also recorded, so confirming without
        // scrolling still reports a value.
        if (StringUtil.isEmpty(hour)) {

            // 默认选中第一项
            hourView.setCurrentItem(0);
            hour = hourView.getItem(0);
        } else {

            // 设置初始选中位置为入参日期
            hourView.setCurrentItem(hourView.getIndex(hour));
        }

        minuteView.setList(listMinute);
        minuteView.setNotLoop();
        if (StringUtil.isEmpty(minute)) {

            // 默认选中第一项
            minuteView.setCurrentItem(0);
            minute = minuteView.getItem(0);
        } else {
            minuteView.setCurrentItem(minuteView.getIndex(minute));
        }

        // Scrolling only updates the stored strings; nothing is reported until the confirm click.
        hourView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                hour = hourView.getItem(item);
            }
        });
        minuteView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                minute = minuteView.getItem(item);
            }
        });
        // This button is found by the id btn_ok, and it only dismisses without notifying the
        // listener.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then passes the current hour and minute strings if a listener
                // is set.
                dismiss();
                if (timeSelectedListener != null) {
                    timeSelectedListener.onTimeSelected(hour, minute);
                }
            }
        });
    }

    public void setTimeSelectedListener(TimeSelectedListener timeSelectedListener) {
        this.timeSelectedListener = timeSelectedListener;
    }

    public void setTitle(String title) {
        // An empty title is ignored, so an earlier title stays; the view is updated only once
        // onCreate has found it.
        if (!StringUtil.isEmpty(title)) {
            this.title = title;
            if (titleTv != null) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            }
        }
    }
}
