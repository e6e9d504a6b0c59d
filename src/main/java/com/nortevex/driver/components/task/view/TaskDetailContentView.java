/*
 * Builds one task detail card made of a title line, an optional POD image and a container that
 * setContentView refills from a DetailInfoBean. A show type of 200 puts all content into a single
 * TaskDetailOtherDescriptionView. Any other type adds one TaskDetailItemView per content entry and
 * hands each one the customer, warehouse, task and price data. The touch listener and source code
 * are copied into each child when it is created, so set them before calling setContentView.
 */
package com.nortevex.driver.components.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean.ContentBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean.DetailInfoBean;

import java.util.List;

/**
 * 任务描述详情View
 */
public class TaskDetailContentView extends LinearLayout {

	private Context context;
	private TextView tvInfoType;
	private ImageView imgPod;
	private LinearLayout llContentInfo;
	private int fromCode;
	private OnTextTouchListener onTextTouchlistener;

	/**
	 * Callback fired when a touchable text inside a detail item receives a touch event; it passes
	 * that text view.
	 */
	public interface OnTextTouchListener {
		void onTextTouch(TextView textView);
	}

	public TaskDetailContentView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public TaskDetailContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	

	public void setFromCode(int fromCode) {
		this.fromCode = fromCode;
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		// Params are normally absent during construction, so new LinearLayout params are created.
		// The card then fills the width and gets a medium margin on each side.
		MarginLayoutParams lparams = (MarginLayoutParams) getLayoutParams();
		if (lparams == null) {
			lparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			lparams.width = LayoutParams.MATCH_PARENT;
			lparams.height = LayoutParams.WRAP_CONTENT;
		}
		lparams.leftMargin = lparams.rightMargin = getResources()
				.getDimensionPixelSize(R.dimen.layout_medium_margin);
		setLayoutParams(lparams);
		setBackgroundResource(R.drawable.card_shape);
		LayoutInflater.from(getContext()).inflate(
				R.layout.item_detail_top_view, this);
		imgPod = (ImageView) findViewById(R.id.img_pod);
		tvInfoType = (TextView) findViewById(R.id.tv_info_type);
		llContentInfo = (LinearLayout) findViewById(R.id.ll_content_info);
	}

	public void setContentView(DetailInfoBean item, CustomerBean customerBean,
			double[] warehouseLocation, int taskId, List<String> bonusRules,
			long price, boolean isCostChargeProvisions) {
		tvInfoType.setText(item.getTitle());
		// Old rows are removed first, so a repeated call replaces the rows instead of appending to
		// them.
		llContentInfo.removeAllViews();
		List<ContentBean> contentList = item.getContent();
		if (item.getShowType() == 200) {
			TaskDetailOtherDescriptionView otherDescriptionView = new TaskDetailOtherDescriptionView(
					context);
			otherDescriptionView.setContentView(contentList);
			llContentInfo.addView(otherDescriptionView);
		} else {
			// The content list must be non-null on this path. An empty list adds no rows.
			for (int i = 0, length = contentList.size(); i < length; i++) {
				TaskDetailItemView skuItemView = new TaskDetailItemView(
						context);
				skuItemView.setOnTextTouchListener(onTextTouchlistener);
				skuItemView.setContentView(contentList.get(i), customerBean,
						warehouseLocation, taskId, bonusRules, price,
						isCostChargeProvisions);
				skuItemView.setFromCode(fromCode);
				llContentInfo.addView(skuItemView);
			}
		}

	}

	/**
	 * GONE rather than INVISIBLE, so the hidden image takes no space.
	 */
	public void setPodImgVisible(boolean visible) {
		if (visible)
			imgPod.setVisibility(View.VISIBLE);
		else
			imgPod.setVisibility(View.GONE);
	}

	public OnTextTouchListener getOnTextTouchlistener() {
		return onTextTouchlistener;
	}

	public void setOnTextTouchlistener(
			OnTextTouchListener onTextTouchlistener) {
		this.onTextTouchlistener = onTextTouchlistener;
	}

}
