/*
 * Binds each ongoing bid (MyBidListBean.MyBidDto) to a task_list_ongoing_item row and sends taps
 * on that row to follow-up screens. convert fills the row from the bid's task, customer, warehouse
 * and insurance fields, then attaches one listener that forwards each tapped view to click, which
 * picks the screen by view id. The InsuranceConfig given at construction is shared by every row:
 * it supplies the insurance name in the title and the fee passed to the insurance screens. A tap
 * on the insurance area casts the adapter's context to OngoingTaskListActivity, so the adapter
 * must be built with that activity.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.calterel.android.baseutils.adapter.CommonAdapter;
import com.calterel.android.baseutils.adapter.ViewHolder;
import com.nortevex.driver.bean.InsuranceConfig;
import com.nortevex.driver.components.task.bean.MyBidListBean;
import com.nortevex.driver.bean.SecurityExtraBean;
import com.nortevex.driver.constant.BidState;
import com.nortevex.driver.tools.aspectj.CollectUserBehaviorUtil;
import com.nortevex.driver.components.arrangement.ui.ApplyDayOffActivity;
import com.nortevex.driver.components.arrangement.ui.ApplyQuitActivity;
import com.nortevex.driver.components.arrangement.ui.FeedBack2CustomerActivity;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.MySecurityActivity;
import com.nortevex.driver.ui.OngoingTaskListActivity;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.SecurityDetailActivity;

public class OngoingTaskAdapter extends CommonAdapter<MyBidListBean.MyBidDto> {

    /**
     * Read on every bind for the title and on every insurance tap for the extras, so a null config
     * fails in both places with NullPointerException.
     */
    private InsuranceConfig mInsuranceConfig;
    /**
     * Text colors for the insurance status label: white on the blue button for insurance type 0,
     * blue for any other type.
     */
    private int mBlueColor;
    private int mWhiteColor;

    public OngoingTaskAdapter(Context context, InsuranceConfig insuranceConfig) {
        super(context, R.layout.task_list_ongoing_item);
        this.mInsuranceConfig = insuranceConfig;
        // Resolved once here rather than on every bind, because each row swaps the same two colors
        // onto its status label.
        mBlueColor = context.getResources().getColor(R.color.blue);
        mWhiteColor = context.getResources().getColor(R.color.white);
    }

    /**
     * Each view property set below is set in both branches of its condition because row views are
     * recycled; leaving a branch out would carry the previous bid's icon, visibility or colors
     * into this row.
     */
    @Override
    public void convert(ViewHolder helper, final MyBidListBean.MyBidDto dto) {
        ImageView stateIcon = (ImageView) helper.getView(R.id.task_state_icon);
        TextView time = (TextView) helper.getView(R.id.work_begin_time);
        TextView customerName = (TextView) helper.getView(R.id.customer_name);
        TextView taskId = (TextView) helper.getView(R.id.task_id);
        TextView whName = (TextView) helper.getView(R.id.wh_name);
        TextView lineName = (TextView) helper.getView(R.id.line_name);
        TextView noticeCustomer = (TextView) helper.getView(R.id.notice_customer);
        TextView applyForDayOff = (TextView) helper.getView(R.id.apply_for_dayoff);
        TextView applyForQuit = (TextView) helper.getView(R.id.apply_for_quit);
        RelativeLayout securityLayout = (RelativeLayout) helper.getView(R.id.security_layout);
        TextView tvSecurityTitle = (TextView) helper.getView(R.id.tv_security_title);
        TextView tvSecurityDes = (TextView) helper.getView(R.id.tv_security_des);
        TextView tvOpenState = (TextView) helper.getView(R.id.tv_open_status);
        ImageView taskTypeIcon = (ImageView) helper.getView(R.id.task_type_icon);

        // Only task types 100 and 200 choose an icon. Any other type clears taskTypeIcon.
        if (dto.getTask().getType() == 100) {
            taskTypeIcon.setImageResource(R.drawable.icon_order_temp);
        }
        else if (dto.getTask().getType() == 200) {
            taskTypeIcon.setImageResource(R.drawable.icon_task_team);
        }
        else {
            taskTypeIcon.setImageDrawable(null);
        }

        // BidState.getState maps the raw status to a state that has an icon; an unmapped status
        // gives null here, and the icon is hidden so a recycled row shows no stale state.
        BidState bidState = BidState.getState(dto.getStatus());
        if (null != bidState) {
            stateIcon.setImageResource(bidState.getPicRes());
            stateIcon.setVisibility(View.VISIBLE);
        } else {
            stateIcon.setVisibility(View.GONE);
        }

        taskId.setText(String.valueOf(dto.getTask().getTask_id()));
        // stringFormat and getString are inherited from CommonAdapter; the begin time is placed
        // into the work_begin_time template.
        time.setText(stringFormat(R.string.work_begin_time, dto.getTask().getWork_begin_time()));
        customerName.setText(dto.getCustomer().getCustomerName());
        lineName.setText(dto.getTask().getLine_name());
        whName.setText(dto.getWarehouse().getWhName());
        // The title uses the shared config's insurance name and the description uses the
        // cell_phone string, not per-bid values, so these two lines read the same on every row.
        tvSecurityTitle.setText(String.format(getString(R.string.text_security_title), mInsuranceConfig.getInsuranceName()));
        tvSecurityDes.setText(String.format(getString(R.string.text_security_des), getString(R.string.cell_phone)));
        // Type 0 gives the buy button with white text on the blue selector, and any other type
        // gives the open label in blue. click applies the same 0 test to choose the insurance
        // screen.
        if (dto.getInsuranceType() == 0) {
            tvOpenState.setText(R.string.text_buy);
            tvOpenState.setTextColor(mWhiteColor);
            tvOpenState.setBackgroundResource(R.drawable.selector_button_blue);
        } else {
            tvOpenState.setText(R.string.text_safe_open);
            tvOpenState.setTextColor(mBlueColor);
            tvOpenState.setBackgroundResource(R.drawable.selector_security_state_btn);
        }

        // The listener is created per bind and captures this row's dto, so a tap reports the bid
        // last bound to the row; each rebind replaces the listeners on the recycled views.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                click(v, dto);
            }
        };

        // Only status 2100 offers day-off and quit, and only then do those views get the listener;
        // the feedback and insurance views get it for every status.
        if (dto.getStatus() == 2100) {
            applyForDayOff.setOnClickListener(clickListener);
            applyForQuit.setOnClickListener(clickListener);
            setVisible(applyForDayOff, applyForQuit);
        } else {
            // 其它状态没有请假、请离两项
            setGone(applyForDayOff, applyForQuit);
        }

        noticeCustomer.setOnClickListener(clickListener);
        securityLayout.setOnClickListener(clickListener);
    }

    /**
     * Dispatches on the tapped view's id. The feedback, day-off and quit actions start their
     * screen first, then log a behavior event keyed by task_id when the bid has a task. The
     * insurance action builds a SecurityExtraBean and opens a screen for a result. Ids not listed
     * fall to default and do nothing.
     */
    public void click(View v, MyBidListBean.MyBidDto dto) {
        int id = v.getId();
        switch (id) {
            case R.id.notice_customer:
                Intent taskListIntent = new Intent(getContext(), FeedBack2CustomerActivity.class);
                // The feedback screen gets the customer object and the task id, while the day-off
                // and quit screens below get the whole bid under extra_bid_obj plus the customer
                // name.
                taskListIntent.putExtra("EXTRA_CUSTOMER_OBJ", dto.getCustomer());
                taskListIntent.putExtra("task_id", dto.getTask().getTask_id());
                getContext().startActivity(taskListIntent);

                if (dto.getTask() != null) {
                    CollectUserBehaviorUtil.collectTwoValue(
                            getContext(),
                            "Capacity_Run_Feedback",
                            "task_id",
                            dto.getTask().getTask_id());
                }
                break;
            case R.id.apply_for_dayoff:
                Intent dayoffintent = new Intent(getContext(), ApplyDayOffActivity.class);
                dayoffintent.putExtra("extra_bid_obj", dto);
                dayoffintent.putExtra("customer_name", dto.getCustomer().getCustomerName());
                getContext().startActivity(dayoffintent);
                if (dto.getTask() != null) {
                    CollectUserBehaviorUtil.collectTwoValue(
                            getContext(),
                            "Capacity_Run_ApplyLeave",
                            "task_id",
                            dto.getTask().getTask_id());
                }
                break;
            case R.id.apply_for_quit:
                Intent quitintent = new Intent(getContext(), ApplyQuitActivity.class);
                quitintent.putExtra("extra_bid_obj", dto);
                quitintent.putExtra("customer_name", dto.getCustomer().getCustomerName());
                getContext().startActivity(quitintent);
                if (dto.getTask() != null) {
                    CollectUserBehaviorUtil.collectTwoValue(
                            getContext(),
                            "Capacity_Run_ApplyQuit",
                            "task_id",
                            dto.getTask().getTask_id());
                }
                break;
            case R.id.security_layout:
                // Gathers the bid's ids, names, insurance type and open time, plus the shared
                // config's fee and the config itself, into one extra object for either insurance
                // screen.
                SecurityExtraBean securityExtraBean = new SecurityExtraBean();
                securityExtraBean.setBidId(dto.getBidId());
                securityExtraBean.setTaskId(dto.getTask().getTask_id());
                securityExtraBean.setCustomerName(dto.getCustomer().getCustomerName());
                securityExtraBean.setWhName(dto.getWarehouse().getWhName());
                securityExtraBean.setLineName(dto.getTask().getLine_name());
                securityExtraBean.setInsuranceType(dto.getInsuranceType());
                securityExtraBean.setEffectiveTime(dto.getInsuranceOpenTimeDisplay());
                securityExtraBean.setInsuranceMoney(mInsuranceConfig.getInsuranceFee());
                securityExtraBean.setInsuranceConfig(mInsuranceConfig);

                // 未开启，决定跳转的页面
                if (dto.getInsuranceType() == 0) {
                    // Both branches launch for a result with the list activity's
                    // REQUEST_CODE_REFRESH. The cast throws ClassCastException if the adapter was
                    // built with any other Context.
                    SecurityDetailActivity.launchForResult((OngoingTaskListActivity) getContext(), OngoingTaskListActivity.REQUEST_CODE_REFRESH, securityExtraBean);
                }
                // 其它情况，决定跳转的页面
                else {
                    MySecurityActivity.launchForResult((OngoingTaskListActivity) getContext(), OngoingTaskListActivity.REQUEST_CODE_REFRESH, securityExtraBean);
                }
                break;
            default:
                break;
        }
    }
}
