/*
 * Looks up the intro button in the empty-dispatch row's view and stores it in the holder, then
 * clears it again on unbind.
 */
package com.nortevex.driver.components.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class GrabTaskListRecyclerAdapter$DispatchEmptyViewHolder_ViewBinding implements Unbinder {
	private GrabTaskListRecyclerAdapter.DispatchEmptyViewHolder target;

	@UiThread
	public GrabTaskListRecyclerAdapter$DispatchEmptyViewHolder_ViewBinding(GrabTaskListRecyclerAdapter.DispatchEmptyViewHolder target,
			View source) {
		this.target = target;

		// Fails at bind time if the layout has no view with this id or that view is not a
		// TextView.
		target.btnIntroduction = Utils.findRequiredViewAsType(source, R.id.btn_introduction, "field 'btnIntroduction'",
				TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		GrabTaskListRecyclerAdapter.DispatchEmptyViewHolder target = this.target;
		// A second unbind throws, since the first call already dropped the target reference.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.btnIntroduction = null;
	}
}
