/*
 * Shows the same full-screen title-and-two-button dialog as FullScreenDialog, but its middle area
 * is a FrameLayout. Any view, whether from the constructor or from addMyView, is added there
 * filling the frame and centred. Views are looked up only in onCreate, which Dialog runs on the
 * first show(), so the setters call show() first and thus display the dialog. Both button
 * listeners pass this dialog to the DialogCallback if one is set. Confirm dismisses only while
 * mAutoDismiss is true, and cancel always dismisses. There is no content text view or extra
 * message row.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;

/**
 * 界面与 FullScreenDialog 类似,不管传递的什么类型的view,
 * 统一addview到framlayout,并且让view居中
 *
 */
public class FullScreenDialogV2 extends Dialog {

    private Button mBtnDialogConfirm;
    private Button mBtnDialogCancel;
    private View mVLineV;
    private TextView mTvTitle;
    /**
     * The constructor's context, used for inflation and for colour lookups.
     */
    private Context context;
    private FrameLayout contentLayout;
    private View mDialogView;

    DialogCallback callback;
    /**
     * Set only by the two-argument constructor; while it is null, the frame stays empty until
     * addMyView is called.
     */
    private View content = null;

    /**
     * When false, confirm keeps the dialog open and the callback decides whether to dismiss it.
     */
    boolean mAutoDismiss = true;

    public FullScreenDialogV2(Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
    }

    public FullScreenDialogV2(Context context, View content) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.content = content;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.mAutoDismiss = autoDismiss;
    }

    /**
     * 添加View
     *
     * @param view
     */
    public void addMyView(View view) {
        if (!isShowing()) {
            show();
        }
        // FrameLayout stacks its children, so each view fills the frame and draws over earlier
        // ones; nothing is removed first.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        contentLayout.addView(view, layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 设置窗口打开的动画
        window.setWindowAnimations(R.style.dialog_window_anim);
        // The v2 layout supplies the frame, title, buttons and divider; no content text view is
        // looked up from it.
        mDialogView = View.inflate(context, R.layout.dialog_full_screen_v2, null);
        contentLayout = (FrameLayout) mDialogView.findViewById(R.id.flayout);
        mVLineV = mDialogView.findViewById(R.id.v_line_v); // 竖着的间隔线
        mBtnDialogConfirm = (Button) mDialogView.findViewById(R.id.btn_dialog_confirm);
        mTvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback; with auto-dismiss off, the dialog stays
                // open unless the callback closes it.
                if (mAutoDismiss) {
                    dismiss();
                }
                if (callback != null) {
                    callback.confirmCallback(FullScreenDialogV2.this);
                }
            }
        });
        mBtnDialogCancel = (Button) mDialogView.findViewById(R.id.btn_dialog_cancel);
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel always closes and then notifies, regardless of mAutoDismiss.
                dismiss();
                if (callback != null) {
                    callback.cancelCallback(FullScreenDialogV2.this);
                }
            }
        });
        // The constructor's view is added with the same fill-and-centre rule that addMyView uses.
        if (content != null) {
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentParams.gravity = Gravity.CENTER;
            contentLayout.addView(content, contentParams);
        }
        this.setContentView(mDialogView);
        // Stretches the window to the full screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches do not cancel; a back-key cancel never reaches cancelCallback because
        // only the button listener calls it.
        setCanceledOnTouchOutside(false);
    }

    public View getDialogView() {
        return mDialogView;
    }

    /**
     * 交换 button 的颜色
     */
    public void exchangeButtonTextColor() {
        // Does not call show(), so it needs onCreate to have run; confirm turns gray and cancel
        // takes the link colour.
        mBtnDialogConfirm.setTextColor(context.getResources().getColor(R.color.text_gray));
        mBtnDialogCancel.setTextColor(context.getResources().getColor(R.color.link_text_normal));
    }

    /**
     * 设置取消按钮的字体颜色
     *
     */
    public void setNegativeButtonTextColor(int colorRes) {
        // Only positive resource ids are resolved; 0 or a negative value changes nothing.
        if (colorRes > 0) {
            mBtnDialogCancel.setTextColor(context.getResources().getColor(colorRes));
        }
    }

    /**
     * 设置按钮名字
     */
    public void setButton(int negativeResId, int positiveResId) {
        if (!isShowing()) {
            show();
        }
        // 消极选项
        if (negativeResId == -1) {
            // -1 hides the button, and any other value must be a string resource id; the divider
            // is not touched here.
            mBtnDialogCancel.setVisibility(View.GONE);
        } else {
            mBtnDialogCancel.setVisibility(View.VISIBLE);
            mBtnDialogCancel.setText(negativeResId);
        }
        // 积极选项
        if (positiveResId == -1) {
            mBtnDialogConfirm.setVisibility(View.GONE);
        } else {
            mBtnDialogConfirm.setVisibility(View.VISIBLE);
            mBtnDialogConfirm.setText(positiveResId);
        }
    }

    /**
     * 设置按钮名字
     */
    public void setButton(String negativeStr, String positiveStr) {
        if (!isShowing()) {
            show();
        }
        // 消极选项
        if (StringUtil.isEmpty(negativeStr)) {
            // Text that StringUtil.isEmpty reports as empty hides the button instead of showing a
            // blank one.
            mBtnDialogCancel.setVisibility(View.GONE);
        } else {
            mBtnDialogCancel.setVisibility(View.VISIBLE);
            mBtnDialogCancel.setText(negativeStr);
        }
        // 积极选项
        if (StringUtil.isEmpty(positiveStr)) {
            mBtnDialogConfirm.setVisibility(View.GONE);
        } else {
            mBtnDialogConfirm.setVisibility(View.VISIBLE);
            mBtnDialogConfirm.setText(positiveStr);
        }
    }

    public DialogCallback getCallback() {
        return callback;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!isShowing()) {
            show();
        }
        // Visibility is forced each time, which undoes a GONE left by setTitleAndSubTitle.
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

    public void setTitleAndSubTitle(CharSequence title) {
        if (!isShowing()) {
            show();
        }
        // Null and "" both hide the title row; other text shows it.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setOneButton(String positiveStr) {
        if (!isShowing()) {
            show();
        }
        // Hides cancel and the divider; confirm's visibility is left as it is, so a confirm hidden
        // by setButton stays hidden.
        mBtnDialogCancel.setVisibility(View.GONE);
        mVLineV.setVisibility(View.GONE);
        mBtnDialogConfirm.setText(positiveStr);
    }

    public void setOneButton(int positiveId) {
        if (!isShowing()) {
            show();
        }
        mBtnDialogCancel.setVisibility(View.GONE);
        mVLineV.setVisibility(View.GONE);
        mBtnDialogConfirm.setText(positiveId);
    }
}
