/*
 * Models the reply that lists the drivers this driver has invited: a count of successful
 * invitations, the total earned and one DriverInviteInfo per invitation. Snake_case JSON keys are
 * bound to camelCase fields through fastjson @JSONField names. Because of that, renaming a Java
 * field does not change the key it reads, but editing an annotation does.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我邀请的司机
 */
public class DriverInviteListBean extends BaseBean {

    private static final long serialVersionUID = 2100648782525964615L;

    /**
     * Filled from "total_success_invited" and stays 0 if that key is missing.
     */
    @JSONField(name = "total_success_invited")
    private int totalSuccessInteved;
    /**
     * Kept as a String, so the amount reaches the screen in the server's own format and is never
     * parsed as a number here.
     */
    @JSONField(name = "total_earn")
    private String totalEarn;
    private List<DriverInviteInfo> list;

    public int getTotalSuccessInteved() {
        return totalSuccessInteved;
    }

    public void setTotalSuccessInteved(int totalSuccessInteved) {
        this.totalSuccessInteved = totalSuccessInteved;
    }

    public String getTotalEarn() {
        return totalEarn;
    }

    public void setTotalEarn(String totalEarn) {
        this.totalEarn = totalEarn;
    }

    public List<DriverInviteInfo> getList() {
        return list;
    }

    public void setList(List<DriverInviteInfo> list) {
        this.list = list;
    }

    /**
     * One invitation: its integer id, the invitee's mobile number, a status text ready for display
     * and the invite time as an unparsed string.
     */
    public static class DriverInviteInfo implements Serializable {

        private static final long serialVersionUID = 3449857777655974462L;

        @JSONField(name = "invite_id")
        private int inviteId;
        @JSONField(name = "invitee_mobile")
        private String inviteeMobile;
        @JSONField(name = "invitee_status_display")
        private String inviteeStatusDisplay;
        @JSONField(name = "invite_time")
        private String inviteTime;

        public int getInviteId() {
            return inviteId;
        }

        public void setInviteId(int inviteId) {
            this.inviteId = inviteId;
        }

        public String getInviteeMobile() {
            return inviteeMobile;
        }

        public void setInviteeMobile(String inviteeMobile) {
            this.inviteeMobile = inviteeMobile;
        }

        public String getInviteeStatusDisplay() {
            return inviteeStatusDisplay;
        }

        public void setInviteeStatusDisplay(String inviteeStatusDisplay) {
            this.inviteeStatusDisplay = inviteeStatusDisplay;
        }

        public String getInviteTime() {
            return inviteTime;
        }

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }
    }
}
