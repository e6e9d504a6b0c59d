/*
 * Robolectric tests cover CameraActivity and PhotoGalleryActivity, using open, next and tap from
 * other test classes. The camera test passes bitmaps to onBitmapCallback in place of a real
 * capture and reads the result the activity sets. The gallery tests launch through
 * PhotoGalleryActivity.lauch from a bare activity, then build the started intent that next returns
 * and inspect its ViewPager. The FileImageDecoder shadow applies only to the test whose @Config
 * names it.
 */
package com.nortevex.driver.components.common.camera;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.tegral.PointsTest.next;
import static com.nortevex.driver.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.photogallery.PhotoGalleryActivity;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.UIUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/** The camera screen hands the taken picture back to its caller; the photo gallery pages through pictures. */
@RunWith(RobolectricTestRunner.class)
public class CameraAndPhotoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
    }

    /** Robolectric's ImageDecoder leaves SDK 35's file-descriptor call unshadowed (null); the picture shown is read as a stream. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Sends file-descriptor decoding to the input-stream decoder by wrapping the descriptor in
         * a FileInputStream with a 4096-byte buffer.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[4096], src);
        }
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void takenPictureIsHandedBackWithTheCallersParameters() throws Exception {
        // The type extra of 3 given here is expected back, inside the result's extra_rq_params
        // bundle.
        CameraActivity camera = open(CameraActivity.class, new Intent(app, CameraActivity.class).putExtra("type", 3));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.btn_take_pic).getVisibility());

        // what the camera helper hands over once the picture is taken; retaking goes back to the camera
        camera.onBitmapCallback(Bitmap.createBitmap(UIUtil.getWith(), UIUtil.getHeight(), Bitmap.Config.ARGB_8888));
        // Retaking discards the first picture, so the "use" button is hidden until a new bitmap
        // arrives.
        tap(camera.findViewById(R.id.btn_rephoto));
        assertEquals(View.GONE, camera.findViewById(R.id.btn_use).getVisibility());
        camera.onBitmapCallback(Bitmap.createBitmap(UIUtil.getWith(), UIUtil.getHeight(), Bitmap.Config.ARGB_8888));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.btn_use).getVisibility());
        // Using the picture finishes the screen with RESULT_OK, and the result holds a path that
        // must name an existing file.
        tap(camera.findViewById(R.id.btn_use));

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertTrue(new File(result.getStringExtra("img_local_path")).isFile());
        assertEquals(3, result.getBundleExtra("extra_rq_params").getInt("type"));
    }

    @Test
    public void galleryOpensAtTheTappedPictureAndClosesOnATap() throws Exception {
        YnImageBean first = new YnImageBean();
        first.setNetAddr("http://127.0.0.1/a.png");
        YnImageBean second = new YnImageBean();
        second.setNetAddr("http://127.0.0.1/b.png");
        // Launches the gallery at index 1 of two pictures from a plain activity; next then yields
        // the intent that was started.
        PhotoGalleryActivity.lauch(Robolectric.buildActivity(Activity.class).setup().get(), Arrays.asList(first, second), 1);
        PhotoGalleryActivity gallery = open(PhotoGalleryActivity.class, next(PhotoGalleryActivity.class));
        ViewPager pager = gallery.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Finds the page in view as the child whose left edge equals the pager's scroll offset and
        // taps it, which must finish the gallery.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                tap(pager.getChildAt(i));
            }
        }
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryOpensWithMoreThanTenPictures() throws Exception {
        java.util.List<YnImageBean> pictures = new java.util.ArrayList<YnImageBean>();
        for (int i = 0; i < 11; i++) {
            YnImageBean picture = new YnImageBean();
            picture.setNetAddr("http://127.0.0.1/" + i + ".png");
            pictures.add(picture);
        }
        // With eleven pictures the gallery must open at index 10, the last one.
        PhotoGalleryActivity.lauch(Robolectric.buildActivity(Activity.class).setup().get(), pictures, 10);
        PhotoGalleryActivity gallery = open(PhotoGalleryActivity.class, next(PhotoGalleryActivity.class));
        ViewPager pager = gallery.findViewById(R.id.vp);
        assertEquals(11, pager.getAdapter().getCount());
        assertEquals(10, pager.getCurrentItem());
    }
}
