/*
 * Fills each row of the ongoing-task list from an OngoingTaskBean and sends taps on the row to
 * other screens. onCreateItemHolder inflates one row layout into an ItemViewHolder, and
 * onBindItemHolder sets the row's icons and texts, which insurance bars and action links show, and
 * the click listeners. Every listener captures the row's bean; the shared one passes the tapped
 * view to click, which dispatches on the view id. The two insurance configs and the refresh
 * callback are fixed at construction and shared by all rows. Opening either insurance screen tells
 * the callback true.
 */
package com.nortevex.driver.components.arrangement.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.DriverVainlyInsuranceConfig;
import com.nortevex.driver.components.arrangement.bean.InsuranceConfig;
import com.nortevex.driver.components.arrangement.bean.OngoingTaskBean;
import com.nortevex.driver.components.arrangement.bean.SecurityExtraBean;
import com.nortevex.driver.components.arrangement.ui.ApplyDayOffActivity;
import com.nortevex.driver.components.arrangement.ui.ApplyQuitActivity;
import com.nortevex.driver.components.arrangement.ui.FeedBack2CustomerActivity;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.MySecurityActivity;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.SecurityDetailActivity;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;

public class OngoingTaskRecyclerAdapter extends BaseRecyclerViewAdapter<OngoingTaskBean> {

    /**
     * May be null: bind then leaves the insurance name and claims texts untouched and treats the
     * disable-cancel flag as off.
     */
    private InsuranceConfig mInsuranceConfig;
    /**
     * When null or its isDisplay is 0, the second insurance bar is hidden in every row.
     */
    private DriverVainlyInsuranceConfig  mVainlyInsuranceConfig;
    /**
     * Receives true each time click opens an insurance screen; it is called without a null check.
     */
    private IsNeedFreshCallback callback;

