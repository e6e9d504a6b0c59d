/*
 * Wires ProvinceCityPickerActivity's list view for ButterKnife. The base binding runs first; the
 * constructor then finds R.id.listview in the given view, which is the window's decor view by
 * default, and assigns it to mListView.
 */
package com.nortevex.driver.components.common.provincecitydistrict;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity_ViewBinding;

public class ProvinceCityPickerActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ProvinceCityPickerActivity target;

    @UiThread
    public ProvinceCityPickerActivity_ViewBinding(ProvinceCityPickerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProvinceCityPickerActivity_ViewBinding(ProvinceCityPickerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source,
                R.id.listview, "field 'mListView'",
                ListView.class);
    }

    @Override
    public void unbind() {
        ProvinceCityPickerActivity target = this.target;
        // A second unbind is rejected with an exception, because target was already cleared the
        // first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared before the base unbind, so the activity keeps no reference to the
        // view.
        target.mListView = null;

        super.unbind();
    }
}
