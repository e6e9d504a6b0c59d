// Stand-in for the face-liveness SDK's LFGifView: shows the picture of the motion asked for (the
// first frame of the animation resource).
package com.welvarex.liveness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LFGifView extends ImageView {

    public LFGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int resId) {
        setImageResource(resId);
    }
}
