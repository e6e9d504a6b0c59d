/*
 * Deprecated enum of bid states. Each state carries a numeric code, a grouping label shared by
 * several states, a user-facing label and a badge drawable id. Lookups go from a code string or
 * int to the constant by a linear scan over values().
 */
package com.nortevex.driver.constant;

import com.nortevex.driver.R;

/**
 * 已弃用
 */
@Deprecated
public enum BidState {

    /**
     * Code 0 with no image (resource 0); a code string that fails to parse also resolves here.
     */
    all(0, "全部", "全部", 0),
    BidMade(1000, "已报价", "已报价", R.drawable.yet_bidding),
    Chosen(2000, "被选中", "被选中", R.drawable.chosen_bidding),
    ConfirmWork(2100, "司机已确认", "确认上岗", R.drawable.onduty_bidding),
    ApplyForResign(3000, "申请离职", "申请离职", R.drawable.apply_leave_duty_bidding),
    CustomerCeaseIt(4010, "报价作废", "客户中止", R.drawable.giveup_bidding),
    CancelBid(4020, "不在岗", "司机取消报价", R.drawable.cancel_bidding),
    ConflictAndCancel(4030, "不在岗", "冲突取消", R.drawable.conflict_cancel),
    SystemCancel(4040, "不在岗", "系统取消", R.drawable.system_cancel),
    NotChosen(4100, "未被选中", "未被选中", R.drawable.not_chosen_bidding),
    AlreadyResign(4210, "不在岗", "司机已离职", R.drawable.already_leave_duty),
    NoDutyDismiss(4220, "不在岗", "无责任解约", R.drawable.no_duty_dismiss),
    DriverBreakPromise(4230, "不在岗", "司机违约", R.drawable.driver_break_promise),
    CustomerBreakPromise(4240, "不在岗", "客户违约", R.drawable.customer_break_promise),
    FiredByCustomer(4250, "不在岗", "开除", R.drawable.fired_by_customer),
    FiredByCalterel(4260, "不在岗", "云鸟开除", R.drawable.fired_by_calterel),
    FinanceStop(4270, "不在岗", "财务停运", R.drawable.financial_stop),

    TaskCompleted(6000, "不在岗", "任务完成", R.drawable.mission_complete);

    /** 在0到100保存原有数据；1000开始群点状态，区别于原有；4000开始群点状态为不在岗 */
    private int state;
    /** 父亲节点 */
    private String parent;
    /** 显示给用户看的 */
    private String display;
    /** 右上角的图片资源id */
    private int picRes;

    public int getPicRes() {
        return picRes;
    }

    public int getState() {
        return state;
    }

    public String getParent() {
        return parent;
    }

    public String getDisplay() {
        return display;
    }

    private BidState(int state, String parent, String display, int res) {
        this.state = state;
        this.parent = parent;
        this.display = display;
        this.picRes = res;
    }

    /**
     * For example "2100" gives 2100 and then ConfirmWork, while "abc" gives 0 and then all.
     */
    public static BidState getState(String state) {
        return getState(string2Int(state));
    }

    private static int string2Int(String state) {
        int tempState = 0;
        try {
            tempState = Integer.parseInt(state);
        } catch (NumberFormatException e) {
        }
        return tempState;
    }

    /**
     * The codes are unique across the constants, so the first match is the only one.
     */
    public static BidState getState(int state) {
        for (BidState temp : values()) {
            if (temp.getState() == state) {
                return temp;
            }
        }
        // Unknown codes such as 4050 return null, so callers must check the result.
        return null;
    }
}
