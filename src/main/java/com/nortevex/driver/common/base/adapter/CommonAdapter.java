/*
 * Single-layout adapter base: every new row gets a plain ViewHolder built from the adapter's one
 * layout id, so subclasses only implement convert.
 */
package com.nortevex.driver.common.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 通用适配器,继承BaseCommonAdapter,重写createHolderIfNotExist
 */
public abstract class CommonAdapter<T> extends
		BaseCommonAdapter<T, ViewHolder> {

	public CommonAdapter(Context context, int layoutId) {
		super(context, layoutId);
	}

	/**
	 * convertView为空或没有tag时,创建新的ViewHolder
	 */
	@Override
	protected ViewHolder createHolderIfNotExist(Context context,
			ViewGroup parent, int layoutId, int position) {
		// Reached only when the recycled view is null or carries no holder tag.
		return new ViewHolder(context, parent, layoutId, position);
	}

}
