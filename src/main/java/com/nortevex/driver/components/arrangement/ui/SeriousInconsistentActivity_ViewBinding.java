/*
 * Wires the close button of a SeriousInconsistentActivity to its close() method through a
 * debounced click listener, and implements ButterKnife's Unbinder so unbind() can later detach
 * that listener; unbind() may run only once per binding.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class SeriousInconsistentActivity_ViewBinding implements Unbinder {
	private SeriousInconsistentActivity target;

	/**
	 * Holds the close button only so unbind() can remove its listener later.
	 */
	private View view2131820730;

	@UiThread
	public SeriousInconsistentActivity_ViewBinding(SeriousInconsistentActivity target) {
		// The one-argument form binds against the activity's whole window decor view.
		this(target, target.getWindow()
				.getDecorView());
	}

	@UiThread
	public SeriousInconsistentActivity_ViewBinding(final SeriousInconsistentActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.img_title_close, "method 'close'");
		view2131820730 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.close();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A null target marks a binding that is already cleared, so a second unbind() fails fast
		// instead of silently doing nothing.
		if (this.target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Detaching the listener drops the anonymous listener's reference to the activity.
		this.view2131820730.setOnClickListener(null);
		this.view2131820730 = null;
	}
}
