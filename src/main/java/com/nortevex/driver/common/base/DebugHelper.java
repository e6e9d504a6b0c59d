/*
 * Opens the debug server screen after a drawn question-mark gesture. The listener records a
 * stroke's start, its highest and rightmost points and its end, and takes a quick tap after the
 * stroke as the dot. Each lift of a finger tests these points with isDebugGesture, and a match
 * turns on developer mode and starts the server switcher. Touches are told apart by time: contact
 * of 250 ms or less is a tap, longer is a stroke.
 */
package com.nortevex.driver.common.base;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.debug.ui.ModifyServerActivity;
import com.nortevex.driver.util.AppUtil;

/**
 * The hidden way into the debug screen: a "?" drawn on a view (a stroke that rises, swings right
 * and comes back down, then a tap below it) opens the server switcher in developer mode.
 */
public class DebugHelper {

    public static View.OnTouchListener createDebugTouchListener(final Activity activity) {
        return new View.OnTouchListener() {

            /** 各种点的位置 */
            private Point pointStart = new Point();
            private Point pointEnd = new Point();
            private Point pointHighest = new Point();
            private Point pointHighestTemp = new Point();
            private Point pointRightTemp = new Point();
            private Point pointRight = new Point();
            private Point pointDot = new Point();
            /** 移动参数 */
            private long downTime;
            private long upTime;
            private boolean isMoved = true;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A stroke followed by a quick tap is judged as one gesture.
                        if (isMoved) {
                            pointStart.set((int) event.getX(), (int) event.getY());
                            pointHighest.set((int) event.getX(), (int) event.getY());
                            pointHighestTemp.set((int) event.getX(), (int) event.getY());
                            pointRight.set((int) event.getX(), (int) event.getY());
                            pointRightTemp.set((int) event.getX(), (int) event.getY());
                        }
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        upTime = System.currentTimeMillis();
                        // A lift within 250 ms is the dot. A longer one ends the stroke and sets
                        // the dot to (0,0), which fails dot.x > start.x for any start at x ≥ 0, so
                        // a stroke alone never matches.
                        if (upTime - downTime <= 250L) {
                            pointDot.set((int) event.getX(), (int) event.getY());
                        } else {
                            pointEnd.set((int) event.getX(), (int) event.getY());
                            pointDot.set(0, 0);
                        }
                        if (isDebugGesture(pointStart, pointHighest, pointRight, pointEnd, pointDot)) {
                            ((DriverApplication) activity.getApplication()).setDevMode(true);
                            AppUtil.startActivity(activity, ModifyServerActivity.class);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        upTime = System.currentTimeMillis();
                        if (upTime - downTime > 250L) {
                            isMoved = false;
                            // Only points above or to the right of the start are tracked, and only
                            // the most extreme are kept, so highest ends with the smallest y and
                            // right with the largest x.
                            if (event.getY() < pointStart.y) {
                                pointHighestTemp.set((int) event.getX(), (int) event.getY());
                            }
                            if (pointHighestTemp.y < pointHighest.y) {
                                pointHighest.set(pointHighestTemp.x, pointHighestTemp.y);
                            }
                            if (event.getX() > pointStart.x) {
                                pointRightTemp.set((int) event.getX(), (int) event.getY());
                            }
                            if (pointRightTemp.x > pointRight.x) {
                                pointRight.set(pointRightTemp.x, pointRightTemp.y);
                            }
                        } else {
                            isMoved = true;
                        }
                        break;
                    default:
                        break;
                }
                // Consumes every event so the view keeps receiving the moves and lifts of the
                // gesture.
                return true;
            }
        };
    }

    /**
     * Example that matches: start (100,500), highest (150,300), right (250,400), end (180,600),
     * dot (185,700). The start is leftmost, highest has the smallest y, right has the largest x,
     * the end lies below the start and left of right, and the dot lies below the end.
     */
    static boolean isDebugGesture(Point start, Point highest, Point right, Point end, Point dot) {
        return start.x < highest.x && start.x < right.x && start.x < end.x && start.x < dot.x // 起点最左
                && highest.y < start.y && highest.y < right.y && highest.y < end.y && highest.y < dot.y // 最高点最上
                && right.x > start.x && right.x > highest.x && right.x > end.x && right.x > dot.x // 最右点最右
                && end.x > start.x && end.y > start.y && end.x < right.x && end.y > right.y && end.y > highest.y // 终点在下方
                && dot.y > end.y;
    }
}
