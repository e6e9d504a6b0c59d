/*
 * Shows a full-width bottom sheet with one tappable row per string in items, plus a cancel view
 * from the layout. onCreate inflates the layout, builds the rows through addItems and sizes the
 * window from the dp height that addItems returns, so the row count and the window height stay in
 * step. Tapping a row reports that view and its index to the listener and then dismisses; cancel,
 * a tap outside or back only dismisses.
 */
package com.nortevex.driver.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class LikeIosBottomButtonDialog extends Dialog {

    private Context context;
    // 内容布局
    private LinearLayout contentLl = null;
    // 取消按钮
    private TextView cancelTv;
    // 视图
    private View mDialogView;

    /**
     * Row labels in display order; null or empty gives a sheet with no rows.
     */
    private List<String> items;

    ItemClickedListener itemClickedListener;

    public LikeIosBottomButtonDialog(Context context, List<String> items, ItemClickedListener itemClickedListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.items = items;
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, R.layout.like_dialog, null);
        setContentView(mDialogView);
        contentLl = (LinearLayout) mDialogView.findViewById(R.id.ll_content);
        cancelTv = (TextView) mDialogView.findViewById(R.id.tv_cancle);
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LikeIosBottomButtonDialog.this.dismiss();
            }
        });
        // addItems needs contentLl already bound, so it runs after the lookups; its result is in
        // dp, not pixels.
        float contentHeight = addItems();
        // 修改宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the whole display; height is the dp total from addItems plus 75 dp, converted
        // once. E.g. three items give 3*45 + 2*0.5 = 136 dp, so the height is dip2px(211).
        int displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // 此方法可以设置宽高比例
        lp.width = displayWidth;
        // 条目高度加上固定的 75dp
        lp.height = UIUtil.dip2px((contentHeight + 75));
        // Bottom gravity together with the system input-method window animation anchors the sheet
        // to the screen bottom.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        // 设置动画
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);

    }

    /**
     * 根据items中的数据来添加条目
     * @return
     */
    private float addItems() {
        // 返回添加所有条目占用的高度
        float totalH = 0f;

        // With no items nothing is added and 0 is returned, leaving only the fixed 75 dp.
        if (items == null || items.size() == 0) {
            return totalH;
        }
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the loop index for the listener, so each row reports its own
            // position.
            final int j = i;
            final TextView tmpTv = new TextView(context);
            tmpTv.setText(items.get(i));
            tmpTv.setGravity(Gravity.CENTER);
            tmpTv.setHeight(UIUtil.dip2px(45));
            tmpTv.setTextColor(context.getResources().getColor(R.color.common_text_light));
            tmpTv.setTextSize(15);
            tmpTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.common_item_bg));
            tmpTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismissal sits inside the null check: with no listener, a row tap neither
                    // reports nor closes the sheet.
                    if (itemClickedListener != null) {
                        itemClickedListener.onItemClicked(tmpTv, j);
                        LikeIosBottomButtonDialog.this.dismiss();
                    }

                }
            });
            contentLl.addView(tmpTv);
            // Totals are kept in dp, matching the 45 dp row and 0.5 dp divider set here, so
            // onCreate converts the sum only once.
            totalH += 45;
            // 添加分割线
            if (i < items.size() - 1) {
                View tmpV = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        UIUtil.dip2px(0.5f));
                int margin = UIUtil.dip2px(15);
                params.setMargins(margin, 0, margin, 0);
                tmpV.setLayoutParams(params);
                tmpV.setBackgroundColor(context.getResources().getColor(R.color.common_line));
                contentLl.addView(tmpV);
                totalH += 0.5f;
            }
        }

        return totalH;
    }

    public View getDialogView() {
        return mDialogView;
    }

    public interface ItemClickedListener {
        /**
         * 点击的回调方法
         * @param view
         * @param index
         */
        public void onItemClicked(View view, int index);
    }
}
