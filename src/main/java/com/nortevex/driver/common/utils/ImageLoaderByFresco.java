/*
 * Wraps Fresco image loading for SimpleDraweeView behind one shared instance. init() must run once
 * before any other call, because it starts Fresco and sets the context that most methods read for
 * resources and new views. Loading methods first set up the view's hierarchy (placeholder, failure
 * image, rounding). They then either call setImageURI or build a controller whose listener resizes
 * the view's layout params from the decoded image size and passes start, success and failure to an
 * optional Callback. The last methods query or evict Fresco's memory and disk caches for a URI
 * string.
 */
package com.nortevex.driver.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.fenlavel.common.utils.LogUtil;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.util.UIUtil;

import java.io.File;

public class ImageLoaderByFresco {
    /**
     * Shared instance, created on the first getInstance() call.
     */
    private static ImageLoaderByFresco instance;
    /**
     * Application context set by init(). It stays null until then, so methods that build views or
     * load drawables from it throw NullPointerException if called before init().
     */
    private Context context;

    public static ImageLoaderByFresco getInstance() {
        if (instance == null) {
            instance = new ImageLoaderByFresco();
        }
        return instance;
    }

    public void init() {
        context = DriverApplication.getAppContext();
        // Fresco has to be initialized before any controller builder or pipeline call in this
        // class.
        Fresco.initialize(context);
    }

    /**
     * 获取广告相关ImageView
     */
    public SimpleDraweeView getAdsImageView(String url) {
        // Builds a detached view three quarters of UIUtil.getWith() wide and 1.5 times that tall.
        // For example, 1080 gives 810 by 1215 after integer division.
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        int width = UIUtil.getWith() * 3 / 4;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width * 3 / 2);
        simpleDraweeView.setLayoutParams(lp);
        Resources res = context.getResources();
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
        RoundingParams roundingParams = new RoundingParams();
        // The radius is 20 pixels. While loading, the placeholder is stretched to fill (FIT_XY),
        // and the image fades in over 300 ms.
        roundingParams.setCornersRadius(20.0f);
        GenericDraweeHierarchy hierarchy = builder
                .setFadeDuration(300)
                .setPlaceholderImage(res.getDrawable(R.drawable.frame_ad_failed),
                        ScalingUtils.ScaleType.FIT_XY).setRoundingParams(roundingParams).build();

