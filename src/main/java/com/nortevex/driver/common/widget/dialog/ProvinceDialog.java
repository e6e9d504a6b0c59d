/*
 * Shows a full-width sheet at the bottom of the screen with a grid of names from the province
 * string array, and highlights the entry at the index given to the constructor. A tap on the grid
 * goes to an optional OnItemClick, together with the dialog and the tapped position, which indexes
 * that same array. The dialog does not close itself on a tap. Cancelling, unlike a plain dismiss,
 * also notifies the onDialogDismissListener.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.nortevex.driver.R;

/**
 * 选择省份、地区dialog
 */

public class ProvinceDialog extends Dialog {

    private GridView grvProvince;
    private Context context;
    private View mDialogView;
    /**
     * Index into the province array to highlight; a value outside 0 to length minus 1 highlights
     * nothing.
     */
    private int select;
    private onDialogDismissListener listener;

    public ProvinceDialog(Context context, int select, onDialogDismissListener listener) {
        super(context, R.style.full_screen_dialog);

        this.context = context;
        this.select = select;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setWindowAnimations(R.style.dialog_window_anim);

        mDialogView = View.inflate(context, R.layout.dialog_province, null);

        grvProvince = (GridView) mDialogView.findViewById(R.id.grv_province);
        grvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read at tap time, so setOnItemClick may be called before or after show; with
                // none set, taps are ignored.
                if (onItemClick != null) {
                    onItemClick.onItemClickListener(ProvinceDialog.this, position);
                }
            }
        });

        setContentView(mDialogView);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        wl.gravity = Gravity.BOTTOM;
        wl.alpha = 1.0f;
        window.setAttributes(wl);

        onWindowAttributesChanged(wl);
        // Outside taps call cancel(), which goes through the override below and reaches listener.
        setCanceledOnTouchOutside(true);

        // The adapter receives select only once, here, so the highlighted entry is fixed for this
        // adapter.
        grvProvince.setAdapter(new ProvincesDialogAdapter(context, select));

    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Only cancel paths such as the back key or an outside touch reach this; calling dismiss()
     * directly skips it, and the listener is not told.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (listener != null) {
            listener.onDialogDismiss();
        }
    }

    /**
     * 自定义dialog中gridview item点击监听
     */
    public interface OnItemClick {
        void onItemClickListener(ProvinceDialog dialog, int position);
    }

    /**
     * 监听dialog取消的监听
     */
    public interface onDialogDismissListener {
        void onDialogDismiss();
    }

    /**
     * 省份选择adapter
     */
    static class ProvincesDialogAdapter extends BaseAdapter {

        private Context context;
        private int select;
        private String[] province;

        ProvincesDialogAdapter(Context context, int select) {
            this.context = context;
            this.select = select;

            // Loaded once, so count, items and ids all refer to this array: a click at position 3
            // maps to province[3].
            this.province = context.getResources().getStringArray(R.array.province);
        }

        @Override
        public int getCount() {
            return province.length;
        }

        @Override
        public Object getItem(int i) {
            return province[i];
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, since the rows come from a fixed array.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            // A null view means there is no recycled row, so a new one is inflated and its
            // TextView cached in a tag. Otherwise the cached holder is reused instead of searching
            // the row again.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_province, null);

                holder.tvProvince = ((TextView) view.findViewById(R.id.tv_province));
                view.setTag(holder);
            } else {
                holder = ((ViewHolder) view.getTag());
            }

            holder.tvProvince.setText(province[i]);
            // recycled views must drop a previous selection
            holder.tvProvince.setSelected(i == select);

            return view;
        }
    }

    static class ViewHolder {
        public TextView tvProvince;
    }
}
