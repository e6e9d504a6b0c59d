/*
 * Finds the five views of a car-number row by id and stores them in the matching fields of a
 * CarNumberViewHolder. The constructor fills the fields and unbind empties them again, and unbind
 * may run only once for each binding.
 */
package com.nortevex.driver.components.personalcenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.adapter.ChooseNumberAdapter.CarNumberViewHolder;

public class ChooseNumberAdapter$CarNumberViewHolder_ViewBinding implements Unbinder {
    private CarNumberViewHolder target;

    @UiThread
    public ChooseNumberAdapter$CarNumberViewHolder_ViewBinding(CarNumberViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the row or the view is not of the given class,
        // and the quoted field name goes into that error message.
        target.rlayoutItem = Utils.findRequiredViewAsType(source, R.id.rlayout_number_item, "field 'rlayoutItem'", RelativeLayout.class);
        target.imgSelectNumber = Utils.findRequiredViewAsType(source, R.id.img_select_number, "field 'imgSelectNumber'", ImageView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
        target.imgEditNumber = Utils.findRequiredViewAsType(source, R.id.img_edit_number, "field 'imgEditNumber'", ImageView.class);
        target.tvDefaultNo = Utils.findRequiredViewAsType(source, R.id.tv_defaul_no, "field 'tvDefaultNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarNumberViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind reach the check above and throw.
        this.target = null;

        target.rlayoutItem = null;
        target.imgSelectNumber = null;
        target.tvCarNumber = null;
        target.imgEditNumber = null;
        target.tvDefaultNo = null;
    }
}
