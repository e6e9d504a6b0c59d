/*
 * Binds TabFragmentWrapper's five tab buttons and its badge image by looking up each id in the
 * source view, and clears them again on unbind. The constructor fills the fields, unbind sets them
 * to null, and unbind can succeed only once per binding.
 */
package com.nortevex.driver.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class TabFragmentWrapper_ViewBinding implements Unbinder {
    private TabFragmentWrapper target;

    @UiThread
    public TabFragmentWrapper_ViewBinding(TabFragmentWrapper target, View source) {
        this.target = target;

        target.radioTaskHall = Utils.findRequiredViewAsType(source, R.id.radio_task_hall, "field 'radioTaskHall'", RadioButton.class);
        target.radioMyIncome = Utils.findRequiredViewAsType(source, R.id.radio_my_income, "field 'radioMyIncome'", RadioButton.class);
        target.radioArrange = Utils.findRequiredViewAsType(source, R.id.radio_arrange, "field 'radioArrange'", RadioButton.class);
        target.radioWelfare = Utils.findRequiredViewAsType(source, R.id.radio_welfare, "field 'radioWelfare'", RadioButton.class);
        target.radioMine = Utils.findRequiredViewAsType(source, R.id.radio_mine, "field 'radioMine'", RadioButton.class);
        target.dynamicView = Utils.findRequiredViewAsType(source, R.id.iv_dynamic, "field 'dynamicView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabFragmentWrapper target = this.target;
        // target is nulled before the fields, so a second unbind fails with this exception rather
        // than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioTaskHall = null;
        target.radioMyIncome = null;
        target.radioArrange = null;
        target.radioWelfare = null;
        target.radioMine = null;
        target.dynamicView = null;
    }
}
