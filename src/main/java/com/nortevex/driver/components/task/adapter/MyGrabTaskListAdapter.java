/*
 * Shows a driver's grabbed tasks in a refreshable RecyclerView list, using one of two row layouts
 * chosen by each bean's scene. getItemType and onCreateItemHolder turn the scene into a view type
 * and a matching holder; onBindItemHolder casts the holder back by the same scene and hands it the
 * bean. Each holder fills its views on every bind, because holders are recycled, and sends row
 * taps to toTaskAndBidDetailActivity. That method opens the detail screen with the task's ids as
 * Intent extras and then reports the same task id to BeeperAspectHelper.
 */
package com.nortevex.driver.components.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calterel.refresh.BaseRecyclerViewAdapter;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.GrabTaskBean;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * Rows come from the base adapter's data list, one GrabTaskBean per row; the base class also
 * supplies the inflater, res and context used here.
 */
public class MyGrabTaskListAdapter extends BaseRecyclerViewAdapter<GrabTaskBean> {

    /**
     * The refresh layout is passed straight to the base adapter, which uses it together with the
     * context.
     */
    public MyGrabTaskListAdapter(Context context, YnRefreshLinearLayout parent) {
        super(context, parent);
    }

    @Override
    public int getItemType(int position) {
        // The scene value itself is the view type, so the same number reaches onCreateItemHolder
        // as viewType and the switch in onBindItemHolder.
        return data.get(position).getScene();
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {

        // This switch must route scenes exactly as onCreateItemHolder does: scene 200 got a
        // MyTaskHelpViewHolder, every other scene got a MyTaskTempViewHolder, and a mismatch would
        // fail the casts with ClassCastException.
        switch (data.get(position).getScene()) {
            case 200:
                ((MyTaskHelpViewHolder) holder).bindData(data.get(position));
                break;
            case 300:
                initNormal(holder, position);
                break;
            case 400:
                initNormal(holder, position);
                break;
            default:
                initNormal(holder, position);
                break;
        }
    }

    /**
     * Shared by scene 300, scene 400 and the default branch, all of which were created as
     * MyTaskTempViewHolder.
     */
    private void initNormal(RecyclerView.ViewHolder holder, int position) {
        ((MyTaskTempViewHolder) holder).bindData(data.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Only viewType 200 gets the help layout; 300, 400 and any unknown value all get the temp
        // layout, so a new scene falls back to the temp row.
        switch (viewType) {
            case 200:
                return new MyTaskHelpViewHolder(this, inflater.inflate(R.layout.item_my_task_help, null));
            case 300:
                return new MyTaskTempViewHolder(this, inflater.inflate(R.layout.item_my_task_temp, null));
            case 400:
                return new MyTaskTempViewHolder(this, inflater.inflate(R.layout.item_my_task_temp, null));
            default:
                return new MyTaskTempViewHolder(this, inflater.inflate(R.layout.item_my_task_temp, null));
        }
    }

    /**
     * Row holder for every scene except 200; its views are filled again on each bind, so each
     * state it sets is set on every path.
     */
    static class MyTaskTempViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so binds can read the adapter's res and context and route clicks to
         * toTaskAndBidDetailActivity.
         */
        final MyGrabTaskListAdapter adapter;

        @BindView(R.id.temp_w_line)
        View line;
        @BindView(R.id.te_img_label)
        ImageView imgLabel;
        @BindView(R.id.te_my_task_name)
        TextView tvName;
        @BindView(R.id.te_my_task_state)
        TextView tvStatus;
        @BindView(R.id.te_task_location)
        TextView tvLocation;
        @BindView(R.id.te_distribution_area)
        TextView tvArea;
        // 工作时间,包含周期和班次(for 临时工)
        @BindView(R.id.te_task_time)
        TextView tvTime;
        // 到库时间(for 项目工)
        @BindView(R.id.te_arrive_time)
        TextView tvArriveWhTime;
        @BindView(R.id.te_workday)
        TextView tvWorkDay;
        // 参与时长(for 项目工)
        @BindView(R.id.llayout_duration)
        LinearLayout llayoutDuration;
        @BindView(R.id.te_task_duration)
        TextView tvDuration;
        // 结算金额
        @BindView(R.id.te_task_price)
        TextView tvPrice;
        // 计算规则
        @BindView(R.id.te_task_commission)
        TextView tvCommission;
        // llayout container
        @BindView(R.id.llayout_temp_task_item)
        LinearLayout llayoutTempTaskItem;
        //奖励
        @BindView(R.id.te_task_reward)
        TextView tvReward;
        @BindView(R.id.rlayout_price)
        RelativeLayout rlayoutPrice;



        public MyTaskTempViewHolder(MyGrabTaskListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        /**
         * The duration block is hidden on every bind and shown nowhere here, so temp rows never
         * display it.
         */
        public void bindData(final GrabTaskBean bean) {

            // 隐藏参与时长
            llayoutDuration.setVisibility(View.GONE);
            // Only the value 1 hides the price block and its divider; any other value, such as 0
            // or 2, shows both again, which undoes a hide left on a recycled holder.
            if (bean.getIsCarTeamTask() == 1) {
                rlayoutPrice.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                rlayoutPrice.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            // Types other than 100, 200 and 300 clear the image.
            if (bean.getType() == 100) {
                imgLabel.setImageResource(R.drawable.my_grab_label_100);
            } else if (bean.getType() == 200) {
                imgLabel.setImageResource(R.drawable.my_grab_label_200);
            } else if (bean.getType() == 300) {
                imgLabel.setImageResource(R.drawable.my_grab_label_300);
            } else {
                imgLabel.setImageDrawable(null);
            }

            // Status colour depends only on the sub-status: 2000 and 4000 use status_normal, and
            // any other value, for example 3000, uses status_warn.
            tvStatus.setText(bean.getSubStatusDisplay());
            if (bean.getSubStatus() == 2000 || bean.getSubStatus() == 4000) {
                tvStatus.setTextColor(adapter.res.getColor(R.color.status_normal));
            } else {
                tvStatus.setTextColor(adapter.res.getColor(R.color.status_warn));
            }

            // getCustomer() is used without a null check, so each bean bound here needs a
            // customer.
            tvName.setText(bean.getCustomer().getName());
            // The city, region and location are joined with no separator, so "A", "B" and "C" show
            // as "ABC"; a missing warehouse shows empty text rather than stale text from a
            // recycled row.
            if (bean.getWarehouse() == null) {
                tvLocation.setText("");
            } else {
                tvLocation.setText(new StringBuilder(bean.getWarehouse().getCity())
                        .append(bean.getWarehouse().getRegion())
                        .append(bean.getWarehouse().getLocation()));
            }
            tvWorkDay.setText(bean.getOnboardDate());
            tvArea.setText(bean.getDistributionArea());
            tvTime.setText(bean.getSchedule());
            tvArriveWhTime.setText(bean.getWorkBeginTime());
            // The price text comes from the bean's dispatch, which must be non-null here and again
            // when the rules dialog opens or the row is tapped.
            tvPrice.setText(bean.getDispatch().getDpriceTotalDisplay());

            // 显示计算规则
            if (bean.getCostChargeDetail() == null || bean.getCostChargeDetail().size() == 0) {
                // A null or empty charge-detail list hides the rules link; one or more entries
                // shows it.
                tvCommission.setVisibility(View.GONE);
            } else {
                tvCommission.setVisibility(View.VISIBLE);
            }

            // A new listener replaces the old one on each bind, so the dialog always uses the bean
            // currently in this row; it passes the dispatch's total text, the charge details and
            // the provisions flag.
            tvCommission.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 点击计价规则
                    WithImageDialogUtil.showBonusRulesDialog(adapter.context,
                            bean.getDispatch().getDpriceTotalDisplay(),
                            bean.getCostChargeDetail(),
                            bean.isCostChargeProvisions());

                }
            });

            // Tapping anywhere in the row container opens the detail screen for this row's bean.
            llayoutTempTaskItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    adapter.toTaskAndBidDetailActivity(bean);
                }
            });
        }

    }

    /**
     * Binds a MyTaskTempViewHolder's views by id and can release them again through unbind.
     */
    public static class MyTaskTempViewHolder_ViewBinding implements Unbinder {
        private MyTaskTempViewHolder target;

        @UiThread
        public MyTaskTempViewHolder_ViewBinding(MyTaskTempViewHolder target, View source) {
            this.target = target;

            // ButterKnife's findRequiredViewAsType throws when the id is missing from the layout
            // or the view has another type, naming the field in the message.
            target.imgLabel = Utils.findRequiredViewAsType(source, R.id.te_img_label, "field 'imgLabel'", ImageView.class);
            target.tvName = Utils.findRequiredViewAsType(source, R.id.te_my_task_name, "field 'tvName'", TextView.class);
            target.tvStatus = Utils.findRequiredViewAsType(source, R.id.te_my_task_state, "field 'tvStatus'", TextView.class);
            target.tvLocation = Utils.findRequiredViewAsType(source, R.id.te_task_location, "field 'tvLocation'", TextView.class);
            target.tvArea = Utils.findRequiredViewAsType(source, R.id.te_distribution_area, "field 'tvArea'", TextView.class);
            target.tvTime = Utils.findRequiredViewAsType(source, R.id.te_task_time, "field 'tvTime'", TextView.class);
            target.tvArriveWhTime = Utils.findRequiredViewAsType(source, R.id.te_arrive_time, "field 'tvArriveWhTime'", TextView.class);
            target.tvWorkDay = Utils.findRequiredViewAsType(source, R.id.te_workday, "field 'tvWorkDay'", TextView.class);
            target.llayoutDuration = Utils.findRequiredViewAsType(source, R.id.llayout_duration, "field 'llayoutDuration'", LinearLayout.class);
            target.tvDuration = Utils.findRequiredViewAsType(source, R.id.te_task_duration, "field 'tvDuration'", TextView.class);
            target.tvPrice = Utils.findRequiredViewAsType(source, R.id.te_task_price, "field 'tvPrice'", TextView.class);
            target.tvCommission = Utils.findRequiredViewAsType(source, R.id.te_task_commission, "field 'tvCommission'", TextView.class);
            target.llayoutTempTaskItem = Utils.findRequiredViewAsType(source, R.id.llayout_temp_task_item, "field 'llayoutTempTaskItem'", LinearLayout.class);
            target.tvReward = Utils.findRequiredViewAsType(source, R.id.te_task_reward, "field 'tvReward'", TextView.class);
            target.rlayoutPrice = Utils.findRequiredViewAsType(source, R.id.rlayout_price, "field 'rlayoutPrice'", RelativeLayout.class);
            // The divider is bound as a plain View, so any view type under that id is accepted.
            target.line = Utils.findRequiredView(source, R.id.temp_w_line, "field 'line'");
        }

        @Override
        @CallSuper
        public void unbind() {
            // target is cleared before the fields are nulled, so a second unbind call hits the
            // null check and throws instead of running twice.
            MyTaskTempViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            // Nulling every bound field lets the holder stop keeping its views alive after unbind.
            target.imgLabel = null;
            target.tvName = null;
            target.tvStatus = null;
            target.tvLocation = null;
            target.tvArea = null;
            target.tvTime = null;
            target.tvArriveWhTime = null;
            target.tvWorkDay = null;
            target.llayoutDuration = null;
            target.tvDuration = null;
            target.tvPrice = null;
            target.tvCommission = null;
            target.llayoutTempTaskItem = null;
            target.tvReward = null;
            target.rlayoutPrice = null;
            target.line = null;
        }
    }


    // 求助
    static class MyTaskHelpViewHolder extends RecyclerView.ViewHolder {

        /**
         * Same role as in the temp holder: source of res, context and the shared navigation
         * method.
         */
        final MyGrabTaskListAdapter adapter;

        @BindView(R.id.temp_w_line)
        View line;
        @BindView(R.id.llayout_help_task_item)
        // 整个item布局
        LinearLayout llayoutHelpTaskItem;
        // 求助的客户
        @BindView(R.id.hp_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.my_help_task_id)
        // 求助的客户的任务id.转运任务id
        TextView tvId;
        @BindView(R.id.te_my_task_state)
        TextView tvStatus;
        // 救援地点
        @BindView(R.id.hp_task_location)
        TextView tvLocation;
        @BindView(R.id.hp_arrive_time)
        // 救援时间
        TextView tvTime;
        @BindView(R.id.hp_task_count)
        // 救援任务量
        TextView tvCount;
        @BindView(R.id.te_task_price)
        // 结算金额
        TextView tvPrice;
        @BindView(R.id.te_task_commission)
        // 计算规则
        TextView tvCommission;
        @BindView(R.id.te_task_reward)
        // 奖励
        TextView tvReward;
        @BindView(R.id.rlayout_price)
        RelativeLayout rlayoutPrice;

        /**
         * As in the temp holder, views are usable only after ButterKnife.bind returns.
         */
        public MyTaskHelpViewHolder(MyGrabTaskListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        /**
         * The rules link is hidden first and then set again from the charge details further down,
         * so it always ends up in the state those details call for.
         */
        public void bindData(final GrabTaskBean bean) {

            // 先隐藏查看计算规则
            tvCommission.setVisibility(View.GONE);
            // Same rule as the temp row: the value 1 hides the price block and divider, and any
            // other value shows them.
            if (bean.getIsCarTeamTask() == 1) {
                rlayoutPrice.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                rlayoutPrice.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            // Needs a non-null customer, as do getRescueInfo() and getDispatch() below.
            tvCustomerName.setText(bean.getCustomer().getName());

            tvStatus.setText(bean.getSubStatusDisplay());
            // Same colour rule as the temp row: sub-status 2000 or 4000 is normal, anything else
            // is a warning colour.
            if (bean.getSubStatus() == 2000 || bean.getSubStatus() == 4000) {
                tvStatus.setTextColor(adapter.res.getColor(R.color.status_normal));
            } else {
                tvStatus.setTextColor(adapter.res.getColor(R.color.status_warn));
            }

            // 转运任务id
            tvId.setText(bean.getRescueInfo().getTransTaskId());
            // The row's price shows the dispatch's total text, while the rules dialog below
            // receives the bean's own total text.
            tvPrice.setText(bean.getDispatch().getDpriceTotalDisplay());
            // The rescue position comes from rescueInfo, not from a warehouse as in the temp row.
            tvLocation.setText(bean.getRescueInfo().getRescuePosition());
            // Date and start time are joined by one space, so "D" and "T" show as "D T".
            tvTime.setText(new StringBuilder(bean.getOnboardDate())
                    .append(" ")
                    .append(bean.getWorkBeginTime()));
            // Passes the min and max point counts with two resource strings;
            // AppUtil.getTextByMinAndMax decides which string is used and how the numbers fill it.
            tvCount.setText(AppUtil.getTextByMinAndMax(
                    bean.getDistributionPointMin(),
                    bean.getDistributionPointMax(),
                    adapter.res.getString(R.string.dp_count_one),
                    adapter.res.getString(R.string.dp_count_scope)));

            // 显示计算规则
            if (bean.getCostChargeDetail() == null || bean.getCostChargeDetail().size() == 0) {
                tvCommission.setVisibility(View.GONE);
            } else {
                tvCommission.setVisibility(View.VISIBLE);
            }

            // Replaced on each bind so the dialog uses the bean now bound, with its own total
            // text, charge details and provisions flag.
            tvCommission.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    WithImageDialogUtil.showBonusRulesDialog(adapter.context,
                            bean.getDpriceTotalDisplay(),
                            bean.getCostChargeDetail(),
                            bean.isCostChargeProvisions());

                }
            });

            // Row taps open the same detail screen as temp rows, through the shared adapter
            // method.
            llayoutHelpTaskItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    adapter.toTaskAndBidDetailActivity(bean);
                }
            });
        }

    }

    /**
     * Same binding scheme as the temp binding, for the help layout's twelve fields.
     */
    public static class MyTaskHelpViewHolder_ViewBinding implements Unbinder {
        private MyTaskHelpViewHolder target;

        @UiThread
        public MyTaskHelpViewHolder_ViewBinding(MyTaskHelpViewHolder target, View source) {
            this.target = target;

            // Any missing or wrongly typed view makes the lookup throw, naming the field.
            target.llayoutHelpTaskItem = Utils.findRequiredViewAsType(source, R.id.llayout_help_task_item, "field 'llayoutHelpTaskItem'", LinearLayout.class);
            target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.hp_customer_name, "field 'tvCustomerName'", TextView.class);
            target.tvId = Utils.findRequiredViewAsType(source, R.id.my_help_task_id, "field 'tvId'", TextView.class);
            target.tvStatus = Utils.findRequiredViewAsType(source, R.id.te_my_task_state, "field 'tvStatus'", TextView.class);
            target.tvLocation = Utils.findRequiredViewAsType(source, R.id.hp_task_location, "field 'tvLocation'", TextView.class);
            target.tvTime = Utils.findRequiredViewAsType(source, R.id.hp_arrive_time, "field 'tvTime'", TextView.class);
            target.tvCount = Utils.findRequiredViewAsType(source, R.id.hp_task_count, "field 'tvCount'", TextView.class);
            target.tvPrice = Utils.findRequiredViewAsType(source, R.id.te_task_price, "field 'tvPrice'", TextView.class);
            target.tvCommission = Utils.findRequiredViewAsType(source, R.id.te_task_commission, "field 'tvCommission'", TextView.class);
            target.tvReward = Utils.findRequiredViewAsType(source, R.id.te_task_reward, "field 'tvReward'", TextView.class);
            target.rlayoutPrice = Utils.findRequiredViewAsType(source, R.id.rlayout_price, "field 'rlayoutPrice'", RelativeLayout.class);
            target.line = Utils.findRequiredView(source, R.id.temp_w_line, "field 'line'");
        }

        @Override
        @CallSuper
        public void unbind() {
            // Clearing target first makes a repeated unbind throw IllegalStateException.
            MyTaskHelpViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.llayoutHelpTaskItem = null;
            target.tvCustomerName = null;
            target.tvId = null;
            target.tvStatus = null;
            target.tvLocation = null;
            target.tvTime = null;
            target.tvCount = null;
            target.tvPrice = null;
            target.tvCommission = null;
            target.tvReward = null;
            target.rlayoutPrice = null;
            target.line = null;
        }
    }

    /**
     * Package-private and final so both nested holders can call it; it builds one Intent from the
     * bean, starts the activity, then reports the task id.
     */
    final void toTaskAndBidDetailActivity(GrabTaskBean bean) {

        Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
        // task_id is always sent, while project_id below is sent only for one dispatch source
        // type.
        intent.putExtra("task_id", bean.getTaskId());
        // project_id is added only when the dispatch's source type is 200; for any other value the
        // extra is absent.
        if (bean.getDispatch().getSourceType() == 200) {
            intent.putExtra("project_id", bean.getDispatch().getProjectId());
        }
        intent.putExtra("match_type", bean.getMatchType());
        // The constant 10 is sent as the "from" extra and also passed to the BeeperAspectHelper
        // call below, so both carry the same value.
        intent.putExtra("from", 10);

        // The activity is started through AppUtil with this adapter's context rather than by
        // calling context.startActivity directly.
        AppUtil.startActivityWithIntent(context, intent);
        // Runs after the start call, with the same task id and the same constant as the "from"
        // extra.
        BeeperAspectHelper.toTaskAndBidDetailActivity(bean.getTaskId(), 10);
    }

}
