/*
 * Gathers what the fuel card screens read from one response: the list of card applications, two
 * mobile strings, three code-and-name option lists, three int flags, one boolean flag, four long
 * money amounts and an invite rule text. fastjson fills each field from the snake_case key named
 * in its JSONField annotation, except list, which is matched by name. Absent keys leave lists and
 * strings null, int flags 0, the boolean false and amounts 0. Every accessor reads or writes its
 * field directly, with no checks.
 */
package com.nortevex.driver.components.welfare.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油卡信息: 申领列表, 充值比例与卡类型配置, 额度(分)
 */
public class OilCardsBean extends BaseBean {

    private static final long serialVersionUID = 2453983898522616400L;

    private List<OilCardInfoBean> list;

    @JSONField(name = "new_mobile")
    private String newMobile;

    @JSONField(name = "service_mobile")
    private String serviceMobile;

    /**
     * Declared as ArrayList rather than List, so the setters require that concrete type, and
     * fastjson builds an ArrayList to fill it.
     */
    @JSONField(name = "recharge_config")
    private ArrayList<CodeAndName> rechargeConfig;

    @JSONField(name = "card_config")
    private ArrayList<CodeAndName> cardConfig;

    @JSONField(name = "advance_recharge_ratio_config")
    private ArrayList<CodeAndName> advanceRechargeRatioConfig;

    /**
     * These three flags are ints rather than booleans, so callers compare them with numbers.
     * isHaveRefuelAdvance below is a true boolean.
     */
    @JSONField(name = "is_show_refuel_advance")
    private int isShowRefuelAdvance;

    @JSONField(name = "is_display")
    private int isDisplay;

    @JSONField(name = "refuel_advance_available")
    private int refuelAdvanceAvailable;

    /**
     * The getter is named getIsHaveRefuelAdvance rather than isHaveRefuelAdvance. The annotation
     * keeps the JSON key is_have_refuel_advance regardless of that naming.
     */
    @JSONField(name = "is_have_refuel_advance")
    private boolean isHaveRefuelAdvance;

    /**
     * With amounts in fen, as the class comment states, a value of 1050 is shown as 10.50 yuan
     * after dividing by 100. A long holds any such amount without int overflow.
     */
    @JSONField(name = "kongshi_money")
    private long kongshiMoney;

    @JSONField(name = "min_recharge_money")
    private long minRechargeMoney;

    @JSONField(name = "unwithdrawble_display_fen")
    private long unwithdrawbleDisplayFen;

    @JSONField(name = "bill_check_money")
    private long billCheckMoney;

    @JSONField(name = "invite_rule")
    private String inviteRule;

    /**
     * 配置项: 编码与显示名称
     */
    public static class CodeAndName extends BaseBean {

        private static final long serialVersionUID = 6315880257329064466L;

        /**
         * Code is a string here, unlike the int codes of the insurance beans, so compare it with
         * equals rather than ==.
         */
        private String code;

        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Returns the held list itself, which is null when the response has no "list" key.
     */
    public List<OilCardInfoBean> getList() {
        return list;
    }

    public void setList(List<OilCardInfoBean> list) {
        this.list = list;
    }

    public String getNewMobile() {
        return newMobile;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }

    public void setServiceMobile(String serviceMobile) {
        this.serviceMobile = serviceMobile;
    }

    public ArrayList<CodeAndName> getRechargeConfig() {
        return rechargeConfig;
    }

    public void setRechargeConfig(ArrayList<CodeAndName> rechargeConfig) {
        this.rechargeConfig = rechargeConfig;
    }

    public ArrayList<CodeAndName> getCardConfig() {
        return cardConfig;
    }

    public void setCardConfig(ArrayList<CodeAndName> cardConfig) {
        this.cardConfig = cardConfig;
    }

    public ArrayList<CodeAndName> getAdvanceRechargeRatioConfig() {
        return advanceRechargeRatioConfig;
    }

    public void setAdvanceRechargeRatioConfig(ArrayList<CodeAndName> advanceRechargeRatioConfig) {
        this.advanceRechargeRatioConfig = advanceRechargeRatioConfig;
    }

    public int getIsShowRefuelAdvance() {
        return isShowRefuelAdvance;
    }

    public void setIsShowRefuelAdvance(int isShowRefuelAdvance) {
        this.isShowRefuelAdvance = isShowRefuelAdvance;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public int getRefuelAdvanceAvailable() {
        return refuelAdvanceAvailable;
    }

    public void setRefuelAdvanceAvailable(int refuelAdvanceAvailable) {
        this.refuelAdvanceAvailable = refuelAdvanceAvailable;
    }

    public boolean getIsHaveRefuelAdvance() {
        return isHaveRefuelAdvance;
    }

    public void setIsHaveRefuelAdvance(boolean isHaveRefuelAdvance) {
        this.isHaveRefuelAdvance = isHaveRefuelAdvance;
    }

    public long getKongshiMoney() {
        return kongshiMoney;
    }

    public void setKongshiMoney(long kongshiMoney) {
        this.kongshiMoney = kongshiMoney;
    }

    public long getMinRechargeMoney() {
        return minRechargeMoney;
    }

    public void setMinRechargeMoney(long minRechargeMoney) {
        this.minRechargeMoney = minRechargeMoney;
    }

    public long getUnwithdrawbleDisplayFen() {
        return unwithdrawbleDisplayFen;
    }

    public void setUnwithdrawbleDisplayFen(long unwithdrawbleDisplayFen) {
        this.unwithdrawbleDisplayFen = unwithdrawbleDisplayFen;
    }

    public long getBillCheckMoney() {
        return billCheckMoney;
    }

    public void setBillCheckMoney(long billCheckMoney) {
        this.billCheckMoney = billCheckMoney;
    }

    public String getInviteRule() {
        return inviteRule;
    }

    public void setInviteRule(String inviteRule) {
        this.inviteRule = inviteRule;
    }
}
