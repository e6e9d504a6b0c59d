/*
 * Holds one grab-order task parsed by fastjson. Nested types carry the customer (CustomerInfo),
 * warehouse (WarehouseBean) and rescue details (RescueInfoBean), and DispatchBean carries the
 * dispatch data. Most fields are raw codes, ranges and display strings copied from the server. The
 * only derived value is isCostChargeProvisions(), which turns an int flag into a boolean.
 * showDocuments is the one field the client sets itself rather than reading from JSON.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.RecommendTaskBean;

import java.util.List;

/**
 * 抢单（派单）任务. scene: 100/300/400 一般任务, 200 救援任务, 500 空占位.
 * historyStatusDisplay: 0 待抢单, 1..5 抢单历史状态.
 */
public class GrabTaskBean extends BaseBean {

    /**
     * Fixed version id; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 3419870520766302754L;

    /**
     * Raw code with no mapping done here, so a value outside the class comment's list passes
     * through unchanged.
     */
    private int scene;
    /**
     * Int id of the task, separate from the string trans_task_id in rescueInfo.
     */
    @JSONField(name = "task_id")
    private int taskId;
    /**
     * type and matchType are raw codes with no meaning assigned in this class.
     */
    private int type;
    @JSONField(name = "match_type")
    private int matchType;
    /**
     * An int code only; unlike subStatus, this bean carries no display text for it.
     */
    @JSONField(name = "history_status_display")
    private int historyStatusDisplay;
    /** 列表中唯一显示"调度单据"标记的条目, 本地设置 */
    private boolean showDocuments;
    /**
     * Null when the JSON has no customer object; the same holds for dispatch and warehouse.
     */
    private CustomerInfo customer;
    private DispatchBean dispatch;
    private WarehouseBean warehouse;
    @JSONField(name = "distribution_area")
    private String distributionArea;
    private String schedule;
    @JSONField(name = "onboard_date")
    private String onboardDate;
    @JSONField(name = "work_begin_time")
    private String workBeginTime;
    /**
     * The min/max pairs bound ranges of points and distance. Each defaults to 0 when its key is
     * absent, so a task without them reads as 0 to 0.
     */
    @JSONField(name = "distribution_point_min")
    private int distributionPointMin;
    @JSONField(name = "distribution_point_max")
    private int distributionPointMax;
    @JSONField(name = "distance_min")
    private int distanceMin;
    @JSONField(name = "distance_max")
    private int distanceMax;
    /**
     * Kept as text, not as a number.
     */
    @JSONField(name = "time_cost")
    private String timeCost;
    /**
     * An array, unlike the List fields; the getter returns the stored array itself, so a caller's
     * edits change this bean.
     */
    @JSONField(name = "bonus_rules_display")
    private String[] bonusRulesDisplay;
    /**
     * Recommended tasks reuse RecommendTaskBean from the arrangement package.
     */
    @JSONField(name = "recommend_tasks")
    private List<RecommendTaskBean> recommendTasks;
    /**
     * Lines of charge-detail text; null when absent.
     */
    @JSONField(name = "cost_charge_detail")
    private List<String> costChargeDetail;
    /**
     * Raw flag; isCostChargeProvisions() reads it as a boolean.
     */
    @JSONField(name = "is_cost_charge_provisions")
    private int isCostChargeProvisions;
    /** 派单后可抢单的分钟数 */
    @JSONField(name = "dispatch_to_bid_minutes")
    private int dispatchToBidMinutes;
    /**
     * Creation time as the server's string, not parsed here.
     */
    @JSONField(name = "created_at")
    private String createdAt;
    /**
     * Raw int flag with no boolean helper.
     */
    @JSONField(name = "is_car_team_task")
    private int isCarTeamTask;
    /**
     * Sub-status code; sub_status_display holds its text.
     */
    @JSONField(name = "sub_status")
    private int subStatus;
    @JSONField(name = "sub_status_display")
    private String subStatusDisplay;
    /**
     * Ready-made total text from the server, shown as it is.
     */
    @JSONField(name = "dprice_total_display")
    private String dpriceTotalDisplay;
    /**
     * Null when the task JSON has no rescue_info object.
     */
    @JSONField(name = "rescue_info")
    private RescueInfoBean rescueInfo;

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getHistoryStatusDisplay() {
        return historyStatusDisplay;
    }

    public void setHistoryStatusDisplay(int historyStatusDisplay) {
        this.historyStatusDisplay = historyStatusDisplay;
    }

    public boolean isShowDocuments() {
        return showDocuments;
    }

    public void setShowDocuments(boolean showDocuments) {
        this.showDocuments = showDocuments;
    }

