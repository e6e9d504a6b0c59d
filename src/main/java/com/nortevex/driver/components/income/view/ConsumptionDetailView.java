/*
 * Shows one title and value row. The view inflates its own horizontal layout into itself, and
 * bindData copies an ExtraBean's title and value into the two text views.
 */
package com.nortevex.driver.components.income.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.welfare.bean.ExtraBean;

public class ConsumptionDetailView extends LinearLayout {
	private TextView tvTitle;
	private TextView tvContent;

	public ConsumptionDetailView(Context context) {
		super(context);
		initView();
	}

	public ConsumptionDetailView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Runs after super() so getContext() is available; inflating with this as root attaches the
	 * layout's children directly to this LinearLayout.
	 */
	private void initView() {
		setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater.from(getContext()).inflate(R.layout.view_consumption_detail, this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView) findViewById(R.id.tv_content);
	}

	public void bindData(ExtraBean extraBean) {
		tvTitle.setText(extraBean.getTitle());
		tvContent.setText(extraBean.getValue());
	}

	/**
	 * UNSPECIFIED specs let the text take its natural size, so getMeasuredWidth() gives a usable
	 * value before any layout pass.
	 */
	public TextView getContent() {
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		tvContent.measure(w, h);
		return tvContent;
	}

	public TextView getTitle() {
		return tvTitle;
	}
}
