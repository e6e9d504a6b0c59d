/*
 * Watches the external images table of MediaStore and offers a share dialog when a new screenshot
 * appears. Each change notification queries the newest image row. The row is kept only if the row
 * count grew, the image was added within 2.5 s, its path looks like a screenshot and its bounds
 * fit the screen. Its path is then posted to ScreenshotHandler, which calls back into
 * dismissDialog and showDialog on this single shared instance. The instance also holds the last
 * row count and the last dialog.
 */
package com.nortevex.driver.tools.screenshot;

import android.app.Activity;
import android.app.Dialog;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.ActivityManager;
import com.nortevex.driver.common.utils.FileUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;

public class ScreenshotContentObserver extends ContentObserver {

    /**
     * Created lazily and kept after stopObserve, so a later startObserve reuses the same imageNum
     * baseline and dialog.
     */
    private static ScreenshotContentObserver instance;

    private ScreenshotHandler handler = new ScreenshotHandler(this);
    /**
     * Row count seen at the last accepted change; 0 means no baseline yet.
     */
    private int imageNum;
    Dialog dialog;

    private ScreenshotContentObserver() {
        // There is no Handler, so onChange is not tied to the main thread; results reach the UI
        // only through handler messages.
        super(null);
    }

    public static void startObserve() {
        if (instance == null) {
            instance = new ScreenshotContentObserver();
        }
        instance.register();
    }

    public static void stopObserve() {
        if (instance != null) {
            instance.unregister();
        }
    }

    private void register() {
        // With false, only notifications for this URI itself (or its ancestors) arrive, not those
        // for individual image URIs beneath it.
        DriverApplication.getAppContext().getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this);
        LogUtil.i("register");
    }

    private void unregister() {
        DriverApplication.getAppContext().getContentResolver().unregisterContentObserver(this);
        LogUtil.i("unregister");
    }

    @Override
    public synchronized void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtil.i("onChange");
        String[] projection = { Media.DATE_ADDED, Media.DATA };
        Cursor cursor = null;

        try {
            // Sorting by modification time descending puts the most recently modified image in the
            // first row read below.
            cursor = DriverApplication.getAppContext().getContentResolver()
                    .query(
                            Media.EXTERNAL_CONTENT_URI,
                            projection, null, null, "date_modified desc");


            if (cursor == null) {
                return;
            }
            // Example: the first call sees 120 rows, sets the baseline and goes on to check the
            // newest row. A later call with 120 returns. With 121 it proceeds and stores 121. A
            // drop to 119 returns without lowering the baseline, so a later return to 120 is also
            // ignored.
            int count = cursor.getCount();
            if (imageNum == 0) {
                imageNum = count;
            }else if (imageNum >= count) {
                return;
            }
            imageNum = count;
            if (cursor.moveToFirst()) {
                String filePath = cursor.getString(cursor.getColumnIndex(Media.DATA));
                long addTime = cursor.getLong(cursor.getColumnIndex(Media.DATE_ADDED));
                // DATE_ADDED is in seconds, while System.currentTimeMillis is in milliseconds.
                addTime = addTime * 1000;
                LogUtil.i("filePath == " + filePath + ":::addTime = " + addTime);
                LogUtil.i("current time = " + System.currentTimeMillis());
                LogUtil.i("delta time = " + (System.currentTimeMillis() - addTime));
                // The time and path checks run first; because && short-circuits, the file is read
                // for its bounds only when both pass.
                if (matchAddTime(addTime) && matchPath(filePath) && matchSize(filePath)) {
                    Message msg = handler.obtainMessage();
                    msg.obj = filePath;
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            // Runs on every exit path, including the early returns and caught exceptions, so the
            // cursor is always released.
            check(cursor);
        }
    }

    private void check(Cursor cursor) {
        if (cursor != null){
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean matchAddTime(long addTime) {
        // Example: added at 10,000,000 ms and checked at 10,002,000 ms gives 2,000, which is under
        // 2,500, so it matches; a timestamp in the future gives a negative delta and also matches.
        return System.currentTimeMillis() - addTime < 2500;
    }

    private boolean matchSize(String filePath) {
        Point size = new Point(UIUtil.getWith(), UIUtil.getHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds are decoded, so no pixel memory is allocated; if decoding fails,
        // outWidth and outHeight are -1 and pass the comparison below.
        BitmapFactory.decodeFile(filePath, options);
        LogUtil.i("screen height = " + size.y);
        LogUtil.i("image Height = " + options.outHeight);
        // Height gets 200 px of slack. Example: on a 1080x2160 screen, a 1080x2340 image passes
        // (2340 ≤ 2360) but 1080x2400 fails.
        return size.x >= options.outWidth && (size.y + 200) >= options.outHeight;
    }

    private boolean matchPath(String path) {
        String p = path.toLowerCase();
        return p.contains("screenshot") || p.contains("截屏");
    }

    final void showDialog(final String filename, ScreenshotHandler handler) {
        LogUtil.i("showDialog");
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // 文件尚不存在时，延迟1.5秒后再尝试显示
        if (FileUtil.exists(filename)) {
           dialog = DialogUtil.showShareDialog(activity, filename);
        } else {
            // Retries only once; if the file is still missing after the delay, no dialog is shown.
            // The current activity is looked up again because it may have changed meanwhile.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FileUtil.exists(filename)) {
                        Activity activity =  ActivityManager.getInstance().getCurrentActivity();
                        if (activity == null) {
                            return;
                        }
                        dialog = DialogUtil.showShareDialog(activity, filename);
                    }
                }
            }, 1500);
        }
    }

    /**
     * Only the most recent dialog is tracked, and dismissal errors are logged rather than thrown.
     */
    final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }
}
