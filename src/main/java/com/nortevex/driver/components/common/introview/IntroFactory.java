/*
 * Draws intro artwork onto an IntroView and routes its clicks. SimpleIntroFactory decodes one
 * bitmap. On its first complete draw it places the bitmap so the centre of the holder's intro rect
 * lands on the target point, or stretches it over the screen when drawing opaque, and it may add
 * an iknow button inside the view. FactorySet steps through several SimpleIntroFactory instances:
 * it draws only the current one, moves on at each click and dismisses the view after the last.
 * Callers construct a factory and bind the view through setIntroView; draw then paints the current
 * placement.
 */
package com.nortevex.driver.components.common.introview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.calterel.android.baseutils.UIUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

interface IntroFactory {

    /**
     * Binds the hosting view; both implementations also make themselves the view's click listener.
     */
    void setIntroView(IntroView introView);

    /**
     * When opaque is true SimpleIntroFactory stretches its bitmap over the screen; otherwise it
     * keeps the bitmap's size and aligns it to the target.
     */
    void draw(Canvas canvas, boolean opaque);

    class FactorySet implements View.OnClickListener, IntroFactory {

        private SimpleIntroFactory[] factories;

        private int len = 0;

        /**
         * Starts at -1 so the constructor's first switchIntro selects index 0.
         */
        private int curIndex = -1;

        private IntroView introView;

        private SimpleIntroFactory curFactory;

        public FactorySet(SimpleIntroFactory... factories) {
            this.factories = factories;
            init();
        }

        private void init() {
            if (this.factories != null) {
                this.len = factories.length;
                // Selects the first non-null factory before any view is bound, so invalidate does
                // nothing yet and the first draw shows it.
                switchIntro();
            }
        }

        @Override
        public void setIntroView(IntroView introView) {
            this.introView = introView;
            // Each factory's setIntroView below replaces this listener, so the last non-null
            // factory ends up receiving view clicks. setListener runs first, so that factory, like
            // every iknow button, forwards back to onClick here.
            introView.setOnClickListener(this);
            for (SimpleIntroFactory factory : this.factories) {
                if (factory == null) {
                    continue;
                }
                factory.setListener(this);
                factory.setIntroView(introView);
            }
        }

        @Override
        public void draw(Canvas canvas, boolean opaque) {
            if (this.curFactory != null) {
                this.curFactory.draw(canvas, opaque);
            }
        }

        @Override
        public void onClick(View v) {
            switchIntro();
        }

        /**
         * Advances curIndex, recursing past null entries, and recycles the previous factory's
         * bitmap before switching; past the end it dismisses. With two factories the constructor
         * selects 0, the first click selects 1 and clears 0, and the second click reaches 2 == len
         * and dismisses.
         */
        private void switchIntro() {
            this.curIndex++;
            if (this.curIndex < len) {
                SimpleIntroFactory factory = this.factories[this.curIndex];
                if (factory == null) {
                    this.switchIntro();
                    return;
                }
                if (this.curFactory != null) {
                    this.curFactory.clear();
                }
                this.curFactory = factory;
                invalidate();
            } else {
                dismiss();
            }
        }

        /**
         * Nulls both references so a repeated call, such as a click after the last step, does
         * nothing.
         */
        private void dismiss() {
            if (this.curFactory != null) {
                this.curFactory.clear();
                this.curFactory = null;
            }
            if (this.introView != null) {
                this.introView.dismiss();
                this.introView = null;
            }
        }

        private void invalidate() {
            if (this.introView != null) {
                // postInvalidate may be called off the UI thread; the redraw lets draw reach the
                // newly selected factory.
                this.introView.postInvalidate();
            }
        }

    }

    /**
     * Placement is computed once into dst and reused; clicks go to listener when one is set,
     * otherwise they dismiss the view.
     */
    class SimpleIntroFactory implements View.OnClickListener, IntroFactory {

        private RectF dst = new RectF();

        private Bitmap bitmap;

        /**
         * Set only after a full calculation; every early return leaves it false so the next draw
         * retries, including the non-opaque case with no iknow rect.
         */
        private boolean calculated = false;

        private IntroHolder introHolder;

        private IntroView introView;

        private View iknowView;

        /**
         * When set, clicks on the view and on the iknow button go here instead of dismissing.
         */
        View.OnClickListener listener;

        /**
         * Pixel size of the decoded bitmap; stays 0 if decoding fails and is kept after clear().
         */
        public int imgWith;

        public int imgHeight;

        /**
         * Scales the origin and the size separately, truncating each to int; null, empty, 0 and 1
         * leave the rect unchanged. Rect(8, 8, 366, 170) at 1.5 gives left 12, top 12, width 537
         * and height 243, i.e. (12, 12, 549, 255).
         */
        static void scaleRect(Rect rect, float scale) {
            if (rect == null || rect.isEmpty() || scale == 0 || scale == 1) {
                return;
            }
            int left = (int) (rect.left * scale);
            int top = (int) (rect.top * scale);
            rect.set(left, top, left + (int) (rect.width() * scale), top + (int) (rect.height() * scale));
        }

        public SimpleIntroFactory(IntroHolder introHolder, int introImg) {
            this.introHolder = introHolder;
            // decodeResource returns null when the resource cannot be decoded; draw then paints
            // nothing.
            bitmap = BitmapFactory.decodeResource(UIUtil.getResources(), introImg);
            if (bitmap != null) {
                imgWith = bitmap.getWidth();
                imgHeight = bitmap.getHeight();
            }
        }

