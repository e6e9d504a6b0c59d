/*
 * Shows a full-width dialog at the bottom of the screen with an animation, and callers fill its
 * content area with their own views. addMyView shows the dialog first if needed, so onCreate has
 * created mllContentZone before a view is appended. Tapping outside the dialog cancels it.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nortevex.driver.R;

public class BottomDialog extends Dialog {

    private final Context context;
    private View mDialogView;
    private LinearLayout mllContentZone;
    private boolean mAutoDismiss = true;

    public BottomDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
    }

    public void addMyView(View view) {
        if (!this.isShowing()) {
            show();
        }
        // Each call appends one more child in call order. Earlier views are never removed.
        mllContentZone.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 去掉标题栏
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        mDialogView = View.inflate(context, R.layout.bottom_dialog, null);
        mllContentZone = (LinearLayout) mDialogView.findViewById(R.id.ll_content_zone);
        setContentView(mDialogView);
        // 设置窗口大小及位置
        WindowManager.LayoutParams lp = window.getAttributes();
        // 宽度为屏宽，位置为屏幕底部
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        lp.gravity = Gravity.BOTTOM;
        // 背景透明度
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);// 外部点击取消
    }

    /**
     * Returns the content container rather than the inflated root, and it is null until onCreate
     * has run.
     */
    public View getDialogView() {
        return mllContentZone;
    }
}
