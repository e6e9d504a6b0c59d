/*
 * Builds and shows a bottom-sheet list of options with an optional title and a cancel row, each
 * option marked as chosen or not. Every setList call rebuilds the whole content and calls show(),
 * so it is the call that displays the dialog. A title set before setList waits in listTitle until
 * the title row is built; one set afterwards updates that row at once. Taps report the row's
 * position to OnItemClick, closing the dialog first when autoDismiss is on.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import java.util.List;

/**
 * A titled list of options at the bottom of the screen, one of them marked as chosen. Setting
 * the list shows it.
 */
public class RadioGroupListDialog extends Dialog {

    public interface OnItemClick {
        void onItemClickListener(RadioGroupListDialog dialog, int position);
    }

    public static class ItemBean {
        private final int code;
        private final String name;
        /**
         * Marks the item as chosen in setList alongside checkedIndex; it has no getter and is read
         * there directly.
         */
        private boolean status;

        public ItemBean(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    private boolean autoDismiss;

    private OnItemClick onItemClick;

    /**
     * Null until setList builds the rows.
     */
    private TextView titleView;

    private String listTitle;

    public RadioGroupListDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setListTitle(String title) {
        listTitle = title;
        // Before setList there is no row yet; the stored title is used when it is built.
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param itemColorRes the rows' text colour, 0 for the default
     * @param checkedIndex the chosen row, -1 for none (rows whose status is set are marked too)
     */
    public void setList(List<ItemBean> list, int itemColorRes, int checkedIndex) {
        Context context = getContext();
        // A non-zero id is resolved as a colour resource.
        int color = itemColorRes == 0 ? 0xFF333333 : context.getResources().getColor(itemColorRes);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        titleView = TelsDialog.row(context, listTitle == null ? "" : listTitle, 0xFF999999, Gravity.CENTER, null);
        // The title row is always added but hidden when no title was set; its click listener is
        // null.
        titleView.setVisibility(listTitle == null ? View.GONE : View.VISIBLE);
        content.addView(titleView);
        for (int i = 0; i < list.size(); i++) {
            ItemBean item = list.get(i);
            // More than one row can be marked when status flags and checkedIndex point at
            // different rows.
            boolean checked = i == checkedIndex || item.status;
            // Each row captures its own index for the callback.
            final int position = i;
            content.addView(TelsDialog.row(context, (checked ? "\u25C9 " : "\u25CB ") + item.getName(),
                    color, Gravity.START, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing happens before the callback, so the callback runs with the
                            // dialog already dismissed.
                            if (autoDismiss) {
                                dismiss();
                            }
                            if (onItemClick != null) {
                                onItemClick.onItemClickListener(RadioGroupListDialog.this, position);
                            }
                        }
                    }));
        }
        content.addView(TelsDialog.row(context, context.getString(R.string.cancel), 0xFF999999, Gravity.CENTER,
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
}
