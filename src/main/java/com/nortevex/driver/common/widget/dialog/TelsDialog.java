/*
 * Builds and shows a bottom-sheet list of text rows plus a cancel row, reporting a tapped row's
 * position to OnItemClick. Each setTelsList call rebuilds the content and calls show(). A row
 * shows the item's key, followed by its number when it has one. The static row helper makes the
 * fixed-height rows and is also used by OneTelDialog and RadioGroupListDialog in this package.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.List;

/**
 * A list of choices (contacts with their numbers, or plain options) at the bottom of the screen,
 * with a cancel row. Setting the list shows it.
 */
public class TelsDialog extends Dialog {

    public interface OnItemClick {
        void onItemClickListener(TelsDialog dialog, int position);
    }

    public static class ItemBean {
        private final String key;
        private final String mobile;

        public ItemBean(String key, String mobile) {
            this.key = key;
            this.mobile = mobile;
        }

        public String getKey() {
            return key;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * When true, a row tap closes the dialog before the callback runs.
     */
    private boolean autoDismiss;

    private OnItemClick onItemClick;

    public TelsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setTelsList(List<ItemBean> list) {
        // Default colour, centred text.
        setTelsList(list, 0, Gravity.CENTER);
    }

    /**
     * @param itemRes a colour for the rows' text, or 0 (any other resource keeps the default look)
     * @param gravity where the rows' text sits
     */
    public void setTelsList(List<ItemBean> list, int itemRes, int gravity) {
        Context context = getContext();
        int color = 0xFF333333;
        // getResourceTypeName throws Resources.NotFoundException for an id that names no resource;
        // 0 is checked first so it never reaches that call.
        if (itemRes != 0 && "color".equals(context.getResources().getResourceTypeName(itemRes))) {
            color = context.getResources().getColor(itemRes);
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < list.size(); i++) {
            ItemBean item = list.get(i);
            // E.g. key "Office" with mobile "123" shows "Office  123" with two spaces; a null or
            // empty mobile shows just "Office".
            String text = item.getMobile() == null || item.getMobile().isEmpty() ? item.getKey()
                    : item.getKey() + "  " + item.getMobile();
            // A final copy so each row's listener reports its own index.
            final int position = i;
            content.addView(row(context, text, color, gravity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoDismiss) {
                        dismiss();
                    }
                    if (onItemClick != null) {
                        onItemClick.onItemClickListener(TelsDialog.this, position);
                    }
                }
            }));
        }
        content.addView(row(context, context.getString(R.string.cancel), 0xFF999999, Gravity.CENTER,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }));
        setContentView(content);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        show();
    }

    /**
     * Makes a full-width row 50dp high with horizontal padding of a third of that, e.g. 150 px
     * high with 50 px padding at a density of 3.
     */
    static TextView row(Context context, String text, int color, int gravity, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // CENTER_VERTICAL is always added, so text is centred vertically whatever horizontal
        // gravity is passed.
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        tv.setPadding(height / 3, 0, height / 3, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(color);
        tv.setText(text);
        tv.setOnClickListener(listener);
        return tv;
    }
}
