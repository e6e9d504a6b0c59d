/*
 * Image input tile. It shows a placeholder mask with add-photo text until setImageUrl loads a
 * picture through Fresco and hides the mask. The tile size is read from attributes before
 * inflation so that initView can size both the image and its mask. Callers can change the tip and
 * add texts through resource ids and reach the drawee through getImage.
 */
package com.nortevex.driver.components.personalcenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.UIUtil;

/**
 * Desc: 上传图片组件
 */

public class ImgWithDefaultTextView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView image;
    private RelativeLayout defaultLayout;
    private TextView addView;
    private TextView tvAddPhotoTips;

    /**
     * Set only when the view is created with an Activity context.
     */
    private Context context;
    private int imgWidth;
    private int imgHeight;

    public ImgWithDefaultTextView(Context context) {
        super(context);
        // initAttr must run before initialize because initView reads imgWidth and imgHeight; with
        // null attrs both fall back to 104dp.
        initAttr(context, null);
        initialize(context);
    }

    public ImgWithDefaultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initialize(context);
    }

    public ImgWithDefaultTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }

        initView();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImgWithDefaultTextView);
        imgWidth = typedArray.getDimensionPixelSize(R.styleable.ImgWithDefaultTextView_image_input_width, UIUtil.dip2px(104));
        imgHeight = typedArray.getDimensionPixelSize(R.styleable.ImgWithDefaultTextView_image_input_height, UIUtil.dip2px(104));
        typedArray.recycle();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.image_input, this);
        tvAddPhotoTips = (TextView) findViewById(R.id.tv_ext_photo_hint);
        image = (SimpleDraweeView) findViewById(R.id.sdv_upload_img);
        defaultLayout = (RelativeLayout) findViewById(R.id.layout_upload_img_mask);
        addView = (TextView) findViewById(R.id.tv_add_photo_view);

        // The image and mask get identical sizes so the mask covers the image exactly. These new
        // params replace any set in the layout, dropping their rules and margins.
        image.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));
        defaultLayout.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));
        LogUtil.d("imgHeight = " + imgHeight);
        LogUtil.d("imgWidth = " + imgWidth);
        setOnClickListener(this);
    }

    public void setTipsText(int resId) {
        tvAddPhotoTips.setText(resId);
    }

    public void setDefaultAddText(int resId) {
        addView.setText(resId);
    }

    public void setImageUrl(String url) {
        // A null or empty url returns early and leaves the mask and any earlier image untouched.
        // Nothing in the class makes the mask visible again once hidden.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoaderByFresco.getInstance().display(image, url);
        defaultLayout.setVisibility(View.GONE);
    }


    public SimpleDraweeView getImage() {
        return image;
    }

    @Override
    public void onClick(View v) {

    }
}
