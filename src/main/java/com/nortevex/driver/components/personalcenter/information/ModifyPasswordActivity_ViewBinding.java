/*
 * Binds ModifyPasswordActivity's three password fields as required EditText views and wires left
 * to closeActivity and sure to handleOK through debouncing click listeners. unbind clears the
 * fields and listeners once and throws if called again.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
	private ModifyPasswordActivity target;

	private View view2131820730;
	private View view2131821321;

	@UiThread
	public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
		// With no root given, the window's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
		this.target = target;

		View view;
		target.oldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'oldPassword'", EditText.class);
		target.newPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'newPassword'", EditText.class);
		target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'confirmPassword'", EditText.class);
		view = Utils.findRequiredView(source, R.id.left, "method 'closeActivity'");
		// Kept so unbind can detach this listener.
		view2131820730 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.closeActivity(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.sure, "method 'handleOK'");
		view2131821321 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.handleOK(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ModifyPasswordActivity target = this.target;
		// A null target means unbind already ran.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.oldPassword = null;
		target.newPassword = null;
		target.confirmPassword = null;

		// Clearing the listeners stops the views from calling back into the activity.
		view2131820730.setOnClickListener(null);
		view2131820730 = null;
		view2131821321.setOnClickListener(null);
		view2131821321 = null;
	}
}
