/*
 * Drives the helper overlay over the credit image during a Fresco load. On start it shows a
 * spinning loading icon, on success it hides the overlay, and on failure it leaves the overlay
 * visible and clickable with a retry icon and text. The activity's helper click handler reads the
 * tag set in onFailed to choose between reloading and opening the picker.
 */
package com.nortevex.driver.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco.Callback;
import com.nortevex.driver.util.LogUtil;

class CreditImageLoadCallback implements Callback {

    final CreditInfoActivity activity;

    CreditImageLoadCallback(CreditInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LogUtil.d("onStart");
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate_once);
        activity.ivHelper.startAnimation(anim);
        activity.ivHelperLayout.setVisibility(View.VISIBLE);
        // The overlay is not clickable while loading, so a tap cannot open the picker or start a
        // second load.
        activity.ivHelperLayout.setClickable(false);
        activity.ivHelper.setImageResource(R.drawable.image_pre_loading);
        activity.tvHelperDesc.setText(R.string.creditinfo_text_pic_loading);

    }

    @Override
    public void onSuccess() {
        LogUtil.d("onSuccess");
        // when loading image success, display image
        activity.ivHelperLayout.setVisibility(View.GONE);
        activity.ivHelperLayout.setClickable(false);
        // This stops the rotation started in onStart.
        activity.ivHelper.clearAnimation();
    }

    @Override
    public void onFailed() {
        LogUtil.d("onFailed");
        activity.ivHelperLayout.setVisibility(View.VISIBLE);
        // 2: tapping the helper layout reloads the image
        activity.ivHelperLayout.setTag(2);
        activity.ivHelperLayout.setClickable(true);
        activity.ivHelper.clearAnimation();
        activity.ivHelper.setImageResource(R.drawable.default_avatar_big);
        activity.tvHelperDesc.setText(R.string.creditinfo_text_pic_refresh);

    }
}
