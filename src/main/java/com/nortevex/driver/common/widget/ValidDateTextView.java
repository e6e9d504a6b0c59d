/*
 * A text view that rechecks and recolors itself each time its text is set. Text the check accepts
 * keeps the original colors, and empty or rejected text turns assign_gray. The default check
 * accepts the first string of the valid_date_hint array or a yyyy-MM-dd date after CUR_DATE.
 * setCheckValidDateCallback replaces that rule, and isValidInput reports the result of the last
 * check.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ValidDateTextView extends AppCompatTextView {
	/** 校验输入框内容是否有效的回调。<br>
	 *  xml中的默认格式: YYYY-MM-DD
	 */
	private ICheckValidDate checkValidDateCallback;
	/**
	 * 原生颜色
	 */
	private ColorStateList normalTextColor;
	private ColorStateList invalidTextColor;
	/**
	 * 记录输入是否有效：有效时为true
	 */
	private boolean isValidInput = false;
	/** init()执行完成后才进行校验 */
	private boolean initialize = false;

	/**
	 * Shared by all instances. SimpleDateFormat is lenient by default, so "2030-13-01" rolls over
	 * into 2031 instead of failing.
	 */
	public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

	public ValidDateTextView(Context context) {
		this(context, null);
	}

	public ValidDateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ValidDateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
        // Read after the super constructor, so it holds the colors from XML before any recoloring.
        normalTextColor = getTextColors();
        invalidTextColor = getResources().getColorStateList(R.color.assign_gray);

        // setText already runs inside the super constructor, before the colors are read. Until
        // this flag is set, updateInputValid does nothing.
        initialize = true;

        updateInputValid();
	}

	private void updateInputValid() {
		if (! initialize) {
			return ;
		}

        isValidInput = false;

        // Empty text never reaches the callback and counts as invalid.
        if(length() > 0) {
            isValidInput = getCheckValidDateCallback().isInputValidDate(getText());
        }
        setTextColor(isValidInput ? normalTextColor : invalidTextColor);
	}

	public boolean isValidInput() {
		return isValidInput;
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
		updateInputValid();
	}

	/**
	 * Built once at class load from the current moment with four time fields cleared, so it does
	 * not move forward while the process runs. A date equal to it is not after it, so that date
	 * fails.
	 */
	static final Date CUR_DATE;

	static {
		Calendar calendar = Calendar.getInstance();
		calendar.clear(13);
		calendar.clear(11);
		calendar.clear(12);
		calendar.clear(14);
		CUR_DATE = calendar.getTime();
	}

	private ICheckValidDate getCheckValidDateCallback() {
		if (checkValidDateCallback == null) {
			checkValidDateCallback = new ICheckValidDate() {
				private String validDateStr = getResources().getStringArray(R.array.valid_date_hint)[0];//长期有效的字符串

				@Override
				public boolean isInputValidDate(CharSequence str) {
					if (validDateStr.contentEquals(str)) {
						return true;
					}
					try {
						// For example, "2030-01-01" parses and is after CUR_DATE, so it passes.
						// "abc" throws ParseException, which is logged and gives false.
						Date inputDate = SIMPLE_DATE_FORMAT.parse(str.toString());
						return inputDate.after(CUR_DATE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}
			};
		}
		return checkValidDateCallback;
	}

	/**
	 * Null is rejected because the getter would otherwise swap the default rule back in. The
	 * current text is not rechecked until the next setText.
	 */
	public void setCheckValidDateCallback(ICheckValidDate checkValidDateCallback) {
		if (null == checkValidDateCallback) {
			throw new NullPointerException("checkValidDateCallback is null");
		}
		this.checkValidDateCallback = checkValidDateCallback;
	}

	public interface ICheckValidDate {
		/** 判断输入是否满足有效期条件，如在当前时间之后 */
		boolean isInputValidDate(CharSequence validDateStr);
	}
}
