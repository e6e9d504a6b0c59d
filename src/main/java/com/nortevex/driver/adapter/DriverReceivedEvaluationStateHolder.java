/*
 * Holds the views of one received-evaluation row, kept as the row's tag so recycled rows skip
 * their lookups; bottomBlockView is a plain View for the divider.
 */
package com.nortevex.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.common.widget.GridViewInScroll;

class DriverReceivedEvaluationStateHolder {
	
	//星星评分
	public ImageView ratingBarView;
	//评分分数
	public TextView scoreView;
	//时间段
	public TextView rangeView;
	//标签
	public GridViewInScroll tagGridView;
	//评价
	public TextView commentView;
	//客户信息
	public TextView customerView;
	//评价时间
	public TextView evaluateTimeView;
	//分割线
	public View bottomBlockView;

}
