/*
 * Snaps a LoopView's scroll offset onto an item boundary after a drag, with a Timer running this
 * task over and over. The first run turns startY, the offset within one item, into a remaining
 * distance. Each later run moves totalScrollY by part of that distance and posts 1000 so the view
 * redraws. When nothing remains, it cancels the timer and posts 3000.
 */
package com.nortevex.driver.common.widget.datepicker;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

final class MTimer extends TimerTask {
    final WeakReference<LoopView> loopView;
    final int startY;
    final WeakReference<Timer> timer;
    /**
     * Integer.MAX_VALUE means the distance has not been worked out yet; the first run computes it
     * from the view.
     */
    int remainingDistance;
    int step;

    MTimer(final LoopView loopView, final int startY, final Timer timer) {
        this.loopView = new WeakReference<>(loopView);
        this.startY = startY;
        this.timer = new WeakReference<>(timer);
        this.remainingDistance = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        final LoopView loopView = this.loopView.get();
        final Timer timer = this.timer.get();
        if (this.remainingDistance == Integer.MAX_VALUE) {
            if (loopView == null) {
                if (timer != null) {
                    timer.cancel();
                    return;
                }
                return;
            }
            // Item height is itemSpacing times itemTextHeight. Past half an item, the offset moves
            // on to the next boundary; otherwise it moves back to zero. With height 60, startY 40
            // gives 20 and startY -10 gives 10.
            if (this.startY < 0) {
                if (-this.startY > loopView.itemSpacing * loopView.itemTextHeight / 2.0f) {
                    this.remainingDistance = (int) (-loopView.itemSpacing * loopView.itemTextHeight - this.startY);
                } else {
                    this.remainingDistance = -this.startY;
                }
            } else if (this.startY > loopView.itemSpacing * loopView.itemTextHeight / 2.0f) {
                this.remainingDistance = (int) (loopView.itemSpacing * loopView.itemTextHeight - this.startY);
            } else {
                this.remainingDistance = -this.startY;
            }
        }
        // This is ten percent of what remains, truncated toward zero. Below 10 it would be 0, so
        // it is forced to one pixel in the remaining direction. The distance therefore shrinks to
        // exactly zero without passing it.
        this.step = (int) (this.remainingDistance * 0.1f);
        if (this.step == 0) {
            if (this.remainingDistance < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        if (Math.abs(this.remainingDistance) <= 0) {
            if (timer == null) {
                return;
            }
            timer.cancel();
            if (loopView == null) {
                return;
            }
            loopView.handler.sendEmptyMessage(3000);
            return;
        }
        if (loopView == null) {
            return;
        }
        loopView.totalScrollY += this.step;
        loopView.handler.sendEmptyMessage(1000);
        this.remainingDistance -= this.step;
    }
}
