/*
 * Feeds a ListView with the evaluations a driver has received, reusing rows through a holder kept
 * in each row's tag. For each record it sets a star image from the score, the score text, the
 * period, the tag grid, an optional comment, the customer and warehouse line, and the evaluation
 * time. The divider block shows under every row but the last, so the list ends without a trailing
 * divider.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.components.personalcenter.bean.DriverReceivedEvaluationListBean;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;

public class DriverReceivedEvaluationAdapter extends BaseAdapter {

	/**
	 * The activity supplies the layout inflater; its resources are fetched once in the constructor
	 * for string formatting.
	 */
	private Activity con;
	private ArrayList<DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean> evaluationList;
	private Resources res;
	
	public DriverReceivedEvaluationAdapter(Activity con, ArrayList<DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean> evaluationList) {
		this.con = con;
		res=this.con.getResources();
		this.evaluationList = evaluationList;
	}

	@Override
	public int getCount() {
		return evaluationList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverReceivedEvaluationStateHolder holder;
		if(convertView==null){
			holder=new DriverReceivedEvaluationStateHolder();			
			convertView=con.getLayoutInflater().inflate(R.layout.item_driver_received_evaluation, null);
			holder.ratingBarView=(ImageView) convertView.findViewById(R.id.iv_driver_received_evaluation_ratBar);
			holder.scoreView=(TextView) convertView.findViewById(R.id.tv_driver_received_evaluation_score);
			holder.rangeView=(TextView) convertView.findViewById(R.id.tv_driver_received_evaluation_range);
			holder.tagGridView=(GridViewInScroll) convertView.findViewById(R.id.gv_driver_received_evaluation_tags);
			holder.commentView=(TextView) convertView.findViewById(R.id.tv_driver_received_evaluation_comment);
			holder.customerView=(TextView) convertView.findViewById(R.id.tv_driver_received_evaluation_customer_name);
			holder.evaluateTimeView=(TextView) convertView.findViewById(R.id.tv_driver_received_evaluation_time);
			holder.bottomBlockView=convertView.findViewById(R.id.view_item_bottom_block);
			convertView.setTag(holder);
		}else{
			holder=(DriverReceivedEvaluationStateHolder) convertView.getTag();
		}
		
		// Visibility is set both ways because a recycled row keeps the state of the position it
		// showed before.
		if (position == getCount() - 1) {
			holder.bottomBlockView.setVisibility(View.GONE);
		} else {
			holder.bottomBlockView.setVisibility(View.VISIBLE);
		}	
		DriverReceivedEvaluationListBean.DriverReceivedEvaluationBean evaluationInfo = evaluationList.get(position);
		float score = evaluationInfo.getScore();
		LogUtil.d("score = "+score);
		// Only exact scores of 5, 4, 3.8 and 3 set a star image. For any other score the image
		// view is cleared.
		if (score == 5) {
			holder.ratingBarView.setImageResource(R.drawable.big_star_five);
		} else if (score == 4) {
			holder.ratingBarView.setImageResource(R.drawable.big_star_four);
		} else if (score == 3.8f) {
			holder.ratingBarView.setImageResource(R.drawable.big_star_three_eight);
		} else if (score == 3) {
			holder.ratingBarView.setImageResource(R.drawable.big_star_three);
		} else {
			holder.ratingBarView.setImageDrawable(null);
		}

		// The score is passed as a float, so the format string's placeholder must accept a
		// floating-point value.
		holder.scoreView.setText(String.format(res.getString(R.string.lable_driver_received_evaluation_score), score));
		holder.rangeView.setText(evaluationInfo.getPeriodStart()+res.getString(R.string.to_the_something)+evaluationInfo.getPeriodEnd());
		
		//tagList
		ArrayList<String> tags = evaluationInfo.getTags();
		// The tag list's size is read with no null check, so each record needs a non-null list,
		// empty when it has no tags.
		LogUtil.i("tagList＝"+tags.size());
		if(tags.size() > 0){
			// A new tag adapter is built on every bind; with no tags the grid is hidden and keeps
			// its previous adapter.
			CategoryAdapter tagAdapter = new CategoryAdapter(con, tags);
			holder.tagGridView.setAdapter(tagAdapter);
			holder.tagGridView.setVisibility(View.VISIBLE);
		}else{
			holder.tagGridView.setVisibility(View.GONE);
		}
		
		//评价内容
		if (TextUtils.isEmpty(evaluationInfo.getComment())) {
			// TextUtils.isEmpty treats null and "" alike, so either one hides the comment view.
			holder.commentView.setVisibility(View.GONE);
		} else {
			holder.commentView.setVisibility(View.VISIBLE);
			holder.commentView.setText(evaluationInfo.getComment());
		}
		
		// The customer name, a separator label and the warehouse name are joined directly; a null
		// name or warehouse appears as "null".
		holder.customerView.setText(evaluationInfo.getCustomerName()+res.getString(R.string.lable_driver_received_evaluation_customer)+evaluationInfo.getWarehouseName());
		
		holder.evaluateTimeView.setText(String.format(res.getString(R.string.lable_driver_received_evaluation_evaluate_time), evaluationInfo.getEvaluatedAt()));
		
		return convertView;
	}	
	
}
