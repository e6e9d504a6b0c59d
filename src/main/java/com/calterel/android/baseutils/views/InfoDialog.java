/*
 * A confirm/cancel dialog whose title, message, button labels, colours and optional custom content
 * view are stored through setters and applied once in onCreate, so they must be set before the
 * first show. onCreate inflates the layout, wires the button listeners, then either replaces the
 * message text with the custom view or styles the text, and sizes the window. Each button click
 * reports confirm or cancel to DialogCallback, swapped when switchButton was called, and records
 * the reason in a key/value map. A DismissCallback receives that reason; onStart resets it to
 * DISMISSED_BY_OTHER on every showing, so dismissals not made by a button report OTHER.
 */
package com.calterel.android.baseutils.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.android.baseutils.DialogStyleBuilder.DialogStyle;
import com.calterel.android.baseutils.R;
import com.calterel.android.baseutils.StringUtils;
import com.calterel.android.baseutils.UIUtils;

import java.util.HashMap;

public class InfoDialog extends Dialog {

    private Context context;
    private View content = null;

    private View mDialogView;

    /**
     * When true, a button click records its reason and dismisses the dialog; when false, clicks
     * only invoke the callback and the caller must dismiss, which then reports OTHER.
     */
    boolean mAutoDismiss = true;

    private TextView mTvTitle;
    private CharSequence titleText;
    private CharSequence contentStr;

    private TextView mTvContent;

    private Button mBtnDialogRight;
    /**
     * Default labels are read from resources when the dialog object is constructed.
     */
    private CharSequence leftButtonText = UIUtils.getString(R.string.cancel);
    private CharSequence rightButtonText = UIUtils.getString(R.string.confirm);

    private LinearLayout mLlBtn;

    private Button mBtnDialogLeft;

    private RelativeLayout mRlContentZone;
    private RelativeLayout mRlHeartZone;

    private View mVLineV;
    private boolean oneButton = false;

    DialogCallback callback;
    DismissCallback dismissCallback;

    public TextView getTitleTextView() {
        return mTvTitle;
    }

    public TextView getContentTextView() {
        return mTvContent;
    }

    public Button getLeftButton() {
        return mBtnDialogLeft;
    }

    public Button getRightButton() {
        return mBtnDialogRight;
    }



