/*
 * Binds ModifyMobileStep1Activity to its views. et_original_pwd goes into target.pwdEdit. The next
 * and left views both get debounced listeners that call the same onViewClicked, which tells them
 * apart by view id. unbind clears the field and both listeners, and it throws if called a second
 * time.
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

/**
 * Connects the password field and the next and back clicks to the activity. unbind undoes this.
 */
public class ModifyMobileStep1Activity_ViewBinding implements Unbinder {
	private ModifyMobileStep1Activity target;

	/**
	 * Kept only so unbind can detach the listeners.
	 */
	private View nextView;
	private View leftView;

	@UiThread
	public ModifyMobileStep1Activity_ViewBinding(final ModifyMobileStep1Activity target, View source) {
		this.target = target;

		View view;
		// Throws if et_original_pwd is missing or is not an EditText.
		target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.et_original_pwd, "field 'pwdEdit'", EditText.class);
		view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
		nextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Both listeners pass the clicked view through, which lets onViewClicked switch on
				// its id.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
		leftView = view;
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
		ModifyMobileStep1Activity target = this.target;
		// target doubles as the bound flag; null means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pwdEdit = null;

		// Each listener captures target, so detaching them releases the activity.
		nextView.setOnClickListener(null);
		nextView = null;
		leftView.setOnClickListener(null);
		leftView = null;
	}
}
