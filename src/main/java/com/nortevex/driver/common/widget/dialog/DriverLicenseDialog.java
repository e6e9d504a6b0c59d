/*
 * Shows a full-width bottom dialog listing the entries of DriverLicensesBean.getInfo(), with the
 * row at index select marked as selected. onCreate builds the window and then attaches an adapter
 * that captures select and the entry list at that moment. A tap forwards the row position to
 * OnItemClick. The dialog neither dismisses itself nor moves the highlight, so the receiver
 * decides what happens next. licensesBean and its list must be non-null when the dialog is
 * created, since the adapter reads both.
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
import android.widget.ListView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.bean.DriverLicenseBean;
import com.nortevex.driver.components.personalcenter.bean.DriverLicensesBean;

import java.util.List;

public class DriverLicenseDialog extends Dialog {

    private final Context context;
    private View mDialogView;
    private ListView listType;
    private int select;
    /**
     * Read only once, when onCreate builds the adapter.
     */
    protected DriverLicensesBean licensesBean;

    public DriverLicenseDialog(Context context, int select, DriverLicensesBean licensesBean){
        super(context, R.style.dialog);
        this.context = context;
        this.select = select;
        this.licensesBean = licensesBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow() ;
        // 去掉标题栏
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        mDialogView = View.inflate(context, R.layout.driver_license_dialog, null);
        listType = (ListView) mDialogView.findViewById(R.id.lv_driver_type);
        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The position is an index into getInfo(). With no OnItemClick set, the tap is
                // ignored and the dialog stays open.
                if(onItemClick != null){
                    onItemClick.onItemClickListener(DriverLicenseDialog.this, position);
                }
            }
        });
        setContentView(mDialogView); 
      
        WindowManager.LayoutParams lp = window.getAttributes();   
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
      
        lp.gravity = Gravity.BOTTOM;   
        lp.alpha = 1.0f;   
        window.setAttributes(lp); 
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
        // The adapter is attached last, after the content and window attributes are in place, and
        // it takes select and the bean's list at this point.
        listType.setAdapter(new DriverLicenseDialogAdapter(context, select, licensesBean));
    }
   
    OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }    

    public interface OnItemClick {

        void onItemClickListener(DriverLicenseDialog dialog, int position);
    }

    static class DriverLicenseDialogAdapter extends BaseAdapter {

        /**
         * Index of the highlighted row. A value such as -1, or one past the last entry, matches no
         * row, so nothing is highlighted. With select = 2, the third row is selected.
         */
        private int select;
        private List<DriverLicenseBean> license;

        private Context context;

        DriverLicenseDialogAdapter(Context context, int select,
                DriverLicensesBean licensesBean) {
            this.context = context;
            this.select = select;
            license = licensesBean.getInfo();
        }

        @Override
        public int getCount() {
            return license.size();
        }

        @Override
        public Object getItem(int position) {
            return license.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when there is no recycled view. Recycled rows carry their
            // holder in the tag, which saves repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.driver_license_item, null);
                holder.tvLicense = (TextView) convertView.findViewById(R.id.tv_license_item);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvLicense.setText(license.get(position).getDesc());
            // Clearing the flag first matters because a recycled row may still be selected from
            // its earlier position. For example, the row shown for position 2 that is reused for
            // position 9 would otherwise stay highlighted.
            holder.tvLicense.setSelected(false);
            if(position == select){
                holder.tvLicense.setSelected(true);
            }
            return convertView;
        }
    }

    /**
     * Caches each row's TextView so it can be stored in the row's tag.
     */
    static class ViewHolder {
        public TextView tvLicense;
    }
}
