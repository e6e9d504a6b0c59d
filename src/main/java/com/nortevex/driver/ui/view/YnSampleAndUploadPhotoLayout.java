/*
 * Builds a vertical card with an optional title row, a tappable sample image with its caption, and
 * a tappable upload area whose picture is loaded through Fresco, separated by two optional lines.
 * The constructor reads the styled attributes into fields, inflates and injects the child views,
 * then initView copies those fields onto the views and installs the click handlers. The public
 * setters update a field and its view together, except setTitleRightIconVisible, which reruns all
 * of initView. Sample clicks open a built-in preview dialog unless a listener is set; upload and
 * title clicks only reach their listeners.
 */
package com.nortevex.driver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nortevex.driver.R;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.StringUtil;

public class YnSampleAndUploadPhotoLayout extends LinearLayout {

    Context mContext;

    private String title;
    private String titleTip;
    private boolean titleVisible;
    private boolean titleRightIconVisible;
    /**
     * Holds -1 when no sample attribute was given, in which case initView leaves the image from
     * the inflated layout in place.
     */
    int sampleImgRes;
    String sampleTip;
    String samplePreviewTip;
    private String uploadTip;
    private boolean showMiddleLine;
    private boolean showBottomLine;
    private View topView;
    /**
     * Holds -1 when no default upload image attribute was given, and initView then sets no
     * placeholder.
     */
    private int uploadDefImgRes;


    /**
     * While this is null, a sample click shows the built-in preview dialog instead of calling out.
     */
    OnSampleClickedListener onSampleClickedListener;

    OnUploadClickedListener onUploadClickedListener;

    private OnTitleClickedListener onTitleClickedListener;

    // 注入样例与上传区域间的分割线
    @ViewInject(R.id.middleLine)
    private View middleLine;

    // 注入样例图片
    @ViewInject(R.id.iv_sample)
    private ImageView sampleIv;

    // 注入样例提示文字
    @ViewInject(R.id.tv_sample_tip)
    private TextView sampleTipTv;

    // 注入上传区域布局
    @ViewInject(R.id.sdv_upload)
    private SimpleDraweeView uploadIv;

    // 注入上传区域布局
    @ViewInject(R.id.tv_upload_tip)
    private TextView uploadTipTv;

    // 注入底部分割线
    @ViewInject(R.id.bottomLine)
    private View bottomLine;

    // 注入title布局
    @ViewInject(R.id.iil_title)
    private InfoItemLayout titleLayout;

    // 注入样例说明布局
    @ViewInject(R.id.ll_sample)
    private LinearLayout sampleLayout;

    // 注入上传区域布局
    @ViewInject(R.id.ll_upload)
    private LinearLayout uploadLayout;

    public YnSampleAndUploadPhotoLayout(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        mContext = context;
        initAttr(attrs);
        initLayout();
        initView();
    }

    public YnSampleAndUploadPhotoLayout(Context context) {
        // With null attrs, every read in initAttr returns its default: title, arrow and both lines
        // visible, both resource ids -1, all strings null.
        this(context, null);
    }

    /**
     * 初始化自定义属性
     *
     * @param attrs
     */
    private void initAttr(AttributeSet attrs) {

        // The literal indices 0 to 10 must match the positions of the attributes in
        // R.styleable.YnSampleAndUploadPhotoLayout; adding or reordering attributes there shifts
        // every read below.
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.YnSampleAndUploadPhotoLayout);
        titleVisible = mTypedArray.getBoolean(0, true);
        title = mTypedArray.getString(1);
        titleRightIconVisible = mTypedArray.getBoolean(2, true);
        titleTip = mTypedArray.getString(3);

        sampleImgRes = mTypedArray.getResourceId(4, -1);
        sampleTip = mTypedArray.getString(5);
        samplePreviewTip = mTypedArray.getString(6);

        uploadDefImgRes = mTypedArray.getResourceId(7, -1);
        uploadTip = mTypedArray.getString(8);

