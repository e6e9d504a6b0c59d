/*
 * A horizontal row of small dot views that marks which gallery page is current. setDnotNum appends
 * the requested number of dots as children. setSelectedDnot then clears the previously selected
 * dot and selects the child at the given index, and each dot shows its state by swapping its
 * background drawable. setDnotNum must run first, because indexes are checked against the stored
 * dot count.
 */
package com.nortevex.driver.common.widget.photogallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

public class GalleryIndicatorView extends LinearLayout {

	/**
	 * The dot currently shown as selected, or null until setSelectedDnot is first called.
	 */
	private CheckDnotView selectedDnot;
	private int dnotNum;
	private Context mContext;

	public GalleryIndicatorView(final Context context) {
		super(context);
		mContext = context;
		init();
	}

	public GalleryIndicatorView(final Context context, final AttributeSet set) {
		super(context, set);
		mContext = context;
		init();
	}

	/**
	 * 初始化方法
	 */
	private void init() {
		setOrientation(HORIZONTAL);
	}

	public void setDnotNum(final int num) {
		// The accepted range is 1 to 10 inclusive, so 10 passes and 0 or 11 throws.
		if (num <= 0 || num > 10) {
			throw new IllegalArgumentException("num must >0 and < 10");
		}
		dnotNum = num;
		for (int i = 0; i < num; i++) {
			CheckDnotView cdnotview = new CheckDnotView(this, mContext);
			// These params ask for 5dp, but CheckDnotView.onMeasure overrides the measured size to
			// 7dp; only the 9dp right margin affects spacing.
			LayoutParams param = new LayoutParams(UIUtil.dip2px(5),
					UIUtil.dip2px(5));
			param.rightMargin = UIUtil.dip2px(9);
			addView(cdnotview, param);
		}
	}

	public void setSelectedDnot(final int index) {
		if (index < 0 || index >= dnotNum) {
			throw new IllegalArgumentException(
					"index must >=0 and less than dnot count");
		}
		if (selectedDnot != null) {
			selectedDnot.setSelected(false);
		}
		// This relies on the children being exactly the dots, in order, so index 0 is the leftmost
		// dot.
		selectedDnot = (CheckDnotView) getChildAt(index);
		selectedDnot.setSelected(true);
	}

	public class CheckDnotView extends View {
		final GalleryIndicatorView indicatorView;

		public CheckDnotView(final GalleryIndicatorView indicatorView, Context context) {
			super(context);
			this.indicatorView = indicatorView;
			setSelected(false);
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// The super call is kept, but its result is replaced by a fixed 7dp square, whatever
			// the parent's measure specs allow.
			setMeasuredDimension(UIUtil.dip2px(7),UIUtil.dip2px(7));
		}

		public CheckDnotView(final GalleryIndicatorView indicatorView,
				final Context context, final AttributeSet set) {
			super(context, set);
			this.indicatorView = indicatorView;
			setSelected(false);
		}

		@Override
		public void setSelected(final boolean selected) {
			if (selected) {
				setBackgroundResource(R.drawable.dnot_checked_big);
			} else {
				setBackgroundResource(R.drawable.dnot_uncheck_big);
			}
		}
	}

}
