/*
 * Shows a list of terms, one per row, each with a 1-based number and group, its content, and two
 * fine values. The constructor requires a non-null context and a non-null list, and the adapter
 * reads that list live for its count and items. Rows are reused through a TermHolder stored as the
 * view's tag. The static getSpanString helper joins two strings and gives each part its own text
 * size from dimension resources.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.TermOfSopListBean.TermOfSopBean;

import java.util.List;

/**
 *
 *类描述：sop条款数据适配器
 */
public class TermsOfSOPAdapter extends BaseAdapter {

	private List<TermOfSopBean> mTerms;

	private Context mContext;

	public TermsOfSOPAdapter(Context ctx, List<TermOfSopBean> terms) {

		// Both arguments are used later without null checks, so they are rejected here.
		if (ctx == null || terms == null) {
			throw new IllegalArgumentException("arg is null");
		}

		mTerms = terms;
		mContext = ctx;
	}

	@Override
    public int getCount() {
		// The count comes from the list passed to the constructor, so changes made to that list
		// show up after the view refreshes.
		return mTerms.size();
	}

	@Override
    public Object getItem(int position) {
		return mTerms.get(position);
	}

	@Override
    public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		TermHolder holder = null;
		if (convertView == null) {
			holder = new TermHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					2130968815, null);

			holder.tvIndexAndTitle = (TextView) convertView
					.findViewById(R.id.tv_dr_index_and_title);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tv_dr_driver_language_content);
			holder.tvInnerFine = (TextView) convertView
					.findViewById(R.id.tv_dr_inner_fine);
			holder.tvDriverFine = (TextView) convertView
					.findViewById(R.id.tv_dr_driver_fine);
			holder.viewDivider = convertView
					.findViewById(R.id.view_dr_divider);
			convertView.setTag(holder);
		} else {
			holder = (TermHolder) convertView.getTag();
		}

		// INVISIBLE hides the last divider but keeps its space, so the last row keeps the same
		// height as the others.
		if (position == getCount() - 1) {
			holder.viewDivider.setVisibility(View.INVISIBLE);
		} else {
			holder.viewDivider.setVisibility(View.VISIBLE);
		}

		TermOfSopBean bv = (TermOfSopBean) getItem(position);
		// The number is position plus 1. For example, position 0 with group "Safety" shows
		// "1.Safety".
		holder.tvIndexAndTitle.setText(String.format("%1$s.%2$s",
				position + 1, bv.getGroup()));
		holder.tvContent.setText(bv.getContent());
		holder.tvInnerFine.setText(bv.getDriverInnerFine());
		holder.tvDriverFine.setText(bv.getDriverFine());
		return convertView;
	}

	/**
	 * 拼接前缀和后缀，并分别设置字号
	 *
	 * @param resources 资源
	 * @param prefix 前缀
	 * @param suffix 后缀
	 * @return 设置好字号的文本
	 */
    public static SpannableStringBuilder getSpanString(Resources resources,
                                                       String prefix, String suffix) {
        // For prefix "1." and suffix "Text", the header size covers positions 0 to 2 and the
        // content size covers 2 to 6.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(prefix).append(suffix);
        AbsoluteSizeSpan headerSpan = new AbsoluteSizeSpan(resources
                .getDimensionPixelSize(2131165294));
		AbsoluteSizeSpan conventSet = new AbsoluteSizeSpan(resources
				.getDimensionPixelSize(2131165285));
        sb.setSpan(headerSpan, 0, prefix.length(),
                SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
		// With INCLUSIVE_EXCLUSIVE, text inserted at the start of a span takes that span's size,
		// and text inserted at its end does not.
		sb.setSpan(conventSet, prefix.length(), sb.length(),
				SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

	/**
	 * Caches the row's views so that findViewById runs only when a row is inflated.
	 */
	static class TermHolder {
		TextView tvIndexAndTitle;

		TextView tvContent;

		TextView tvInnerFine;

		TextView tvDriverFine;

		View viewDivider;
	}

}
