/*
 * Models a reward detail response: a driver name and a list of entries, each with a source id, a
 * time and two strings already formatted for display. Snake_case keys are mapped by JSONField,
 * while list and time bind by their own names.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

public class RewardDetailBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "driver_name")
    private String driverName;
    private List<DetialItem> list;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public List<DetialItem> getList() {
        return list;
    }

    public void setList(List<DetialItem> list) {
        this.list = list;
    }

    public static class DetialItem extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * Kept as a string here, while UndrawableBriefBean maps the same source_id key to an int.
         */
        @JSONField(name = "source_id")
        private String sourceId;
        private String time;
        @JSONField(name = "type_display")
        private String typeDisplay;
        /**
         * Display text, so parse it before doing any arithmetic on it.
         */
        @JSONField(name = "reward_money_display")
        private String rewardMoneyDisplay;

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTypeDisplay() {
            return typeDisplay;
        }

        public void setTypeDisplay(String typeDisplay) {
            this.typeDisplay = typeDisplay;
        }

        public String getRewardMoneyDisplay() {
            return rewardMoneyDisplay;
        }

        public void setRewardMoneyDisplay(String rewardMoneyDisplay) {
            this.rewardMoneyDisplay = rewardMoneyDisplay;
        }
    }
}
