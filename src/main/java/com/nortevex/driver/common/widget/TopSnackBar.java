/*
 * Shows a coloured banner inside a caller-supplied ViewGroup and hides it again on a timer or a
 * tap. The constructor inflates the banner once and installs a LayoutTransition on the group, so
 * adding and removing the banner is animated. show() first removes the group's first child, then
 * styles the banner as notice (yellow, speaking icon) or success, adds it and calls startTime() to
 * schedule dismissal on a Handler. destroy() clears that Handler and nulls it, so show() must not
 * be called afterwards.
 */
package com.nortevex.driver.common.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nortevex.driver.R;
import com.nortevex.driver.components.map.components.navi.TTSController;

import pl.droidsonroids.gif.GifImageView;

/**
 * 
 * 顶部snackBar
 * 
 */
public class TopSnackBar implements View.OnClickListener {
    /**
     * Type values for show(); any type other than NOTICE gets the success styling and the 2-second
     * timeout.
     */
    public static int NOTICE = 0;
    public static int SUCCESS = 1;
    private LinearLayout layout;
    private ViewGroup group;
    private Context mContext;
    private RelativeLayout.LayoutParams lp;

    private TextView tvMessage;
    private GifImageView imgNotice;
    private ImageView imgSuccess;
    private int type;

    /**
     * Seconds between runs of the repeating task in startTime(); 2 gives a 2000 ms delay.
     */
    int cycleTime = 2;

    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the object must be
     * created on a thread that has one, normally the UI thread.
     */
    Handler mHandler = new Handler();

    public TopSnackBar(Context context, ViewGroup group) {
        mContext = context;
        this.group = group;
        build();
    }

    private void build() {
        // Inflated without a parent, so its layout parameters come from lp when show() adds it.
        layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_top_snack_bar, null);
        // Shifted 200 pixels upward before it is ever added; the animators loaded below then drive
        // its entry and exit.
        layout.setTranslationY(-200);
        lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ImageView img = (ImageView) layout.findViewById(R.id.img_close);
        imgSuccess = (ImageView) layout.findViewById(R.id.img_success);
        imgNotice = (GifImageView) layout.findViewById(R.id.img_notice);
        tvMessage = (TextView) layout.findViewById(R.id.tv_message);
        img.setOnClickListener(this);
        imgNotice.setOnClickListener(this);


        // The transition is set on the whole group, so any child added to or removed from it
        // animates with these animators, not only the banner.
        LayoutTransition lt = new LayoutTransition();
        lt.getDuration(2000);
        Animator appearingAnimator = AnimatorInflater.loadAnimator(mContext.getApplicationContext(),
                R.animator.translationy_in);
        lt.setAnimator(LayoutTransition.APPEARING, appearingAnimator);
        Animator appearingAnimatorDefault = lt.getAnimator(LayoutTransition.CHANGE_APPEARING);
        lt.setAnimator(LayoutTransition.CHANGE_APPEARING, appearingAnimatorDefault);
        Animator disappearingAnimato = AnimatorInflater.loadAnimator(mContext.getApplicationContext(),
                R.animator.translationy_out);
        lt.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimato);
        Animator disappearingAnimatorChanger = lt.getAnimator(LayoutTransition.CHANGE_DISAPPEARING);
        lt.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, disappearingAnimatorChanger);
        group.setLayoutTransition(lt);
    }

    /**
     * @param message 消息
     * @param type 类型
     */
    public void show(String message, int type, String url) {
        // Only the group's first child is removed, so a second show() replaces the current banner
        // instead of stacking another one.
        if (group.getChildCount() > 0) {
            dismiss();
        }
        this.type = type;
        tvMessage.setText(message);
        if (type == NOTICE) {
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.notice_yellow));
            imgSuccess.setVisibility(View.GONE);
            imgNotice.setVisibility(View.VISIBLE);
        } else {
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.status_success));
            imgSuccess.setVisibility(View.VISIBLE);
            imgNotice.setVisibility(View.GONE);
        }
        // The same banner instance is re-added on every show(); addView needs it to have no
        // parent, which the dismiss() above provides when the banner is the group's first child.
        group.addView(layout, lp);
        startTime();
    }



    /**
     * Removes whatever view sits at index 0 of the group, not specifically the banner.
     */
    public void dismiss() {
        group.removeView(group.getChildAt(0));
    }

    /**
     * After this, mHandler is null, so a later show() would fail inside startTime().
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Clearing earlier callbacks stops a pending dismiss from a previous show() closing the new
     * banner early.
     */
    private void startTime() {
        mHandler.removeCallbacksAndMessages(null);
        // One-element array so the anonymous Runnable can change the counter, since captured
        // locals must be effectively final.
        final int[] count = { 0 };
        Runnable dismissTask = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
        Runnable runnableToStart = new Runnable() {
            @Override
            public void run() {
                // Re-posts itself before doing anything else, so it runs every cycleTime seconds
                // until the next startTime() or destroy() removes it; dismissTask does not stop
                // it.
                mHandler.postDelayed(this, cycleTime * 1000);
                if (count[0] > 5) {
                }
                count[0]++;

                Log.e("2222222", "222222222222");
            }
        };
        if (type == NOTICE) {
            // 通知类型5分钟后自动关闭，也可手动点X关闭
            mHandler.postDelayed(dismissTask, 5 * 60000);
            mHandler.postDelayed(runnableToStart, cycleTime * 1000);
        } else {

            // Success banners close after a fixed 2000 ms, whatever cycleTime is.
            mHandler.postDelayed(dismissTask, 2000);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
        case R.id.img_notice:
            // Tapping the notice icon reads the bt_notice string aloud through the TTSController
            // singleton and leaves the banner up.
            TTSController.getInstance().startSpeaking(mContext.getString(R.string.bt_notice));
            break;
        case R.id.img_close:
            dismiss();
            break;
        default:
            break;
        }
    }

}
