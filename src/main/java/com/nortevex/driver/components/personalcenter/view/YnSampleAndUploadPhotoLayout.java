/*
 * A vertical white panel that pairs a sample image with a slot for the user's own photo,
 * configured from XML attributes. The constructor reads the attributes into fields, inflates the
 * child layout and binds its views, then initView pushes those fields onto the views and wires the
 * click handlers. The setters further down update both the field and the matching view, so a later
 * initView call reproduces the current state. Fresco controllers draw the upload slot, each new
 * one replacing the previous one, and clicks on the sample and upload areas go to optional
 * listeners.
 */
package com.nortevex.driver.components.personalcenter.view;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.dialog.DialogUtil;

/**
 * 公共的显示样例和上传图片的layout
 */
public class YnSampleAndUploadPhotoLayout extends LinearLayout {

    /**
     * Kept for resource, string and inflater lookups throughout, including inside the click
     * handlers.
     */
    Context mContext;

    /**
     * Receives the inflate result, which with attachToRoot true is this layout itself rather than
     * the inflated XML root.
     */
    private View topView;

    /**
     * Its content view receives the optional right-hand arrow drawable in initView.
     */
    @BindView(R.id.titleLayout)
    InfoItemLayout titleLayout;

    // 样例图容器
    @BindView(R.id.sampleLayout)
    LinearLayout sampleLayout;

    // 样例提示图
    @BindView(R.id.sampleIv)
    ImageView sampleIv;

    // 样例的提示文字
    @BindView(R.id.sampleTipTv)
    TextView sampleTipTv;

    // 上传图片的layout容器
    @BindView(R.id.uploadLayout)
    LinearLayout uploadLayout;

    // 上传图片控件
    @BindView(R.id.uploadIv)
    SimpleDraweeView uploadIv;

    // 上传图片的提示文字
    @BindView(R.id.uploadTipTv)
    TextView uploadTipTv;

    // 样例提示和上传图片的中间分隔线，对应的布局中可能用不着显示这条线，通过属性showMiddleLine控制显示和隐藏
    @BindView(R.id.middleLine)
    View middleLine;

    // 底部分隔线，有时某些地方的样例和上传图片是放在一个新的页面中，不与其他的一起显示，此时通过属性showBottomLine控制这条线的隐藏
    @BindView(R.id.bottomLine)
    View bottomLine;

    // layout的标题
    private boolean titleVisible;

    private String title;

    /**
     * Defaults to true, so the arrow shows unless the attribute turns it off.
     */
    private boolean titleRightIconVisible;

    // layout标题下的提示文字
    private String titleTip;

    // 中间的图片资源
    int sampleImgRes;

    // 中间提示文字
    String sampleTip;

    // 点击预览的时候
    String samplePreviewTip;

    // 上传图片的提示图片（即还没有上传图片时显示的灰色无有效图片时显示的图片）
    private int uploadDefImgRes;

    // 上传图片的提示
    private String uploadTip;

    // 控件属性，是否显示中间的分割线
    private boolean showMiddleLine;

    // 控件属性，是否显示底部的分割线
    private boolean showBottomLine;

    // 控件属性，是否有显示其中文字的时候加粗
    private boolean labelBold;

    // 控件属性，显示标题时的文字颜色
    private int labelColor;

    /**
     * With no attributes, every value takes its default: the title, both lines and the arrow show,
     * and the upload tip falls back to the take_photo string.
     */
    public YnSampleAndUploadPhotoLayout(Context context) {
        this(context, null);
    }

    public YnSampleAndUploadPhotoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // 初始化自定义属性
        initAttr(attrs);
        // Order matters: initAttr must fill the fields first, and initLayout must inflate and bind
        // the children before initView touches them, or the bound fields would still be null.
        initLayout();
        // 初始化控件值
        initView();
    }

    private void initAttr(AttributeSet attrs) {
        // With attrs null, as from the one-argument constructor, every lookup below returns its
        // default.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.YnSampleAndUploadPhotoLayout);
        titleVisible = typedArray.getBoolean(R.styleable.YnSampleAndUploadPhotoLayout_titleVisible, true);
        title = typedArray.getString(R.styleable.YnSampleAndUploadPhotoLayout_title);
        titleRightIconVisible = typedArray.getBoolean(R.styleable.YnSampleAndUploadPhotoLayout_titleRightIconVisible, true);
        titleTip = typedArray.getString(R.styleable.YnSampleAndUploadPhotoLayout_titleTip);
        // -1 marks an absent drawable; initView skips setting the sample image for it, and the
        // upload placeholder below is tested the same way.
        sampleImgRes = typedArray.getResourceId(R.styleable.YnSampleAndUploadPhotoLayout_sampleImgRes, -1);
        sampleTip = typedArray.getString(R.styleable.YnSampleAndUploadPhotoLayout_sampleTip);
        samplePreviewTip = typedArray.getString(R.styleable.YnSampleAndUploadPhotoLayout_samplePreviewTip);
        uploadDefImgRes = typedArray.getResourceId(R.styleable.YnSampleAndUploadPhotoLayout_uploadDefImgRes, -1);
        uploadTip = typedArray.getString(R.styleable.YnSampleAndUploadPhotoLayout_uploadTip);
        showMiddleLine = typedArray.getBoolean(R.styleable.YnSampleAndUploadPhotoLayout_showMiddleLine, true);
        showBottomLine = typedArray.getBoolean(R.styleable.YnSampleAndUploadPhotoLayout_showBottomLine, true);
        labelBold = typedArray.getBoolean(R.styleable.YnSampleAndUploadPhotoLayout_labelBold, false);
        // Integer.MIN_VALUE marks that no colour was given; it is handed to setLabel unchanged.
        labelColor = typedArray.getColor(R.styleable.YnSampleAndUploadPhotoLayout_labelColor, Integer.MIN_VALUE);
        // Every value is already copied into a field, so the array can be recycled here.
        typedArray.recycle();
    }

    // 初始化布局
    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(mContext.getResources().getColor(R.color.white));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The children of layout_sample_and_upload_photo are attached directly to this
        // LinearLayout, so the vertical orientation and white background set above apply to them.
        topView = LayoutInflater.from(mContext).inflate(R.layout.layout_sample_and_upload_photo, this, true);
        // Must run after inflation, because binding looks up each @BindView id among the children
        // just added.
        ButterKnife.bind(this);
    }

    /**
     * Public and also re-run by setTitleRightIconVisible, so each call rewrites the label, tips
     * and click handlers from the fields; when uploadDefImgRes is set, it also swaps any displayed
     * upload photo back to the placeholder.
     */
    public void initView() {
        if (titleVisible) {
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setLabel(title, labelColor, labelBold);
            titleLayout.setContent(titleTip);
            if (titleRightIconVisible) {
                // setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
                // variant, draws nothing for a drawable with empty bounds.
                Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.bg_navigation_right);
                rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                titleLayout.getContentView().setCompoundDrawables(null, null, rightDrawable, null);
            } else {
                // Clearing all four slots removes an arrow left by an earlier call.
                titleLayout.getContentView().setCompoundDrawables(null, null, null, null);
            }
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        if (showMiddleLine) {
            middleLine.setVisibility(View.VISIBLE);
        } else {
            middleLine.setVisibility(View.GONE);
        }
        if (showBottomLine) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
        if (sampleImgRes != -1) {
            sampleIv.setImageDrawable(mContext.getResources().getDrawable(sampleImgRes));
        }

        sampleTipTv.setText(sampleTip);

        if (uploadDefImgRes != -1) {
            setUploadPlaceHolderImg(uploadDefImgRes);
        }
        // A null or empty tip is replaced by the take_photo string and stored back into the field.
        if (StringUtil.isEmpty(uploadTip)) {
            uploadTip = mContext.getString(R.string.take_photo);
        }
        uploadTipTv.setText(uploadTip);

        sampleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after construction still takes
                // effect; without it, the dialog gets sampleImgRes plus samplePreviewTip, or
                // sampleTip when the preview tip is empty.
                if (null == onSampleClickedListener) {
                    DialogUtil.showSamplePicDialog(mContext, sampleImgRes,
                            StringUtil.isEmpty(samplePreviewTip) ? sampleTip : samplePreviewTip);
                } else {
                    onSampleClickedListener.onSampleClicked(view);
                }
            }
        });

        uploadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, clicks on the upload area do nothing.
                if (null != onUploadClickedListener) {
                    onUploadClickedListener.onUploadClicked(view);
                }
            }
        });
    }

    /**
     * 展示uoloadImage图片
     *
     * @param imageUrl
     */
    public void displayUploadImageUrl(String imageUrl) {
        // Null or empty URLs are ignored, leaving whatever image or placeholder is already shown.
        if (!StringUtil.isEmpty(imageUrl)) {
            Uri uri = Uri.parse(imageUrl);
            // setOldController lets Fresco reuse the current controller instead of building up a
            // fresh one each time.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(uri))
                    .setOldController(uploadIv.getController())
                    .build();

            uploadIv.setController(draweeController);
        }
    }

    /**
     * 展示uoloadImage图片
     *
     * @param imageSrc
     */
    public void displayUploadImageSrc(String imageSrc) {
        if (!StringUtil.isEmpty(imageSrc)) {
            // The argument is treated as a local path and turned into a file URI before loading;
            // empty input is ignored as above.
            Uri uri = Uri.parse("file:///" + imageSrc);
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(uri))
                    .setOldController(uploadIv.getController())
                    .build();

            uploadIv.setController(draweeController);
        }
    }

    /**
     * 展示默认占位图片
     *
     * @param defImgRes
     */
    public void displayUploadImgPlaceHolderRes(int defImgRes) {
        setUploadPlaceHolderImg(defImgRes);
    }

    private void setUploadPlaceHolderImg(int defImgRes) {
        Uri uri = Uri.parse("res:///" + defImgRes);
        // Set only as the low-resolution request, so the placeholder stays until
        // displayUploadImageUrl or displayUploadImageSrc installs a new controller.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(uri))
                .setOldController(uploadIv.getController())
                .build();
        uploadIv.setController(draweeController);
    }

    /**
     * Set through setOnSampleClickedListener and read on every sample click.
     */
    OnSampleClickedListener onSampleClickedListener;

    /**
     * 点击样例的回调，未设置时点击弹出样例图的大图预览
     */
    public interface OnSampleClickedListener {
        void onSampleClicked(View v);
    }

    /**
     * Optional; when it is null, upload clicks are ignored.
     */
    OnUploadClickedListener onUploadClickedListener;

    public interface OnUploadClickedListener {
        void onUploadClicked(View v);
    }

    public void setOnSampleClickedListener(OnSampleClickedListener onSampleClickedListener) {
        this.onSampleClickedListener = onSampleClickedListener;
    }

    public void setOnUploadClickedListener(OnUploadClickedListener onUploadClickedListener) {
        this.onUploadClickedListener = onUploadClickedListener;
    }

    private OnTitleClickedListener onTitleClickedListener;

    /**
     * 定义标题内容的点击事件
     */
    public interface OnTitleClickedListener {
        void onTitleClicked(View v);
    }

    public InfoItemLayout getTitleLayout() {
        return titleLayout;
    }

    public void setOnTitleClickedListener(final OnTitleClickedListener onTitleClickedListener) {
        this.onTitleClickedListener = onTitleClickedListener;
        // The handler calls the captured parameter, not the field, and setting any click listener
        // makes titleLayout clickable even when null is passed.
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onTitleClickedListener) {
                    onTitleClickedListener.onTitleClicked(v);
                }
            }
        });
    }

    /**
     * Only toggles visibility; the label, tip and arrow keep their earlier values.
     */
    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        if (titleVisible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // Passes only the text; labelColor and labelBold are reapplied only when initView runs.
        titleLayout.setLabel(title);
    }

    public void setTitleRightIconVisible(boolean titleRightIconVisible) {
        this.titleRightIconVisible = titleRightIconVisible;
        // Re-running initView is how the arrow is added or removed, with the side effects
        // described there.
        initView();
    }

    public void setTitleTip(String titleTip) {
        this.titleTip = titleTip;
        titleLayout.setContent(titleTip);
    }

    public void setSampleImgRes(int sampleImgRes) {
        this.sampleImgRes = sampleImgRes;
        // Unlike initView, this applies the id without the -1 check, so it needs a real drawable
        // resource.
        sampleIv.setImageDrawable(mContext.getResources().getDrawable(sampleImgRes));
    }

    public void setSampleTip(String sampleTip) {
        this.sampleTip = sampleTip;
        sampleTipTv.setText(sampleTip);
    }

    public void setSamplePreviewTip(String samplePreviewTip) {
        // Only stored; it is read the next time the sample is clicked with no listener set.
        this.samplePreviewTip = samplePreviewTip;
    }

    public void setUploadDefImgRes(int uploadDefImgRes) {
        this.uploadDefImgRes = uploadDefImgRes;
        // Replaces the upload controller at once, so a photo already shown is swapped for the
        // placeholder.
        setUploadPlaceHolderImg(uploadDefImgRes);
    }

    public void setUploadTip(String uploadTip) {
        this.uploadTip = uploadTip;
        // Unlike initView, this applies no fallback for an empty tip.
        uploadTipTv.setText(uploadTip);
    }

    public void setShowMiddleLine(boolean showMiddleLine) {
        this.showMiddleLine = showMiddleLine;
        if (showMiddleLine) {
            middleLine.setVisibility(View.VISIBLE);
        } else {
            middleLine.setVisibility(View.GONE);
        }
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
        if (showBottomLine) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    public String getTitleTip() {
        return titleTip;
    }
}
