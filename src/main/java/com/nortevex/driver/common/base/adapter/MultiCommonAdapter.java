/*
 * Base ListView adapter for rows with several layouts. getViewTypeCount and getItemViewType
 * delegate to multiViewCount and getViewTypeByPosition, which ListView uses to recycle only views
 * of a matching type. getViewHolder reuses the ViewHolder kept in a recycled view's tag or asks
 * createViewHolderByType for one of the row's type, and convert then binds the item. Besides
 * refreshData, the list can be changed item by item with addItem, removeItem and removeAt; addItem
 * creates the list on first use, and addItem and removeAt can defer the redraw.
 */
package com.nortevex.driver.common.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型通用适配器<br>
 * 通过tag进行加速
 */
public abstract class MultiCommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	/**
	 * Null until refreshData or the first addItem supplies a list; refreshData keeps the caller's
	 * list by reference.
	 */
	protected List<T> mDatas;
	protected int mPosition;

	public Context getContext() {
		return mContext;
	}

	public String getString(int resId) {
		return mContext.getString(resId);
	}

	public List<T> getDatas() {
		return mDatas;
	}

	/**
	 * Returns true when the view was already VISIBLE, then makes it visible.
	 */
	protected boolean setVisible(View view) {
		boolean visible = view.getVisibility() == View.VISIBLE;
		view.setVisibility(View.VISIBLE);
		return visible;
	}

	/**
	 * Returns false for null; otherwise returns true when the view was already GONE, then hides
	 * it.
	 */
	protected boolean setGone(View view) {
		if (view == null) {
			return false;
		}

		boolean visible = view.getVisibility() == View.GONE;
		view.setVisibility(View.GONE);
		return visible;
	}

	protected void setGone(View... views) {
		if (views != null && views.length > 0) {
			for (View view : views) {
				if (view != null) {
					view.setVisibility(View.GONE);
				}
			}
		}
	}

	protected void setInvisible(View... views) {
		if (views != null && views.length > 0) {
			for (View view : views) {
				if (view != null) {
					view.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	protected void setVisible(View... views) {
		if (views != null && views.length > 0) {
			for (View view : views) {
				if (view != null) {
					view.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public MultiCommonAdapter(Context context) {
		mContext = context;
	}

	public void refreshData(List<T> datas) {
		mDatas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		if (mDatas != null && mDatas.size() > 0) {
			return mDatas.size();
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getItem(int position) {
		// Returns null for a null or empty list; otherwise position must lie within the list or
		// List.get throws.
		if (mDatas != null && mDatas.size() > 0) {
			return (T) mDatas.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder = getViewHolder(position, convertView,
				parent);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	public ViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent) {

		mPosition = position;
		ViewHolder viewHolder = null;
		// The type is computed only when a new holder is needed; ListView hands back a convertView
		// of the same view type, so a tagged one is reused as it is.
		if (convertView == null || convertView.getTag() == null) {
			int type = getItemViewType(position);
			viewHolder = createViewHolderByType(mContext, parent, position,
					type);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// A reused holder keeps its views but takes the new row position.
			viewHolder.setPostion(position);
		}
		return viewHolder;
	}

	public abstract void convert(ViewHolder helper, T item);

	/**
	 * 根据不同的类型,创建对应的ViewHolder
	 */
	protected abstract ViewHolder createViewHolderByType(Context context,
			ViewGroup parent, int posiotion, int viewType);

	/**
	 * Must cover every value getViewTypeByPosition returns, since ListView expects types from 0 to
	 * count-1; a count of 2 allows types 0 and 1.
	 */
	@Override
	public int getViewTypeCount() {
		return multiViewCount();
	}

	/**
	 * @return 类型总数
	 */
	protected abstract int multiViewCount();

	public int getPosition() {
		return mPosition;
	}

	@Override
	public int getItemViewType(int position) {
		return getViewTypeByPosition(position);
	}

	/**
	 * Result must lie between 0 and multiViewCount() minus 1.
	 */
	protected abstract int getViewTypeByPosition(int position);

	public String stringFormat(int resId, Object... args) {
		return String.format(getString(resId), args);
	}

	/**
	 * Passing isRefresh false lets several adds be batched before one notifyDataSetChanged call.
	 */
	public void addItem(T t, boolean isRefresh) {
		if (mDatas == null) {
			mDatas = new ArrayList<T>();
		}
		mDatas.add(t);
		if (isRefresh) {
			notifyDataSetChanged();
		}
	}

	/**
	 * The index must be from 0 to the current size or List.add throws; on a freshly created list
	 * only 0 is valid.
	 */
	public void addItem(int posiotion, T t, boolean isRefresh) {
		if (mDatas == null) {
			mDatas = new ArrayList<T>();
		}
		mDatas.add(posiotion, t);
		if (isRefresh) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Removes the first equal item through List.remove(Object), and refreshes even when nothing
	 * matched.
	 */
	public void removeItem(T item) {
		if (mDatas == null) {
			return;
		}
		mDatas.remove(item);
		notifyDataSetChanged();
	}

	/**
	 * 移除对应位置,移除后自动刷新
	 * 
	 * @param posiotion
	 */
	public void removeAt(int posiotion) {
		removeAt(posiotion, true);
	}

	/**
	 * Does nothing for a null list; otherwise the index must be in range or List.remove throws.
	 */
	public void removeAt(int posiotion, boolean isRefresh) {
		if (mDatas == null) {
			return;
		}
		mDatas.remove(posiotion);
		if (isRefresh) {
			notifyDataSetChanged();
		}
	}
}
