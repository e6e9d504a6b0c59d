/*
 * Shows a task's extra description from a list of content items: the item with subtype 50 fills a
 * title and text block, and every other item becomes a cell in a two-column grid of labels with an
 * indicator image. setContentView splits the list and builds one GridAdapter over the grid items.
 * It first lays the cells out by hand as rows inside a plain LinearLayout (refreshFakeGridView,
 * then updateFakeGridView), and only if that throws does it hand the same adapter to the
 * GridViewInScroll. Both constructors call initView, which inflates the layout and looks up the
 * views that setContentView relies on.
 */
package com.nortevex.driver.components.task.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.GridViewInScroll;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailOtherDescriptionView extends LinearLayout {

	private TextView tvTitle;
	private TextView tvContent;
	private GridViewInScroll gridViewInScroll;
	private LinearLayout fakeGridView;
	private LinearLayout llOtherDescription;
	/**
	 * Grid items from the latest setContentView call; a new list is made on each call, so an
	 * adapter built earlier keeps its own list.
	 */
	private List<TaskAndBidDetailBean.ContentBean> contentList = new ArrayList<>();
	/**
	 * The subtype-50 item; if the list has several, the loop keeps the last one.
	 */
	private TaskAndBidDetailBean.ContentBean contentBean;
	/**
	 * Cells per row; for example, 5 items become rows of 2, 2 and 1 in updateFakeGridView.
	 */
	public static final int NUM_COLUMN = 2;//网格列数
	private Context context;

	public TaskDetailOtherDescriptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public TaskDetailOtherDescriptionView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		// Inflating with this view as root attaches the layout's children directly under this
		// vertical LinearLayout, so the lookups below resolve inside it.
		LayoutInflater.from(getContext()).inflate(R.layout.view_task_detail_other_description, this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView) findViewById(R.id.tv_content);
		gridViewInScroll = (GridViewInScroll) findViewById(R.id.gridview_other_description);
		fakeGridView = (LinearLayout) findViewById(R.id.linear_other_description_grid);
		llOtherDescription = (LinearLayout) findViewById(R.id.ll_other_description);

	}

	public void setContentView(List<TaskAndBidDetailBean.ContentBean> list) {
		// Reset on every call so a previous list's description or grid cells do not survive; a
		// null or empty list ends with the text block and both grids hidden.
		contentBean = null;
		contentList = new ArrayList<>();

		if (list != null && list.size() > 0) {
			for(TaskAndBidDetailBean.ContentBean item : list) {
				// subtype 50 是"其他描述"文本项
				if(item.getSubtype() == 50) {
					contentBean = item;
				} else {
					contentList.add(item);
				}
			}
		}

		if(contentBean == null) {
			llOtherDescription.setVisibility(GONE);
		} else {
			llOtherDescription.setVisibility(VISIBLE);
			tvTitle.setText(contentBean.getTitle());
			tvContent.setText(contentBean.getContent());
		}

		if (contentList.size()>0){
			GridAdapter gridAdapter = new GridAdapter(context, contentList);
			// The hand-built rows are the normal path; the GridViewInScroll is made visible and
			// given the adapter only when refreshFakeGridView reports failure.
			if (!refreshFakeGridView(gridAdapter)) {
				fakeGridView.setVisibility(GONE);
				gridViewInScroll.setVisibility(VISIBLE);
				gridViewInScroll.setAdapter(gridAdapter);
			}
		}else {
			gridViewInScroll.setVisibility(GONE);
			fakeGridView.setVisibility(GONE);
		}

	}

	/**
	 * 刷新fakeGridView
	 *
	 * @return true, 刷新fakeGridView成功
	 */
	private boolean refreshFakeGridView(ListAdapter adapter) {
		// Stays false unless every step finishes; any exception is logged and returns false, which
		// sends setContentView to the GridView path.
		boolean b = false;
		try {
			int vSpace = 0;
			// GridView.getVerticalSpacing exists from API 16; older devices take the row gap from
			// a dimension resource instead.
			if (Build.VERSION.SDK_INT >= 16) {
				vSpace = gridViewInScroll.getVerticalSpacing();
			} else {
				vSpace = getResources().getDimensionPixelSize(R.dimen.seond_dimen);
			}
			updateFakeGridView(fakeGridView, adapter, NUM_COLUMN, vSpace);
			fakeGridView.setVisibility(VISIBLE);
			b = true;
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return b;
	}


	/**
	 * 更新FakeGridView
	 *
	 * @param vSpace       竖直方向的grid之间的vSpace, 可从GridView.getVerticalSpacing()获得
	 */
	private static void updateFakeGridView(LinearLayout fakeGridView, ListAdapter adapter, int numColumns,
	                                       int vSpace) {
		// Clearing first makes a repeated call rebuild the rows instead of appending to them.
		fakeGridView.removeAllViews();
		int count = adapter.getCount();
		if (count > 0) {
			LinearLayout rowItem;
			// A zero or negative column count would never advance i in the loop below, so it is
			// forced to 1.
			if (numColumns <= 0) {
				numColumns = 1;
			}
			// i advances one row at a time; with count 3 and numColumns 2, row one gets items 0
			// and 1, and row two gets item 2, then breaks at j = 1 because 3 is not less than 3.
			for (int i = 0; i < count; i += numColumns) {
				rowItem = createRowItem(fakeGridView.getContext());
				for (int j = 0; j < numColumns; j++) {
					if (i + j < count) {
						// No convertView is passed, so GridAdapter inflates a new cell each time,
						// using rowItem only as the parent for layout params.
						final View item = adapter.getView(i + j, null, rowItem);
						// Adds the cell only if getView has not already attached it to this row.
						if (item.getParent() != rowItem) {
							rowItem.addView(item);
						}
						// The cast relies on the cell carrying LinearLayout params from being
						// inflated against rowItem; weight 1 on each cell shares the row width
						// evenly.
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item.getLayoutParams();
						layoutParams.weight = 1;
					} else {
						break;
					}
				}
				fakeGridView.addView(rowItem);
				// The margin is set after addView, using the params that createRowItem gave the
				// row; the first row gets none, so N rows have N-1 gaps of vSpace.
				if (i != 0) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rowItem
							.getLayoutParams();
					params.topMargin = vSpace;
				}
			}
		}
	}

	private static LinearLayout createRowItem(Context context) {
		// MATCH_PARENT width lets the weighted cells span the whole grid; WRAP_CONTENT height
		// follows the cells.
		final LinearLayout rowItem = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rowItem.setLayoutParams(layoutParams);
		rowItem.setOrientation(LinearLayout.HORIZONTAL);
		return rowItem;
	}

	/**
	 * 其他描述GridView的适配器
	 */
	static class GridAdapter extends BaseAdapter {

		private Context context;
		/**
		 * The same list object as setContentView's contentList, not a copy.
		 */
		private List<TaskAndBidDetailBean.ContentBean> contentBeens;


		public GridAdapter(Context context,  List<TaskAndBidDetailBean.ContentBean> contentBeens) {
			this.context = context;
			this.contentBeens = contentBeens;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so neither grid path shows any cells.
			return contentBeens!= null && contentBeens.size() > 0 ? contentBeens.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// No bounds or null check; callers stay within getCount.
			return contentBeens.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// The GridView reuses cells and finds their child views through the holder tag; the
			// hand-built grid always passes null and gets a fresh cell.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.task_detail_other_description_item_layout, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.imgIndicator = (ImageView) convertView.findViewById(R.id.img_is_included);
				viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The title becomes the label, and the content string is read as a number to pick the
			// style below.
			TaskAndBidDetailBean.ContentBean bean = contentBeens.get(position);
			viewHolder.tvContent.setText(bean.getTitle());
			// A content value that converts to 0 sets indicator level 1 with the dark cyan color;
			// any other value sets level 0 with black_p3.
			if (AppUtil.changeString2Int(bean.getContent()) == 0) {
				viewHolder.imgIndicator.getDrawable().setLevel(1);
				viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.dark_cyan_gradient_shape));
			} else {
				viewHolder.imgIndicator.getDrawable().setLevel(0);
				viewHolder.tvContent.setTextColor(context.getResources().getColor(R.color.black_p3));
			}
			return convertView;
		}

	}

	/**
	 * Holds a cell's label and indicator views; it is stored as the cell's tag.
	 */
	static class ViewHolder {
		public TextView tvContent;
		public ImageView imgIndicator;
	}

}
