package com.nortevex.driver.components.func.introview;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calterel.android.baseutils.UIUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

/**
 * Interface for painting inside views.
 *
 */
interface IntroFactory {

    void setIntroView(IntroView introView);

    void draw(Canvas canvas);

    public static class FactorySet implements View.OnClickListener, IntroFactory {
        private SimpleIntroFactory[] factories;
        private IntroView introView;
        private SimpleIntroFactory curFactory;
        private int len = 0;
        /**
         * Starts at -1 so the first switchIntro, run from the constructor, selects index 0.
         */
        private int curIndex = -1;

        public FactorySet(SimpleIntroFactory... params) {
            factories = params;
            init();
        }

        private void init() {
            if (factories == null) {
                return;
            }
            len = factories.length;
            // Runs before any IntroView is attached, so invalidate and dismiss do nothing to a
            // view here; with an empty array no layer is set and draw paints nothing.
            switchIntro();
        }

        @Override
        public void setIntroView(IntroView introView) {
            this.introView = introView;
            // Each layer's setIntroView below replaces this listener with its own, so clicks reach
            // the last layer, whose onClick forwards to this set through setListener.
            this.introView.setOnClickListener(this);
            for (SimpleIntroFactory i : factories) {
                i.setListener(this);
                i.setIntroView(this.introView);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (curFactory != null) {
                curFactory.draw(canvas);
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switchIntro();
        }

        private void switchIntro() {
            curIndex++;
            // Example with layers {A, null, B}: the constructor shows A; the first click reaches
            // index 1, skips the null by recursing to B and recycles A; the second click reaches
            // index 3 and dismisses.
            if (curIndex < len) {
                SimpleIntroFactory newIntro = factories[curIndex];
                if (newIntro == null) {
                    switchIntro();
                    return;
                }
                if (curFactory != null) {
                    // Recycles the outgoing layer's bitmap, after which that layer draws nothing.
                    curFactory.clear();
                }
                curFactory = newIntro;
                invalidate();
                return;
            } else {
                // 没有引导layer 了  dismiss introview
                dismiss();
            }
        }

        private void dismiss() {
            if (curFactory != null) {
                curFactory.clear();
                curFactory = null;
            }
            if (introView != null) {
                introView.dismiss();
                // Dropping the reference makes later invalidate or dismiss calls no-ops.
                introView = null;
            }
        }

        private void invalidate() {
            if (introView != null) {
                introView.postInvalidate();
            }
        }

    }

    /**
     * 蒙层的绘制(一个图层代表一个)
     * 1、根据 利用bitmap 绘制一个图层
     * 2、绘制引导图片
     * 3、绘制关闭引导的按钮
     */
    public static class SimpleIntroFactory implements View.OnClickListener, IntroFactory {
        private IntroHolder introHolder;
        private IntroView introView;
        private Bitmap bitmap;
        private View iknowView;
        private RectF dst = new RectF();
        /**
         * Set only once the button is placed; until then calculateTarget runs again on every draw.
         */
        private boolean calculated = false;
        View.OnClickListener listener;
        /**
         * Image size in pixels; both stay 0 when the resource fails to decode.
         */
        public int imgWith;
        public int imgHeight;

        public SimpleIntroFactory(IntroHolder holder, int resId) {
            introHolder = holder;
            bitmap = BitmapFactory.decodeResource(UIUtil.getResources(), resId);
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
        public void draw(Canvas canvas) {
            if (!calculated) {
                calculateTarget();
            }
            // After clear, or on a failed decode, nothing is painted.
            if (bitmap == null) {
                return;
            }
            // 画背景图
            canvas.drawBitmap(bitmap, null, dst, null);
        }

        private void calculateTarget() {
            if (bitmap == null) {
                return;
            }
            Target target = introHolder.getTarget();
            Target intro = introHolder.getIntro();
            // Returning early leaves dst at all zeros, so draw paints the bitmap into a zero-size
            // area and nothing shows.
            if (target == null || intro == null) {
                return;
            }
            Rect introRect = intro.getRect();
            Rect targetRect = target.getRect();
            if (targetRect == null || introRect == null) {
                return;
            }
            Point targetPoint = target.getPoint();
            if (targetPoint == null) {
                return;
            }
            // Rect values are treated as measured at density 2.0: on a 3.0-density screen ratio is
            // 1.5, and at 2.0 it is 1, which scaleRect skips.
            float ratio = (UIUtil.getResources().getDisplayMetrics().density) / 2;
            Rect tempIntroRect = new Rect(introRect);
            scaleRect(tempIntroRect, ratio);

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            dst.top = 0;
            dst.left = 0;
            dst.right = width;
            dst.bottom = height;
            // Shifts the image so the scaled reference center lands on the target point. Example
            // at ratio 1.5: intro rect (280,8,608,94) becomes (420,12,912,141) with center
            // (666,76.5), and a target point (700,300) gives offset (34,223.5).
            float offsetX = targetPoint.x - tempIntroRect.exactCenterX();
            float offsetY = targetPoint.y - tempIntroRect.exactCenterY();

            dst.offset(offsetX, offsetY);

            // create Iknow button
            Target iknow = introHolder.getIknow();
            if (iknow == null) {
                return;
            }
            Rect iknowRect = iknow.getRect();
            if (iknowRect == null || iknowRect.isEmpty()) {
                return;
            }

            Rect tempRect = new Rect(iknow.getRect());
            scaleRect(tempRect, ratio);
            // Moved by the same offset as the image so the button stays over its spot in the
            // picture; the offsets are truncated to int here.
            tempRect.offset((int) offsetX, (int) offsetY);
            iknowView = createOrUpdateIknowView(introView, tempRect);
            calculated = true;
        }

        private View createOrUpdateIknowView(ViewGroup wrapper, Rect rect) {
            // Looked up by id, so every layer reuses one button in the overlay instead of adding
            // another.
            View ret = wrapper.findViewById(R.id.tv_title_iknow);
            if (ret == null) {
                Button iknow = new Button(wrapper.getContext());
                iknow.setId(R.id.tv_title_iknow);
                iknow.setBackgroundResource(R.drawable.simple_intro_iknow_selector);

                // Margins measured from the overlay's top-left corner place the button at the
                // scaled rect.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
                params.topMargin = rect.top;
                params.leftMargin = rect.left;
                wrapper.addView(iknow, params);
                ret = iknow;
            } else {
                ViewGroup.LayoutParams params = ret.getLayoutParams();

                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                    marginParams.width = rect.width();
                    marginParams.height = rect.height();
                    marginParams.topMargin = rect.top;
                    marginParams.leftMargin = rect.left;
                    ret.requestLayout();
                } else {
                    RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(rect.width(), rect.height());
                    tempParams.topMargin = rect.top;
                    tempParams.leftMargin = rect.left;
                    ret.setLayoutParams(tempParams);
                }
            }

            return ret;
        }

        public void clear() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Inside a FactorySet the click advances layers; used alone it closes the overlay.
            if (listener != null) {
                listener.onClick(v);
            } else {
                introView.dismiss();
            }
        }

        static void scaleRect(Rect rect, float ratio) {
            if (rect == null) {
                return;
            }
            if (rect.isEmpty()) {
                return;
            }
            // Zero would collapse the rect and one would leave it unchanged, so both return early.
            if (ratio == 0 || ratio == 1) {
                return;
            }
            // Width and height are scaled apart from the origin and truncated: (470,0,490,2) at
            // ratio 1.5 gives (705,0,735,3).
            int left = (int) (rect.left * ratio);
            int top = (int) (rect.top * ratio);
            int width = (int) (rect.width() * ratio);
            int heigth = (int) (rect.height() * ratio);
            rect.set(left, top, left + width, top + heigth);
        }

        public void resetTargetPointForCenter() {
            // 重置 图片位置中间位置
            int screenWidth = UIUtils.getWith();
            int screenHeight = UIUtils.getHeight();
            // Example: screen 1080x1920 and image 600x800 give (240,560); this replaces the
            // holder's target, so it takes effect only before calculateTarget completes.
            int x = (screenWidth - imgWith) / 2;
            int y = (screenHeight - imgHeight) / 2;
            introHolder.setTarget(new Target.SimpleTarget(new Point(x, y)));
        }

        public void resetTargetPointForRight(int marginRight, int marginBottom) {
            // 重置 图片位置
            int screenWidth = UIUtils.getWith();
            int screenHeight = UIUtils.getHeight();
            // Example: screen width 1080, image width 600 and marginRight 6 give x = 474; y
            // follows the same way from the heights.
            int x = screenWidth - imgWith - marginRight;
            int y = screenHeight - imgHeight - marginBottom;
            introHolder.setTarget(new Target.SimpleTarget(new Point(x, y)));
        }
    }
}
