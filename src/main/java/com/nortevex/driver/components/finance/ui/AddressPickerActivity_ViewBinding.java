/*
 * Adds the address list view to the bindings made by the base title-activity binding. The
 * constructor lets the base bind first, and unbind clears the list view before the base releases
 * its own views.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity_ViewBinding;

public class AddressPickerActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
	private AddressPickerActivity target;

	@UiThread
	public AddressPickerActivity_ViewBinding(AddressPickerActivity target) {
		// Searches from the window's decor view, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddressPickerActivity_ViewBinding(AddressPickerActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'mListView'", ListView.class);
	}

	@Override
	public void unbind() {
		AddressPickerActivity target = this.target;
		// A second unbind throws IllegalStateException because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;

		// Runs last, after this class's own field is cleared.
		super.unbind();
	}
}
