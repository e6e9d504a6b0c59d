/*
 * Checks, under Robolectric, that the screenshot observer offers to share a newly added screen
 * capture and stays quiet for other images. A content provider registered under the media store
 * authority stands in for the device's image table. Each test image is written as a real PNG under
 * the app's external files folder, appended as a row, and announced with a change notification on
 * the external images URI. setUp makes the app look foregrounded by giving the activity manager
 * one task whose top activity belongs to the app, then starts the observer; tearDown stops it
 * before the jobs host. The tests judge the outcome only by the latest dialog Robolectric
 * recorded.
 */
package com.nortevex.driver.tools.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.nortevex.driver.tools.JobsHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screenshot observer that the launcher starts: a new screenshot in the media store, while
 * the app is in front, offers to share it. (The host's files lie under a folder named after the
 * test, so no test name holds the word the observer looks for in a path.)
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureShareTest {

    /** The device's media store as the host keeps it: the newest image first. */
    public static class Images extends ContentProvider {
        /**
         * Rows in the order they were added, oldest first; setUp replaces this with an empty
         * cursor so no rows carry over between tests.
         */
        static MatrixCursor rows;

        /**
         * Two columns, date added then file path; query and image() rely on this order when they
         * read or fill index 0 and 1.
         */
        static MatrixCursor empty() {
            return new MatrixCursor(new String[]{MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATA});
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor copy = empty();
            // Walks from the last row back to the first so the answer lists the newest image
            // first; projection, selection and sort order are ignored. With rows IMG_1 then
            // Screenshot_1, the copy holds Screenshot_1 then IMG_1. The loop leaves rows before
            // its first row, which is harmless because the next query moves to the last row again.
            for (rows.moveToLast(); !rows.isBeforeFirst(); rows.moveToPrevious()) {
                copy.addRow(new Object[]{rows.getLong(0), rows.getString(1)});
            }
            return copy;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private JobsHost host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = JobsHost.start();
        app = RuntimeEnvironment.getApplication();
        Images.rows = Images.empty();
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Activity.class);
        // One running task whose top activity has the app's package, so the app counts as being in
        // front.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Robolectric.buildActivity(Activity.class).setup();
        ScreenshotContentObserver.startObserve();
        // A camera photo is in the store before any test runs, so each test's image lands on top
        // of an older row that is not a screenshot.
        image("DCIM/Camera/IMG_1.jpg", 100, 100);
    }

    @After
    public void tearDown() throws Exception {
        ScreenshotContentObserver.stopObserve();
        host.stop();
    }

    /** Saves an image file and adds it to the media store, as the camera or screenshot would. */
    private String image(String name, int width, int height) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Date added in seconds, as the media store keeps it. The change notification then reaches
        // the observer, and JobsHost.settle() runs before the path is returned, ahead of any
        // dialog check.
        Images.rows.addRow(new Object[]{System.currentTimeMillis() / 1000, file.getAbsolutePath()});
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        JobsHost.settle();
        return file.getAbsolutePath();
    }

    @Test
    public void aNewScreenCaptureOffersToShareIt() throws Exception {
        // No dialog exists yet, even though setUp already added a camera photo.
        assertEquals(null, ShadowDialog.getLatestDialog());
        image("Pictures/Screenshots/Screenshot_1.png", 100, 100);
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        assertTrue(share.isShowing());
    }

    @Test
    public void aNewPhotoOrAnImageTallerThanTheScreenOffersNothing() throws Exception {
        image("DCIM/Camera/IMG_2.jpg", 100, 100);
        // 100 by 5000 pixels under a screenshot path, far taller than it is wide; neither this
        // image nor the camera photo may produce a dialog.
        image("Pictures/Screenshots/Screenshot_2.png", 100, 5000);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
