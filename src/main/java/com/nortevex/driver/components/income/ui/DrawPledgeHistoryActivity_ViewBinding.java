/*
 * Attaches the activity's title text view and refresh layout from the given root view, and routes
 * clicks on the close view through a debouncing listener to onBackClicked. unbind clears those
 * fields and the listener, and it may run only once.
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

public class DrawPledgeHistoryActivity_ViewBinding implements Unbinder {
	private DrawPledgeHistoryActivity target;

	/**
	 * Kept so unbind can remove the click listener set below.
	 */
	private View view2131820730;

	@UiThread
	public DrawPledgeHistoryActivity_ViewBinding(DrawPledgeHistoryActivity target) {
		// Without an explicit root, views are looked up in the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DrawPledgeHistoryActivity_ViewBinding(final DrawPledgeHistoryActivity target, View source) {
		this.target = target;

		View view;
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_simple_title, "field 'titleTv'", TextView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_normal_refresh,
				"field 'refreshLayout'",
				YnRefreshLinearLayout.class);
		view = Utils.findRequiredView(source, R.id.llyt_close, "method 'onBackClicked'");
		view2131820730 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DrawPledgeHistoryActivity target = this.target;
		// A second unbind throws instead of clearing the fields twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTv = null;
		target.refreshLayout = null;

		view2131820730.setOnClickListener(null);
		view2131820730 = null;

	}
}
