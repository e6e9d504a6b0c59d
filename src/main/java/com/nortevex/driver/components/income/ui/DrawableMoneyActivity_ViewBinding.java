/*
 * Attaches the detail refresh layout and title text view from the given root onto the activity,
 * and sends debounced clicks on the close view to closeActivity. unbind clears both fields and the
 * listener, and throws if called again.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class DrawableMoneyActivity_ViewBinding implements Unbinder {
	private DrawableMoneyActivity target;

	/**
	 * Kept so unbind can detach the close listener.
	 */
	private View view2131820730;

	@UiThread
	public DrawableMoneyActivity_ViewBinding(DrawableMoneyActivity target) {
		// Uses the activity window's decor view as the root for all lookups.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DrawableMoneyActivity_ViewBinding(final DrawableMoneyActivity target, View source) {
		this.target = target;

		View view;
		target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", YnRefreshLinearLayout.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_simple_title, "field 'titleTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.llyt_close, "method 'closeActivity'");
		view2131820730 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.closeActivity(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DrawableMoneyActivity target = this.target;
		// Clearing target first makes a repeated unbind fail here instead of touching views that
		// were already released.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lvDetail = null;
		target.titleTv = null;

		view2131820730.setOnClickListener(null);
		view2131820730 = null;

	}
}
