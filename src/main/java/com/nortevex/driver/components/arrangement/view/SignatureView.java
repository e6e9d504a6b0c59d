/*
 * Collects every stroke into one Path and redraws it in onDraw. A touch down starts a new sub-path
 * and notifies the IPaintOnTouch listener while nothing has been drawn yet. Each move extends the
 * sub-path and marks the pad as drawn. clear empties the Path and resets that mark, so
 * isHaveDrawing tells whether a stroke was made since.
 */
package com.nortevex.driver.components.arrangement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad the consignee signs on with a finger: strokes are drawn in black on white.
 */
public class SignatureView extends View {

    /**
     * Told when the first stroke of a signature begins.
     */
    public interface IPaintOnTouch {
        void paintTouched();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Only a move sets this, so a tap with no movement leaves it false.
     */
    private boolean haveDrawing;
    private IPaintOnTouch iPaintOnTouch;

    public SignatureView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setBackgroundColor(Color.WHITE);
        setFocusable(true);
    }

    public void setiPaintOnTouch(IPaintOnTouch iPaintOnTouch) {
        this.iPaintOnTouch = iPaintOnTouch;
    }

    public boolean isHaveDrawing() {
        return haveDrawing;
    }

    public void clear() {
        path.reset();
        haveDrawing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Because haveDrawing turns true only on a move, the listener fires on every touch
                // down until a real stroke exists, and fires again after clear.
                if (!haveDrawing && iPaintOnTouch != null) {
                    iPaintOnTouch.paintTouched();
                }
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                haveDrawing = true;
                break;
            // Up and other actions add nothing to the path but still fall through to the redraw.
            default:
                break;
        }
        invalidate();
        // Returning true for the down event makes the view receive the moves and the up of the
        // same gesture.
        return true;
    }
}
