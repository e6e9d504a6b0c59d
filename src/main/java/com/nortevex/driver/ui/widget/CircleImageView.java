/*
 * A Fresco image view whose constructors apply rounding params that clip the image to a circle.
 * The 5f corner radius is set first, but setRoundAsCircle(true) makes the hierarchy round the
 * image as a circle instead.
 */
package com.nortevex.driver.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class CircleImageView extends SimpleDraweeView {
	
	public CircleImageView(Context context) {
        super(context);
        setOptions();
    }
	
	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		setOptions();
	}
	
	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOptions();
	}
	
	private void setOptions() {
		RoundingParams roundParams = RoundingParams.fromCornersRadius(5f);
		roundParams.setRoundAsCircle(true);
		getHierarchy().setRoundingParams(roundParams);
	}
	
}
