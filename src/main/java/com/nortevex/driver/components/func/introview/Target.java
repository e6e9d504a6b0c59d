/*
 * Describes something to point at on screen as a point plus a bounding rectangle. SimpleTarget
 * keeps fixed geometry that is given to it when it is built. ViewTarget works the values out from
 * a view's position in its window each time they are asked for, so they follow the current layout.
 */
package com.nortevex.driver.components.func.introview;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public interface Target {

    Point getPoint();

    Rect getRect();

    public static class SimpleTarget implements Target {

        private Point point;

        private Rect rect;

        public SimpleTarget(Rect rect) {
            this(null, rect);
        }

        public SimpleTarget(Point point, Rect rect) {
            // When no point is given, the point defaults to the centre of the rectangle. For
            // example, rect (0,0,100,50) gives point (50,25). If both arguments are null, both
            // values stay null.
            this.point = point != null ? point : (rect == null ? null : new Point(rect.centerX(), rect.centerY()));
            this.rect = rect;
        }

        public SimpleTarget(Point point) {
            this.point = point;
            // Builds a 2x2 rectangle whose top-left corner is the point, for example (10,20) gives
            // (10,20,12,22). The point must not be null.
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

    public static class ViewTarget implements Target {

        private View view;

        public ViewTarget(View view) {
            this.view = view;
        }

        @Override
        public Point getPoint() {
            if (view == null) {
                return null;
            }
            int[] location = new int[2];
            // Uses coordinates relative to the window and reads them fresh on every call. Before
            // layout, the width and height are 0, so the point equals the top-left corner.
            view.getLocationInWindow(location);
            // For example, location (40,100) with an 80x60 view gives the centre (80,130).
            return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
        }

        @Override
        public Rect getRect() {
            if (view == null) {
                return null;
            }
            int[] location = new int[2];
            view.getLocationInWindow(location);
            return new Rect(location[0],
                    location[1],
                    location[0] + view.getWidth(),
                    location[1] + view.getHeight());
        }

        public View getView() {
            return view;
        }

    }

}
