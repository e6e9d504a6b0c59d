/*
 * Builds and shows a modal dialog with a title, optional subtitle, scrollable text body, a confirm
 * button and a cancel image, sized from the display width in onCreate. Most setters call show()
 * first when the dialog is not showing, because show() runs onCreate, which inflates the layout
 * and binds every view field; until then those fields are null. Confirm and cancel clicks both
 * reach the optional DialogCallback. setImageView swaps the whole body for a rounded remote image
 * that acts as the confirm button.
 */
package com.nortevex.driver.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.util.DensityUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.UIUtil;

public class NewsDialog extends Dialog {

    private RelativeLayout mRlContentZone;

    private View content = null;

    private RelativeLayout allContentLayout;

    /**
     * May be null; every click handler checks it before calling.
     */
    DialogCallback callback;

    private ImageView mBtnDialogCancel;

    private Button mBtnDialogConfirm;

    private TextView mTvTitle;

    private TextView mTvContent;

    private ScrollView mScrollView;

    private View mDialogView;

    /**
     * Read only by the confirm button and the image click; the cancel image always dismisses.
     */
    boolean mAutoDismiss = true;

    public void setAutoDismiss(boolean mAutoDismiss) {
        this.mAutoDismiss = mAutoDismiss;
    }

    private TextView subTitleView;

    /**
     * Does not call show() itself, so the dialog must already have been shown or mRlContentZone is
     * still null.
     */
    public void removeTvContent() {
        mRlContentZone.removeView(mTvContent);
    }

    // set自定义View 放到content
    public void addMyView(View myContent) {
        if (!isShowing()) {
            show();
        }
        // Custom views fill the zone's width and wrap their own height, centred horizontally.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mRlContentZone.addView(myContent, params);
    }

