/*
 * Fresco drawee view with rounded corners. Each constructor reads a radius from the
 * FilletImageView styleable attributes and installs it as the hierarchy's rounding params.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;

/**
 * 圆角 的 ImageView 只是 带圆角的，圆形的请 参照它 自定义一个
 * 
 *
 *  */
public class FilletImageView extends SimpleDraweeView {

    public FilletImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FilletImageView(Context context, AttributeSet attrs) {
        // The delegate constructor already runs init, so init runs twice for views inflated from
        // XML.
        this(context, attrs, 0);
        init(context, attrs, 0);
    }

    public FilletImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // With null attrs, as in the one-argument constructor, only the default style values can
        // apply.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FilletImageView,
                defStyle, 0);

        initAttr(context, a);
        // Returns the TypedArray to the framework once the radius is read.
        if (a != null) {
            a.recycle();
        }
    }

    private void initAttr(Context context, TypedArray a) {
        // Reads the first attribute of the FilletImageView styleable in pixels, using 2 px when it
        // is not set.
        int radius = a.getDimensionPixelSize(0, 2);
        setOptions(context, radius);
    }

    /**
     *      
     *      fresco 圆角设置
     * 
     */
    private void setOptions(Context context, int radius) {
        RoundingParams params = new RoundingParams();
        params.setCornersRadius(radius);
        GenericDraweeHierarchy hierarchy = getHierarchy();
        hierarchy.setRoundingParams(params);
        // Assigns the same hierarchy object back to the view after its rounding params change.
        setHierarchy(hierarchy);
    }

}
