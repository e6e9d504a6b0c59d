/*
 * A labelled photo row whose image comes from an XML drawable, a set drawable, or display. display
 * loads a local file or a network URL through the Fresco-based image loader. The constructor
 * inflates the layout and finds the label and drawee, then applies the label and drawable
 * attributes.
 */
package com.nortevex.driver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;

/**
 * 可以处理网络图和本地缓存图片的显示
 *
 */
public class PhotoItemView extends LinearLayout {

    TextView mLabelTv;

    SimpleDraweeView mPhotoIv;

    public PhotoItemView(Context context) {
        this(context, null);
    }

    public PhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ltv_photo_item, this, true);

        mLabelTv = (TextView) findViewById(R.id.label_tv);
        mPhotoIv = (SimpleDraweeView) findViewById(R.id.photo_iv);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhotoItemView);
        // These are positions in R.styleable.PhotoItemView: 1 is the label and 0 the drawable. A
        // missing drawable attribute yields null, which is passed on to the image view.
        String label = a.getString(1);
        Drawable drawable = a.getDrawable(0);
        a.recycle();

        setLabel(label);
        setPhotoDrawable(drawable);
    }

    public void setLabel(String label) {
        mLabelTv.setText(label);
    }

    public void setPhotoDrawable(Drawable drawable) {
        mPhotoIv.setImageDrawable(drawable);
    }

    public SimpleDraweeView getPhotoView() {
        return mPhotoIv;
    }

    /**
     * @param url        加载的网络URL
     * @param filePath   本地图片filePath
     * @param defaultRes 默认错误的显示图片
     */
    public void display(String url, String filePath, int defaultRes) {

        // With neither source given, the current image is left as it is.
        if (TextUtils.isEmpty(url) && StringUtil.isEmpty(filePath)) {
            return;
        }

        // 图片加载优先显示本地已经保存好的图片
        if (!StringUtil.isEmpty(filePath)) {
            LogUtil.d("localPath = " + filePath);
            ImageLoaderByFresco.getInstance().display(mPhotoIv, UriUtil.LOCAL_FILE_SCHEME + "://" + filePath, defaultRes);
        } else {
            ImageLoaderByFresco.getInstance().display(mPhotoIv, url, defaultRes);
        }
    }
}
