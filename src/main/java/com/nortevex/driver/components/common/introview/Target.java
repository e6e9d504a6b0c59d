/*
 * Describes a touch target as a trigger point plus a rectangle, either from fixed values given up
 * front (SimpleTarget) or read from a live View in window coordinates (ViewTarget).
 */
package com.nortevex.driver.components.common.introview;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public interface Target {

    /** 用于手势的触发点,(必须要有) */
    Point getPoint();

    /** 用于手势的触发区域,若为空,会自动用Point来生成，回调区域为Point对应的2*2的范围 */
    Rect getRect();

    class SimpleTarget implements Target {

        private Point point;
        private Rect rect;

        public SimpleTarget(Rect rect) {
            this(null, rect);
        }

        public SimpleTarget(Point point, Rect rect) {
            // With only a rect, the point becomes its center; for example, Rect(0,0,100,50) gives
            // (50,25).
            if (point == null && rect != null) {
                point = new Point(rect.centerX(), rect.centerY());
            }

            this.point = point;
            this.rect = rect;
        }

        public SimpleTarget(Point point) {
            this.point = point;
            // Builds a 2x2 rect from the point as its top-left corner; for example, (10,20) gives
            // Rect(10,20,12,22). The point must not be null here.
            this.rect = new Rect(point.x, point.y, point.x + 2, point.y + 2);
        }

        @Override
        public Point getPoint() {
            return point;
        }

        @Override
        public Rect getRect() {
            return rect;
        }
    }

    class ViewTarget implements Target {

        private View view;

        public ViewTarget(View view) {
            this.view = view;
        }

        @Override
        public Point getPoint() {
            // Recomputed on every call from the view's window position, so it follows the view as
            // it moves. An 80x40 view at (100,200) gives (140,220). Returns null when no view was
            // given.
            if (view == null) {
                return null;
            }

            int[] location = new int[2];
            view.getLocationInWindow(location);
            int x = location[0] + view.getWidth() / 2;
            int y = location[1] + view.getHeight() / 2;
            return new Point(x, y);
        }

        @Override
        public Rect getRect() {
            if (view == null) {
                return null;
            }

            int[] location = new int[2];
            view.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            // Uses the same window coordinates; the example above gives Rect(100,200,180,240).
            return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
        }

        public View getView() {
            return view;
        }
    }
}