        showMiddleLine = mTypedArray.getBoolean(9, true);
        showBottomLine = mTypedArray.getBoolean(10, true);
        // The TypedArray goes back to the framework here, so it must not be read after this call.
        mTypedArray.recycle();

    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(mContext.getResources().getColor(R.color.c6));
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // When this view is inflated from XML, the parent applies its own params after the
        // constructor returns, so these mostly matter for instances created in code.
        setLayoutParams(layoutParams);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // With attachToRoot true the layout's children are added into this LinearLayout and the
        // returned view is this layout itself, which inject then scans to fill the annotated
        // fields.
        topView = inflater.inflate(R.layout.view_sample_and_upload_photo_layout, this, true);
        ViewUtils.inject(topView);
    }

    /**
     * 初始化视图
     */
    public void initView() {

        // initView is public and is rerun by setTitleRightIconVisible, so it reapplies every
        // stored field, replaces both click listeners and, when uploadDefImgRes is set, puts the
        // placeholder back over any image already shown in the upload area.
        if (titleVisible) {
            titleLayout.setVisibility(VISIBLE);
            titleLayout.setLabel(title);
            titleLayout.setContent(titleTip);
            if (titleRightIconVisible) {
                Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.ic_arrow_right_little);
                // setCompoundDrawables draws nothing for a drawable without bounds, so its
                // intrinsic size is set first.
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                titleLayout.getContentView().setCompoundDrawables(null, null, drawableRight, null);
            } else {
                // Clearing the drawables is needed when initView reruns after the arrow was
                // switched off; otherwise the earlier arrow would stay.
                titleLayout.getContentView().setCompoundDrawables(null, null, null, null);
            }
        } else {
            titleLayout.setVisibility(GONE);
        }

        if (showMiddleLine) {
            middleLine.setVisibility(VISIBLE);
        } else {
            middleLine.setVisibility(GONE);
        }

        if (showBottomLine) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(GONE);
        }

        if (sampleImgRes != -1) {
            sampleIv.setImageDrawable(mContext.getResources().getDrawable(sampleImgRes));
        }

        sampleTipTv.setText(sampleTip);

        if (uploadDefImgRes != -1) {
            setUploadPlaceHolderImg(uploadDefImgRes);
        }

        // Writing the default back into the field keeps later reruns of initView and getters
        // consistent with what is shown.
        if (StringUtil.isEmpty(uploadTip)) {
            uploadTip = mContext.getString(R.string.please_upload_photo);
        }

        uploadTipTv.setText(uploadTip);

        sampleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSampleClickedListener == null) {
                    // The dialog prefers the preview tip and falls back to the caption; for
                    // example, with samplePreviewTip null and sampleTip "A", the dialog receives
                    // "A".
                    DialogUtil.showSamplePicDialog(mContext, sampleImgRes, StringUtil.isEmpty(samplePreviewTip) ? sampleTip : samplePreviewTip);
                } else {
                    onSampleClickedListener.onSampleClicked(v);
                }
            }
        });

        uploadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener an upload click does nothing.
                if (onUploadClickedListener != null) {
                    onUploadClickedListener.onUploadClicked(v);
                }
            }
        });
    }

    /**
     * 显示图片url
     * @param url
     */
    public void displayUploadImageUrl(String url) {
        // A null or empty url is ignored and the current picture stays.
        if (!StringUtil.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Passing the old controller lets Fresco reuse it for the new request instead of
            // keeping two controllers for one view.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(uri))
                    .setOldController(uploadIv.getController())
                    .build();
            uploadIv.setController(draweeController);
        }
    }

    /**
     * 显示图片路径
     * @param path
     */
    public void displayUploadImageSrc(String path) {
        if (!StringUtil.isEmpty(path)) {
            // The path is turned into a file URI by prefixing the scheme; nothing is shown for a
            // null or empty path.
            Uri uri = Uri.parse("file:///" + path);
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(uri))
                    .setOldController(uploadIv.getController())
                    .build();
            uploadIv.setController(draweeController);
        }
    }

    /**
     * 显示本地资源
     * @param resId
     */
    public void displayUploadImgPlaceHolderRes(int resId) {
        setUploadPlaceHolderImg(resId);
    }

    /**
     * 设置上传图片为资源图片
     * @param resId
     */
    private void setUploadPlaceHolderImg(int resId) {
        Uri uriLowRes = Uri.parse("res:///" + resId);
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(uriLowRes))
                .setOldController(uploadIv.getController())
                .build();
        uploadIv.setController(draweeController);
    }

    public void setOnSampleClickedListener(OnSampleClickedListener onSampleClickedListener) {
        this.onSampleClickedListener = onSampleClickedListener;
    }

    public void setOnUploadClickedListener(OnUploadClickedListener onUploadClickedListener) {
        this.onUploadClickedListener = onUploadClickedListener;
    }

    public void setOnTitleClickedListener(final OnTitleClickedListener onTitleClickedListener) {
        this.onTitleClickedListener = onTitleClickedListener;
        // Each call installs a new handler on the title row; the handler calls the listener passed
        // in here, and passing null leaves a handler that does nothing.
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleClickedListener != null) {
                    onTitleClickedListener.onTitleClicked(v);
                }
            }
        });
    }

    /**
     * 获取titlelayout
     * @return
     */
    public InfoItemLayout getTitleLayout() {
        return titleLayout;
    }

    /**
     * 设置标题是否显示
     * @param visible
     */
    public void setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        if (visible) {
            titleLayout.setVisibility(VISIBLE);
        } else {
            titleLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置标题文字
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
        titleLayout.setLabel(title);
    }

    /**
     * 设置title右侧箭头是否显示
     * @param visible
     */
    public void setTitleRightIconVisible(boolean visible) {
        this.titleRightIconVisible = visible;
        // Rerunning initView rebuilds the arrow but also reapplies every other stored field,
        // including the upload placeholder.
        initView();
    }

    /**
     * 设置标题提示文字
     * @param titleTip
     */
    public void setTitleTip(String titleTip) {
        this.titleTip = titleTip;
        titleLayout.setContent(titleTip);
    }

    public String getTitleTip() {
        return titleTip;
    }

    /**
     * 设置样例图片资源
     * @param resId
     */
    public void setSampleImgRes(int resId) {
        this.sampleImgRes = resId;
        // Unlike initView, there is no -1 check here, so resId must name an existing drawable.
        sampleIv.setImageDrawable(mContext.getResources().getDrawable(resId));
    }

    /**
     * 设置样例提示文字
     * @param sampleTip
     */
    public void setSampleTip(String sampleTip) {
        this.sampleTip = sampleTip;
        sampleTipTv.setText(sampleTip);
    }

    public void setSamplePreviewTip(String samplePreviewTip) {
        // Only stored; it takes effect on the next sample click.
        this.samplePreviewTip = samplePreviewTip;
    }

    /**
     * 设置上传默认图片资源
     * @param resId
     */
    public void setUploadDefImgRes(int resId) {
        this.uploadDefImgRes = resId;
        // Shows the placeholder at once, replacing whatever the upload area currently displays.
        setUploadPlaceHolderImg(resId);
    }

    /**
     * 设置上传提示文字
     * @param uploadTip
     */
    public void setUploadTip(String uploadTip) {
        // Unlike initView, an empty value is shown as is, with no fallback to the default prompt.
        this.uploadTip = uploadTip;
        uploadTipTv.setText(uploadTip);
    }

    /**
     * 设置样例与上传图片间的分隔线显示
     * @param visible
     */
    public void setShowMiddleLine(boolean visible) {
        this.showMiddleLine = visible;
        if (visible) {
            middleLine.setVisibility(VISIBLE);
        } else {
            middleLine.setVisibility(GONE);
        }
    }

    /**
     * 设置底部分隔线显示
     * @param visible
     */
    public void setShowBottomLine(boolean visible) {
        this.showBottomLine = visible;
        if (visible) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(GONE);
        }
    }

    public interface OnSampleClickedListener {
        public void onSampleClicked(View v);
    }

    public interface OnUploadClickedListener {
        public void onUploadClicked(View v);
    }

    public interface OnTitleClickedListener {
        public void onTitleClicked(View v);
    }
}