    public NewsDialog(Context context) {
        // Only stores the context; views are inflated later, in onCreate, when the dialog is first
        // shown.
        super(context, R.style.NewsDialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // requestFeature must run before setContentView, or Android throws.
        win.requestFeature(Window.FEATURE_NO_TITLE);

        mDialogView = View.inflate(context, R.layout.custom_dialog_news_layout, null);

        mRlContentZone = (RelativeLayout) mDialogView.findViewById(R.id.rl_content_zone);
        allContentLayout = (RelativeLayout) mDialogView.findViewById(R.id.all_content_layout);

        mBtnDialogConfirm = (Button) mDialogView.findViewById(R.id.btn_dialog_confirm);
        mTvContent = (TextView) mDialogView.findViewById(R.id.tv_content);
        mTvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        subTitleView = (TextView) mDialogView.findViewById(R.id.tv_sub_title);
        mScrollView = (ScrollView) mDialogView.findViewById(R.id.scrollView);
        mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the callback sees an already-dismissed dialog
                // unless auto-dismiss was turned off.
                if (mAutoDismiss) {
                    dismiss();
                }
                if (callback != null) {
                    callback.confirmCallback(NewsDialog.this);
                }
            }
        });

        mBtnDialogCancel = (ImageView) mDialogView.findViewById(R.id.btn_dialog_cancel);
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.cancelCallback(NewsDialog.this);
                }
            }
        });
        setContentView(mDialogView);

        WindowManager.LayoutParams p = win.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        // Width is five sixths of the display, and height is that width times 1.5 plus 60dp; on a
        // 1080px-wide display the width is 900 and the height is 1350 plus the converted 60dp.
        int dialogwidth = d.getWidth() * 5 / 6;
        int dialogheight = d.getHeight();
        p.width = dialogwidth;
        LogUtil.d("dip2px = " + DensityUtil.dip2px(context, 60));
        p.height = p.width * 3 / 2 + DensityUtil.dip2px(context, 60);
        p.gravity = Gravity.CENTER;
        p.alpha = 1.0f;
        win.setAttributes(p);
        // Applies the edited attributes to the window straight away.
        onWindowAttributesChanged(p);
        // 设置对话框外部可操作性为false
        setCanceledOnTouchOutside(false);
    }

    public View getDialogView() {
        return mDialogView;
    }

    public void setContent(int resourceId) {
        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(resourceId);
    }

    public void setMyContentView(View view) {
        if (!isShowing()) {
            show();
        }
        // Removes the default text view first so only the supplied view occupies the content zone.
        removeTvContent();
        addMyView(view);
    }

    public void setImageView(String url) {
        if (!isShowing()) {
            show();
        }

        // Clears every child of the outer layout, including the title, text and both buttons, so
        // only the image remains afterwards.
        allContentLayout.removeAllViews();
        Fresco.initialize(context);

        SimpleDraweeView image = new SimpleDraweeView(context);
        int imageWidth = UIUtil.getWith() * 5 / 6;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth,
                imageWidth * 3 / 2 - DensityUtil.dip2px(context, 60));
        image.setLayoutParams(params);

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        RoundingParams roundingParams = new RoundingParams();
        // The radius is in pixels; the same dialog background is set on both the image and its
        // container.
        roundingParams.setCornersRadius(20);
        GenericDraweeHierarchy hierarchy = builder
                .setFadeDuration(300)
                .setPlaceholderImage(context.getResources().getDrawable(R.drawable.sp_bmp), ScaleType.FIT_XY)
                .setRoundingParams(roundingParams).build();

        image.setHierarchy(hierarchy);
        // Reusing the old controller lets Fresco recycle it, and tap-to-retry reloads the image
        // when a tap follows a failed load.
        DraweeController controller =
                Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setTapToRetryEnabled(true)
                        .setOldController(image.getController()).build();

        image.setController(controller);
        // Stands in for the removed confirm button, with the same auto-dismiss and callback
        // behaviour.
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAutoDismiss) {
                    dismiss();
                }
                if (callback != null) {
                    callback.confirmCallback(NewsDialog.this);
                }
            }
        });

        image.setBackgroundResource(R.drawable.dialog);
        allContentLayout.setBackgroundResource(R.drawable.dialog);
        allContentLayout.addView(image, params);
    }

    /**
     * Unlike setContent, this does not force the text view visible, so it stays hidden if it was
     * hidden before.
     */
    public void setAllContent(int resourceId, int confirmResourceId) {

        if (!isShowing()) {
            show();
        }

        mTvContent.setText(resourceId);
        mBtnDialogConfirm.setText(confirmResourceId);
    }

    public void scrollToTop() {
        // Like removeTvContent, this needs the dialog to have been shown already.
        mScrollView.smoothScrollTo(0, 0);
    }

    public void setButton(int confirmresourceId) {

        if (!isShowing()) {
            show();
        }

        mBtnDialogConfirm.setText(confirmresourceId);
    };

    /**
     * The parameter holds the button text itself, not a resource id.
     */
    public void setButton(String confirmresourceId) {
        if (!isShowing()) {
            show();
        }

        mBtnDialogConfirm.setText(confirmresourceId);
    };

    private Context context;

    public void setContent(String contentResource) {

        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(contentResource);
    }

    public void setContent(CharSequence contentResource) {

        if (!isShowing()) {
            show();
        }
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(contentResource);
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Both methods receive this dialog so a shared callback can tell which dialog fired.
     */
    public interface DialogCallback {
        public void confirmCallback(NewsDialog dialog);

        public void cancelCallback(NewsDialog dialog);
    }

    /**
     * Empty implementation, so a caller can override only the method it needs.
     */
    public static class NewsCallback implements DialogCallback {

        @Override
        public void confirmCallback(NewsDialog dialog) {

        }

        @Override
        public void cancelCallback(NewsDialog dialog) {

        }

    }

    @Override
    public void setTitle(CharSequence title) {
        if (!isShowing()) {
            show();
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        if (!isShowing()) {
            show();
        }
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(titleId);
    }

    public void setTitleAndSubTitle(CharSequence title, CharSequence subTitle) {
        if (!isShowing()) {
            show();
        }
        // A null or empty title or subtitle hides its view instead of showing blank text.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a Linkify-style mask; without the LinkMovementMethod the detected links would not
     * respond to taps. Like scrollToTop, it needs the dialog to have been shown already.
     */
    public void setContentLinkType(int linkType) {
        mTvContent.setAutoLinkMask(linkType);
        mTvContent.setLinkTextColor(context.getResources().getColor(R.color.blue));
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextView getContentView() {
        return mTvContent;
    }
}
