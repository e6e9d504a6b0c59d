/*
 * Fresco drawee view that rounds its image as a circle. Each constructor installs the rounding
 * params on the view's hierarchy.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 圆形imageview
 */
public class CircleImageView extends SimpleDraweeView {

    public CircleImageView(Context context) {
        super(context);
        setOptions();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        // This constructor delegates to the three-argument one, which already calls setOptions, so
        // the rounding is installed twice.
        this(context, attrs, 0);
        setOptions();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOptions();
    }

    /**
     * 
     *      设置 圆形的
     *
     */
    private void setOptions() {
        // With round-as-circle set, the 5 px corner radius does not shape the result.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);
        GenericDraweeHierarchy hierarchy = getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
    }

}
