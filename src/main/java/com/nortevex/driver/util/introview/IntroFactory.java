/*
 * Draws intro steps onto IntroView's offscreen mask canvas. SimpleIntroFactory decodes one
 * drawable and places it so a marked spot of the image sits on the target's point, optionally
 * adding a button; a tap on the overlay reaches its onClick. FactorySet chains several such steps
 * and installs itself as each step's click listener, so each tap advances to the next non-null
 * step and the tap after the last dismisses the view. IntroView calls setIntroView once after
 * attaching and then draw on every redraw.
 */
package com.nortevex.driver.util.introview;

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

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

interface IntroFactory {

    /**
     * Called by IntroView.showInner after the view is attached to the window, before the first
     * ready draw.
     */
    void setIntroView(IntroView introView);

    /**
     * Receives the offscreen bitmap canvas already filled with the mask color; IntroView copies
     * the result to the screen afterwards.
     */
    void draw(Canvas canvas);

    public static class FactorySet implements View.OnClickListener, IntroFactory {

        private IntroView introView;

        private SimpleIntroFactory curFactory;

        private int len = 0;

        /**
         * Starts at -1 so the first switchIntro, run from the constructor, selects index 0.
         */
        private int curIndex = -1;

        private SimpleIntroFactory[] factories;

        public FactorySet(SimpleIntroFactory... factories) {
            this.factories = factories;
            init();
        }

        private void init() {
            if (factories != null) {
                len = factories.length;
            }

            // Selects the first step here, while introView is still unset, so any invalidate or
            // dismiss this triggers does nothing yet; with no non-null factories nothing is
            // selected and draw stays a no-op.
            switchIntro();

        }

        @Override
        public void setIntroView(IntroView introView) {
            this.introView = introView;

        }

        @Override
        public void draw(Canvas canvas) {
            if (curFactory != null) {
                // Repeated on every draw because this is the only way the step gets its IntroView;
                // it also makes the current step the overlay's click listener, replacing the
                // previous step's.
                curFactory.setIntroView(this.introView);
                curFactory.draw(canvas);
            }

        }

        @Override
        public void onClick(View v) {
            // Reached through SimpleIntroFactory.onClick, which forwards here instead of
            // dismissing.
            switchIntro();
        }

        /**
         * Skips null entries by recursing; e.g. factories {a, null, b}: a tap on a moves to index
         * 1, finds null, recurses to 2 and shows b; a tap on b reaches 3, which is past len, and
         * dismisses.
         */
        private void switchIntro() {
            curIndex++;

            if (curIndex < len) {
                SimpleIntroFactory factory = factories[curIndex];
                if (factory == null) {
                    switchIntro();
                } else {
                    factory.setIknowClickListener(this);
                    curFactory = factory;
                    // postInvalidate leads to IntroView.onDraw, which now draws the new step.
                    invalidate();
                }

            } else {
                // 没有额外的delay显示
                dismiss();
            }
        }

        private void dismiss() {
            if (introView != null) {
                introView.dismiss();
            }
        }

        private void invalidate() {
            if (introView != null) {
                introView.postInvalidate();
            }
        }

    }

    public static class SimpleIntroFactory implements View.OnClickListener, IntroFactory {

        private Bitmap bitmap;

        /**
         * Bitmap destination on the mask canvas; it stays empty if calculateTarget bails out, so
         * the image then covers no area.
         */
        private RectF dst = new RectF();

        private int drawRid;

        private IntroHolder introHolder;

        private IntroView introView;

        private View iknowView;

        private View.OnClickListener iknowClickListener;

        /**
         * Scales position and size about the origin. E.g. scale 1.5 on (312,13,353,54): left 468,
         * top 19, width 41 becomes 61 and height 41 becomes 61, giving (468,19,529,80). Null or
         * empty rects and a scale of 0 or 1 are left unchanged.
         */
        static void scaleRect(Rect target, float scale) {
            if (target == null || target.isEmpty()) {
                return;
            }
            if (scale == 0 || scale == 1) {
                return;
            }

            int left = (int) (target.left * scale);
            int top = (int) (target.top * scale);
            target.set(left, top, left + (int) (target.width() * scale), top + (int) (target.height() * scale));
        }

        public SimpleIntroFactory(IntroHolder introHolder, int drawRid) {
            this.introHolder = introHolder;
            this.drawRid = drawRid;
        }

