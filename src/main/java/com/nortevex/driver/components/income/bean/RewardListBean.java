/*
 * Wraps a fastjson-parsed list of reward entries, each with an invitee id, an amount, its display
 * text, a description and a display type. isEmpty folds a null list and an empty one into one
 * check, so callers can skip rendering without guarding against null first.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class RewardListBean extends BaseBean {

    private static final long serialVersionUID = 2145086368440881206L;

    private List<RewardItem> list;

    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    public List<RewardItem> getList() {
        return list;
    }

    public void setList(List<RewardItem> list) {
        this.list = list;
    }

    public static class RewardItem extends BaseBean {

        private static final long serialVersionUID = -6705737798969183599L;
        private String invitee_did;        // did
        private long reward_money;        // 奖励金额(分)
        private String reward_money_display;

        @JSONField(name = "desc")
        private String displayInfo; // 奖励说明
        private int displayType; // 是否是置顶item

        public String getInvitee_did() {
            return invitee_did;
        }

        public void setInvitee_did(String invitee_did) {
            this.invitee_did = invitee_did;
        }

        public long getReward_money() {
            return reward_money;
        }

        public void setReward_money(long reward_money) {
            this.reward_money = reward_money;
        }

        public String getReward_money_display() {
            return reward_money_display;
        }

        public void setReward_money_display(String reward_money_display) {
            this.reward_money_display = reward_money_display;
        }

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public String getDisplayInfo() {
            return displayInfo;
        }

        public void setDisplayInfo(String displayInfo) {
            this.displayInfo = displayInfo;
        }
    }
}
