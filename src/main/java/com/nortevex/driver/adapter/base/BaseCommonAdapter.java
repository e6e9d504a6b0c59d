/*
 * Gives ListView adapters a shared skeleton: a data list, an inflater, and one item layout id.
 * `getView` gets a holder, either new from the subclass's `createHolderIfNotExist` or taken from
 * the recycled view's tag, then hands it and the item to the subclass's `convert`. `refreshData`
 * swaps the list and redraws. The visibility and string helpers are there for `convert`
 * implementations.
 */
package com.nortevex.driver.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import com.nortevex.driver.common.base.adapter.ViewHolder;

/**
 * @brief  公用adapter, 考虑到item view多样性，具体的抽象方法需要被实现
 */
public abstract class BaseCommonAdapter<T, HOLDER extends ViewHolder> extends BaseAdapter {

	protected Context      mContext;

	public Context getContext() {
		return mContext;
	}

	public String getString(int id) {
		return mContext.getString(id);
	}

	protected LayoutInflater mInflater;
	protected List<T>        mDatas;
	protected int            mItemLayoutId;

	public BaseCommonAdapter(Context context, int itemLayoutId) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mItemLayoutId = itemLayoutId;

	}

	/**
	 * This stores the caller's list reference and then notifies the view. Passing null makes the
	 * adapter show no rows.
	 */
	public void refreshData(List<T> mDatas) {
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	/**
	 * Returns whether the view was already visible before forcing it visible. It needs a non-null
	 * view, unlike `setGone`. A single View argument resolves to this overload, not the varargs
	 * one.
	 */
	protected boolean setVisible(View view) {
		boolean result = view.getVisibility() == View.VISIBLE;
		view.setVisibility(View.VISIBLE);
		return result;
	}

	/**
	 * Returns true if the view was already GONE; a null view is skipped and gives false.
	 */
	protected boolean setGone(View view) {
		boolean result = false;
		if (view != null) {
			result = view.getVisibility() == View.GONE;
			view.setVisibility(View.GONE);
		}
		return result;
	}

	/**
	 * The varargs helpers do nothing on a null or empty array and skip null entries.
	 */
	protected void setGone(View... views) {
		if (views != null && views.length > 0) {
			for (View view : views) {
				if (view != null) {
					view.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 布局虽然占位但不可见
	 */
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

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows.
		return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
	}

	@Override
	public T getItem(int position) {
		// Returns null when there is no data; otherwise the position must be a valid index.
		return mDatas != null && mDatas.size() > 0 ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HOLDER viewHolder = getViewHolder(position, convertView, parent);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	public HOLDER getViewHolder(int position, View convertView, ViewGroup parent) {
		// Records the most recently requested position, which `getPosition` exposes.
		mPosition = position;
		HOLDER holder = null;
		if (convertView == null) {
			holder = createHolderIfNotExist(mContext, parent, mItemLayoutId, position);
		} else {
			// Relies on the recycled view's tag holding the HOLDER created for it. The position is
			// updated because that holder now shows a different row.
			holder = (HOLDER) convertView.getTag();
			holder.setPostion(position);
		}
		return holder;
	}

	protected int mPosition;

	public int getPosition() {
		return mPosition;
	}

	protected abstract HOLDER createHolderIfNotExist(Context context, ViewGroup parent,
			int itemLayoutId, int position);

	public abstract void convert(HOLDER holder, T item);

	/**
	 * Fills the string resource's format placeholders with the given arguments.
	 */
	public String stringFormat(int resId, Object... params) {
		return String.format(getString(resId), params);
	}
}
