/*
 * Fixes the holder type to the shared `ViewHolder`, building one from the context, parent, layout
 * id and position whenever no recycled row exists. Subclasses then only implement `convert`.
 */
package com.nortevex.driver.adapter.base;

import android.content.Context;
import android.view.ViewGroup;
import com.nortevex.driver.common.base.adapter.ViewHolder;

public abstract class CommonAdapter<T> extends BaseCommonAdapter<T, ViewHolder> {

	public CommonAdapter(Context context, int itemLayoutId) {
		super(context, itemLayoutId);
	}

	@Override
	protected ViewHolder createHolderIfNotExist(Context mContext, ViewGroup parent,
			int itemLayoutId, int position) {
		return new ViewHolder(mContext, parent, itemLayoutId, position);
	}
}
