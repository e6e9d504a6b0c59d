/*
 * Presents an action-sheet style list anchored to the bottom of the screen, with one tappable row
 * per string in items, an optional preview area and a cancel row. onCreate inflates the layout,
 * builds the rows through addItems, and stretches the window to full width and to the display
 * height minus the status bar. Each row reports its index to the ItemClickedListener and then
 * dismisses. setPreviewImage and setPreviewText show the dialog if needed, which runs onCreate and
 * assigns the preview views, before revealing the preview area.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class LikeIosBottomButtonDialog extends Dialog {
    private Context context;
    private LinearLayout contentLl = null;
    private LinearLayout previewLl = null;
    private TextView cancelTv;
    private TextView tvPreview;
    private SimpleDraweeView ivPreview;
    private View mDialogView;
    private List<String> items;

    public LikeIosBottomButtonDialog(Context context, List<String> items, ItemClickedListener listener) {
        super(context, R.style.base_dialog);
        this.context = context;
        this.items = items;
        this.itemClickedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, R.layout.dialog_like_ios_bottom_button, null);
        setContentView(mDialogView);
        contentLl = (LinearLayout) mDialogView.findViewById(R.id.ll_content_zone);
        previewLl = (LinearLayout) mDialogView.findViewById(R.id.ll_preview);
        cancelTv = (TextView) mDialogView.findViewById(R.id.tv_cancel);
        tvPreview = (TextView) mDialogView.findViewById(R.id.tv_preview);
        ivPreview = (SimpleDraweeView) mDialogView.findViewById(R.id.iv_preview);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addItems();
        // 设置窗口特性
        WindowManager.LayoutParams windowLayoutParams = dialogWindow.getAttributes();
        // 获取屏幕尺寸
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int statusHeight = UIUtil.getStatusHeight();
        // Window height in pixels is the display height less the status bar; for example, 1920 -
        // 72 = 1848, so with BOTTOM gravity the sheet fills everything below the status bar.
        int hight =  getWindow().getWindowManager().getDefaultDisplay().getHeight() - statusHeight;
        // 设置窗口的大小及透明度
        windowLayoutParams.width = width;
        windowLayoutParams.height = hight;
        windowLayoutParams.gravity = Gravity.BOTTOM;
        windowLayoutParams.alpha = 1.0f;
        dialogWindow.setAttributes(windowLayoutParams);
        // Uses the platform input-method window animation for entry and exit.
        dialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod);
        this.onWindowAttributesChanged(windowLayoutParams);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Returns the summed row and divider height in dp, not pixels; three items give 3*45 + 2*0.5 =
     * 136. A null or empty list adds no rows and returns 0.
     */
    private float addItems() {

        if (items != null && items.size() != 0) {
            float height = 0;
            for (int i = 0; i < items.size(); i++) {
                TextView item = new TextView(context);
                item.setText(items.get(i));
                item.setGravity(Gravity.CENTER);
                item.setHeight(UIUtil.dip2px(45f));
                item.setTextColor(context.getResources().getColor(R.color.common_353535));
                item.setTextSize(15);
                // Copied into a final local so that each click listener reports its own row
                // position.
                final int index = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, tapping a row does nothing at all, not even
                        // dismiss.
                        if (itemClickedListener != null) {
                            itemClickedListener.onItemClicked(v, index);
                            dismiss();
                        }
                    }
                });
                contentLl.addView(item);
                height += 45f;
                // Dividers go only between rows, so the last item has none; each divider is 0.5dp
                // tall with 15dp side margins.
                if (i < items.size() - 1) {
                    View view = new View(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(0.5f));
                    int sideDistance = UIUtil.dip2px(15f);
                    params.setMargins(sideDistance, 0, sideDistance, 0);
                    view.setLayoutParams(params);
                    view.setBackgroundColor(context.getResources().getColor(R.color.common_f2f2f2));
                    contentLl.addView(view);
                    height += 0.5f;
                }
            }
            return height;
        }
        return 0;
    }

    public void setPreviewImage(int res) {
        if (!isShowing()) {
            show();
        }
        previewLl.setVisibility(View.VISIBLE);
        ImageLoaderByFresco.getInstance().displayByWidth(context, ivPreview, "res:///" + res, 0,
                UIUtil.getWith() - UIUtil.dip2px(100f), null, 1);
    }

    public void setPreviewText(int str) {
        if (!isShowing()) {
            show();
        }
        previewLl.setVisibility(View.VISIBLE);
        tvPreview.setText(str);
    }

    ItemClickedListener itemClickedListener;

    public View getDialogView() {
        return mDialogView;
    }

    /** 回调 */
    public interface ItemClickedListener {
        void onItemClicked(View v, int position);
    }

}
