/*
 * Draws an on/off switch from three bitmaps and turns touch gestures into a checked state. onTouch
 * tracks the finger in nowX while onSlip is set, and snaps to on or off at release. onDraw reads
 * these fields to choose the background and place the knob.
 */
package com.nortevex.driver.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nortevex.driver.R;

/**
* 自定义Switch
*/
public class Switch extends View implements View.OnTouchListener {

    private boolean onSlip = false;
    private float downX, nowX;
    private boolean checkedStatus = false;

    private Bitmap bgCant, bgCan, slipper_btn;// 关闭，打开，滑动按钮

    private OnChangedListener listener;// 回调接口

    public Switch(Context context) {
        super(context);
        init();
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public interface OnChangedListener {
        void OnChanged(Switch switchView, boolean checked);
    }

    public boolean isCheckedStatus() {
        return checkedStatus;
    }

    public void init() {
        bgCant = BitmapFactory.decodeResource(getResources(), R.drawable.ic_switch_close);
        bgCan = BitmapFactory.decodeResource(getResources(), R.drawable.ic_switch_open);
        slipper_btn = BitmapFactory.decodeResource(getResources(), R.drawable.ic_switch_btn);
        setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float left;

        // The background flips at half its width, so with a 100-pixel bitmap a finger at 49 shows
        // the off image and a finger at 50 shows the on image.
        if (nowX < (bgCant.getWidth() / 2f)) {
            canvas.drawBitmap(bgCant, matrix, paint);// 滑块在左半边时的背景
        } else {
            canvas.drawBitmap(bgCan, matrix, paint);// 滑块在右半边时的背景
        }

        if (onSlip) {// 是否是在滑动状态
            if (nowX >= bgCant.getWidth()) {
                left = bgCant.getWidth() - slipper_btn.getWidth() / 2;// 减去滑块的一半
            } else {
                left = nowX - slipper_btn.getWidth() / 2f;
            }
        } else {// 按选中状态定位
            if (checkedStatus) {
                left = bgCant.getWidth() - slipper_btn.getWidth();
            } else {
                left = 0f;
            }
        }

        // While sliding, the knob is centred on the finger and then clamped to the track. With a
        // track of 100 and a knob of 40, a finger at 10 gives -10, drawn at 0, and a finger past
        // 100 gives 80, drawn at 60.
        if (left < 0) {
            left = 0;
        } else if (left > bgCant.getWidth() - slipper_btn.getWidth()) {
            left = bgCant.getWidth() - slipper_btn.getWidth();
        }

        canvas.drawBitmap(slipper_btn, left, 0f, paint);// 画出滑动按钮
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press beyond the on bitmap's bounds returns false, so the view does not take
                // the rest of that gesture and the state stays as it is.
                if (event.getX() > bgCan.getWidth() || event.getY() > bgCan.getHeight()) {
                    return false;
                }
                onSlip = true;
                downX = event.getX();
                nowX = downX;
                break;
            case MotionEvent.ACTION_MOVE:// 滑动
                nowX = event.getX();
                break;
            case MotionEvent.ACTION_UP:// 松开

            case MotionEvent.ACTION_CANCEL:// 取消
            case MotionEvent.ACTION_OUTSIDE:// 触摸发生在外部
                // Up falls through to here along with cancel and outside. A release left or right
                // of the midpoint settles the state, and the listener is called on every release,
                // even when the state did not change.
                onSlip = false;
                float moveX = event.getX();
                if (moveX >= bgCant.getWidth() / 2f) {
                    checkedStatus = true;
                    nowX = bgCant.getWidth() - slipper_btn.getWidth();
                } else {
                    checkedStatus = false;
                    nowX = 0;
                }

                if (listener != null) {
                    listener.OnChanged(this, checkedStatus);// 回调
                }

                break;
        }

        invalidate();
        return true;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置状态
     */
    public void setChecked(boolean checked) {
        // Sets the state directly, without calling invalidate or the listener; nowX moves to 0 or
        // to the on bitmap's width, and onDraw picks the background from it on the next draw.
        if (checked) {
            nowX = bgCan.getWidth();
        } else {
            nowX = 0f;
        }
        checkedStatus = checked;
    }

}
