/*
 * Binds one SOP pre-job training row in the schedule list: type, start time, address, customer and
 * warehouse names, a navigation entry and a phone entry. CellAdapter creates one per recycled row
 * view and calls setData on each bind. Navigation goes to RouteGuideHelper with the bean's first
 * two coordinates, and the phone entry opens DialogUtil's pre-job contacts dialog.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.bean.SopPreJobTrainingBean;
import com.nortevex.driver.ui.ArrangementActivity;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.RouteGuideHelper;

class SopPreJobTrainingHolder {

    final CellAdapter cellAdapter;
    ArrangementActivity context;

    private LinearLayout containerLayout;

    private TextView tvSopPreJobType;
    private TextView tvSopPreJobStartTime;
    private TextView sopAddressView;

    private LinearLayout sopTrainingLayout;

    private TextView tvCustomerName; //客户名称
    private TextView tvWhName; //仓库名称
    private LinearLayout llNavigation; //导航
    private ImageView ivNavigation; //导航－图标
    private TextView tvNavigation; //导航－文案
    private LinearLayout llTels; //电话

    /**
     * Inflates the row layout once and caches its child views for later binds.
     */
    public SopPreJobTrainingHolder(CellAdapter cellAdapter, ArrangementActivity context) {
        this.cellAdapter = cellAdapter;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        containerLayout = (LinearLayout)inflater.inflate(R.layout.schedule_item_sop_prejob_training, null);
        tvSopPreJobType = (TextView)containerLayout.findViewById(R.id.tv_sop_prejob_training_type);
        tvSopPreJobStartTime = (TextView)containerLayout.findViewById(R.id.tv_sop_prejob_training_start_time); //sop岗前培训开始时间
        sopAddressView = (TextView)containerLayout.findViewById(R.id.tv_sop_prejob_training_address);

        sopTrainingLayout = (LinearLayout)containerLayout.findViewById(R.id.ll_sop_job_training);

        tvCustomerName = (TextView)containerLayout.findViewById(R.id.tv_name);
        tvWhName = (TextView)containerLayout.findViewById(R.id.tv_warehouse_name);
        llNavigation = (LinearLayout)containerLayout.findViewById(R.id.ll_sop_prejob_training_navigation);
        ivNavigation = (ImageView)containerLayout.findViewById(R.id.iv_sop_prejob_training_navigation);
        tvNavigation = (TextView)containerLayout.findViewById(R.id.tv_sop_prejob_training_navigation);

        llTels = (LinearLayout)containerLayout.findViewById(R.id.ll_schedule_call);
    }

    public View getView() {
        return containerLayout;
    }

    public void setData(final SopPreJobTrainingBean bean) {
        // A null bean hides only the training block; the other views keep their values from the
        // last bind.
        if (bean == null) {
            sopTrainingLayout.setVisibility(View.GONE);
        } else {
            tvSopPreJobType.setText(bean.getTypeDisplay());
            tvSopPreJobStartTime.setText(bean.getStartTimeDisplay());

            StringBuilder sb = new StringBuilder();
            // City, location and address are joined with no separator.
            sb.append(bean.getwCity()).append(bean.getwLoc()).append(bean.getwAddr());
            sopAddressView.setText(sb.toString());

            sopTrainingLayout.setVisibility(View.VISIBLE);

            tvCustomerName.setText(bean.getCustomer_name());
            tvWhName.setText(bean.getwName());

            // Fewer than two coordinates: the icon and text are greyed and the entry is made
            // unclickable.
            if (bean.getWhJw() == null || bean.getWhJw().length <= 1) {
                ivNavigation.setImageResource(R.drawable.za_ic_jy_path);
                tvNavigation.setTextColor(cellAdapter.res.getColor(R.color.black_85c));
                llNavigation.setClickable(false);
            } else {
                ivNavigation.setImageResource(R.drawable.za_ic_suiji_path);
                tvNavigation.setTextColor(cellAdapter.res.getColor(R.color.orange_light));
                llNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteGuideHelper.showMapDialog(cellAdapter.con, bean.getWhJw()[0], bean.getWhJw()[1], bean.getwName());
                    }
                });
                // Set after the listener. Elements 0 and 1 of whJw go to the map dialog together
                // with the warehouse name.
                llNavigation.setClickable(true);
            }

            llTels.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showPrejobTelsInfoDialog(context, bean);
                }
            });
        }
    }

}
