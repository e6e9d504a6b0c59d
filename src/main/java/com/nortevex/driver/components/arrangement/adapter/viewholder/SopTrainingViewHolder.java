/*
 * Shows one pre-job training entry in a RecyclerView row. The constructor keeps the row's Context
 * and fills the annotated fields through ButterKnife, and bindData then copies texts from a
 * SopPreJobTrainingBean into them. A null bean hides the training layout; otherwise the navigation
 * item is enabled only when a coordinate pair exists, and tapping the phone area opens a dialog
 * built from the bean.
 */
package com.nortevex.driver.components.arrangement.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.navi.model.NaviLatLng;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.SopPreJobTrainingBean;
import com.nortevex.driver.components.map.components.navi.AMapNaviActivity;
import com.nortevex.driver.util.dialog.TelsDialogUtil;

public class SopTrainingViewHolder extends RecyclerView.ViewHolder {

    public static int getLayoutId() {
        return R.layout.training_view;
    }

    @BindView(R.id.tv_sop_pre_job_type)
    TextView tvSopPreJobType;
    @BindView(R.id.tv_sop_pre_job_start_time)
    TextView tvSopPreJobStartTime;
    @BindView(R.id.sop_address_view)
    TextView sopAddressView;
    @BindView(R.id.sop_pre_training_layout)
    LinearLayout sopTrainingLayout;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_wh_name)
    TextView tvWhName;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.tv_sop_navigation)
    TextView tvNavigation;
    @BindView(R.id.ll_tels)
    LinearLayout llTels;
    /**
     * Row context, used for colors, starting navigation and showing the phone dialog.
     */
    Context context;

    public SopTrainingViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Fills every @BindView field from itemView; bindData relies on this having run.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final SopPreJobTrainingBean bean) {
        if (bean == null) {
            // Only the training block is hidden; the other views and listeners keep what an
            // earlier bean set on a reused row.
            sopTrainingLayout.setVisibility(View.GONE);
            return ;
        }

        tvSopPreJobType.setText(bean.getTypeDisplay());
        tvSopPreJobStartTime.setText(bean.getStartTimeDisplay());

        StringBuilder sopAddrSb = bean.getSopAddr();
        sopAddressView.setText(sopAddrSb.toString());

        // Made visible again because a reused row may have been hidden by an earlier null bean.
        sopTrainingLayout.setVisibility(View.VISIBLE);

        tvCustomerName.setText(bean.getCustomer_name());
        tvWhName.setText(bean.getwName());

        // Fewer than two values means no usable coordinate pair, so navigation is greyed out and
        // made unclickable.
        if (bean.getWhJw() == null || bean.getWhJw().length <= 1) {
            tvNavigation.setTextColor(context.getResources().getColor(R.color.guide_number));
            llNavigation.setClickable(false);
        } else {
            tvNavigation.setTextColor(context.getResources().getColor(R.color.primary_color));

            llNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NaviLatLng takes latitude first, so index 1 is read as latitude and index 0
                    // as longitude; the array is read at tap time, not at bind time.
                    NaviLatLng addressLatLng = new NaviLatLng(bean.getWhJw()[1], bean.getWhJw()[0]);
                    AMapNaviActivity.startNave(context, null, addressLatLng, bean.getwName());
                }
            });
            llNavigation.setClickable(true);
        }

        llTels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelsDialogUtil.showPreJobTelsInfoDialog(context, bean);
            }
        });
    }
}
