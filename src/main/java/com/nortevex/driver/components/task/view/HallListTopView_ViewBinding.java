/*
 * Fills HallListTopView's seven view fields by looking each id up under a source view, and clears
 * them again in unbind. The one-argument constructor uses the view itself as the search root,
 * which fits because that view inflates its layout into itself. Each lookup throws if the id is
 * missing or the view has the wrong type. unbind nulls the target reference before clearing
 * fields, so a second call throws.
 */
package com.nortevex.driver.components.task.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;

/**
 *听单列表顶部hallListTopView
 */
public class HallListTopView_ViewBinding implements Unbinder {

    private HallListTopView target;

    @UiThread
    public HallListTopView_ViewBinding(HallListTopView target) {
        // The view is both the object whose fields are filled and the root searched for ids.
        this(target, target);
    }

    @UiThread
    public HallListTopView_ViewBinding(HallListTopView target, View source) {
        this.target = target;

        // The quoted description names the field in the exception raised when a lookup fails.
        target.rlayoutNotice = Utils.findRequiredViewAsType(source, R.id.rlayout_notice, "field 'rlayoutNotice'", RelativeLayout.class);
        target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", SimpleDraweeView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.txtBg = Utils.findRequiredViewAsType(source, R.id.txt_bg, "field 'txtBg'", ImageView.class);
        target.llayoutTaskSearch = Utils.findRequiredViewAsType(source, R.id.llayout_task_search, "field 'llayoutTaskSearch'", LinearLayout.class);
        // The rlayout_grab_task view is stored in llayoutGrabTask and must be a RelativeLayout.
        target.llayoutGrabTask = Utils.findRequiredViewAsType(source, R.id.rlayout_grab_task, "field 'llayoutGrabTask'", RelativeLayout.class);
        target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.txt_task_count, "field 'tvTaskCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HallListTopView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.rlayoutNotice = null;
        target.imgNotice = null;
        target.tvNotice = null;
        target.txtBg = null;
        target.llayoutTaskSearch = null;
        target.llayoutGrabTask = null;
        target.tvTaskCount = null;
    }
}
