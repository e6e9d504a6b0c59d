/*
 * Builds a share image for a task and the bottom sheet that sends it. generateShareImage renders a
 * coloured title strip, takes a snapshot of a laid-out view and decodes a drawable. It stacks the
 * three at screen width with merge3BitmapVertical, writes the result as a PNG under
 * Constant.TMP_DIR and returns that path. showShareTaskDialog takes such a path and offers two
 * WXUtil share actions and a cancel button, logging a behaviour event with the task id for each
 * share. Bitmaps are recycled as soon as they have been drawn or written, so none of them can be
 * reused after these calls.
 */
package com.nortevex.driver.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.BottomDialog;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.tools.aspectj.CollectUserBehaviorUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.wxapi.WXUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class TaskShareUtil {
    /**
     * The dialog is built and returned without a show call here, and every button dismisses it
     * before doing its own work.
     */
    public static BottomDialog showShareTaskDialog(Activity activity, final String path, final int taskId) {
        final BottomDialog mBottomDialog = new BottomDialog(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.share_item_view, null);
        TextView weiChar_fl = (TextView) view.findViewById(R.id.tv_weichat_fl);
        weiChar_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();
                // The boolean passed here (false) and below (true) is the only difference between
                // the two share buttons, apart from the event name they log.
                WXUtil.shareImgByIWXAPI(false, path);
                CollectUserBehaviorUtil.collectTwoValue("Task_Detail_Share_Myfriends", "task_id", taskId);

            }
        });

        TextView weiChat_pyq = (TextView) view.findViewById(R.id.tv_weichat_pyq);
        weiChat_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();

                WXUtil.shareImgByIWXAPI(true, path);
                CollectUserBehaviorUtil.collectTwoValue("Task_Detail_Share_Moments", "task_id", taskId);

            }
        });

        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();
            }
        });
        mBottomDialog.addMyView(view);
        return mBottomDialog;
    }

    /**
     * Returns null when any of the three parts is missing, because merge3BitmapVertical then
     * returns null and writing a null bitmap fails inside saveBitmap's catch.
     */
    public static String generateShareImage(Context context, String title, View contentView) {
        // 当前标题
        Bitmap topBitmap = titleBitmap(context, title);
        // 图片
        Bitmap bodyBitmap = generateBitmap(contentView, 0, 0);
        // 二维码
        Bitmap topTwoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_img_failder);

        Bitmap targetBitmap = merge3BitmapVertical(topBitmap, bodyBitmap, topTwoBitmap);
        String path = saveBitmap(targetBitmap);
        // merge3BitmapVertical already recycles the bitmaps it draws. When no scaling was needed
        // those are these same objects, so the isRecycled checks prevent a second recycle. When a
        // part was replaced by a scaled copy, the original is freed here.
        if (topBitmap != null && !topBitmap.isRecycled()) {
            topBitmap.recycle();
        }
        if (bodyBitmap != null && !bodyBitmap.isRecycled()) {
            bodyBitmap.recycle();
        }
        if (topTwoBitmap != null && !topTwoBitmap.isRecycled()) {
            topTwoBitmap.recycle();
        }
        return path;
    }

    private static Bitmap titleBitmap(Context context, String title) {
        Resources res = context.getResources();
        int width = UIUtil.getWith();
        int height = UIUtil.dip2px(45);
        // Draws a screen-wide strip 45 dp high filled with the next_blue colour.
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawColor(res.getColor(R.color.next_blue));

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(UIUtil.sp2px(context, 16));
        paint.setColor(res.getColor(R.color.white));

        // With CENTER alignment, x is the horizontal middle of the text. y is the text baseline,
        // so the glyphs sit just above the vertical middle of the strip.
        canvas.drawText(title, width / 2, height / 2, paint);
        return bm;
    }

    /**
     * 生成分享图片
     */
    private static Bitmap generateBitmap(View view, int width, int height) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = null;
        // 根据view大小生成指定的Bitmap
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Re-measures the view at exactly its current size and lays it out at its current position
        // before it is drawn.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY);
        view.measure(measuredWidth, measuredHeight);
        view.layout((int) view.getX(), (int) view.getY(), (int) view.getX() + view.getMeasuredWidth(), (int) view.getY() + view.getMeasuredHeight());
        LogUtil.d(viewWidth + ":" + viewHeight);
        if (width <= 0) {
            if (viewWidth > 0 && viewHeight > 0) {
                width = viewWidth;
                height = viewHeight;
            } else {
                LogUtil.e("ImageUtils.viewShot size error");
                return null;
            }
        }
        LogUtil.d(view.getMeasuredWidth() + ":" + view.getMeasuredHeight());
        try {
            // RGB_565 has no alpha channel, so areas the view leaves transparent stay black in the
            // snapshot.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        } catch (
                OutOfMemoryError e

                )

        {
            // On OutOfMemoryError the code requests a garbage collection and retries once; a
            // second failure returns null.
            System.gc();

            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e1) {
                LogUtil.e("ImageUtils.viewShot error", e1);
                return null;
            }
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, bitmap.getHeight(), paint);
        view.draw(canvas);

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    private static String saveBitmap(Bitmap bm) {
        // The random UUID file name keeps each share image from overwriting an earlier one.
        // Missing parent directories are created before the file is opened.
        String imagePath = Constant.TMP_DIR + UUID.randomUUID().toString() + ".png";
        FileOutputStream out = null;
        try {
            try {
                final File myCaptureFile = new File(imagePath);
                if (!myCaptureFile.getParentFile().exists()) {
                    myCaptureFile.getParentFile().mkdirs();
                }
                out = new FileOutputStream(myCaptureFile);

                // The bitmap is recycled after it is written, so the caller's bitmap is unusable
                // afterwards. The stream is closed in the finally block whether or not the write
                // succeeded.
                bm.compress(Bitmap.CompressFormat.PNG, 65, out);// (0-100)压缩文件
                out.flush();
                if (!bm.isRecycled()) {
                    bm.recycle();
                }
                return imagePath;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将三幅图片竖向合并
     */
    public static Bitmap merge3BitmapVertical(Bitmap topBitmap, Bitmap bodyBitmap, Bitmap topTwoBitmap) {
        // All three bitmaps must be present and not yet recycled, otherwise null is returned.
        if (topBitmap == null || topBitmap.isRecycled() || topTwoBitmap == null || topTwoBitmap.isRecycled() || bodyBitmap == null || bodyBitmap.isRecycled()) {
            LogUtil.e("topBitmap=" + topBitmap + ";bottomBitmap=" + topTwoBitmap);
            return null;
        }
        int width = UIUtil.getWith();
        int widthTitle = topBitmap.getWidth();
        int heightTitle = topBitmap.getHeight();

        int widthBody = bodyBitmap.getWidth();
        int heightBody = bodyBitmap.getHeight();

        int widthIcon = topTwoBitmap.getWidth();
        int heightIcon = topTwoBitmap.getHeight();
        if (widthTitle != width) {
            // Each part is scaled to screen width while keeping its aspect ratio, with integer
            // division truncating the result. For example, a 720 by 1000 body on a 1080-wide
            // screen becomes 1000 * 1080 / 720 = 1500 pixels high.
            int height = heightTitle * width / widthTitle;
            topBitmap = Bitmap.createScaledBitmap(topBitmap, width, height, false);
        }
        if (widthBody != width) {
            int height = heightBody * width / widthBody;
            bodyBitmap = Bitmap.createScaledBitmap(bodyBitmap, width, height, false);
        }

        if (widthIcon != width) {
            heightIcon = heightIcon * width / widthIcon;
            topTwoBitmap = Bitmap.createScaledBitmap(topTwoBitmap, width, heightIcon, false);
        }
        // Heights are read back from the possibly scaled bitmaps, so the canvas height is exactly
        // the sum of the three parts.
        heightTitle = topBitmap.getHeight();
        heightBody = bodyBitmap.getHeight();
        heightIcon = topTwoBitmap.getHeight();
        Bitmap merged = Bitmap.createBitmap(width, (heightIcon + heightBody + heightTitle), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(topBitmap, 0, 0, null);
        canvas.drawBitmap(bodyBitmap, 0, heightTitle, null);
        // The parts are stacked as title, body, then the decoded image, each one starting where
        // the previous one ends.
        canvas.drawBitmap(topTwoBitmap, 0, (heightBody + heightTitle), null);

        // Recycles the drawn inputs, which are the caller's own bitmaps whenever no scaling
        // happened.
        if (!topBitmap.isRecycled()) {
            topBitmap.recycle();
        }
        if (!bodyBitmap.isRecycled()) {
            bodyBitmap.recycle();
        }
        if (!topTwoBitmap.isRecycled()) {
            topTwoBitmap.recycle();
        }
        return merged;
    }

}
