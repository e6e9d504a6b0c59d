/*
 * Wires the address-detail activity's fields and click handlers to views found under a root view,
 * and undoes that wiring in unbind. The one-argument constructor uses the window's decor view as
 * the root. Fields are assigned first, then click listeners that call the activity's submit and
 * close. The listener-holding views are kept so unbind can detach them.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectButton;

public class ModifyAddrDetailActivity_ViewBinding implements Unbinder {
	private ModifyAddrDetailActivity target;

	private View view2131820864;
	private View view2131820730;

	@UiThread
	public ModifyAddrDetailActivity_ViewBinding(ModifyAddrDetailActivity target) {
		// Binding against the decor view means the activity's layout must already be set, or the
		// required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ModifyAddrDetailActivity_ViewBinding(final ModifyAddrDetailActivity target, View source) {
		this.target = target;

		View view;
		target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
		// The same view serves both the btnSubmit field and the submit click handler, so it is
		// looked up once and then cast.
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
		target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TouchEffectButton.class);
		view2131820864 = view;
		// DebouncingOnClickListener drops rapid repeat taps, so submit is not run twice for a
		// double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submit();
			}
		});
		view = Utils.findRequiredView(source, R.id.close, "method 'close'");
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
		ModifyAddrDetailActivity target = this.target;
		// A second unbind call throws, because the target is cleared on the first call.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etAddr = null;
		target.btnSubmit = null;

		// Detaching the listeners drops the anonymous classes' references to the activity held by
		// the views.
		view2131820864.setOnClickListener(null);
		view2131820864 = null;
		view2131820730.setOnClickListener(null);
		view2131820730 = null;
	}
}