        simpleDraweeView.setHierarchy(hierarchy);
        // Tapping the view retries a failed load. The view's previous controller is handed over so
        // Fresco can reuse it.
        AbstractDraweeController dc = Fresco.newDraweeControllerBuilder().setUri(url)
                .setTapToRetryEnabled(true).setOldController(simpleDraweeView.getController())
                .build();
        simpleDraweeView.setController(dc);
        return simpleDraweeView;
    }

    /**
     * 图片加载到全屏
     */
    public void displayFullScreen(SimpleDraweeView view, String url) {
        // Uses the stored application context with no placeholder and no callback. The view is
        // widened to the full UIUtil.getWith() width, and its height follows the image's aspect
        // ratio.
        display(context, view, url, 0, true, null);
    }

    public void displayImageWidth(SimpleDraweeView view, String url) {
        // With fillScreen false, the view is sized to the decoded image's own pixel width and
        // height.
        display(context, view, url, 0, false, null);
    }

    /**
     * 加载图片，fillScreen 为 true 时按屏幕宽度缩放
     */
    public void display(final Context context, final SimpleDraweeView view, String url,
            int default_resoucce_ID, final boolean fillScreen, final Callback callback) {
        // Delegates with bottomPadding 0, so the full-screen scale uses the whole width.
        display(context, view, url, default_resoucce_ID, fillScreen, callback, 0);
    }

    /**
     * 按指定宽度显示，scaleRate 为 1 时按图片比例计算高度，否则高度为宽度乘以 scaleRate
     */
    public void displayByWidth(final Context context, final SimpleDraweeView view, String url,
            int default_resoucce_ID, final int showWidth, final Callback callback,
            final double scaleRate) {
        // The context parameter, not the field, supplies the placeholder drawable. The view must
        // already have layout params, because the listener edits them in place.
        LogUtil.d("url = " + url);
        ControllerListener<ImageInfo> listener = new ControllerListener<ImageInfo>() {

            @Override
            public void onSubmit(String id, Object callerContext) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                LogUtil.d("real " + imageInfo.getWidth() + ";" + imageInfo.getHeight());

                // Example: showWidth 600 and a 1200x800 image give scale 0.5. With scaleRate 1 the
                // height is 400; with scaleRate 0.5 it is 300, whatever the image's ratio.
                double scale = (double) showWidth / (double) imageInfo.getWidth();
                // This is an exact double comparison, so only a scaleRate of precisely 1 keeps the
                // image's aspect ratio.
                if (scaleRate == 1) {
                    view.getLayoutParams().height = (int) (scale * imageInfo.getHeight());
                } else {
                    view.getLayoutParams().height = (int) (showWidth * scaleRate);
                }

                view.getLayoutParams().width = showWidth;
                // Passing back the same mutated params makes the view request a new layout;
                // changing the fields alone would not.
                view.setLayoutParams(view.getLayoutParams());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                LogUtil.d(imageInfo.getWidth() + ";" + imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                LogUtil.i("onIntermediateImageFailed");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                LogUtil.i("onFailure");
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onRelease(String id) {
                LogUtil.i("onRelease");
            }
        };
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener).setUri(url).build();
        // The placeholder is replaced only for a positive resource id; otherwise the hierarchy
        // keeps its current placeholder.
        if (default_resoucce_ID > 0) {
            view.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(
                    default_resoucce_ID));
        }
        // Attaching the controller starts the request, and the request drives the listener
        // callbacks above.
        view.setController(controller);
    }

    /**
     * @param bottomPadding 全屏时从屏幕宽度中扣除的边距(dp)
     */
    public void display(final Context context, final SimpleDraweeView view, String url,
            int default_resoucce_ID, final boolean fillScreen, final Callback callback,
            final int bottomPadding) {
        // Same flow as displayByWidth, except that the target width comes from UIUtil.getWith() or
        // from the image itself. The view must already have layout params.
        LogUtil.d("url = " + url);
        ControllerListener<ImageInfo> listener = new ControllerListener<ImageInfo>() {

            @Override
            public void onSubmit(String id, Object callerContext) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                LogUtil.d("real " + imageInfo.getWidth() + ";" + imageInfo.getHeight());
                if (fillScreen) {
                    // The scale uses the width minus bottomPadding converted from dp, while the
                    // view width is set to the full UIUtil.getWith(). For example, width 1080, no
                    // padding and a 540x300 image give scale 2.0 and height 600.
                    double scale = (double) (UIUtil.getWith() - UIUtil.dip2px(bottomPadding))
                            / (double) imageInfo.getWidth();
                    view.getLayoutParams().height = (int) (scale * imageInfo.getHeight());
                    view.getLayoutParams().width = UIUtil.getWith();
                    LogUtil.d("scale = " + scale);
                    LogUtil
                            .d("show " + view.getLayoutParams().width + ";"
                                    + view.getLayoutParams().height);
                } else {
                    // Without fillScreen, the view takes the decoded image's pixel size.
                    view.getLayoutParams().height = imageInfo.getHeight();
                    view.getLayoutParams().width = imageInfo.getWidth();
                }

                view.setLayoutParams(view.getLayoutParams());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                LogUtil.d(imageInfo.getWidth() + ";" + imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                LogUtil.i("onIntermediateImageFailed");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                LogUtil.i("onFailure");
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onRelease(String id) {
                LogUtil.i("onRelease");
            }
        };
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener).setUri(url).build();
        if (default_resoucce_ID > 0) {
            view.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(
                    default_resoucce_ID));
        }
        view.setController(controller);
    }

    public SimpleDraweeView display(String url, int default_resoucce_ID) {
        LogUtil.d("url = " + url);
        // The new view, built from the application context, has no layout params until the caller
        // adds it to a parent. That must happen before the final image is set, because the
        // listener writes into those params.
        final SimpleDraweeView view = new SimpleDraweeView(context);
        ControllerListener<ImageInfo> listener = new ControllerListener<ImageInfo>() {

            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                LogUtil.d("real " + imageInfo.getWidth() + ";" + imageInfo.getHeight());
                // Scales to the full UIUtil.getWith() width while keeping the aspect ratio. This
                // variant reports no callback.
                double scale = (double) UIUtil.getWith() / (double) imageInfo.getWidth();
                view.getLayoutParams().height = (int) (scale * imageInfo.getHeight());
                view.getLayoutParams().width = UIUtil.getWith();
                LogUtil.d("scale = " + scale);
                LogUtil
                        .d("show " + view.getLayoutParams().width + ";"
                                + view.getLayoutParams().height);
                view.setLayoutParams(view.getLayoutParams());

            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                LogUtil.d(imageInfo.getWidth() + ";" + imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                LogUtil.i("onIntermediateImageFailed");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                LogUtil.i("onFailure");
            }

            @Override
            public void onRelease(String id) {
                LogUtil.i("onRelease");
            }
        };
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener).setUri(url).build();
        if (default_resoucce_ID > 0) {
            view.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(
                    default_resoucce_ID));
        }
        view.setController(controller);

        return view;
    }

    public void display(SimpleDraweeView imageView, String url) {
        // Plain load with whatever hierarchy the view already has; there is no resizing and no
        // callback.
        imageView.setImageURI(url);
    }

    public void display(final SimpleDraweeView view, String url,
            final Callback callback) {
        // setImageURI first attaches a plain controller, and the listener controller set below
        // replaces it. Only the replacement reports to callback.
        view.setImageURI(url);
        ControllerListener<ImageInfo> controllerListener = new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onRelease(String id) {
            }
        };

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener).setUri(url).build();
        view.setController(controller);
    }

    public void display(SimpleDraweeView view, String url, int default_resoucce_ID,
            int error_resoucce_ID) {
        // A zero or negative id leaves the existing placeholder or failure drawable unchanged.
        if (default_resoucce_ID > 0) {
            view.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(
                    default_resoucce_ID));
        }
        if (error_resoucce_ID > 0) {
            view.getHierarchy().setFailureImage(context.getResources().getDrawable(
                    error_resoucce_ID));
        }
        view.setImageURI(url);
    }

    public void display(SimpleDraweeView view, String url, int default_resoucce_ID) {
        // Passing 0 as the failure id leaves the view's failure image as it is.
        display(view, url, default_resoucce_ID, 0);
    }

    /**
     * 圆角 设置fail和loading图片
     */
    public void displayRoundImg(SimpleDraweeView draweeView, String url,
            int default_resoucce_ID, int error_resoucce_ID) {
        if (default_resoucce_ID > 0) {
            draweeView.getHierarchy().setPlaceholderImage(
                    context.getResources().getDrawable(default_resoucce_ID));
        }
        if (error_resoucce_ID > 0) {
            draweeView.getHierarchy().setFailureImage(
                    context.getResources().getDrawable(error_resoucce_ID));
        }
        // The 6-pixel radius is set on the view's hierarchy, so later loads into this view stay
        // rounded too.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(6.0f); // 设置圆角
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI(url);
    }

    /**
     * 圆角 设置fail和loading图片 本地图
     */
    public void displayRoundLocalPic(SimpleDraweeView draweeView, String localPath,
            int default_resoucce_ID, int error_resoucce_ID) {
        if (default_resoucce_ID > 0) {
            draweeView.getHierarchy().setPlaceholderImage(
                    context.getResources().getDrawable(default_resoucce_ID));
        }
        if (error_resoucce_ID > 0) {
            draweeView.getHierarchy().setFailureImage(
                    context.getResources().getDrawable(error_resoucce_ID));
        }
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(6.0f); // 设置圆角
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.setImageURI("file://" + localPath);
    }

    public void displayLocalPic(SimpleDraweeView draweeView, String localPath,
            int default_resoucce_ID) {
        if (default_resoucce_ID > 0) {
            draweeView.getHierarchy().setPlaceholderImage(
                    context.getResources().getDrawable(default_resoucce_ID));
        }
        // Same local-file URI form as displayRoundLocalPic, but with no rounding and no failure
        // image.
        draweeView.setImageURI("file://" + localPath);
    }

    /**
     * 从内存和磁盘缓存中清除该图片
     */
    public void refreshCache(String uriStr) {
        // Evicting from both caches makes the next load of this exact URI string fetch the image
        // again.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Uri uri = Uri.parse(uriStr);
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
    }

    /**
     * 判断图片是否在内存或磁盘缓存中
     */
    public boolean isInCache(String uriStr) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Uri uri = Uri.parse(uriStr);
        // The memory check runs first. The disk check is synchronous and blocks the calling thread
        // until the disk cache answers.
        return imagePipeline.isInBitmapMemoryCache(uri) || imagePipeline.isInDiskCacheSync(uri);
    }

    /**
     * 获取缓存文件路径，不存在时返回null
     */
    public String getLocalPath(String uriStr) {
        // Looks up the main disk cache by a key built from the URI string. The absolute file path
        // comes back only when an entry exists and its file is still on disk; otherwise the result
        // is null.
        FileCache fileCache = Fresco.getImagePipelineFactory().getMainFileCache();
        FileBinaryResource resource = (FileBinaryResource) fileCache.getResource(new SimpleCacheKey(
                Uri.parse(uriStr).toString()));
        if (null != resource) {
            File file = resource.getFile();
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * The listener-based display methods call onStart on submit, onSuccess after the final image
     * is set and any resizing is applied, and onFailed when the load fails.
     */
    public interface Callback {
        void onSuccess();

        void onFailed();

        void onStart();
    }
}
