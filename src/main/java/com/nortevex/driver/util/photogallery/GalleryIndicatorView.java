/*
 * A horizontal row of dots showing which image of a gallery is current. setDnotNum must run first,
 * because setSelectedDnot checks the index against dnotNum and reads the dot back by child
 * position. Each dot draws its selected or normal state by swapping its background drawable.
 */
package com.nortevex.driver.util.photogallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

public class GalleryIndicatorView extends LinearLayout{

	private int dnotNum;//小圆点的数量
	private Context mContext;
	private CheckDnotView selectedDnot;
	
	public GalleryIndicatorView(Context context){
		super(context);
		this.mContext = context;
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	public GalleryIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * 设置小圆点的数量
	 * @param num
	 */
	public void setDnotNum(int num){
		// Accepts 1 to 10 dots inclusive. Each call appends num new children without removing the
		// old ones.
		if(num <=0 || num >10) throw new IllegalArgumentException("num must >0 and < 10");
		dnotNum = num;
		for(int i=0;i<num;i++){
			//添加当未选中时的小圆点
			CheckDnotView dnot = new CheckDnotView(mContext);
			// The dot's own onMeasure reports 7dp whatever spec these 5dp params produce.
			LayoutParams lp = new LayoutParams(UIUtil.dip2px(5), UIUtil.dip2px(5));
			// Dots are spaced by a 9dp right margin, which the last dot also gets.
			lp.rightMargin = UIUtil.dip2px(9);
			addView(dnot,lp);
		}
	}
	
	/**
	 * 把所有小圆点置为未选中状态，把第index个小圆点置为选中状态
	 * @param index
	 */
	public void setSelectedDnot(int index){
		if(index < 0 || index >= dnotNum) throw new IllegalArgumentException("index must >=0 and less than dnot count");
		// selectedDnot tracks the one dot drawn as selected, so only that dot needs to be reset.
		if(selectedDnot!=null) selectedDnot.setSelected(false);
		// The cast holds because setDnotNum adds only CheckDnotView children, and index is below
		// dnotNum.
		selectedDnot = (CheckDnotView) getChildAt(index);
		selectedDnot.setSelected(true);
	}

	public class CheckDnotView extends View{

		public CheckDnotView(Context context) {
			super(context);
			setSelected(false);
		}

		public CheckDnotView(Context context, AttributeSet attrs) {
			super(context, attrs);
			setSelected(false);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Forces a fixed 7dp square after the normal measure pass.
			setMeasuredDimension(UIUtil.dip2px(7), UIUtil.dip2px(7));
		}

		@Override
		public void setSelected(boolean selected) {
			if(selected){
				setBackgroundResource(R.drawable.gallery_indicator_selected);
			}else{
				setBackgroundResource(R.drawable.gallery_indicator_normal);
			}
		}
	}
}
