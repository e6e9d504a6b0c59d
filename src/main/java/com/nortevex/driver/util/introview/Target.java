/*
 * Describes a spot on screen both as a point and as a rectangle. SimpleTarget keeps fixed values
 * given up front, while ViewTarget works both out from a view's current place in its window on
 * every call.
 */
package com.nortevex.driver.util.introview;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public interface Target {
    public Point getPoint();
    public Rect getRect();

    public class SimpleTarget implements Target {
        
        private Point point;
        private Rect rect;
        
        public SimpleTarget(Rect rect) {
            this(null, rect);
        }
        
        public SimpleTarget(Point point, Rect rect) {
            // With no point but a rectangle, the point becomes the rectangle's center:
            // Rect(0,0,100,40) gives Point(50,20). If both are null, the point stays null.
            if (point == null && rect != null) {
                this.point = new Point(rect.centerX(), rect.centerY());
            } else {
                this.point = point;
            }
            this.rect = rect;
        }

        public Point getPoint() {
            return point;
        }

        public Rect getRect() {
            return rect;
        }
    }

    public class ViewTarget implements Target {
        
        private View view;
        
        public ViewTarget(View view) {
            this.view = view;
        }

        public Point getPoint() {
            Point point = null;
            
            if (view != null) {
                int [] l = new int[2];
                // getLocationInWindow writes the view's left and top window coordinates into l, so
                // each call follows the latest layout. A null view makes both getters return null.
                view.getLocationInWindow(l);
                point = new Point(l[0] + view.getWidth() / 2, l[1] + view.getHeight() / 2);
            }
            
            return point;
        }
        
        public Rect getRect() {
            Rect rect = null;
            
            if (view != null) {
                int [] l = new int[2];
                view.getLocationInWindow(l);
                // Right and bottom are left and top plus the view's current size, e.g. left 10 and
                // width 30 give right 40.
                rect = new Rect(l[0], l[1], l[0] + view.getWidth(), l[1] + view.getHeight());
            }
            
            return rect;
        }

        public View getView(){ 
            return view; 
        } 
    }
}
