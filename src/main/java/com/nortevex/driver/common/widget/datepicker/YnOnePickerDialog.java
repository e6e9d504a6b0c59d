/*
 * Shows a bottom-anchored dialog with one wheel over a caller-supplied list of strings and reports
 * the chosen string to a PickerSelectedListener. It reuses the date picker layout, fills the year
 * wheel with the list and hides the month and day wheels. The info field holds the current choice,
 * set by initView and updated by the wheel listener, and the OK button passes it on.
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
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class YnOnePickerDialog extends Dialog {

    private View mDialogView;
    private Context context;

    private List<String> list;
    String info;

    PickerSelectedListener pickerSelectedListener;

    public interface PickerSelectedListener {
        void onSelected(String selected);
    }

    public YnOnePickerDialog(Context context, List<String> list) {
        super(context, R.style.dialog_basenew);
        this.context = context;
        // The list is stored as given; initView selects and reads its first item, so it should
        // hold at least one entry before the dialog is shown.
        this.list = list;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        mDialogView = View.inflate(context, R.layout.dialog_ln_date_picker, null);
        initView();
        setContentView(mDialogView);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = UIUtil.getWith();
        int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = width;
        // Height is two fifths of the display height, e.g. 800 pixels on a 2000-pixel-tall
        // display, and the window sits at the bottom.
        layoutParams.height = 2 * height / 5;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        onWindowAttributesChanged(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        Button btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancle);
        Button btnOK = (Button) mDialogView.findViewById(R.id.btn_ok);

        // titleTv is only assigned here, so a setTitle call made before onCreate just stores the
        // title and this check shows it.
        titleTv = (TextView) mDialogView.findViewById(R.id.tv_title);

        if (!StringUtil.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        final LoopView loopView = (LoopView) mDialogView.findViewById(R.id.lv_year);

        LoopView loopMonth = (LoopView) mDialogView.findViewById(R.id.lv_month);
        LoopView loopDay = (LoopView) mDialogView.findViewById(R.id.lv_day);

        loopView.setList(list);
        loopView.setNotLoop();
        loopView.setCurrentItem(0);
        info = loopView.getItem(0);

        // The layout's month and day wheels are hidden, leaving the year wheel as the single
        // picker.
        loopMonth.setVisibility(View.GONE);
        loopDay.setVisibility(View.GONE);

        loopView.setListener(new LoopListener() {

            @Override
            public void onItemSelect(int item) {
                String value = loopView.getItem(item);
                // The OK button reports info: the first item until the wheel moves.
                info = value;
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses first, then reports info if a listener is set; cancel and outside
                // touches report nothing.
                dismiss();
                if (pickerSelectedListener != null) {
                    pickerSelectedListener.onSelected(info);
                }
            }
        });
    }

    public void setSelectedListener(PickerSelectedListener pickerSelectedListener) {
        this.pickerSelectedListener = pickerSelectedListener;
    }

    private TextView titleTv;
    private String title;

    /**
     * Empty titles are ignored and keep any earlier title; a title set after onCreate updates the
     * visible view directly.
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
