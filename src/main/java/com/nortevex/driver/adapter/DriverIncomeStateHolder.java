/*
 * Holds the four text views of an income ranking row, kept as the row's tag.
 */
package com.nortevex.driver.adapter;

import android.widget.TextView;

class DriverIncomeStateHolder {
	
	//排名
	public TextView rankingView;
	//名字
	public TextView nameView;
	//车型
	public TextView carModelView;
	//收入
	public TextView incomeView;

}
