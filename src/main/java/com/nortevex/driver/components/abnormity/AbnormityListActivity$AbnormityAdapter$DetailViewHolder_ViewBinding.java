/*
 * Fills the five view fields of a list row's DetailViewHolder from the row's view and clears them
 * again on unbind. No click handlers are attached, so the holder is the only reference this
 * binding keeps.
 */
package com.nortevex.driver.components.abnormity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class AbnormityListActivity$AbnormityAdapter$DetailViewHolder_ViewBinding implements Unbinder {
    private AbnormityListActivity.AbnormityAdapter.DetailViewHolder target;

    @UiThread
    public AbnormityListActivity$AbnormityAdapter$DetailViewHolder_ViewBinding(AbnormityListActivity.AbnormityAdapter.DetailViewHolder target, View source) {
        this.target = target;

        target.abnormityName = Utils.findRequiredViewAsType(source, R.id.abnormity_name, "field 'abnormityName'", TextView.class);
        target.abnormityResult = Utils.findRequiredViewAsType(source, R.id.item_process_result, "field 'abnormityResult'", TextView.class);
        target.abnormityDesc = Utils.findRequiredViewAsType(source, R.id.abnormity_desc, "field 'abnormityDesc'", TextView.class);
        target.abnormityTime = Utils.findRequiredViewAsType(source, R.id.abnormity_time, "field 'abnormityTime'", TextView.class);
        // eventLayout is declared as a plain View, so it is found without a cast to a subclass.
        target.eventLayout = Utils.findRequiredView(source, R.id.abnormity_event_layout, "field 'eventLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AbnormityListActivity.AbnormityAdapter.DetailViewHolder target = this.target;
        // Unbinding twice throws; the holder reference is dropped before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abnormityName = null;
        target.abnormityResult = null;
        target.abnormityDesc = null;
        target.abnormityTime = null;
        target.eventLayout = null;
    }
}