        @Override
        public void setIntroView(IntroView introView) {
            this.introView = introView;
            this.introView.setOnClickListener(this);
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void draw(Canvas canvas, boolean opaque) {
            // Placement waits for the first draw and is then cached, so the opaque value of the
            // first successful call decides the layout and later target changes have no effect.
            if (!calculated) {
                calculateTarget(opaque);
            }
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, null, dst, null);
        }

        private void calculateTarget(boolean opaque) {
            if (bitmap == null) {
                return;
            }

            Target targetTarget = introHolder.getTarget();
            Target introTarget = introHolder.getIntro();

            if (targetTarget == null || introTarget == null) {
                return;
            }

            Rect targetRect = targetTarget.getRect();
            Rect introRect = introTarget.getRect();

            if (targetRect == null || introRect == null) {
                return;
            }

            Point target = targetTarget.getPoint();

            if (target == null) {
                return;
            }

            // Rects are scaled by half the display density: 1 at density 2 (no change), 1.5 at
            // density 3.
            final float density = UIUtil.getResources().getDisplayMetrics().density / 2;

            // Copy, so scaling leaves the Target's own rect untouched.
            introRect = new Rect(introRect);
            scaleRect(introRect, density);

            dst.top = 0;
            dst.left = 0;

            if (opaque) {
                // Opaque mode ignores the target and intro positions and stretches the bitmap to
                // the screen size.
                dst.right = UIUtil.getWith();
                dst.bottom = UIUtil.getHeight();
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                dst.right = width;
                dst.bottom = height;
                // Shift that moves the intro rect's centre onto the target point. Target (100,
                // 300) with scaled intro (420, 12, 912, 141), whose centre is (666, 76.5), gives
                // offset (-566, 223.5), so the bitmap's top-left is drawn there.
                float offsetX = target.x - introRect.exactCenterX();
                float offsetY = target.y - introRect.exactCenterY();
                dst.offset(offsetX, offsetY);

                Target iknowTarget = introHolder.getIknow();
                if (iknowTarget == null || iknowTarget.getRect() == null || iknowTarget.getRect().isEmpty()) {
                    return;
                }
                Rect iknowRect = new Rect(iknowTarget.getRect());
                scaleRect(iknowRect, density);
                // The button uses the offset truncated to int while dst keeps the float, so the
                // two may differ by under a pixel.
                iknowRect.offset((int) offsetX, (int) offsetY);

                // The IntroView itself is the container the button is added to or updated in.
                iknowView = createOrUpdateIknowView(introView, iknowRect);
            }
            calculated = true;
        }

        /**
         * Looks the button up by its id, so repeated calculations resize and move the existing one
         * instead of adding another; rect supplies width, height and the top/left margins.
         */
        private View createOrUpdateIknowView(ViewGroup container, Rect rect) {
            final int iknowViewId = R.id.iknow_introview;

            View view = container.findViewById(iknowViewId);
            if (view == null) {
                Button btn = new Button(container.getContext());
                view = btn;
                btn.setId(iknowViewId);
                btn.setBackgroundResource(R.drawable.intro_iknow_bg);
                // Routes button clicks through onClick, so inside a FactorySet they advance to the
                // next step.
                btn.setOnClickListener(this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
                params.topMargin = rect.top;
                params.leftMargin = rect.left;

                container.addView(btn, params);
            } else {
                ViewGroup.LayoutParams params0 = view.getLayoutParams();
                // Existing margin params are edited in place and need requestLayout; other param
                // types are replaced with RelativeLayout ones.
                if (params0 instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) params0;
                    params.width = rect.width();
                    params.height = rect.height();
                    params.topMargin = rect.top;
                    params.leftMargin = rect.left;
                    view.requestLayout();
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
                    params.topMargin = rect.top;
                    params.leftMargin = rect.left;
                    view.setLayoutParams(params);
                }
            }
            return view;
        }

        /**
         * Recycles the bitmap; draw then paints nothing, and this factory cannot be shown again.
         */
        public void clear() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        /**
         * Forwards to the FactorySet when one registered itself as listener; a standalone factory
         * dismisses its view.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            } else {
                introView.dismiss();
            }
        }

        /**
         * Sets the target to the top-left point at which the image would be centred on the UIUtils
         * screen size. For example, a 1080x1920 screen and an 800x600 image give (140, 660). Call
         * it before the first draw caches the layout.
         */
        public void resetTargetPointForCenter() {
            int with = UIUtils.getWith();
            int height = UIUtils.getHeight();
            int left = (with - imgWith) / 2;
            int top = (height - imgHeight) / 2;
            introHolder.setTarget(new Target.SimpleTarget(new Point(left, top)));
        }

        /**
         * Target such that the image ends right and bottom pixels from the screen's right and
         * bottom edges. For example, a 1080x1920 screen, an 800x600 image, right 20 and bottom 40
         * give (260, 1280). Like the centre variant, it must run before the first draw.
         */
        public void resetTargetPointForRight(int right, int bottom) {
            int with = UIUtils.getWith();
            int height = UIUtils.getHeight();
            introHolder.setTarget(new Target.SimpleTarget(new Point(with - imgWith - right, height - imgHeight - bottom)));
        }

    }
}
