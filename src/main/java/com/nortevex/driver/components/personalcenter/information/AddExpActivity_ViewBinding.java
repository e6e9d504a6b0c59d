/*
 * Connects AddExpActivity's fields and click handlers to the views under a given root view, and
 * undoes that wiring on unbind. The constructor looks up each required view by id and assigns it
 * to the matching activity field, casting it where the field is typed. It attaches a debouncing
 * click listener to each clickable view that forwards to the matching activity method. Views that
 * only carry a listener are kept in this object's own view fields so that unbind can detach them.
 * unbind clears every activity field and listener and may run only once per binding.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.GridViewInScroll;

public class AddExpActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; unbind sets it to null, which is how a second unbind call
     * is detected and rejected.
     */
    private AddExpActivity target;

    /**
     * Each view field below holds a view that received a click listener, kept only so unbind can
     * remove that listener again.
     */
    private View view2131820780;

    private View view2131820782;

    private View view2131820798;

    private View view2131820730;

    private View view2131820797;

    private View view2131820800;

    @UiThread
    public AddExpActivity_ViewBinding(AddExpActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; a required view that is not found makes the lookup throw instead of leaving a field
        // null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddExpActivity_ViewBinding(final AddExpActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'titleView'", TextView.class);
        // The start-time view is both a field and a click source, so it is found once as a plain
        // View and then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.start_time, "field 'startDateView' and method 'selectStartDate'");
        target.startDateView = Utils.castView(view, R.id.start_time, "field 'startDateView'", TextView.class);
        view2131820780 = view;
        // Butter Knife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, so a double tap runs the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectStartDate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'endDateView' and method 'selectEndDate'");
        target.endDateView = Utils.castView(view, R.id.end_time, "field 'endDateView'", TextView.class);
        view2131820782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectEndDate(p0);
            }
        });
        // The three grids and the description box have no click method, so they are only stored in
        // activity fields and need no listener cleanup.
        target.goodsGridView = Utils.findRequiredViewAsType(source, R.id.grid_goods_type, "field 'goodsGridView'", GridViewInScroll.class);
        target.placeGridView = Utils.findRequiredViewAsType(source, R.id.grid_place, "field 'placeGridView'", GridViewInScroll.class);
        target.industryGridView = Utils.findRequiredViewAsType(source, R.id.grid_carrier_industry, "field 'industryGridView'", GridViewInScroll.class);
        target.descEditText = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'descEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_del_exp, "field 'delExpView' and method 'clickDeleteExp'");
        target.delExpView = Utils.castView(view, R.id.btn_del_exp, "field 'delExpView'", Button.class);
        view2131820798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDeleteExp(p0);
            }
        });
        target.noExpLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_exp, "field 'noExpLayout'", RelativeLayout.class);
        // The left title button has a method binding but no field, so only this object keeps a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'back'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_exp, "method 'saveExp'");
        view2131820797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveExp(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no_exp, "method 'setNoExp'");
        view2131820800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setNoExp(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddExpActivity target = this.target;
        // The target is read and then cleared before anything else, so a second call fails fast
        // and does not touch already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.startDateView = null;
        target.endDateView = null;
        target.goodsGridView = null;
        target.placeGridView = null;
        target.industryGridView = null;
        target.descEditText = null;
        target.delExpView = null;
        target.noExpLayout = null;

        // Listeners are removed as well as references nulled, so the views no longer hold
        // anonymous listeners that point back to the activity.
        view2131820780.setOnClickListener(null);
        view2131820780 = null;
        view2131820782.setOnClickListener(null);
        view2131820782 = null;
        view2131820798.setOnClickListener(null);
        view2131820798 = null;
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131820797.setOnClickListener(null);
        view2131820797 = null;
        view2131820800.setOnClickListener(null);
        view2131820800 = null;
    }
}
