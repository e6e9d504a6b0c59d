/*
 * Shows a list of strings in a wheel picker and returns the chosen position to the calling
 * activity. A caller starts it through launchForResult, which puts the values and a starting index
 * in the intent. initView reads them back into the NumberPicker. The confirm button returns the
 * picker's current value under KEY_INDEX with RESULT_OK, and the cancel button just goes back.
 */
package com.nortevex.driver.components.finance.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;

/**
 * 列表选择器
 */
public class ListPickerActivity extends BaseActivity {

	/** 初始 index */
	public static final String KEY_INDEX = "key_index";
	/** values */
	public static final String KEY_VALUES = "key_values";

	@BindView(R.id.picker)
	protected NumberPicker mPicker;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list_picker;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The index defaults to 0 when the extra is absent. An index past the end of the list
		// falls back to 0 below, so index 5 with 3 values selects the first entry.
		int index = intent.getIntExtra(KEY_INDEX, 0);
		String[] values = intent.getStringArrayExtra(KEY_VALUES);
		// Blocking descendant focus keeps the picker's inner edit field from taking focus.
		mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		if (values != null && values.length > 0) {
			// The displayed values are set before the max is raised, because NumberPicker needs
			// the displayed array to cover the whole range. With 3 values the range becomes 0..2,
			// which matches the array positions.
			mPicker.setDisplayedValues(values);
			mPicker.setMinValue(0);
			mPicker.setMaxValue(values.length - 1);
			mPicker.setValue(index < values.length ? index : 0);
		}
		mPicker.setWrapSelectorWheel(false);
	}

	@OnClick({ R.id.btn_no, R.id.btn_yes })
	protected void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_no:
			onBackPressed();
			break;
		case R.id.btn_yes:
			Intent data = new Intent();
			// The result is the position in the values array, not the displayed text.
			data.putExtra(KEY_INDEX, mPicker.getValue());
			setResult(Activity.RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}

	public static void launchForResult(Activity activity, int requestCode, String[] values) {
		launchForResult(activity, requestCode, values, 0);
	}

	public static void launchForResult(Activity activity, int requestCode, String[] values, int index) {
		Intent intent = new Intent(activity, ListPickerActivity.class);
		intent.putExtra(KEY_VALUES, values);
		intent.putExtra(KEY_INDEX, index);
		activity.startActivityForResult(intent, requestCode);
	}

}