        @Override
        public void setIntroView(IntroView introView) {
            this.introView = introView;
            // The whole overlay becomes clickable and routes taps to this step's onClick.
            this.introView.setOnClickListener(this);
        }

        @Override
        public void draw(Canvas canvas) {
            // Decoding and placement run only while bitmap is null, so target positions are read
            // on the first successful draw only.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(UIUtil.getResources(), drawRid);
                calculateTarget();
            }

            // If decoding returned null, nothing is drawn and the decode is tried again on the
            // next draw.
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, null, dst, null);
        }

        private void calculateTarget() {
            if (bitmap == null) {
                return;
            }
            Target target = introHolder.getTarget();
            Target introT = introHolder.getIntro();
            if (target == null || introT == null) {
                return;
            }

            Rect targetRect = target.getRect();
            Rect introR = introT.getRect();
            if (targetRect == null || introR == null) {
                return;
            }

            Point targetPoint = target.getPoint();
            // 没有中心点
            if (targetPoint == null) {
                return;
            }

            // 把按2倍密度设计的UI尺寸换算成设备的尺寸
            float scale = UIUtil.getResources().getDisplayMetrics().density / 2;

            // Works on a copy because scaleRect changes its argument in place.
            Rect introBreathOffset = new Rect(introR);
            scaleRect(introBreathOffset, scale);

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Puts the bitmap at the origin at its pixel size, then shifts it so the scaled
            // intro-rect center lands on the target point; e.g. center (498.5,49.5) and point
            // (600,300) give an offset of (101.5,250.5).
            dst.top = 0;
            dst.left = 0;
            dst.right = width;
            dst.bottom = height;

            float offsetX = targetPoint.x - introBreathOffset.exactCenterX();
            float offsetY = targetPoint.y - introBreathOffset.exactCenterY();

            dst.offset(offsetX, offsetY);

            // 还需要创建一个“我知道了”的位置 对target的offset
            Target iknow = introHolder.getIknow();
            if (iknow == null || iknow.getRect() == null || iknow.getRect().isEmpty()) {
                return;
            }

            Rect iknowRect = new Rect(iknow.getRect());
            scaleRect(iknowRect, scale);
            // Moved by the same offset as the image, truncated to int, so the button keeps its
            // place on the picture.
            iknowRect.offset((int) offsetX, (int) offsetY);

            iknowView = createOrUpdateIknowView(introView, iknowRect, this);
        }

        /**
         * Reuses any view with R.id.iknow already inside the intro view, so a later placement only
         * moves and resizes it; the margins act as absolute top-left coordinates inside the
         * overlay.
         */
        static View createOrUpdateIknowView(ViewGroup introView, Rect ignowRect, View.OnClickListener listener) {
            View iknowView = introView.findViewById(R.id.iknow);
            if (iknowView == null) {
                Button button = new Button(introView.getContext());
                iknowView = button;

                // 这里直接把ID写死了
                iknowView.setId(R.id.iknow);

                button.setOnClickListener(listener);

                button.setBackgroundResource(R.drawable.intro_iknow_bg);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ignowRect.width(),
                        ignowRect.height());
                params.topMargin = ignowRect.top;
                params.leftMargin = ignowRect.left;
                introView.addView(iknowView, params);

            } else {
                ViewGroup.LayoutParams layoutParams = iknowView.getLayoutParams();
                // Existing margin params of any subtype are updated in place; any other params
                // type is replaced with RelativeLayout params.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                    params.width = ignowRect.width();
                    params.height = ignowRect.height();
                    params.topMargin = ignowRect.top;
                    params.leftMargin = ignowRect.left;
                    iknowView.requestLayout();
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ignowRect.width(),
                            ignowRect.height());
                    params.topMargin = ignowRect.top;
                    params.leftMargin = ignowRect.left;
                    iknowView.setLayoutParams(params);
                }
            }

            return iknowView;
        }

        public void setIknowClickListener(View.OnClickListener iknowClickListener) {
            this.iknowClickListener = iknowClickListener;
        }

        @Override
        public void onClick(View v) {
            // Inside a FactorySet the tap advances the sequence; a standalone step dismisses
            // directly.
            if (iknowClickListener != null) {
                iknowClickListener.onClick(v);
            } else {
                introView.dismiss();
            }
        }

    }
}
