/*
 * Lays out evaluation tags three to a row in a list adapter; each row shows up to three tags, each
 * followed by its count in a second color. getCount gives the number of rows, the tag count
 * divided by three and rounded up. getView maps row p to list indices 3p, 3p+1 and 3p+2 and hides
 * the slots that fall past the end of the list. The list is held by reference, so its current size
 * is read on each call.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.EvaTagBean;

import java.util.List;

/** 
 * @ClassName TotalEvaTagsAdapter
 * @Description 全部评价标签
 */

public class TotalEvaTagsAdapter extends BaseAdapter {

	/**
	 * Must be an Activity, because getView casts it to reach the layout inflater.
	 */
	private Context context;
	private List<EvaTagBean> tagsList;
	/**
	 * This holds the list size, taken at construction and refreshed in getView before
	 * its slot checks. getCount reads the live size.
	 */
	private int totalCount;

	public TotalEvaTagsAdapter(Context context, List<EvaTagBean> tagsList) {
		this.context = context;
		this.tagsList = tagsList;
		totalCount = tagsList.size();
	}
	
	/**
	 * Rounds up to whole rows: 6 tags give 2 rows, 7 give 7 / 3 + 1 = 3, and an empty list gives
	 * 0.
	 */
	@Override
	public int getCount() {
		int size;
		if (tagsList.size() % 3 == 0) {
			size = tagsList.size() / 3;
		} else {
			size = (tagsList.size() / 3 + 1);
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns the first tag of the row at index 3 * position, not the position-th tag.
		return tagsList.get(position * 3);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtil.d("get View");
		ViewHolder holder;
		// A new row view is inflated only when there is none to reuse; a reused view brings its
		// ViewHolder back through its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_eva_tag, null);
			holder.tagView1 = (TextView) convertView.findViewById(R.id.eva_tag_1);
			holder.tagView2 = (TextView) convertView.findViewById(R.id.eva_tag_2);
			holder.tagView3 = (TextView) convertView.findViewById(R.id.eva_tag_3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String tag;
		int count;
		EvaTagBean tagBean;
		totalCount = tagsList.size();
		// With 7 tags, row 2 shows index 6; indices 7 and 8 are not below 7, so slots two and
		// three are hidden.
		if (position * 3 < totalCount) {
			tagBean = tagsList.get(position * 3);
			tag = tagBean.getTag();
			count = tagBean.getCount();
			LogUtil.d("tag1 = " + tag);
			holder.tagView1.setVisibility(View.VISIBLE);
			// The count is inserted into the tag_count resource string, and the result is appended
			// after the tag text.
			holder.tagView1.setText(getSpanString(tag, String.format(context.getResources().getString(R.string.tag_count), count)));
		} else {
			// INVISIBLE rather than GONE, so the empty slot still takes up its layout space.
			holder.tagView1.setVisibility(View.INVISIBLE);
		}
		if (position * 3 + 1 < totalCount) {
			tagBean = tagsList.get(position * 3 + 1);
			tag = tagBean.getTag();
			count = tagBean.getCount();
			LogUtil.d("tag2 = " + tag);
			holder.tagView2.setVisibility(View.VISIBLE);
			holder.tagView2.setText(getSpanString(tag, String.format(context.getResources().getString(R.string.tag_count), count)));
		} else {
			holder.tagView2.setVisibility(View.INVISIBLE);
		}
		if (position * 3 + 2 < totalCount) {
			tagBean = tagsList.get(position * 3 + 2);
			tag = tagBean.getTag();
			count = tagBean.getCount();
			LogUtil.d("tag3 = " + tag);
			holder.tagView3.setVisibility(View.VISIBLE);
			holder.tagView3.setText(getSpanString(tag, String.format(context.getResources().getString(R.string.tag_count), count)));
		} else {
			holder.tagView3.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * The tag text, from 0 to start, gets driver_text_deep and the count text, from start to end,
	 * gets red; the exclusive flags keep text appended at either edge from taking on these colors.
	 */
	private SpannableStringBuilder getSpanString(String tag, String countStr) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(tag);
		int start = builder.length();
		builder.append(countStr);
		int end = builder.length();
		Resources res = context.getResources();
		builder.setSpan(new ForegroundColorSpan(res.getColor(R.color.driver_text_deep)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(res.getColor(R.color.red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	public static class ViewHolder {
		public TextView tagView1;
		public TextView tagView2;
		public TextView tagView3;
	}
}
