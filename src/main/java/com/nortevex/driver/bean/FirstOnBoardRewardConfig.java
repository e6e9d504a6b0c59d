/*
 * Holds the new-driver first-onboard reward settings that come with wallet details: a flag as an
 * int, a reward rate, a maximum reward as text and a nested RewardDocument of display strings.
 * Both classes are plain holders. Each field maps to one snake_case JSON key, and no value is
 * converted or checked.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 新司机钱包明细返回的新司机信息
 */
public class FirstOnBoardRewardConfig extends BaseBean {

    private static final long serialVersionUID = -5796454929772317093L;
    @JSONField(name = "is_first_onboard_reward")
    private int isFirstOnboardReward;
    @JSONField(name = "first_onboard_reward_rate")
    private double firstOnboardRewardRate;
    @JSONField(name = "reward_document")
    private RewardDocument rewardDocument;
    @JSONField(name = "max_reward")
    private String maxReward = "";
    
    /**
     * Returns the raw int from "is_first_onboard_reward". No boolean conversion happens here,
     * unlike the int setters in DriverPostsInfoBean.
     */
    public int getIsFirstOnboardReward() {
        return isFirstOnboardReward;
    }
    public void setIsFirstOnboardReward(int isFirstOnboardReward) {
        this.isFirstOnboardReward = isFirstOnboardReward;
    }
    /**
     * The rate is stored as received in a double. This class never scales or bounds it, so whether
     * it is a fraction or a percentage depends on the sender.
     */
    public double getFirstOnboardRewardRate() {
        return firstOnboardRewardRate;
    }
    public void setFirstOnboardRewardRate(double firstOnboardRewardRate) {
        this.firstOnboardRewardRate = firstOnboardRewardRate;
    }
    /**
     * Null when "reward_document" is absent, since the field has no default, unlike maxReward,
     * which starts as "".
     */
    public RewardDocument getRewardDocument() {
        return rewardDocument;
    }
    public void setRewardDocument(RewardDocument rewardDocument) {
        this.rewardDocument = rewardDocument;
    }
    public String getMaxReward() {
        return maxReward;
    }
    public void setMaxReward(String maxReward) {
        this.maxReward = maxReward;
    }

    /**
     * 新司机奖励文本
     */
    public static class RewardDocument extends BaseBean {

        private static final long serialVersionUID = -4060805494341120045L;
        @JSONField(name = "first_reward_rule")
        private String firstRewardRule;
        @JSONField(name = "reward_desc1_for_bid")
        private String rewardDesc1ForBid;
        @JSONField(name = "reward_desc2_for_bid")
        private String rewardDesc2ForBid;
        @JSONField(name = "reward_desc3_for_bid")
        private String rewardDesc3ForBid;
        @JSONField(name = "reward_for_ad")
        private String rewardForAd;

        /**
         * The document strings, including this one, have no defaults and read as null when their
         * keys are missing.
         */
        public String getRewardForAd() {
            return rewardForAd;
        }
        public void setRewardForAd(String rewardForAd) {
            this.rewardForAd = rewardForAd;
        }
        public String getFirstRewardRule() {
            return firstRewardRule;
        }
        public void setFirstRewardRule(String firstRewardRule) {
            this.firstRewardRule = firstRewardRule;
        }
        public String getRewardDesc1ForBid() {
            return rewardDesc1ForBid;
        }
        public void setRewardDesc1ForBid(String rewardDesc1ForBid) {
            this.rewardDesc1ForBid = rewardDesc1ForBid;
        }
        public String getRewardDesc2ForBid() {
            return rewardDesc2ForBid;
        }
        public void setRewardDesc2ForBid(String rewardDesc2ForBid) {
            this.rewardDesc2ForBid = rewardDesc2ForBid;
        }
        public String getRewardDesc3ForBid() {
            return rewardDesc3ForBid;
        }
        public void setRewardDesc3ForBid(String rewardDesc3ForBid) {
            this.rewardDesc3ForBid = rewardDesc3ForBid;
        }
        
    }
    
}