    public OngoingTaskRecyclerAdapter(Context context, YnRefreshLinearLayout ynRefreshLayout,
                                      InsuranceConfig config, DriverVainlyInsuranceConfig vainlyInsuranceConfig, IsNeedFreshCallback callback) {
        super(context, ynRefreshLayout);
        mInsuranceConfig = config;
        mVainlyInsuranceConfig = vainlyInsuranceConfig;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = new ItemViewHolder(inflater.inflate(
                R.layout.view_bid_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // data, res, inflater and context are not declared here; they come from
        // BaseRecyclerViewAdapter.
        final OngoingTaskBean bean = data.get(position);

        // Scene 200 takes priority over the task type for the icon. Types other than 100, 200 and
        // 300 clear the image.
        if (bean.getScene() == 200) {
            itemHolder.taskType.setImageResource(R.drawable.img_check_in_s);
        } else {
            if (bean.getType() == 100) {
                itemHolder.taskType.setImageResource(R.drawable.img_empty_s);
            } else if (bean.getType() == 200) {
                itemHolder.taskType.setImageResource(R.drawable.img_ctask_s);
            } else if (bean.getType() == 300) {
                itemHolder.taskType.setImageResource(R.drawable.img_coops_icon_s);
            } else {
                itemHolder.taskType.setImageDrawable(null);
            }
        }

        // matchType 100 selects the share icon; any other value, including 0, selects the order
        // icon.
        if (bean.getMatchType() == 100) {
            itemHolder.imgBidStatus.setImageResource(R.drawable.ic_share_green);
        } else {
            itemHolder.imgBidStatus.setImageResource(R.drawable.ic_order_green);
        }

        itemHolder.tvTaskId.setText(String.valueOf(bean.getTaskId()));

        itemHolder.tvTime.setText(bean.getWorkBeginTime());

        // Customer and warehouse are dereferenced without null checks, so a bean missing either
        // throws while binding.
        CustomerBean customer = bean.getCustomer();
        itemHolder.tvCustomer.setText(customer.getCustomerName());

        itemHolder.tvLineName.setText(bean.getLineName());

        itemHolder.tvWarehouseLocation.setText(bean.getWarehouse().getName());

        // Both texts use the same driver_ybl_title format as the second bar, with the insurance
        // name filled in.
        if (mInsuranceConfig != null) {
            itemHolder.tvSecurityName.setText(String.format(res.getString(R.string.driver_ybl_title), mInsuranceConfig.getInsuranceName()));
            itemHolder.tvSecurityClaims.setText(mInsuranceConfig.getHighestCompensationAmountDisplay());
        }

        // Trace: config shown and the bean's vainly type is 0: a CTeam driver with
        // cteam_is_display_purchase 0 gets the bar hidden, anyone else sees the buy text. Vainly
        // type non-zero: the bar shows the bought text whatever the driver kind.
        if (mVainlyInsuranceConfig == null || mVainlyInsuranceConfig.getIsDisplay() == 0) {
            itemHolder.ksxLayout.setVisibility(View.GONE);
        } else {
            itemHolder.tvKsxName.setText(String.format(res.getString(R.string.driver_ybl_title), mVainlyInsuranceConfig.getInsurance_name()));
            if (bean.getVainlyInsuranceType() == 0) {
                if (AppUtil.isCTeamDriver() && mVainlyInsuranceConfig.getCteam_is_display_purchase() == 0) {
                    itemHolder.ksxLayout.setVisibility(View.GONE);
                } else {
                    itemHolder.tvKsxDetail.setText(R.string.task_detail_ylb_buy_tv);
                    itemHolder.ksxLayout.setVisibility(View.VISIBLE);
                }
            } else {
                itemHolder.tvKsxDetail.setText(R.string.task_detail_insurance_has_buy);
                itemHolder.ksxLayout.setVisibility(View.VISIBLE);
            }
        }

        // The main bar is hidden only for an unbought task (type 0) when the config exists and
        // getDisableCancelDriverInsurance is 1; a bought task always shows it with the bought
        // text.
        if (bean.getInsuranceType() == 0) {
            if (mInsuranceConfig != null && mInsuranceConfig.getDisableCancelDriverInsurance() == 1) {
                itemHolder.securityLayout.setVisibility(View.GONE);
            } else {
                itemHolder.tvSecurityDetail.setText(R.string.task_detail_ylb_buy_tv);
                itemHolder.securityLayout.setVisibility(View.VISIBLE);
            }
        } else {
            itemHolder.tvSecurityDetail.setText(R.string.task_detail_insurance_has_buy);
            itemHolder.securityLayout.setVisibility(View.VISIBLE);
        }

        if (bean.getType() == 300) {
            // The probation range is the bean's start and end values placed into the
            // ongoing_ctask_probation string.
            itemHolder.ctProbationTv.setText(context.getString(R.string.ongoing_ctask_probation, bean.getProbationStart(), bean.getProbationEnd()));
            itemHolder.ctProbationLl.setVisibility(View.VISIBLE);

            itemHolder.ctTaskExpireTv.setText(bean.getEndDate());
            itemHolder.ctTaskExpireLl.setVisibility(View.VISIBLE);
        } else {
            // recycled holders may still show the rows of a previous item
            itemHolder.ctProbationLl.setVisibility(View.GONE);
            itemHolder.ctTaskExpireLl.setVisibility(View.GONE);
        }
        // A new listener is made on each bind so it captures this position's bean; the same
        // instance serves four views because click tells them apart by id.
        final View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                click(v, bean);
            }
        };

        // Thunderbird drivers never get the day-off and quit links; other drivers get them only
        // when subStatus is 2000. INVISIBLE hides them but keeps the space they occupy.
        if (CommonCache.isThunderbirdDriver()) {
            setInvisible(itemHolder.tvApplyForDayOff, itemHolder.tvApplyForQuit);
        } else {
            if (bean.getSubStatus() == 2000) {
                itemHolder.tvApplyForDayOff.setOnClickListener(clickListener);
                itemHolder.tvApplyForQuit.setOnClickListener(clickListener);
                setVisible(itemHolder.tvApplyForDayOff, itemHolder.tvApplyForQuit);
            } else {
                setInvisible(itemHolder.tvApplyForDayOff, itemHolder.tvApplyForQuit);
            }
        }

        itemHolder.tvFeedback.setOnClickListener(clickListener);

        itemHolder.ylbLayout.setOnClickListener(clickListener);

        itemHolder.ksxLayout.setOnClickListener(clickListener);

        // A tap anywhere else on the row opens the task detail for this bean's task id.
        itemHolder.rootLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toTaskDetail(bean.getTaskId());
            }
        });
    }

    /**
     * to task detail page.
     *
     * @param taskId int
     */
    final void toTaskDetail(int taskId) {
        // The tap is reported first, then TaskAndBidDetailActivity is started through AppUtil with
        // the task id and a from value of 5.
        BeeperAspectHelper.toOngoingTaskDetail(taskId);

        Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("from", 5);
        AppUtil.startActivityWithIntent(context, intent);
    }

    /**
     * onclick.
     */
    public void click(View v, final OngoingTaskBean bean) {
        // Ids not matched below fall to the empty default and do nothing. Both insurance cases
        // build a SecurityExtraBean from the task, open the purchase screen when that insurance
        // type is 0 and the my-security screen otherwise, use request code 0x1001, then notify the
        // callback.
        switch (v.getId()) {
            // 跳转到投保页面
            case R.id.iv_yl_security:
                SecurityExtraBean safety = new SecurityExtraBean();
                safety.setTaskId(bean.getTaskId());
                safety.setCustomerName(bean.getCustomer().getCustomerName());
                safety.setWhName(bean.getWarehouse().getName());
                safety.setLineName(bean.getLineName());
                safety.setInsuranceType(bean.getInsuranceType());
                safety.setEffectiveTime(bean.getInsuranceOpenTimeDisplay());
                // The task's driver insurance money goes through AppUtil.transformCentToYuan
                // before being formatted with the ossr_price_cent_tag string.
                safety.setInsuranceMoney(context.getString(R.string.ossr_price_cent_tag, AppUtil.transformCentToYuan(bean.getDriverInsuranceMoney())));
                safety.setCanCancelInsure(bean.getCanCancelInsure());

                if (bean.getInsuranceType() == 0) {
                    // context is cast to MainActivity, so these taps throw ClassCastException
                    // unless the adapter was built with a MainActivity; the result goes back to
                    // that activity under 0x1001.
                    SecurityDetailActivity.launchForResult((MainActivity) context, 0x1001, safety, mInsuranceConfig);
                } else {
                    MySecurityActivity.launchForResult((MainActivity) context, 0x1001, safety, mInsuranceConfig);
                }
                callback.isNeed(true);

                break;
            // 跳转到申请请假页
            case R.id.tv_apply_for_day_off:
                toApplyDayOffActivity(bean);
                break;
            // 跳转到申请离职页
            case R.id.tv_apply_for_quit:
                toApplyQuitActivity(bean);
                break;
            // 跳转到客户反馈页
            case R.id.tv_feedback:
                toFeedBack2CustomerActivity(bean);
                break;
            case R.id.ll_ksx_security:
                SecurityExtraBean vainlySafety = new SecurityExtraBean();
                vainlySafety.setTaskId(bean.getTaskId());
                vainlySafety.setCustomerName(bean.getCustomer().getCustomerName());
                vainlySafety.setWhName(bean.getWarehouse().getName());
                vainlySafety.setLineName(bean.getLineName());
                vainlySafety.setInsuranceType(bean.getVainlyInsuranceType());
                vainlySafety.setEffectiveTime(bean.getVainlyInsuranceOpenTimeDisplay());
                // Unlike the first case, the fee comes from the config as-is rather than from the
                // task; with no config the money field is left unset.
                if (mVainlyInsuranceConfig != null) {
                    vainlySafety.setInsuranceMoney(mVainlyInsuranceConfig.getInsurance_fee());
                }
                vainlySafety.setCanCancelInsure(bean.getCanCancelVainlyInsurance());

                if (bean.getVainlyInsuranceType() == 0) {
                    SecurityDetailActivity.launchForResult((MainActivity) context, 0x1001, vainlySafety, mVainlyInsuranceConfig);
                } else {
                    MySecurityActivity.launchForResult((MainActivity) context, 0x1001, vainlySafety, mVainlyInsuranceConfig);
                }
                callback.isNeed(true);
                break;
            default:
        }
    }

    /**
     * to feedback to customer page.
     *
     * @param bean OngoingTaskBean
     */
    private void toFeedBack2CustomerActivity(OngoingTaskBean bean) {
        // The customer object and task id travel as extras; the activity is started straight from
        // context, and the event is reported after starting.
        Intent intent = new Intent(context, FeedBack2CustomerActivity.class);
        intent.putExtra("EXTRA_CUSTOMER_OBJ", bean.getCustomer());
        intent.putExtra("task_id", bean.getTaskId());
        context.startActivity(intent);

        BeeperAspectHelper.toFeedBack2CustomerActivity(bean);
    }

    /**
     * to apply day off page.
     *
     * @param bean OngoingTaskBean
     */
    private void toApplyDayOffActivity(OngoingTaskBean bean) {
        Intent intent = new Intent(context, ApplyDayOffActivity.class);
        // Putting the whole bean as an extra only compiles if OngoingTaskBean is Serializable or
        // Parcelable; the receiver reads it under extra_bid_obj.
        intent.putExtra("extra_bid_obj", bean);
        intent.putExtra("customer_name", bean.getCustomer().getCustomerName());
        context.startActivity(intent);

        BeeperAspectHelper.toApplyDayOffActivity(bean);
    }

    /**
     * to apply quit page.
     *
     * @param bean OngoingTaskBean
     */
    private void toApplyQuitActivity(OngoingTaskBean bean) {
        // Uses the same extras as the day-off page, so both screens read the same keys.
        Intent intent = new Intent(context, ApplyQuitActivity.class);
        intent.putExtra("extra_bid_obj", bean);
        intent.putExtra("customer_name", bean.getCustomer().getCustomerName());
        context.startActivity(intent);

        BeeperAspectHelper.toApplyQuitActivity(bean);
    }

    /**
     * set view invisible.
     *
     * @param views View view
     */
    protected void setInvisible(View... views) {
        // A null or empty argument array is ignored, and null entries are skipped, so callers may
        // pass views that were never bound.
        if (views == null || views.length <= 0) {
            return;
        }
        for (View v : views) {
            if (v == null) {
                continue;
            }
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * set view visible.
     *
     * @param views View view
     */
    protected void setVisible(View... views) {
        // Mirrors setInvisible with the same handling of null and empty input.
        if (views == null || views.length <= 0) {
            return;
        }
        for (View v : views) {
            if (v == null) {
                continue;
            }
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the list's owner; the only call site here, click, always passes true.
     */
    public interface IsNeedFreshCallback {
        void isNeed(boolean need);
    }

    /**
     * Its fields have package access so the view binding class can assign them directly.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_task_type)
        ImageView taskType;
        @BindView(R.id.tv_customer)
        TextView tvCustomer;
        @BindView(R.id.img_bid_status)
        ImageView imgBidStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_warehouse_location)
        TextView tvWarehouseLocation;
        @BindView(R.id.tv_line_name)
        TextView tvLineName;
        @BindView(R.id.tv_task_id)
        TextView tvTaskId;
        @BindView(R.id.ll_ctask_probation)
        LinearLayout ctProbationLl;
        @BindView(R.id.tv_ctask_probation_time)
        TextView ctProbationTv;
        @BindView(R.id.ll_ctask_expire)
        LinearLayout ctTaskExpireLl;
        @BindView(R.id.tv_ctask_expire_time)
        TextView ctTaskExpireTv;

        @BindView(R.id.bid_item_layout)
        LinearLayout bidItemLayout;
        @BindView(R.id.tv_apply_yl_security)
        TextView tvSecurityDetail;
        @BindView(R.id.tv_security_name)
        TextView tvSecurityName;
        @BindView(R.id.tv_security_claims)
        TextView tvSecurityClaims;
        @BindView(R.id.iv_yl_security)
        RelativeLayout ylbLayout;

        @BindView(R.id.tv_ksx_bar)
        TextView tvKsxDetail;
        @BindView(R.id.tv_ksx_bar_name)
        TextView tvKsxName;
        @BindView(R.id.ll_ksx_security)
        LinearLayout ksxLayout;

        @BindView(R.id.ll_security_layout)
        LinearLayout securityLayout;

        @BindView(R.id.tv_apply_for_day_off)
        TextView tvApplyForDayOff;
        @BindView(R.id.tv_apply_for_quit)
        TextView tvApplyForQuit;
        @BindView(R.id.tv_feedback)
        TextView tvFeedback;
        @BindView(R.id.bid_list_item_root_ll)
        LinearLayout rootLl;

        public ItemViewHolder(View view) {
            super(view);
            // Binding happens once, when the holder is created, before onBindItemHolder reads any
            // field; a missing or mistyped view id throws here.
            ButterKnife.bind(this, view);
        }
    }
}