    public CustomerInfo getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerInfo customer) {
        this.customer = customer;
    }

    public DispatchBean getDispatch() {
        return dispatch;
    }

    public void setDispatch(DispatchBean dispatch) {
        this.dispatch = dispatch;
    }

    public WarehouseBean getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(WarehouseBean warehouse) {
        this.warehouse = warehouse;
    }

    public String getDistributionArea() {
        return distributionArea;
    }

    public void setDistributionArea(String distributionArea) {
        this.distributionArea = distributionArea;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getOnboardDate() {
        return onboardDate;
    }

    public void setOnboardDate(String onboardDate) {
        this.onboardDate = onboardDate;
    }

    public String getWorkBeginTime() {
        return workBeginTime;
    }

    public void setWorkBeginTime(String workBeginTime) {
        this.workBeginTime = workBeginTime;
    }

    public int getDistributionPointMin() {
        return distributionPointMin;
    }

    public void setDistributionPointMin(int distributionPointMin) {
        this.distributionPointMin = distributionPointMin;
    }

    public int getDistributionPointMax() {
        return distributionPointMax;
    }

    public void setDistributionPointMax(int distributionPointMax) {
        this.distributionPointMax = distributionPointMax;
    }

    public int getDistanceMin() {
        return distanceMin;
    }

    public void setDistanceMin(int distanceMin) {
        this.distanceMin = distanceMin;
    }

    public int getDistanceMax() {
        return distanceMax;
    }

    public void setDistanceMax(int distanceMax) {
        this.distanceMax = distanceMax;
    }

    public String getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(String timeCost) {
        this.timeCost = timeCost;
    }

    public String[] getBonusRulesDisplay() {
        return bonusRulesDisplay;
    }

    public void setBonusRulesDisplay(String[] bonusRulesDisplay) {
        this.bonusRulesDisplay = bonusRulesDisplay;
    }

    public List<RecommendTaskBean> getRecommendTasks() {
        return recommendTasks;
    }

    public void setRecommendTasks(List<RecommendTaskBean> recommendTasks) {
        this.recommendTasks = recommendTasks;
    }

    public List<String> getCostChargeDetail() {
        return costChargeDetail;
    }

    public void setCostChargeDetail(List<String> costChargeDetail) {
        this.costChargeDetail = costChargeDetail;
    }

    public int getIsCostChargeProvisions() {
        return isCostChargeProvisions;
    }

    public void setIsCostChargeProvisions(int isCostChargeProvisions) {
        this.isCostChargeProvisions = isCostChargeProvisions;
    }

    public int getDispatchToBidMinutes() {
        return dispatchToBidMinutes;
    }

    public void setDispatchToBidMinutes(int dispatchToBidMinutes) {
        this.dispatchToBidMinutes = dispatchToBidMinutes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getIsCarTeamTask() {
        return isCarTeamTask;
    }

    public void setIsCarTeamTask(int isCarTeamTask) {
        this.isCarTeamTask = isCarTeamTask;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public String getSubStatusDisplay() {
        return subStatusDisplay;
    }

    public void setSubStatusDisplay(String subStatusDisplay) {
        this.subStatusDisplay = subStatusDisplay;
    }

    public String getDpriceTotalDisplay() {
        return dpriceTotalDisplay;
    }

    public void setDpriceTotalDisplay(String dpriceTotalDisplay) {
        this.dpriceTotalDisplay = dpriceTotalDisplay;
    }

    public RescueInfoBean getRescueInfo() {
        return rescueInfo;
    }

    public void setRescueInfo(RescueInfoBean rescueInfo) {
        this.rescueInfo = rescueInfo;
    }

    /**
     * Only 1 counts as true. Example: 1 gives true, while 0, 2 or -1 give false.
     */
    public boolean isCostChargeProvisions() {
        return isCostChargeProvisions == 1;
    }

    /**
     * 抢单客户.
     */
    public static class CustomerInfo extends BaseBean {

        private static final long serialVersionUID = -2410533183402779105L;

        /**
         * Int customer id; name and nick are kept as separate strings.
         */
        private int cuid;
        private String name;
        private String nick;
        /**
         * total_score and evaluation_count are stored as raw totals, and nothing is averaged in
         * this class.
         */
        @JSONField(name = "total_score")
        private int totalScore;
        @JSONField(name = "evaluation_count")
        private int evaluationCount;

        public int getCuid() {
            return cuid;
        }

        public void setCuid(int cuid) {
            this.cuid = cuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getEvaluationCount() {
            return evaluationCount;
        }

        public void setEvaluationCount(int evaluationCount) {
            this.evaluationCount = evaluationCount;
        }
    }

    /**
     * 抢单任务的仓库.
     */
    public static class WarehouseBean extends BaseBean {

        private static final long serialVersionUID = 5302868826313958871L;

        private String city;
        private String region;
        /**
         * Free-text location kept next to city and region.
         */
        private String location;
        /** 仓库经纬度 [经度, 纬度] */
        @JSONField(name = "wh_jw")
        private double[] whJw;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        /**
         * Returns the stored array itself. Example: [121.47, 31.23] gives 121.47 at index 0 as the
         * longitude.
         */
        public double[] getWhJw() {
            return whJw;
        }

        public void setWhJw(double[] whJw) {
            this.whJw = whJw;
        }
    }

    /**
     * 救援任务信息.
     */
    public static class RescueInfoBean extends BaseBean {

        private static final long serialVersionUID = -874310951276420571L;

        /**
         * A string id, unlike the int taskId of the outer bean.
         */
        @JSONField(name = "trans_task_id")
        private String transTaskId;
        /**
         * Rescue position text as sent by the server.
         */
        @JSONField(name = "rescue_position")
        private String rescuePosition;

        public String getTransTaskId() {
            return transTaskId;
        }

        public void setTransTaskId(String transTaskId) {
            this.transTaskId = transTaskId;
        }

        public String getRescuePosition() {
            return rescuePosition;
        }

        public void setRescuePosition(String rescuePosition) {
            this.rescuePosition = rescuePosition;
        }
    }
}
