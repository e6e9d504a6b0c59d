/*
 * A bottom-anchored dialog with three LoopView wheels for year, month and day. It reports the
 * chosen date to a DateSelectedListener as a "yyyy-MM-dd" string, or as the literal "forever" when
 * that option is shown. Constructors may seed the year list and a starting date, and onCreate then
 * runs initData before initView, so the day list already fits the starting month when the wheels
 * are bound. The year, month and day fields hold unpadded numbers without their 年/月/日 suffixes,
 * and all the wheel listeners share them. The month and year listeners swap the day list among 28,
 * 29, 30 and 31 entries and clamp the selected day when the new list is shorter.
 */
package com.nortevex.driver.util.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.datepicker.util.YnDatePickerDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YnDatePickerDialog extends Dialog {
    /**
     * Kept for inflating the layout in onCreate.
     */
    private Context context;
    private View mDialogView;
    private TextView foreverTv;
    private View line;
    /**
     * Read by displayForever, either from initView or straight from setShowForever once the view
     * exists.
     */
    private boolean showForever;
    private String title;
    private TextView titleTv;

    public YnDatePickerDialog(Context context) {
        super(context, 2131296262);
        this.context = context;
    }

    public YnDatePickerDialog(Context context, List<String> listYear) {
        this(context);
        // A null or empty list here is later replaced by the default year list in initData.
        this.listYear = listYear;
    }

    public YnDatePickerDialog(Context context, List<String> listYear, String date) {
        this(context);
        this.listYear = listYear;
        // Presets year, month and day; a string not in "yyyy-MM-dd" form makes the constructor
        // throw.
        initYMD(date);
    }

    public YnDatePickerDialog(Context context, String date) {
        this(context);
        initYMD(date);
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1. Values are stored unpadded, so a month
     * written "03" becomes "3", which matches the wheel item "3月" looked up in initView.
     */
    private void initYMD(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            year = calendar.get(Calendar.YEAR) + "";
            month = (calendar.get(Calendar.MONTH) + 1) + "";
            day = calendar.get(Calendar.DAY_OF_MONTH) + "";
        } catch (Exception e) {
            // Any parse exception is rethrown unchecked, so a bad date fails at construction
            // instead of showing a wrong wheel position.
            throw new RuntimeException("date format must be \"yyyy-MM-dd\"");
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = this.getWindow();
        // requestFeature must run before setContentView, or Android rejects it.
        w.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, 2130968702, null);
        // initData must precede initView, because initView hands listYear, listMonth and listDay
        // to the wheels.
        initData();
        initView();
        setContentView(mDialogView);
        WindowManager.LayoutParams lp = w.getAttributes();
        int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        lp.width = width; // 设置宽度
        // Integer arithmetic, e.g. a 1920-pixel-tall display gives a 768-pixel dialog.
        lp.height = height * 2 / 5; // 设置高度
        lp.gravity = Gravity.BOTTOM;// 对话框底部居中
        lp.alpha = 1.0F; // 设置透明度
        w.setAttributes(lp);
        w.setWindowAnimations(android.R.style.Animation_InputMethod);
        onWindowAttributesChanged(lp);
        // Dismissing by an outside tap never calls the listener.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Fills the three lists. Without a preset year or month, it takes the first year and month
     * entries with their suffixes stripped. Only month "2" checks isRunYear: a year it accepts
     * gets the 29-day list and any other year gets 28. Months 1, 3, 5, 7, 8, 10 and 12 get 31 days
     * and the rest get 30.
     */
    private void initData() {
        if (listYear == null || listYear.size() == 0) {
            listYear = YnDatePickerDialogUtil.getYearListFromNow();
        }
        listMonth = YnDatePickerDialogUtil.getBirthMonthList();
        if (StringUtil.isEmpty(year) || StringUtil.isEmpty(month)) {
            // day is not set here; initView falls back to the first day item when it is empty.
            year = listYear.get(0).replace("年", "");
            month = listMonth.get(0).replace("月", "");
        }
        if (!StringUtil.isEmpty(year) && !StringUtil.isEmpty(month)) {
            if (YnDatePickerDialogUtil.isRunYear(year)) { // 闰年
                if ("2".equals(month)) {
                    listDay = YnDatePickerDialogUtil.getBirthDay29List();
                    return;
                }
            } else {
                if ("2".equals(month)) {
                    listDay = YnDatePickerDialogUtil.getBirthDay28List();
                    return;
                }
            }

            if ("1".equals(month) || "3".equals(month) || "5".equals(month) || "7".equals(month) || "8".equals(month) || "10".equals(month) || "12".equals(month)) {
                listDay = YnDatePickerDialogUtil.getBirthDay31List();
            } else {
                listDay = YnDatePickerDialogUtil.getBirthDay30List();
            }
        }
    }

    /**
     * These fields are package-private. listDay is replaced by the month and year listeners so
     * that the day listener always indexes the list the day wheel shows.
     */
    List<String> listDay;
    String day;
    String month;
    String year;
    private List<String> listYear;
    private List<String> listMonth;

    private void initView() {
        Button btnCancel = (Button) mDialogView.findViewById(R.id.btnCancel);
        Button btnSave = (Button) mDialogView.findViewById(R.id.btnSave);
        foreverTv = (TextView) mDialogView.findViewById(R.id.tv_forever);
        line = mDialogView.findViewById(R.id.line);
        titleTv = (TextView) mDialogView.findViewById(R.id.tv_title);

        // Must come after foreverTv and line are looked up, since displayForever uses both.
        displayForever();

        if (!StringUtil.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        final LoopView loopYear = (LoopView) mDialogView.findViewById(R.id.pickerview_year);
        final LoopView loopMonth = (LoopView) mDialogView.findViewById(R.id.pickerview_month);
        final LoopView loopDay = (LoopView) mDialogView.findViewById(R.id.pickerview_day);

        loopYear.setList(listYear);
        loopYear.setNotLoop(); //设置不循环
        // Normally already filled by initData or initYMD; this branch is a fallback to the first
        // item.
        if (StringUtil.isEmpty(year)) {
            loopYear.setCurrentItem(0);
            year = loopYear.getItem(0).replace("年", "");
        } else {
            loopYear.setCurrentItem(loopYear.getIndex(year + "年"));
        }

        loopMonth.setList(listMonth);
        loopMonth.setNotLoop(); //设置不循环
        if (StringUtil.isEmpty(month)) {
            loopMonth.setCurrentItem(0);
            month = loopMonth.getItem(0).replace("月", "");
        } else {
            loopMonth.setCurrentItem(loopMonth.getIndex(month + "月"));
        }

        loopDay.setList(listDay);
        loopDay.setNotLoop(); //设置不循环
        if (StringUtil.isEmpty(day)) {
            loopDay.setCurrentItem(0);
            day = loopDay.getItem(0).replace("日", "");
        } else {
            loopDay.setCurrentItem(loopDay.getIndex(day + "日"));
        }

        // The year only affects the day list when February is selected. For example, with month
        // "2" and day "29", a switch to a year isRunYear rejects gives selectD 28, so the wheel
        // moves to index 27 and day becomes "28".
        loopYear.setListener(new LoopListener() {
            public void onItemSelect(int item) {
                String itemStr = loopYear.getItem(item);
                year = itemStr.replace("年", "");
                if (!TextUtils.isEmpty(month) && month.equals("2")) {
                    if (YnDatePickerDialogUtil.isRunYear(year)) {
                        if (listDay.size() != 29) {
                            listDay = YnDatePickerDialogUtil.getBirthDay29List();
                            loopDay.setList(listDay);
                        }
                    } else {
                        if (listDay.size() != 28) {
                            // The index is taken before the swap, while the old 29-item list still
                            // contains the current day.
                            int selectD = loopDay.getIndex(day + "日");
                            listDay = YnDatePickerDialogUtil.getBirthDay28List();
                            loopDay.setList(listDay);
                            if (selectD >= 28) {
                                loopDay.setCurrentItem(27);
                                day = listDay.get(27).replace("日", "");
                            } else {
                                loopDay.setCurrentItem(selectD);
                            }
                        }
                    }
                }
            }
        });

        loopMonth.setListener(new LoopListener() {
            public void onItemSelect(int item) {
                String itemStr = loopMonth.getItem(item);
                month = itemStr.replace("月", "");
                // The index is read from the list in place before any swap below; the branches use
                // it to keep or clamp the selection.
                int selectD = loopDay.getIndex(day + "日");
                if (month.equals("2")) {
                    if (!TextUtils.isEmpty(year) && YnDatePickerDialogUtil.isRunYear(year)) {
                        if (listDay.size() != 29) {
                            listDay = YnDatePickerDialogUtil.getBirthDay29List();
                            loopDay.setList(listDay);
                            // A 29-day list has indexes 0 to 28, so any higher index is pulled
                            // back to the last day.
                            if (selectD >= 29) {
                                loopDay.setCurrentItem(28);
                                day = listDay.get(28).replace("日", "");
                            } else {
                                loopDay.setCurrentItem(selectD);
                            }
                        }
                    } else if (!TextUtils.isEmpty(year) && !YnDatePickerDialogUtil.isRunYear(year)) {
                        if (listDay.size() != 28) {
                            listDay = YnDatePickerDialogUtil.getBirthDay28List();
                            loopDay.setList(listDay);
                            if (selectD >= 28) {
                                loopDay.setCurrentItem(27);
                                day = listDay.get(27).replace("日", "");
                            } else {
                                loopDay.setCurrentItem(selectD);
                            }
                        }
                    }
                } else if (month.equals("1") || month.equals("3") || month.equals("5") || month.equals("7") || month.equals("8") || month.equals("10") || month.equals("12")) {
                    // Moving to the longest list needs no clamping, because every earlier index is
                    // still valid.
                    if (listDay.size() != 31) {
                        listDay = YnDatePickerDialogUtil.getBirthDay31List();
                        loopDay.setList(listDay);
                    }
                } else if (month.equals("4") || month.equals("6") || month.equals("9") || month.equals("11")) {
                    if (listDay.size() != 30) {
                        listDay = YnDatePickerDialogUtil.getBirthDay30List();
                        loopDay.setList(listDay);
                        // Example: leaving a 31-day month with day "31" gives selectD 30, which is
                        // out of range, so the wheel goes to index 29 and day becomes "30".
                        if (selectD >= 30) {
                            loopDay.setCurrentItem(29);
                            day = listDay.get(29).replace("日", "");
                        } else {
                            loopDay.setCurrentItem(selectD);
                        }
                    }
                }
            }
        });

        loopDay.setListener(new LoopListener() {
            public void onItemSelect(int item) {
                // Uses listDay, not the wheel, which works because every swap above also calls
                // loopDay.setList with the same list.
                String itemStr = listDay.get(item);
                day = itemStr.replace("日", "");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without notifying the listener.
                dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YnDatePickerDialog.this.dismiss();
                if (dateSelectedListener != null) {
                    // Month and day are zero-padded to two digits while year is used as is, e.g.
                    // month "3" and day "7" give "-03-07".
                    dateSelectedListener.onDateSelected(year + "-" + (month.length() == 1 ? ("0" + month) : month) + "-" + (day.length() == 1 ? ("0" + day) : day));
                }
            }
        });
    }

    /**
     * Shows or hides the forever option and its divider together.
     */
    private void displayForever() {
        if (showForever) {
            foreverTv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            foreverTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, tapping forever does nothing and the dialog stays
                    // open.
                    if (dateSelectedListener != null) {
                        dateSelectedListener.onDateSelected("forever");
                        YnDatePickerDialog.this.dismiss();
                    }
                }
            });
        } else {
            foreverTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    DateSelectedListener dateSelectedListener;

    public void setDateSelectedListener(DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    public void setShowForever(boolean showForever) {
        this.showForever = showForever;
        // mDialogView is only non-null after onCreate; before that the flag is simply stored and
        // applied by initView.
        if (mDialogView != null) {
            displayForever();
        }
    }

    public void setTitle(String title) {
        // A null or empty title is ignored, so it never clears an earlier title. Before onCreate
        // titleTv is null and the stored title is applied in initView.
        if (!StringUtil.isEmpty(title)) {
            this.title = title;
            if (titleTv != null) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            }
        }
    }

    /**
     * Receives either a zero-padded "yyyy-MM-dd" string from Save or the literal "forever".
     */
    public interface DateSelectedListener {
        void onDateSelected(String date);
    }
}
