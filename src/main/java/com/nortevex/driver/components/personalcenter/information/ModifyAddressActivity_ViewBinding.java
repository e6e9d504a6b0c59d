package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

/**
 * Connects the address activity's four view fields and four click handlers to views found under a
 * root view, and reverses it in unbind. The one-argument constructor binds against the window's
 * decor view. Each clickable view gets a debouncing listener that forwards the clicked view to the
 * matching activity method (map chooser, close, city picker, submit). Those views are kept in
 * fields only so unbind can detach their listeners.
 */
public class ModifyAddressActivity_ViewBinding implements Unbinder {
	private ModifyAddressActivity target;

	private View view2131821487;
	private View view2131820730;
	private View view2131821485;
	private View view2131820870;

	@UiThread
	public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
		// The activity's content view must be set before this runs, since every lookup below is
		// required and fails if the id is absent.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
		this.target = target;

		View view;
		target.tvCityDistrict = Utils.findRequiredViewAsType(source, R.id.tv_city_district, "field 'tvCityDistrict'", TextView.class);
		target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
		target.tvDev = Utils.findRequiredViewAsType(source, R.id.tv_dev, "field 'tvDev'", TextView.class);
		// Kept as a plain View because the activity only toggles its visibility.
		target.locaDisableTip = Utils.findRequiredView(source, R.id.locaDisableTip, "field 'locaDisableTip'");
		// These clickable rows are not fields on the activity, so they are held only here until
		// unbind.
		view = Utils.findRequiredView(source, R.id.rl_addr_info, "method 'choseAddrByMap'");
		view2131821487 = view;
		// Debouncing ignores a quick second tap, which helps keep choseAddrByMap from opening the
		// map chooser twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.choseAddrByMap(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.close, "method 'closeActivity'");
		view2131820730 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.closeActivity(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_city, "method 'selectCity'");
		view2131821485 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectCity(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
		view2131820870 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submit(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ModifyAddressActivity target = this.target;
		// The target is nulled on the first unbind, so any later call throws instead of clearing
		// again.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCityDistrict = null;
		target.tvAddrDetail = null;
		target.tvDev = null;
		target.locaDisableTip = null;

		// Removing the listeners breaks the view-to-activity references held by the anonymous
		// listener classes.
		view2131821487.setOnClickListener(null);
		view2131821487 = null;
		view2131820730.setOnClickListener(null);
		view2131820730 = null;
		view2131821485.setOnClickListener(null);
		view2131821485 = null;
		view2131820870.setOnClickListener(null);
		view2131820870 = null;
	}
}
