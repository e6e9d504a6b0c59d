/*
 * Lays out evaluation tags three to a row. getCount rounds the tag count up to whole rows, and
 * getItem returns the first tag of a row. getView fills the three slots from indexes position*3 to
 * position*3+2 and hides any slot past the end of the list. Each tag shows its name in one color,
 * followed by a formatted count in gray, both built by getSpanString. Rows are reused through a
 * ViewHolder stored as the view's tag.
 */
package com.nortevex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.EvaTagBean;
import com.nortevex.driver.util.LogUtil;

import java.util.List;

/**
 *
 * 类描述：总评价tag适配器
 *
 */
public class TotalEvaTagsAdapter extends BaseAdapter{



	private Context context;

	private List<EvaTagBean> tagsList;

	private int totalCount;

	public TotalEvaTagsAdapter(Context context,List<EvaTagBean> tagsList){
		this.context = context;
		this.tagsList = tagsList;
		// The count is read here and read again in getView, so later changes to the same list
		// are seen. getCount reads the list live.
		totalCount = this.tagsList.size();

	}

	// 每行显示3个tag
	@Override
	public int getCount() {
		// This is the tag count divided by 3, rounded up. For example, 7 tags give 3 rows, 6 give
		// 2, and 0 give 0.
		return tagsList.size()%3  == 0 ? tagsList.size()/3 :tagsList.size()/3 + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns only the first tag of a row. For example, row 2 returns index 6.
		return tagsList.get(position * 3);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtil.d("get View");

		ViewHolder viewHolder ;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The context must be an Activity, because the inflater is taken from it.
			convertView = ((Activity) context).getLayoutInflater().inflate(2130968779, null);
			viewHolder.tagView1 = (TextView) convertView.findViewById(R.id.tv_tag_1);
			viewHolder.tagView2 = (TextView) convertView.findViewById(R.id.tv_tag_2);
			viewHolder.tagView3 = (TextView) convertView.findViewById(R.id.tv_tag_3);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The size is read again on each call, so the slot checks match the list as it is when the
		// row is drawn.
		totalCount = tagsList.size();
		// Each slot is shown only if its index exists. For example, with 7 tags, row 2 shows index
		// 6, and slots 2 and 3 become INVISIBLE, so the first slot keeps its width and position.
		if (position*3 < totalCount) {
			EvaTagBean tag1 = tagsList.get(position*3);
			String tagName1 = tag1.getTag();
			int tagCount1 = tag1.getCount();
			LogUtil.d("tag1 = " + tagName1);
			viewHolder.tagView1.setVisibility(View.VISIBLE);
			// The count is placed into a format string from resources, then appended after the tag
			// name.
			SpannableStringBuilder spanString1 = getSpanString(tagName1,
					String.format(context.getResources().getString(2131231125),
							tagCount1));
			viewHolder.tagView1.setText(spanString1);
		} else {
			viewHolder.tagView1.setVisibility(View.INVISIBLE);
		}
		// The second slot's index is position*3+1. A reused row hides it again when this row has
		// fewer tags.
		if (position*3 + 1 < totalCount) {
			EvaTagBean tag2 = tagsList.get(position * 3 + 1);
			String tagName2 = tag2.getTag();
			int tagCount2 = tag2.getCount();
			LogUtil.d("tag2 = " + tagName2);
			viewHolder.tagView2.setVisibility(View.VISIBLE);
			SpannableStringBuilder spanString2 = getSpanString(tagName2,
					String.format(context.getResources().getString(2131231125),
							tagCount2));
			viewHolder.tagView2.setText(spanString2);
		} else{
			viewHolder.tagView2.setVisibility(View.INVISIBLE);
		}
		if (position*3+2 < totalCount) {
			EvaTagBean tag3 = tagsList.get(position*3 + 2);
			String tagName3 = tag3.getTag();
			int tagCount3 = tag3.getCount();
			LogUtil.d("tag3 = " + tagName3);
			viewHolder.tagView3.setVisibility(View.VISIBLE);
			SpannableStringBuilder spanString3 = getSpanString(tagName3,
					String.format(context.getResources().getString(2131231125),
							tagCount3));
			viewHolder.tagView3.setText(spanString3);
		} else {
			viewHolder.tagView3.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Holds the three tag TextViews of one row.
	 */
	public static class ViewHolder{
		public TextView tagView1;
		public TextView tagView2;
		public TextView tagView3;
	}
	
    /**
     * start is the prefix length and end is the full length. For example, "Fast" plus "(3)" colors
     * positions 0 to 4 and 4 to 7.
     */
    private SpannableStringBuilder getSpanString(String prefix, String suffix) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(prefix);
        int start = sb.length();
        int end = start + suffix.length();
        sb.append(suffix);
        Resources resources = context.getResources();
        ForegroundColorSpan colorSpanLeft = new ForegroundColorSpan(resources.getColor(2131427414));
        ForegroundColorSpan colorSpanRight = new ForegroundColorSpan(resources.getColor(R.color.text_gray));

        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a span does not take that
        // span's color.
        sb.setSpan(colorSpanLeft, 0, start, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(colorSpanRight, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
