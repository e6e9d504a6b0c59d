/*
 * Connects DriverOtherInfoActivity's annotated fields and click handlers to views in its layout,
 * and releases them again. The constructor looks up each required view, stores five TextViews in
 * the activity, and gives five rows a debouncing click listener that forwards to the matching
 * activity method. The clickable views are kept in fields only so that unbind can detach their
 * listeners. unbind works once; a second call throws.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DriverOtherInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which uses null as its marker that bindings are already cleared.
	 */
	private DriverOtherInfoActivity target;

	/**
	 * One field per clickable view, held so that unbind can remove its listener.
	 */
	private View view2131820730;
	private View view2131821251;
	private View view2131821253;
	private View view2131821257;
	private View view2131821261;

	@UiThread
	public DriverOtherInfoActivity_ViewBinding(DriverOtherInfoActivity target) {
		// Views are searched under the window's decor view, so the layout must already be set when
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DriverOtherInfoActivity_ViewBinding(final DriverOtherInfoActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails when the id is missing or has another type; the quoted text
		// names the field in that error.
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_120, "field 'titleTv'", TextView.class);
		target.paperStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_paper, "field 'paperStatusTv'", TextView.class);
		target.healthStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_health, "field 'healthStatusTv'", TextView.class);
		target.roadStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_road, "field 'roadStatusTv'", TextView.class);
		target.tvStandbyPhone = Utils.findRequiredViewAsType(source, R.id.tv_standby_phone, "field 'tvStandbyPhone'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBackClicked'");
		view2131820730 = view;
		// The debouncing listener ignores a click that arrives while a previous click is still
		// being handled, so a double tap does not call the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_road_transport, "method 'onRoadApproveClicked'");
		view2131821251 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRoadApproveClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_health, "method 'onHealthApproveClicked'");
		view2131821253 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onHealthApproveClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_paper, "method 'onPaperApproveClicked'");
		view2131821257 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPaperApproveClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_standby_phone, "method 'toModifyStandbyPhoneActivity'");
		view2131821261 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// toModifyStandbyPhoneActivity takes no View, so the clicked view is not
				// forwarded.
				target.toModifyStandbyPhoneActivity();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DriverOtherInfoActivity target = this.target;
		// A second unbind call throws instead of unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, the activity's bound TextViews are null.
		target.titleTv = null;
		target.paperStatusTv = null;
		target.healthStatusTv = null;
		target.roadStatusTv = null;
		target.tvStandbyPhone = null;

		// Removing the listeners drops the references that the anonymous listeners hold to the
		// activity through target.
		view2131820730.setOnClickListener(null);
		view2131820730 = null;
		view2131821251.setOnClickListener(null);
		view2131821251 = null;
		view2131821253.setOnClickListener(null);
		view2131821253 = null;
		view2131821257.setOnClickListener(null);
		view2131821257 = null;
		view2131821261.setOnClickListener(null);
		view2131821261 = null;
	}
}
