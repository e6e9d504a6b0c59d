/*
 * Scrolls a LoopView to targetItem at a fixed pace, with a Timer running this task over and over.
 * The first run measures the distance from the selected item. Each later run shifts totalScrollY
 * by at most 10 pixels and posts 1000 to redraw. When less than one pixel remains, it cancels the
 * timer and posts 2000.
 */
package com.nortevex.driver.common.widget.datepicker;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {

    final WeakReference<LoopView> loopView;
    final int targetItem;
    final WeakReference<Timer> timer;
    float remainingDistance;
    float speed;

    MyTimerTask(final LoopView loopView, final int targetItem, final Timer timer) {
        this.loopView = new WeakReference<>(loopView);
        this.targetItem = targetItem;
        this.timer = new WeakReference<>(timer);
        this.remainingDistance = 2.147484E09F;
        this.speed = 0.0f;
    }

    @Override
    public final void run() {
        final LoopView loopView = this.loopView.get();
        final Timer timer = this.timer.get();
        if (loopView == null) {
            return;
        }
        // The sentinel marks a distance not yet measured. With selected 1, target 3 and item
        // height 60, the distance is 120 and the speed -1000, so each step is -10 and totalScrollY
        // rises by 10 over twelve runs. A target equal to the selection gives 0 and finishes at
        // once.
        if (this.remainingDistance == 2.147484E09F) {
            int selectItem = LoopView.getSelectItem(loopView);
            this.remainingDistance = (this.targetItem - selectItem) * loopView.itemSpacing * loopView.itemTextHeight;
            if (this.targetItem > selectItem) {
                this.speed = -1000.0f;
            } else {
                this.speed = 1000;
            }
        }
        if (Math.abs(this.remainingDistance) < 1.0f) {
            if (timer == null) {
                return;
            }
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
        } else {
            int step = (int) (this.speed * 10 / 1000.0f);
            // Clamps the last step so the distance lands on zero instead of passing it.
            if (Math.abs(this.remainingDistance) < Math.abs(step)) {
                step = (int) -this.remainingDistance;
            }
            loopView.totalScrollY -= step;
            this.remainingDistance += step;
            loopView.handler.sendEmptyMessage(1000);
        }
    }
}
