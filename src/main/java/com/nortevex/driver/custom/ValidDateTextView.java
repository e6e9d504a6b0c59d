/*
 * A TextView that shows its text in the normal color when a date check accepts it, and in a
 * separate invalid color when it doesn't. Every setText call reruns the check once init has
 * captured both colors. The check comes from a callback. The default callback accepts one fixed
 * resource string, or any yyyy-MM-dd date later than the date taken when the class loaded.
 */
package com.nortevex.driver.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 判断日期是否有效，无效时改变字体颜色的TextView
 * 
 */
@SuppressLint("SimpleDateFormat")
public class ValidDateTextView extends TextView {
	public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd"); // 时间格式
	/**
	 * Built once in the static block at class load, so it stays fixed for as long as the process
	 * runs.
	 */
	static final Date CUR_DATE; // 当前日期
	private boolean isValidInput = false; 
	private ColorStateList normalTextColor; // 正常显示情况的颜色
	private ColorStateList invalidTextColor; // 错误显示情况的颜色
	/**
	 * Guards updateInputValid, because the superclass constructor can call setText before init has
	 * loaded either color.
	 */
	private boolean initialize = false; // 是否完成初始化
	private ICheckValidDate checkValidDateCallback; // 判断是否是有效日期的接口
	
	static {
		Calendar calendar = Calendar.getInstance();
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.HOUR_OF_DAY);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.MILLISECOND);
		CUR_DATE = calendar.getTime();
	}

	/**
	 * 
	 * 带样式的构造函数
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ValidDateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 带属性的构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public ValidDateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 
	 * context构造函数
	 * 
	 * @param context
	 */
	public ValidDateTextView(Context context) {
		this(context, null);
	}

	/**
	 * 
	 * 初始化，获取Ｔｅｘｔ及错误Ｔｅｘｔ的颜色
	 */
	private void init() {
		normalTextColor = getTextColors();
		invalidTextColor = getResources().getColorStateList(R.color.text_invalid);
		initialize = true;
		// Checks any text already set through the XML attributes, since that earlier setText call
		// skipped the check while initialize was false.
		updateInputValid();
	}
	
	/**
	 * 
	 * 判断输入的日期是正确的，如果不正确，颜色改变
	 * 
	 */
	private void updateInputValid() {
		if (initialize) {
			isValidInput = false;
			// Empty text never reaches the callback and always counts as invalid, so it gets the
			// invalid color.
			if (length() > 0) {
				isValidInput = getCheckValidDateCallback().isInputValidDate(getText());
			}
			setTextColor(isValidInput ? normalTextColor : invalidTextColor);
		}
	}
	
	/**
	 * 
	 * 查看输入的日期是否有效
	 * 
	 * @return
	 */
	public boolean isValidInput() {
		return isValidInput;
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		updateInputValid();
	}

	/**
	 * 
	 * 接口为空时，创建默认的日期判断接口
	 * 
	 * @return
	 */
	private ICheckValidDate getCheckValidDateCallback() {
		if (checkValidDateCallback == null) {
			checkValidDateCallback = new ICheckValidDate() {
				// Read from resources once, when the default callback is first created.
				private String validDateStr = getResources().getStringArray(R.array.str_franchise_scratch_card_issure_date_arr)[0]; // 默认的有效日期

				@SuppressLint("SimpleDateFormat")
				@Override
				public boolean isInputValidDate(CharSequence date) {
					// The first entry of the string array is accepted exactly as written, without
					// parsing.
					if (validDateStr.contentEquals(date)) {
						return true;
					} else {
						// The text is parsed to the start of the given day and is valid only if
						// strictly after CUR_DATE. Text that doesn't match yyyy-MM-dd throws, gets
						// logged, and falls through to false.
						try {
							// 判断当前日期是否比日期早
							return SIMPLE_DATE_FORMAT.parse(date.toString()).after(CUR_DATE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return false;
				}
			};
		}
		return checkValidDateCallback;
	}
	
	/**
	 * 
	 * 设置判断日期的接口
	 * 
	 * @param callback
	 */
	public void setCheckValidDateCallback(ICheckValidDate callback) {
		// Null is rejected here so that getCheckValidDateCallback only builds the default when no
		// callback has been set.
		if (callback == null) {
			throw new NullPointerException("checkValidDateCallback is null");
		}
		// Setting a callback does not recheck the current text; the new check applies from the
		// next setText.
		this.checkValidDateCallback = callback;
	}
	
	/**
	 * 
	 * 判断日期是否有效接口
	 * 
	 */
	public interface ICheckValidDate {

		/**
		 * 
		 * 判断日期是否有效
		 * 
		 * @param date
		 * @return
		 */
		boolean isInputValidDate(CharSequence date);
	}
}
