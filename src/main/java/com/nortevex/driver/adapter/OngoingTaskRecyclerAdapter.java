/*
 * Binds each ongoing bid (a MyBidDto) into a list row showing its task type icon, bid status,
 * task, customer and warehouse details, an insurance entry and, for type 300, probation and expiry
 * dates. Each row shares one click listener among its day-off, quit, feedback and insurance views.
 * That listener calls click(), which picks a target screen by view id, while the row itself opens
 * task detail. The insurance config from the constructor is shared by every row and may be null.
 * The day-off, quit and feedback helpers each pair a static join-point part from the static block
 * with the bid, then hand it to TaskAndBidDetailLogAspect after the launch.
 */
package com.nortevex.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calterel.android.baseutils.UIUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.datacenter.bean.InsuranceConfig;
import com.nortevex.driver.components.task.bean.MyBidListBean.MyBidDto;
import com.nortevex.driver.datacenter.bean.SecurityExtraBean;
import com.nortevex.driver.tools.aspectj.TaskAndBidDetailLogAspect;
import com.nortevex.driver.components.arrangement.ui.ApplyDayOffActivity;
import com.nortevex.driver.components.arrangement.ui.ApplyQuitActivity;
import com.nortevex.driver.components.arrangement.ui.FeedBack2CustomerActivity;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.MySecurityActivity;
import com.nortevex.driver.ui.OngoingTaskListActivity;
import com.nortevex.driver.components.arrangement.ui.transportinsurance.SecurityDetailActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.util.AppUtil;
import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;

public class OngoingTaskRecyclerAdapter extends BaseRecyclerViewAdapter<MyBidDto> {
	
	/**
	 * Read on every bind and click and may be null. When null, no insurance name is written, the
	 * extra carries no fee, and type-0 bids always show the insurance row.
	 */
	private InsuranceConfig mInsuranceConfig;

