/*
 * Binds AddressInfoActivity's four view fields and four click handlers to views found by id, and
 * undoes all of it in unbind. Each click goes through ButterKnife's DebouncingOnClickListener to
 * the matching activity method: locate row, close, city-district row and submit. The clickable
 * views are kept in fields so unbind can detach their listeners. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class AddressInfoActivity_ViewBinding implements Unbinder {
	private AddressInfoActivity target;

	private View view2131821487;
	private View view2131820730;
	private View view2131821485;
	private View view2131820870;

	@UiThread
	public AddressInfoActivity_ViewBinding(AddressInfoActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddressInfoActivity_ViewBinding(final AddressInfoActivity target, View source) {
		this.target = target;

		View view;
		// Each findRequired call fails when the id is absent or the view has the wrong type, so
		// the layout must contain every bound id.
		target.tvCityDistrict = Utils.findRequiredViewAsType(source, R.id.tv_citydistrict, "field 'tvCityDistrict'", TextView.class);
		target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
		target.tvDev = Utils.findRequiredViewAsType(source, R.id.tv_dev, "field 'tvDev'", TextView.class);
		target.locaDisableTip = Utils.findRequiredView(source, R.id.location_disable_tip, "field 'locaDisableTip'");
		view = Utils.findRequiredView(source, R.id.locate_ll, "method 'choseAddrByMap'");
		view2131821487 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.choseAddrByMap(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.common_title_close_tv, "method 'closeActivity'");
		view2131820730 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.closeActivity(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.city_district_ll, "method 'selectCity'");
		view2131821485 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectCity(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bank_title_submit_tv, "method 'submit'");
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
		AddressInfoActivity target = this.target;
		// target is cleared before anything else, so a repeated unbind fails fast at the check
		// above instead of nulling fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to views of its old layout.
		target.tvCityDistrict = null;
		target.tvAddrDetail = null;
		target.tvDev = null;
		target.locaDisableTip = null;

		// Detaching the listeners drops their references to the activity along with the stored
		// views.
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
