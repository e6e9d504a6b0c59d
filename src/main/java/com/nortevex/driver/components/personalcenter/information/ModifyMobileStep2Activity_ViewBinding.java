/*
 * Binds ModifyMobileStep2Activity's views with ButterKnife: both edit texts, the code button and
 * the confirm button are looked up as required views under the given root. The code, confirm and
 * left views are wired to the same onViewClicked through debouncing click listeners, which then
 * switches on the view id. unbind reverses this once, clearing fields and listeners; a second call
 * throws.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ModifyMobileStep2Activity_ViewBinding implements Unbinder {
	private ModifyMobileStep2Activity target;

	private View view2131820730;
	private View view2131821310;
	private View view2131821321;

	@UiThread
	public ModifyMobileStep2Activity_ViewBinding(ModifyMobileStep2Activity target) {
		// With no root given, the window's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ModifyMobileStep2Activity_ViewBinding(final ModifyMobileStep2Activity target, View source) {
		this.target = target;

		View view;
		target.newMobileEdit = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'newMobileEdit'", EditText.class);
		target.inputVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'inputVerifyCode'", EditText.class);
		// Each clickable view is stored in its own field so unbind can remove its listener later.
		view = Utils.findRequiredView(source, R.id.btn_get_input_code, "field 'verifyView' and method 'onViewClicked'");
		target.verifyView = Utils.castView(view, R.id.btn_get_input_code, "field 'verifyView'", TextView.class);
		view2131821310 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.sure, "field 'ok' and method 'onViewClicked'");
		target.ok = Utils.castView(view, R.id.sure, "field 'ok'", TextView.class);
		view2131821321 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The left view only gets a click listener; no activity field holds it.
		view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
		view2131820730 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ModifyMobileStep2Activity target = this.target;
		// target doubles as the bound flag: null means unbind already ran.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.newMobileEdit = null;
		target.inputVerifyCode = null;
		target.verifyView = null;
		target.ok = null;

		// Listeners are cleared so the views no longer call back into the activity.
		view2131821310.setOnClickListener(null);
		view2131821310 = null;
		view2131821321.setOnClickListener(null);
		view2131821321 = null;
		view2131820730.setOnClickListener(null);
		view2131820730 = null;
	}
}