    /**
     * AspectJ 织入的跳转日志切点
     */
    static {
        // Builds the join-point static parts once when the class loads. Each describes a helper
        // taking a MyBidDto named item and returning void. Factory.makeJP later joins it with the
        // instance and the argument.
        Factory factory = new Factory("OngoingTaskRecyclerAdapter.java", OngoingTaskRecyclerAdapter.class);
        tjpFeedBack2Customer = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toFeedBack2CustomerActivity",
                "com.nortevex.driver.adapter.OngoingTaskRecyclerAdapter",
                "com.nortevex.driver.datacenter.bean.MyBidListBean$MyBidDto", "item", "", "void"), 240);
        tjpApplyDayOff = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toApplyDayOffActivity",
                "com.nortevex.driver.adapter.OngoingTaskRecyclerAdapter",
                "com.nortevex.driver.datacenter.bean.MyBidListBean$MyBidDto", "item", "", "void"), 251);
        tjpApplyQuit = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toApplyQuitActivity",
                "com.nortevex.driver.adapter.OngoingTaskRecyclerAdapter",
                "com.nortevex.driver.datacenter.bean.MyBidListBean$MyBidDto", "item", "", "void"), 262);
    }
	
    public OngoingTaskRecyclerAdapter(Context context, YnRefreshLinearLayout linearLayout,InsuranceConfig insuranceConfig) {
    	super(context, linearLayout);
        // Keeps the config reference as passed, including null.
        this.mInsuranceConfig = insuranceConfig;
    }
    
    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The bid's task, customer and warehouse are each dereferenced below without a null check,
        // so all three must be present.
        final MyBidDto dto = data.get(position);
        // Only types 100, 200 and 300 get an icon. Other type values clear the image.
        if (dto.getTask().getType() == 100) {
        	itemHolder.taskType.setImageResource(2130837812);
        } else if (dto.getTask().getType() == 200) {
        	itemHolder.taskType.setImageResource(2130837811);
        } else if (dto.getTask().getType() == 300) {
        	itemHolder.taskType.setImageResource(2130837810);
        } else {
        	itemHolder.taskType.setImageDrawable(null);
        }
        // Colour depends on the bid status; see refreshBidState.
        refreshBidState(itemHolder.tvBidStatus, dto);
        itemHolder.tvTaskId.setText(String.valueOf(dto.getTask().getTaskId()));
        itemHolder.tvTime.setText(dto.getTask().getWorkBeginTime());
        CustomerBean customerBean = dto.getCustomer();
        itemHolder.tvCustomerName.setText(customerBean.getCustomerName());
        itemHolder.tvLineName.setText(dto.getTask().getLineName());
        itemHolder.tvWarehouseLocation.setText(dto.getWarehouse().getWhName());
        // Skipped when there is no config, so nothing here writes the name in that case.
        if (mInsuranceConfig != null) {
            itemHolder.tvSecurityName.setText(String.format(res.getString(2131231172),mInsuranceConfig.getInsuranceName()));
        }
        // The claims label is formatted from two string resources on every bind, independent of
        // the bid.
        itemHolder.tvSecurityClaims.setText(String.format(res.getString(2131231165), res.getString(2131231021)));
        // Insurance type 0 hides the row only when a config exists and AppUtil.isZero reports its
        // disable-cancel flag as non-zero. Otherwise the row shows with the type-0 detail text.
        // Any other type always shows the row with a different detail text.
        if (dto.getInsuranceType() == 0) {
        	if (mInsuranceConfig != null && !AppUtil.isZero(mInsuranceConfig.getDisableCancelDriverInsurance())) {
        		itemHolder.securityLayout.setVisibility(View.GONE);
        	} else {
        		itemHolder.tvSecurityDetail.setText(2131231299);
        		itemHolder.securityLayout.setVisibility(View.VISIBLE);
        	}
        } else {
        	itemHolder.tvSecurityDetail.setText(2131231367);
        	itemHolder.securityLayout.setVisibility(View.VISIBLE);
        }
    	
    	// Type 300 shows the probation range as start + "至" + end, plus the task end date. Every
    	// other type hides both rows, so a recycled holder does not keep them from an earlier
    	// type-300 bid.
    	if (dto.getTask().getType() == 300) {
    		itemHolder.probationTv.setText(dto.getTask().getProbationStart() + "至" + dto.getTask().getProbationEnd());
    		itemHolder.probationLl.setVisibility(View.VISIBLE);
    		itemHolder.expireTv.setText(dto.getTask().getTaskEndDate());
    		itemHolder.expireLl.setVisibility(View.VISIBLE);
    	} else {
    		itemHolder.probationLl.setVisibility(View.GONE);
    		itemHolder.expireLl.setVisibility(View.GONE);
    	}
    	
        // Captures this row's dto, so each click acts on the bid bound at that moment.
        OnClickListener onClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                click(v, dto);
            }
        };
        // Only status 2100 wires and shows the day-off and quit buttons. Other statuses make them
        // INVISIBLE, which keeps their layout space so the row does not shift.
        if (dto.getStatus() == 2100) {
            itemHolder.tvApplyForDayOff.setOnClickListener(onClickListener);
            itemHolder.tvApplyForQuit.setOnClickListener(onClickListener);
            setVisible(itemHolder.tvApplyForDayOff, itemHolder.tvApplyForQuit);
        } else {
            setInvisible(itemHolder.tvApplyForDayOff, itemHolder.tvApplyForQuit);
        }

        itemHolder.tvFeedback.setOnClickListener(onClickListener);
        itemHolder.securityLayout.setOnClickListener(onClickListener);
        // A click on the row opens task detail. The feedback and security views have their own
        // listener, so clicks on them go to click() instead.
        itemHolder.rootLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toTaskDetail(dto.getTask().getTaskId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
        // Every view type gets the same row layout; the type argument is not used.
        return new ItemViewHolder(inflater.inflate(2130968795, null));
    }

    /**
     * 跳到任务详情
     */
    final void toTaskDetail(int taskId) {
        // Marks the launch as coming from the ongoing task list and starts it through AppUtil
        // rather than context.startActivity.
        Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("from", TaskAndBidDetailActivity.FROM_ONGOING_TASK_LIST);
        AppUtil.startActivityWithIntent(context, intent);
    }

    /**
     * 刷新竞标状态
     *
     * @param bidStateTv TextView
     * @param dto       MyBidDto
     */
    private void refreshBidState(TextView bidStateTv, MyBidDto dto) {
        // Status 1000, 2000, 2100 or 6000 takes the first colour and any other value the second;
        // for example 3000 falls to the else branch.
        bidStateTv.setText(dto.getStatusDisplay());
        if (dto.getStatus() == 1000
                || dto.getStatus() == 2000
                || dto.getStatus() == 2100
                || dto.getStatus() == 6000) {
            bidStateTv.setTextColor(UIUtils.getColor(2131427391));
        } else {
            bidStateTv.setTextColor(UIUtils.getColor(2131427402));
        }
    }

    /**
     * 处理条目内按钮的点击
     */
    public void click(View v, final MyBidDto dto) {
        // Ids other than the four cases below do nothing.
        switch (v.getId()) {
        case R.id.tv_apply_for_dayoff:
        	toApplyDayOffActivity(dto);
            break;
        case R.id.tv_apply_for_quit:
        	toApplyQuitActivity(dto);
            break;
        case R.id.tv_feedback:
        	toFeedBack2CustomerActivity(dto);
            break;
        case R.id.layout_security:
        	// Copies bid, task, customer, warehouse, line and insurance fields into one extra. The
        	// fee is set only when a config exists, but the config itself is passed even when
        	// null.
        	SecurityExtraBean extra = new SecurityExtraBean();
        	extra.setBidId(dto.getBidId());
        	extra.setTaskId(dto.getTask().getTaskId());
        	extra.setCustomerName(dto.getCustomer().getCustomerName());
        	extra.setWhName(dto.getWarehouse().getWhName());
        	extra.setLineName(dto.getTask().getLineName());
        	extra.setInsuranceType(dto.getInsuranceType());
        	extra.setEffectiveTime(dto.getInsuranceOpenTimeDisplay());
        	if (mInsuranceConfig != null) {
        		extra.setInsuranceMoney(mInsuranceConfig.getInsuranceFee());
        	}
        	extra.setInsuranceConfig(mInsuranceConfig);
        	// Type 0 opens the security detail screen; any other type opens the user's security
        	// screen. Both start for result with REQUEST_CODE_REFRESH, so context must be an
        	// OngoingTaskListActivity or the cast throws ClassCastException.
        	if (dto.getInsuranceType() == 0) {
        		SecurityDetailActivity.launchForResult((OngoingTaskListActivity)context,OngoingTaskListActivity.REQUEST_CODE_REFRESH,extra);
        	} else {
        		MySecurityActivity.launchForResult((OngoingTaskListActivity) context, OngoingTaskListActivity.REQUEST_CODE_REFRESH, extra);
        	}
        	break;
        }
    }
    
    /**
     * Assigned in the static block above, which runs before any instance can call the helper.
     */
    private static final StaticPart tjpFeedBack2Customer;

    private void toFeedBack2CustomerActivity(MyBidDto dto) {

        // The join point is built before the launch and logged in finally, so the aspect runs even
        // if a getter or startActivity throws.
        JoinPoint tjpDto = Factory.makeJP(tjpFeedBack2Customer, this, this, dto);
        try {
            Intent intent = new Intent(context, FeedBack2CustomerActivity.class);
            // Sends the whole customer object along with the task id.
            intent.putExtra("EXTRA_CUSTOMER_OBJ", dto.getCustomer());
            intent.putExtra("task_id", dto.getTask().getTaskId());
            context.startActivity(intent);
        } finally { 
        	TaskAndBidDetailLogAspect.aspectOf( ).toFeedBack2CustomerActivity(tjpDto);
        }
    
    }
    
    private static final StaticPart tjpApplyDayOff;

    private void toApplyDayOffActivity(MyBidDto dto) {

        // Same pattern as the feedback helper: build the join point first, log it in finally.
        JoinPoint tjpDto = Factory.makeJP(tjpApplyDayOff, this, this, dto);
        try {
            Intent intent = new Intent(context, ApplyDayOffActivity.class);
            // Sends the whole bid plus the customer name. The quit helper sends the same two
            // extras to a different screen.
            intent.putExtra("extra_bid_obj", dto);
            intent.putExtra("customer_name", dto.getCustomer().getCustomerName());
            context.startActivity(intent);
        } finally { 
        	TaskAndBidDetailLogAspect.aspectOf( ).toApplyDayOffActivity(tjpDto);
        }
    
    }
    
    private static final StaticPart tjpApplyQuit;

    private void toApplyQuitActivity(MyBidDto dto) {
    	
    	// Logged in finally like the other two helpers, so a failed launch is still recorded.
    	JoinPoint tjpDto = Factory.makeJP(tjpApplyQuit, this, this, dto);
        try {
            Intent intent = new Intent(context, ApplyQuitActivity.class);
            intent.putExtra("extra_bid_obj", dto);
            intent.putExtra("customer_name", dto.getCustomer().getCustomerName());
            context.startActivity(intent);
        } finally { 
        	TaskAndBidDetailLogAspect.aspectOf( ).toApplyQuitActivity(tjpDto);
        }
    
    }

    /**
     * 使一个或多个VIEW完全不显示，但是保留占位
     * @param views View...
     */
    protected void setInvisible(View ... views) {
        // A null or empty array and any null entries are skipped, so a view that was not found
        // does not throw here.
        if (views != null && views.length > 0) {
            for (View v: views) {
                if (v != null) {
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 使一个或多个VIEW显示出来. VIEW.VISIBLE
     * @param views View...
     */
    protected void setVisible(View ... views) {
        // Same null and empty handling as setInvisible, but sets VISIBLE.
        if (views != null && views.length > 0) {
            for (View v: views) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLl;
        TextView tvBidStatus;
        TextView tvTime;
        TextView tvCustomerName;
        TextView tvTaskId;
        TextView tvWarehouseLocation;
        TextView tvLineName;
        TextView tvFeedback;
        TextView tvApplyForDayOff;
        TextView tvApplyForQuit;
        RelativeLayout securityLayout;
        TextView tvSecurityName;
        TextView tvSecurityClaims;
        TextView tvSecurityDetail;
        LinearLayout probationLl;
        TextView probationTv;
        LinearLayout expireLl;
        TextView expireTv;
        ImageView taskType;

        /**
         * Looks each child up once when the holder is created, so binding only sets values. An id
         * missing from the layout leaves that field null.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            rootLl = (LinearLayout) itemView.findViewById(R.id.rootview_ongoing_task_list_item);
            tvBidStatus = (TextView) itemView.findViewById(R.id.tv_task_status);
            tvTime = (TextView) itemView.findViewById(R.id.tv_public_time);
            tvCustomerName = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tvTaskId = (TextView) itemView.findViewById(R.id.tv_task_id);
            tvWarehouseLocation = (TextView) itemView.findViewById(R.id.tv_warehouse_location);
            tvLineName = (TextView) itemView.findViewById(R.id.tv_line_name);
            tvFeedback = (TextView) itemView.findViewById(R.id.tv_feedback);
            tvApplyForDayOff = (TextView) itemView.findViewById(R.id.tv_apply_for_dayoff);
            tvApplyForQuit = (TextView) itemView.findViewById(R.id.tv_apply_for_quit);
            securityLayout = (RelativeLayout) itemView.findViewById(R.id.layout_security);
            tvSecurityName = (TextView) itemView.findViewById(R.id.tv_security_name);
            tvSecurityClaims = (TextView) itemView.findViewById(R.id.tv_security_claims);
            tvSecurityDetail = (TextView) itemView.findViewById(R.id.tv_security_detail);
            probationLl = (LinearLayout) itemView.findViewById(R.id.ll_probation);
        	probationTv =  (TextView) itemView.findViewById(R.id.tv_probation);
        	expireLl = (LinearLayout) itemView.findViewById(R.id.ll_expire);
        	expireTv =  (TextView) itemView.findViewById(R.id.tv_expire);
        	taskType = (ImageView) itemView.findViewById(R.id.type_task_list);
        }
    }
}
