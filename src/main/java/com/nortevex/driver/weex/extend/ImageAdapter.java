/*
 * Loads image URLs from Weex pages into Android ImageViews through Fresco. The loading work is
 * posted to the UI thread. It skips views that have no layout params or no positive fixed width
 * and height. DraweeView instances get a Fresco controller that only logs results. Any other
 * ImageView gets a decoded bitmap fetched from the image pipeline, copied, and set directly, with
 * the pipeline reference closed afterwards.
 */
package com.nortevex.driver.weex.extend;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenlavel.common.utils.LogUtil;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Preconditions;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class ImageAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(final String url, final ImageView view,
                         WXImageQuality quality, WXImageStrategy strategy) {
        // All checks and view calls run inside this Runnable on the UI thread with no delay, so
        // the view's state is read when the task runs, not when setImage is called.
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A view without layout params has no size to check below, so nothing is loaded
                // and the current image stays as it is.
                if (view == null || view.getLayoutParams() == null) {
                    return;
                }

                // A null or empty URL clears whatever image the view showed before.
                if (TextUtils.isEmpty(url)) {
                    view.setImageBitmap(null);
                    return;
                }

                String newUrl = url;
                // A protocol-relative value starting with "//" gets the "http:" scheme prepended
                // so Uri.parse yields an absolute URI with a scheme.
                if (url.startsWith("//")) {
                    newUrl = "http:" + url;
                }
                // Only explicit positive sizes load. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0
                // fail this test, so such views get no image and keep their previous one.
                if (view.getLayoutParams().width > 0 && view.getLayoutParams().height > 0) {

                    Uri uri = Uri.parse(newUrl);

                    final ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder()
                            .setBackgroundColor(Color.GREEN)
                            .build();
                    // FULL_FETCH as the lowest level lets the request go to the network when
                    // caches miss. With progressive rendering off, only the finished image is
                    // delivered.
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(uri)
                            .setImageDecodeOptions(imageDecodeOptions)
                            .setAutoRotateEnabled(true)
                            .setLocalThumbnailPreviewsEnabled(true)
                            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                            .setProgressiveRenderingEnabled(false)
                            .build();

                    // A DraweeView manages its own image through a controller; a plain ImageView
                    // needs the decoded bitmap handed to it.
                    if (view instanceof DraweeView) {

                        LogUtil.d("FrescoImageAdapter", "load: " + url);


                        // The listener only logs and never touches the view; the controller itself
                        // puts the image on screen.
                        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(
                                    String id,
                                    @Nullable ImageInfo imageInfo,
                                    @Nullable Animatable anim) {
                                // Fresco may report a final image without info, so returning here
                                // avoids reading quality data from null.
                                if (imageInfo == null) {
                                    return;
                                }
                                QualityInfo qualityInfo = imageInfo.getQualityInfo();
                                FLog.d("Final image received! " +
                                                "Size %d x %d",
                                        "Quality level %d, good enough: %s, full quality: %s",
                                        imageInfo.getWidth(),
                                        imageInfo.getHeight(),
                                        qualityInfo.getQuality(),
                                        qualityInfo.isOfGoodEnoughQuality(),
                                        qualityInfo.isOfFullQuality());
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                FLog.d("", "Intermediate image received");

                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                FLog.e(getClass(), throwable, "Error loading %s", id);
                            }


                        };

                        // setImageRequest is called after setUri, so the request configured above
                        // replaces the default one built from the bare URI. Animated images start
                        // playing on their own.
                        PipelineDraweeControllerBuilder controllerBuilder = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                                .setAutoPlayAnimations(true))
                                .setControllerListener(listener)
                                .setUri(uri)
                                .setImageRequest(imageRequest);

                        // Setting a new controller replaces any earlier one on the view, so a
                        // reused view stops showing the previous URL's load.
                        AbstractDraweeController controller = controllerBuilder
                                .build();
                        ((DraweeView) view).setController(controller);
                    } else {

                        // Results are delivered on the UI-thread executor, so setImageBitmap below
                        // is called on the thread that owns the view.
                        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, new Object())
                                .subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                                    @Override
                                    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                        // The result can be null even when a new result is
                                        // signalled, so it is checked before use.
                                        CloseableReference<CloseableImage> imageReference =
                                                dataSource.getResult();
                                        if (imageReference != null) {
                                            try {
                                                // An already-closed reference fails this check with
                                                // an exception, and the finally block still closes
                                                // it.
                                                Preconditions.checkState(CloseableReference.isValid(imageReference));
                                                CloseableImage image = imageReference.get();

                                                if (image instanceof CloseableStaticBitmap) {
                                                    CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) image;
                                                    Bitmap mBackgroundBitmap = closeableStaticBitmap.getUnderlyingBitmap();
                                                    // The underlying bitmap belongs to the pipeline
                                                    // reference that is closed in finally. The immutable
                                                    // copy stays valid for the view after that.
                                                    view.setImageBitmap(mBackgroundBitmap.copy(mBackgroundBitmap.getConfig(), false));
                                                }

                                                else {
                                                    // Animated or other non-static images are only
                                                    // logged on this path and never shown.
                                                    FLog.w("FrescoImageAdapter", "Unrecognized image class: " + image);
                                                }
                                            } finally {
                                                // Every non-null result must be closed exactly once
                                                // to release the pipeline's hold on the image.
                                                imageReference.close();
                                            }
                                        }
                                    }

                                    // A failed fetch leaves the view with whatever image it
                                    // already had.
                                    @Override
                                    public void onFailureImpl(DataSource dataSource) {

                                    }

                                }, UiThreadImmediateExecutorService.getInstance());
                    }


                }
            }
        }, 0);

    }
}
