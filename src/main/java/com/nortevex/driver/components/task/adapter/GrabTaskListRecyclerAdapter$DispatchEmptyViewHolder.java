package com.nortevex.driver.components.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevex.driver.R;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * Holder for scene 500. Its button opens a dialog that shows the three dispatch tips.
 */
class GrabTaskListRecyclerAdapter$DispatchEmptyViewHolder extends RecyclerView.ViewHolder {
	final GrabTaskListRecyclerAdapter adapter;
	@BindView(R.id.btn_introduction)
	TextView btnIntroduction;

	public GrabTaskListRecyclerAdapter$DispatchEmptyViewHolder(GrabTaskListRecyclerAdapter adapter,View itemView) {
		super(itemView);
		this.adapter=adapter;
		ButterKnife.bind(this, itemView);
	}

	public void bindData() {
		btnIntroduction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRemindDialog();
			}
		});
	}

	final void showRemindDialog() {
		WithImageDialogUtil.showGrabIntroduceDialog(((GrabTaskListRecyclerAdapter) adapter).context,
				getInfo(((GrabTaskListRecyclerAdapter) adapter).context
						.getString(R.string.dispatch_first_tip)),
				getInfo(((GrabTaskListRecyclerAdapter) adapter).context
						.getString(R.string.dispatch_second_tip)),
				getInfo(((GrabTaskListRecyclerAdapter) adapter).context
						.getString(R.string.dispatch_third_tip)));
	}

	/**
	 * Makes the first five characters red and bold. Each tip string must be at least five
	 * characters long, or setSpan throws.
	 */
	private SpannableStringBuilder getInfo(String str) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(str);
		// color attribute
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(((GrabTaskListRecyclerAdapter) this.adapter).context
				.getResources().getColor(R.color.ui_red));

		// SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge of the span unstyled.
		builder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// style attribute
		StyleSpan style = new StyleSpan(android.graphics.Typeface.BOLD);
		// style bold
		builder.setSpan(style, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;

	}

}
