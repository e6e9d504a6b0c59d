/*
 * Binds TemperatureMonitorActivity's eight view fields to views found under the given root view.
 * It also routes clicks on the title close button to closeActivity through a debounced listener.
 * The constructor fills the fields in. unbind() nulls them, detaches the listener, and throws if
 * it is called a second time.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class TemperatureMonitorActivity_ViewBinding implements Unbinder {
	private TemperatureMonitorActivity target;

	/**
	 * Kept only so unbind() can remove the close button's click listener.
	 */
	private View view2131820730;

	@UiThread
	public TemperatureMonitorActivity_ViewBinding(TemperatureMonitorActivity target) {
		// Binding against the decor view lets every id in the activity's window be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TemperatureMonitorActivity_ViewBinding(final TemperatureMonitorActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup needs the id to be present and of the stated class. The quoted text names
		// the field in the failure message.
		target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
		target.rlTemperature = Utils.findRequiredViewAsType(source, R.id.rl_temperature, "field 'rlTemperature'", RelativeLayout.class);
		target.imgTemperature = Utils.findRequiredViewAsType(source, R.id.img_temperature, "field 'imgTemperature'", ImageView.class);
		target.tvTemperatureStatus = Utils.findRequiredViewAsType(source, R.id.tv_temperature_status, "field 'tvTemperatureStatus'", TextView.class);
		target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
		target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", YnRefreshLinearLayout.class);
		view = Utils.findRequiredView(source, R.id.img_title_close, "method 'closeActivity'");
		view2131820730 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view is passed on because closeActivity takes a View parameter.
				target.closeActivity(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is copied to a local before the field is cleared, so its view fields can
		// still be nulled below.
		TemperatureMonitorActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llStatus = null;
		target.tvStatus = null;
		target.rlTemperature = null;
		target.imgTemperature = null;
		target.tvTemperatureStatus = null;
		target.tvTemperature = null;
		target.tvElectricity = null;
		target.refreshLayout = null;

		// Removing the listener releases the closure that refers to the activity.
		view2131820730.setOnClickListener(null);
		view2131820730 = null;
	}
}