    public void setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
    }

    /**
     * Holds caller values and, under DISMISSED_BY_WHAT, the current dismissal reason.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Needs the views assigned in onCreate; calling it earlier fails on the null content zone.
     */
    public void removeTvContent() {
        mRlContentZone.removeView(mTvContent);
    }

    private static final int CONTENT_ID = 123;

    /**
     * Explicit layoutParams win; otherwise the setLayoutParamsInt pair is used, MATCH_PARENT by
     * WRAP_CONTENT by default. A MATCH_PARENT height is capped at 68% of screen height, e.g. 1920
     * px gives 1305 px after truncating 1305.6. The view goes into the heart zone, and its own id
     * is replaced.
     */
    public void addMyView(View v) {
        v.setId(CONTENT_ID);
        ViewGroup.LayoutParams params = this.layoutParams != null ? this.layoutParams :
                new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = (int) (UIUtils.getHeight() * 0.68);
        }
        v.setLayoutParams(params);
        mRlHeartZone.addView(v);
    }


    public InfoDialog(Context context) {
        super(context, R.style.info_dialog);
        this.context = context;
    }


    /**
     * The given view replaces the message text when the dialog is created.
     */
    public InfoDialog(Context context, View content) {
        super(context, R.style.info_dialog);
        this.context = context;
        this.content = content;
    }

    private DialogStyle defaultContentStyle;

    /**
     * Text-only dialog whose message padding and sp text size come from the style.
     */
    public InfoDialog(Context context, DialogStyle defaultContentStyle) {
        super(context, R.style.info_dialog);
        this.context = context;
        this.defaultContentStyle = defaultContentStyle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // Android requires requestFeature before setContentView, so this must stay ahead of it.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, R.layout.dialog_info, null);
        putParams(DISMISSED_BY_WHAT, DISMISSED_BY_OTHER);

        // Views must be found before initEvent attaches listeners to them; initEvent itself looks
        // up the left button.
        assignViews();
        initEvent();
        if (content != null) {
            removeTvContent();
            addMyView(content);
        } else {
            if (defaultContentStyle != null) {
                mTvContent.setPadding(defaultContentStyle.paddingLeft, defaultContentStyle.paddingTop,
                        defaultContentStyle.paddingRight, defaultContentStyle.paddingBottom);
                mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultContentStyle.contentTextSize);
            }
            mTvContent.setText(contentStr);
        }

        setContentView(mDialogView);

        // The title is only made visible when text was set; otherwise it keeps the layout's own
        // visibility.
        if (!StringUtils.isEmpty(titleText)) {
            mTvTitle.setText(titleText);
            mTvTitle.setVisibility(View.VISIBLE);
        }

        // Each flag says whether the stored value is a selector resource id, resolved here as a
        // colour state list, or an already resolved colour from setButtonTextColor.
        if (!isLeftTextColorList) {
            mBtnDialogLeft.setTextColor(leftButtonTextColor);
        }else {
            mBtnDialogLeft.setTextColor(UIUtils.getColorStateList(leftButtonTextColor));
        }
        if (!isRightTextColorList) {
            mBtnDialogRight.setTextColor(rightButtonTextColor);
        }else {
            mBtnDialogRight.setTextColor(UIUtils.getColorStateList(rightButtonTextColor));
        }

        // Zero means no title colour was chosen, so the layout's colour stays.
        if (titleTextColorId != 0) {
            mTvTitle.setTextColor(UIUtils.getColor(titleTextColorId));
        }

        // With one button only the right one remains, labelled with the right text, or the left
        // text when switched.
        if (oneButton) {
            mBtnDialogLeft.setVisibility(View.GONE);
            mVLineV.setVisibility(View.GONE);
        } else
            mBtnDialogLeft.setText(switchButton ? rightButtonText : leftButtonText);
        // Only the line above belongs to the else, so the right label is set in both cases.
        mBtnDialogRight.setText(switchButton ? leftButtonText : rightButtonText);

        // The listener is only installed if a dismiss callback was set before creation; setting
        // one later has no effect.
        if (dismissCallback != null)
            this.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    int resp = (Integer) getParams(DISMISSED_BY_WHAT);
                    dismissCallback.dismissCallback(InfoDialog.this, resp);
                }
            });


        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer math multiplies first, so a 1080 px screen width gives 5400 / 6 = 900 px.
        lp.width = UIUtils.getWith() * 5 / 6; // 宽度
        lp.gravity = Gravity.CENTER;//位置
        dialogWindow.setAttributes(lp);
        onWindowAttributesChanged(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each showing starts with the default dismissal reason, OTHER.
        putParams(DISMISSED_BY_WHAT, DISMISSED_BY_OTHER);
    }


    /**
     * Normally the right button reports confirm and the left cancel; with switchButton the roles
     * swap, matching the swapped labels.
     */
    private void initEvent() {
        mBtnDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    if (switchButton) {
                        // The reason is stored before the callback, so a callback that dismisses
                        // the dialog itself still reports the right reason.
                        if (mAutoDismiss)
                            putParams(DISMISSED_BY_WHAT, DISMISSED_BY_CANCEL);
                        callback.cancelCallback(InfoDialog.this);
                    } else {
                        if (mAutoDismiss)
                            putParams(DISMISSED_BY_WHAT, DISMISSED_BY_CONFIRM);
                        callback.confirmCallback(InfoDialog.this);
                    }
                }
                // Dismisses even when no callback is set.
                if (mAutoDismiss) {
                    dismiss();
                }
            }
        });
        // The left button is looked up here rather than in assignViews, so this must run after the
        // layout is inflated.
        mBtnDialogLeft = mDialogView.findViewById(R.id.btn_dialog_cancel);
        mBtnDialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    if (switchButton) {
                        if (mAutoDismiss)
                            putParams(DISMISSED_BY_WHAT, DISMISSED_BY_CONFIRM);
                        callback.confirmCallback(InfoDialog.this);
                    } else {
                        if (mAutoDismiss)
                            putParams(DISMISSED_BY_WHAT, DISMISSED_BY_CANCEL);
                        callback.cancelCallback(InfoDialog.this);
                    }
                }
                if (mAutoDismiss) {
                    dismiss();
                }

            }
        });
    }

    /**
     * Requires mDialogView to be inflated; every view except the left button is found here.
     */
    private void assignViews() {
        mRlContentZone = mDialogView.findViewById(R.id.rl_content_zone);
        mRlHeartZone = mDialogView.findViewById(R.id.rl_heart_zone);
        mVLineV = mDialogView.findViewById(R.id.v_line);
        mBtnDialogRight = mDialogView.findViewById(R.id.btn_dialog_confirm);
        mTvContent = mDialogView.findViewById(R.id.tv_content);
        mTvTitle = mDialogView.findViewById(R.id.tv_title);
        mLlBtn = mDialogView.findViewById(R.id.ll_btn);
    }

    /**
     * Null until onCreate has inflated the layout.
     */
    public View getDialogView() {
        return mDialogView;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setContent(CharSequence contentStr) {
        this.contentStr = contentStr;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }
    public void setDisCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    /**
     * Labels are given by position; switchButton later moves each to the other button.
     */
    public void setButton(CharSequence left, CharSequence right) {
        leftButtonText = left;
        rightButtonText = right;
    }

    public void setButton(int left, int right) {
        leftButtonText = UIUtils.getString(left);
        rightButtonText = UIUtils.getString(right);
    }

    /**
     * Hides the left button and the divider, leaving only the right button.
     */
    public void setOneButton() {
        oneButton = true;
    }

    public void setTitleText(int titleText) {
        this.titleText = UIUtils.getString(titleText);
    }

    boolean switchButton = false;


    /**
     * Swaps both labels and callbacks, so the left button shows the right text and reports
     * confirm.
     */
    public void switchButton() {
        switchButton = true;
    }

    /**
     * Which method fires depends on the switchButton setting, not on which physical button was
     * pressed.
     */
    public interface DialogCallback {

        void confirmCallback(InfoDialog dialog);

        void cancelCallback(InfoDialog dialog);

    }
    /**
     * Receives DISMISSED_BY_CONFIRM, DISMISSED_BY_CANCEL or DISMISSED_BY_OTHER for the dismissal
     * that just happened.
     */
    public interface DismissCallback {

        void dismissCallback(InfoDialog dialog, int what);

    }

    /**
     * 不需要什么回调就写这个空方法吧
     */
    public static class SimpleDialogCallback implements DialogCallback {

        @Override
        public void confirmCallback(InfoDialog dialog) {

        }

        @Override
        public void cancelCallback(InfoDialog dialog) {

        }

    }

    /**
     * The default is a selector resource id, so both flags start true and onCreate passes it to
     * UIUtils.getColorStateList.
     */
    private final int defaultTextColor = R.drawable.select_text_sky_blue;
    private int leftButtonTextColor = defaultTextColor;
    private int rightButtonTextColor = defaultTextColor;

    private boolean isLeftTextColorList = true;
    private boolean isRightTextColorList = true;

    /**
     * Converts each non-zero id with UIUtils.getColor now and stores the result; zero leaves that
     * side unchanged.
     */
    public void setButtonTextColor(int leftButtonTextColor, int rightButtonTextColor) {
        if (leftButtonTextColor != 0) {
            this.isLeftTextColorList = false;
            this.leftButtonTextColor = UIUtils.getColor(leftButtonTextColor);
        }
        if (rightButtonTextColor != 0) {
            this.isRightTextColorList = false;
            this.rightButtonTextColor = UIUtils.getColor(rightButtonTextColor);
        }
    }

    /**
     * 只能设置色彩选择器
     */
    public void setButtonTextColorList(int leftButtonTextColor, int rightButtonTextColor) {
        // Stores the raw ids for resolving in onCreate; zero leaves that side unchanged.
        if (leftButtonTextColor != 0) {
            this.isLeftTextColorList = true;
            this.leftButtonTextColor = leftButtonTextColor;
        }
        if (rightButtonTextColor != 0) {
            this.isRightTextColorList = true;
            this.rightButtonTextColor = rightButtonTextColor;
        }
    }

    /**
     * Takes precedence over the width and height pair in addMyView.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /**
     * Used only when no explicit layoutParams were set; a MATCH_PARENT height is later capped.
     */
    public void setLayoutParamsInt(int width, int height) {
        this.layoutHeight = height;
        this.layoutWidth = width;
    }

    /**
     * Zero keeps the layout's title colour.
     */
    private int titleTextColorId = 0;

    public void setTitleTextColorId(int textColorId) {
        titleTextColorId = textColorId;
    }

    /**
     * A duplicate key overwrites its value; DISMISSED_BY_WHAT is written by the dialog itself and
     * reset on each show.
     */
    public void putParams(String key, Object value) {
        map.put(key, value);
    }

    /**
     * A missing key yields null; the cast is unchecked, so a mismatched type surfaces where the
     * caller uses the result.
     */
    public <T> T getParams(String key) {
        try {
            return (T) map.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Key of the dismissal reason in the params map.
     */
    private static final String DISMISSED_BY_WHAT = "DISMISSED_BY_WHAT";
    /**
     * Reason codes passed to DismissCallback.
     */
    public static final int DISMISSED_BY_CONFIRM = 17;
    public static final int DISMISSED_BY_CANCEL = 18;
    public static final int DISMISSED_BY_OTHER = 19;

}
