/*
 * Caches the child views of one bid row, looked up once by create from an inflated item_my_bid
 * layout, together with the position the adapter last bound to it.
 */
package com.nortevex.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

class MyBidDtoAdapterViewHolder {

    // 任务类型 eg,背板斜
    ImageView tvTaskType;

    // 当前竞标状态 eg,待客户选择
    TextView tvTaskOrBidStatus;

    // 任务 编号
    TextView tvTaskId;

    // 客单信息
    TextView tvCustomerInfo;

    // 所属仓库 eg ,青岛 城阳仓库
    TextView tvWareHouseLocation;

    // 经过区域名称 eg ,官路镇,仙台镇,仁和镇,塔寺镇,合理镇,石羊关镇
    TextView tvDpArea;

    // 路线名称 eg ,青岛-普兰店
    TextView tvLineName;

    // 装车日期 eg ,09月10日
    TextView tvOnBoardDate;

    // 什么时间可达 eg ,9月9日 20:00
    TextView tvArriveTime;

    // 合计单价，eg 350元
    TextView tvTotalPrice;

    // 补贴条件 eg 补贴：抛柜费
    TextView tvSubsidyInfo;

    // 查看详情
    TextView tvDetail;

    // 开竞标条数
    TextView tvBidCount;

    // bid item layout
    LinearLayout llBidItem;

    /**
     * Written by the adapter on each bind and read in its click handler; create leaves it at 0.
     */
    int pos;

    /**
     * Shown or hidden together, depending on whether the bid has a bonus.
     */
    TextView tvCommission;
    TextView tvCommissionMethod;

    /**
     * First-onboard reward views. The adapter toggles the two layouts together, while the text
     * views are always filled.
     */
    LinearLayout firstRewardLayout;
    TextView firstRewardView;
    LinearLayout firstRewardTipLayout;
    TextView firstRewardTipView;
    /**
     * A marker toggled by the pod flag; it is kept as a plain View, so no cast is needed.
     */
    View podImg;

    /**
     * dividerView is hidden while the first-reward block is shown; dividerBlock is hidden only on
     * the last row.
     */
    View dividerView;
    View dividerBlock;

    /**
     * Private so that holders come only from create.
     */
    private MyBidDtoAdapterViewHolder() {
    }

    /**
     * Looks up each child by id in the given row and returns a holder with every view field set.
     * The row must contain all these ids, because a missing one leaves its field null and the
     * adapter fails when it uses that field.
     */
    static MyBidDtoAdapterViewHolder create(View view) {
        MyBidDtoAdapterViewHolder aHolder = new MyBidDtoAdapterViewHolder();
        aHolder.llBidItem = (LinearLayout) view
                .findViewById(R.id.ll_bid_item);
        aHolder.tvTaskType = (ImageView) view
                .findViewById(R.id.tv_task_type);
        aHolder.tvTaskId = (TextView) view
                .findViewById(R.id.tv_task_id);
        aHolder.tvTaskOrBidStatus = (TextView) view
                .findViewById(R.id.tv_task_or_bid_status);
        aHolder.tvCustomerInfo = (TextView) view
                .findViewById(R.id.tv_customer_info);
        aHolder.tvWareHouseLocation = (TextView) view
                .findViewById(R.id.tv_ware_house_location);
        aHolder.tvDpArea = (TextView) view
                .findViewById(R.id.tv_dp_area);
        aHolder.tvLineName = (TextView) view
                .findViewById(R.id.tv_line_name);
        aHolder.tvOnBoardDate = (TextView) view
                .findViewById(R.id.tv_on_board_date);
        aHolder.tvArriveTime = (TextView) view
                .findViewById(R.id.tv_arrive_time);
        aHolder.tvTotalPrice = (TextView) view
                .findViewById(R.id.tv_total_price);
        aHolder.tvSubsidyInfo = (TextView) view
                .findViewById(R.id.tv_subsidy_info);
        aHolder.tvDetail = (TextView) view
                .findViewById(R.id.tv_detail);
        aHolder.tvBidCount = (TextView) view
                .findViewById(R.id.tv_bid_count);
        aHolder.tvCommission = (TextView) view
                .findViewById(R.id.tv_commission);
        aHolder.tvCommissionMethod = (TextView) view
                .findViewById(R.id.tv_commission_method);
        aHolder.firstRewardLayout = (LinearLayout) view.findViewById(R.id.first_reward_layout);
        aHolder.firstRewardView = (TextView) view.findViewById(R.id.first_reward_amount);

        aHolder.firstRewardTipLayout = (LinearLayout) view.findViewById(R.id.tv_first_reward_tip_layout);
        aHolder.firstRewardTipView = (TextView) view.findViewById(R.id.tv_first_reward_tip);
        aHolder.podImg = view.findViewById(R.id.is_have_pod);


        aHolder.dividerView = view.findViewById(R.id.hidden_divider);
        aHolder.dividerBlock = view.findViewById(R.id.hidden_divider_block);
        return aHolder;
    }
}
