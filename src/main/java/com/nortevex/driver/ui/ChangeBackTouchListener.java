/*
 * Gives the credit image area pressed feedback. Touching the attached view swaps the activity's
 * image container to the pressed background, and lifting, cancelling or dragging outside the view
 * restores the normal background.
 */
package com.nortevex.driver.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.nortevex.driver.R;

class ChangeBackTouchListener implements View.OnTouchListener {

    final CreditInfoActivity activity;

    ChangeBackTouchListener(CreditInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.creditImageRl.setBackgroundResource(R.drawable.img_bg_press);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activity.creditImageRl.setBackgroundResource(R.drawable.img_bg_normal);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                // getDrawingRect gives the view's own bounds in the same local coordinates as getX
                // and getY, so the test asks whether the finger has left the view.
                view.getDrawingRect(rect);
                if (!rect.contains(x, y)) {
                    activity.creditImageRl.setBackgroundResource(R.drawable.img_bg_normal);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
