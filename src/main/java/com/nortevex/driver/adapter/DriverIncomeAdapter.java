/*
 * Feeds a ListView with driver income rankings from the given list, reusing row views through a
 * holder stored in each row's tag. Each row shows the rank, name, car model and weekly income;
 * ranks 1 to 3 get a medal image instead of a number.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.bean.DriverIncomeBean;

import java.util.ArrayList;

public class DriverIncomeAdapter extends BaseAdapter {

	/**
	 * Refers to the caller's list rather than a copy, so changes to it appear once the list view
	 * refreshes; getCount reads its size directly.
	 */
	private ArrayList<DriverIncomeBean> incomeList;
	private Context context;
	
	public DriverIncomeAdapter(Context context, ArrayList<DriverIncomeBean> incomeList) {
		this.incomeList = new ArrayList<DriverIncomeBean>();
		this.context = context;
		this.incomeList = incomeList;
	}
	@Override
	public int getCount() {
		return incomeList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverIncomeStateHolder holder;
		// A fresh row is inflated and its views looked up only once; recycled rows get the holder
		// back from their tag.
		if(convertView==null){
			holder=new DriverIncomeStateHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_driver_income, null);
			holder.rankingView=(TextView) convertView.findViewById(R.id.tv_income_ranking);
			holder.nameView=(TextView) convertView.findViewById(R.id.tv_incone_name);
			holder.carModelView=(TextView) convertView.findViewById(R.id.tv_income_car_model);
			holder.incomeView=(TextView) convertView.findViewById(R.id.tv_income_moeny);
			convertView.setTag(holder);
		}else{
			holder=(DriverIncomeStateHolder) convertView.getTag();
		}
		
		DriverIncomeBean incomInfo=incomeList.get(position);
		int ranking=incomInfo.getRanking();
		
		// Ranks 1–3 show a 42 by 48 pixel medal background with empty text. Any other rank,
		// including 0 or negatives, shows its number on a 36 by 36 pixel background.
		if(ranking>=1&&ranking<=3){
			holder.rankingView.setWidth(42);
			holder.rankingView.setHeight(48);
			holder.rankingView.setText("");   
			if(ranking==1){
				holder.rankingView.setBackgroundResource(R.drawable.ranking_one_icon);	
			}else if(ranking==2){
				holder.rankingView.setBackgroundResource(R.drawable.ranking_two_icon);	
			} else if(ranking==3){
				holder.rankingView.setBackgroundResource(R.drawable.ranking_three_icon);	
			}
		}else{
			holder.rankingView.setWidth(36);
			holder.rankingView.setHeight(36);
			holder.rankingView.setText(String.valueOf(ranking));	
			holder.rankingView.setBackgroundResource(R.drawable.ranking_four_icon);	
		}
		
		holder.nameView.setText(incomInfo.getDriverName());
		holder.incomeView.setText(incomInfo.getIncomeWeekly());
		holder.carModelView.setText(incomInfo.getCarModel());
		 
		return convertView;
	}

}
