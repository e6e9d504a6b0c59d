/*
 * GridView that measures itself tall enough for all of its rows, so it can sit inside a ScrollView
 * without scrolling on its own.
 */
package com.nortevex.driver.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewInScroll extends GridView {

    public GridViewInScroll(Context context) {
        super(context);
    }

    public GridViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * makeMeasureSpec：physicalSize，mode
         * mode指的标准：
         * 1. UNSPECIFIED：父容器不对View有任何限制，要多大给多大，这种情况一般用于系统内部   
         * 2. EXACTLY :父容器已经检测出View所需要的精准大小，这个时候View的最终大小物理尺寸就是SpecSize的值
         * 3. AT_MOST ：父容器制定了一个可用大小即SpecSize，View的大小不能大于这个值，不同的View有不同的处理方式。
         */
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to fit
        // in the remaining bits (536870911). AT_MOST with that size lets the grid grow to its full
        // content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
