/*
 * Shows a bottom-anchored dialog with three wheels for year, month and day, and reports the chosen
 * date to a DateSelectedListener as a zero-padded yyyy-MM-dd string. The constructors can store a
 * year list and a starting date. onCreate then runs initData, which picks the day list from year
 * and month, and then initView, which binds the three wheels and selects the stored values. The
 * year, month and day fields hold the current choice without suffix characters and are shared by
 * the wheel listeners, which swap the day list when the month or year changes and pull the day
 * back when it no longer fits. An optional forever entry reports the literal string forever
 * instead of a date.
 */
package com.nortevex.driver.common.widget.datepicker;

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
import com.nortevex.driver.common.widget.datepicker.util.YnDatePickerDialogUtil;
import com.nortevex.driver.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YnDatePickerDialog extends Dialog {

    private View mDialogView;
    private Context context;

    /**
     * Day labels for the day wheel; replaced when the month or year changes, and its size is what
     * the listeners compare to decide whether a swap is needed.
     */
    List<String> listDay;
    private List<String> listYear;
    private List<String> listMonth;

    private TextView foreverTv;
    private View line;
    private boolean showForever;

    private TextView titleTv;
    private String title;

    /**
     * Current selection as bare numbers without the 年/月/日 suffix and without zero padding, e.g.
     * "3" for March; null until set by initYMD, initData or initView.
     */
    String year;
    String month;
    String day;

    DateSelectedListener dateSelectedListener;
    public interface DateSelectedListener {
        void onDateSelected(String date);
    }

    public YnDatePickerDialog(Context context) {
        super(context, R.style.dialog_basenew);
        this.context = context;
    }

    public YnDatePickerDialog(Context context, List<String> listYear) {
        this(context);
        this.listYear = listYear;
    }

    public YnDatePickerDialog(Context context, List<String> listYear, String date) {
        this(context);
        this.listYear = listYear;
        initYMD(date);
    }

    public YnDatePickerDialog(Context context, String date) {
        this(context);
        initYMD(date);
    }

    /**
     * Splits a yyyy-MM-dd string into unpadded numbers so they match the wheel labels once a
     * suffix is added: "2024-03-07" gives year "2024", month "3" (Calendar.MONTH is zero-based,
     * hence the +1) and day "7". SimpleDateFormat is lenient by default, so an out-of-range date
     * rolls over instead of failing.
     */
    private void initYMD(String date) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parsedDate = dateFormatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);
            year = ""+calendar.get(Calendar.YEAR);
            month = ""+(calendar.get(Calendar.MONTH) + 1);
            day = ""+calendar.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            throw new RuntimeException("date format must be \"yyyy-MM-dd\"");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        mDialogView = View.inflate(context, R.layout.dialog_ln_date_picker, null);
        // initData has to run before initView because initView hands listYear, listMonth and
        // listDay to the wheels.
        initData();
        initView();
        setContentView(mDialogView);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = width;
        // Full display width and two fifths of its height, e.g. a 2000-pixel-tall display gives an
        // 800-pixel dialog anchored to the bottom.
        layoutParams.height = 2 * height / 5;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        onWindowAttributesChanged(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    private void initData() {
        // A missing or empty year list falls back to the util's list, so listYear.get(0) below has
        // a list to read from.
        if (listYear == null || listYear.size() == 0) {
            listYear = YnDatePickerDialogUtil.getYearListFromNow();
        }
        listMonth = YnDatePickerDialogUtil.getBirthMonthList();

        // With no starting date, the first year and month labels, stripped of their suffix, become
        // the selection so the day list below can be chosen.
        if (StringUtil.isEmpty(year) || StringUtil.isEmpty(month)) {
            year = listYear.get(0).replace("年", "");
            month = listMonth.get(0).replace("月", "");
        }

        // February takes its day list from isRunYear(year); every other month falls through to
        // getBirthDay31List or getBirthDay30List below.
        if (YnDatePickerDialogUtil.isRunYear(year)) {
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

        if ("1".equals(month) || "3".equals(month) || "5".equals(month) || "7".equals(month) || "8".equals(month)
                || "10".equals(month) || "12".equals(month)) {
            listDay = YnDatePickerDialogUtil.getBirthDay31List();
        } else {
            listDay = YnDatePickerDialogUtil.getBirthDay30List();
        }

    }

    private void initView() {
        Button btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancle);
        Button btnOK = (Button) mDialogView.findViewById(R.id.btn_ok);
        foreverTv = (TextView) mDialogView.findViewById(R.id.tv_forever);
        line = mDialogView.findViewById(R.id.line);

        titleTv = (TextView) mDialogView.findViewById(R.id.tv_title);

        displayForever();

        if (!StringUtil.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        final LoopView loopYear = (LoopView) mDialogView.findViewById(R.id.lv_year);

        final LoopView loopMonth = (LoopView) mDialogView.findViewById(R.id.lv_month);
        final LoopView loopDay = (LoopView) mDialogView.findViewById(R.id.lv_day);

        // Each wheel gets its list and setNotLoop, then is positioned: an empty field selects the
        // first item and copies its label back into the field, otherwise the field plus its suffix
        // is looked up with getIndex.
        loopYear.setList(listYear);
        loopYear.setNotLoop();
        if (StringUtil.isEmpty(year)) {
            loopYear.setCurrentItem(0);
            year = loopYear.getItem(0).replace("年", "");
        } else {
            loopYear.setCurrentItem(loopYear.getIndex(year + "年"));
        }

        loopMonth.setList(listMonth);
        loopMonth.setNotLoop();
        if (StringUtil.isEmpty(month)) {
            loopMonth.setCurrentItem(0);
            month = loopMonth.getItem(0).replace("月", "");
        } else {
            loopMonth.setCurrentItem(loopMonth.getIndex(month + "月"));
        }

        loopDay.setList(listDay);
        loopDay.setNotLoop();
        if (StringUtil.isEmpty(day)) {
            loopDay.setCurrentItem(0);
            day = loopDay.getItem(0).replace("日", "");
        } else {
            loopDay.setCurrentItem(loopDay.getIndex(day + "日"));
        }

        // Year changes only act while month is "2", since only the February list depends on
        // isRunYear. When isRunYear is false and listDay does not already have 28 entries, the
        // list is replaced and a day at index 28 or beyond is pulled back to index 27, with day
        // updated to that label.
        loopYear.setListener(new LoopListener() {
            public void onItemSelect(int item) {
                String value = loopYear.getItem(item);
                year = value.replace("年", "");
                int index;

                if (!TextUtils.isEmpty(month) && month.equals("2")) {
                    if (YnDatePickerDialogUtil.isRunYear(year) && listDay.size() != 29) {
                        listDay = YnDatePickerDialogUtil.getBirthDay29List();
                        loopDay.setList(listDay);
                    } else if (!YnDatePickerDialogUtil.isRunYear(year) && (listDay.size() != 28)) {
                        index = loopDay.getIndex(day + "日");
                        listDay = YnDatePickerDialogUtil.getBirthDay28List();
                        loopDay.setList(listDay);
                        if (index >= 28) {
                            loopDay.setCurrentItem(27);
                            day = listDay.get(27).replace("日", "");
                        } else {
                            loopDay.setCurrentItem(index);
                        }
                    }
                }
            }
        });
        loopMonth.setListener(new LoopListener() {
            public void onItemSelect(int item) {
                String value = loopMonth.getItem(item);
                month = value.replace("月", "");
                // The day's position is read before the list is swapped, so it can be reapplied to
                // the new list or clamped to its last index.
                int index = loopDay.getIndex(day + "日");
                // Each branch swaps the day list only when its size differs from the one the new
                // month needs, so moving between months with equal lists leaves the wheel alone.
                // Example: day 31 sits at index 30; switching to month 4 loads getBirthDay30List,
                // index 30 >= 30, so the wheel moves to index 29 and day takes that entry's label.
                if (month.equals("2")) {
                    if (!TextUtils.isEmpty(year) && YnDatePickerDialogUtil.isRunYear(year) && listDay.size() != 29) {
                        listDay = YnDatePickerDialogUtil.getBirthDay29List();
                        loopDay.setList(listDay);
                        if (index >= 29) {
                            loopDay.setCurrentItem(28);
                            day = listDay.get(28).replace("日", "");
                        } else {
                            loopDay.setCurrentItem(index);
                        }

                    } else if (!TextUtils.isEmpty(year) && !YnDatePickerDialogUtil.isRunYear(year) && listDay.size() != 28) {
                        listDay = YnDatePickerDialogUtil.getBirthDay28List();
                        loopDay.setList(listDay);
                        if (index >= 28) {
                            loopDay.setCurrentItem(27);
                            day = listDay.get(27).replace("日", "");
                        } else {
                            loopDay.setCurrentItem(index);
                        }
                    }
                } else if (month.equals("1") || month.equals("3") || month.equals("5") || month.equals("7")
                        || month.equals("8") || month.equals("10") || month.equals("12")) {
                    if (listDay.size() != 31) {
                        listDay = YnDatePickerDialogUtil.getBirthDay31List();
                        loopDay.setList(listDay);
                    }
                } else if (month.equals("4") || month.equals("6") || month.equals("9") || month.equals("11")) {
                    if (listDay.size() != 30) {
                        listDay = YnDatePickerDialogUtil.getBirthDay30List();
                        loopDay.setList(listDay);
                        if (index >= 30) {
                            loopDay.setCurrentItem(29);
                            day = listDay.get(29).replace("日", "");
                        } else {
                            loopDay.setCurrentItem(index);
                        }
                    }
                }
            }
        });

        loopDay.setListener(new LoopListener() {
            public void onItemSelect(int item) {
                // Reads the label from listDay rather than the wheel; listDay is kept equal to
                // what the day wheel was last given.
                day = listDay.get(item);
                day = day.replace("日", "");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Pads month and day to two digits for the callback: year "2024", month "3", day "7"
        // yields "2024-03-07". The dialog is dismissed whether or not a listener is set.
        btnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                if (dateSelectedListener != null) {
                    dateSelectedListener.onDateSelected(year + "-" + (month.length() == 1 ? "0" + month : month) + "-"
                            + (day.length() == 1 ? "0" + day : day));
                }
            }
        });
    }

    /**
     * Shows or hides the forever label together with its divider line. Its click reports forever
     * and dismisses only when a listener is set; without one the tap does nothing.
     */
    private void displayForever() {
        if (showForever) {
            foreverTv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            foreverTv.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (dateSelectedListener != null) {
                        dateSelectedListener.onDateSelected("forever");
                        dismiss();
                    }
                }
            });
        } else {
            foreverTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    public void setDateSelectedListener(DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    /**
     * Before onCreate the flag is only stored and later applied by initView; once mDialogView
     * exists the view is updated at once.
     */
    public void setShowForever(boolean showForever) {
        this.showForever = showForever;
        if (mDialogView != null) {
            displayForever();
        }
    }

    /**
     * Empty titles are ignored and leave any earlier title in place. Before onCreate titleTv is
     * null, so the title is only stored and shown later by initView.
     */
    public void setTitle(String title) {
        if (!StringUtil.isEmpty(title)) {
            this.title = title;
            if (titleTv != null) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            }
        }
    }
}
