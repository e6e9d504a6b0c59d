/*
 * Holds one truck model read from JSON, with nested price, activity, configuration and finance
 * types taken from PurchaseCarConfigBean. Most field names equal their JSON keys. The one
 * camelCase list, optionalDeposit, is bound to its key through a fastjson annotation. Getters
 * return and setters store the exact references given, so lists handed out can be changed by
 * callers.
 */
package com.nortevex.driver.components.welfare.purchasecar.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * @description: 车型实体类
 */
public class TruckBean extends BaseBean {

    /**
     * A fixed version number keeps the class identity stable across field changes wherever Java
     * serialization is used.
     */
    private static final long serialVersionUID = -1086148120072355844L;

    private int id;// 车型id
    private String name; // 车型名称
    private PurchaseCarConfigBean.PriceInfoBean price_info; // 价格信息
    private PurchaseCarConfigBean.ActivityBean activity;    // 活动信息
    private PurchaseCarConfigBean.ConfigParametersBean config_parameters;
    private List<OptionalEquipmentsBean> optional_equipments;   // 可选装备标题列表
    private List<PurchaseCarConfigBean.FinancePlanBean> finance_plan;    // 首付款信息
    /**
     * Binds this camelCase field to the JSON key optional_deposit, unlike the other fields, whose
     * names already match their keys.
     */
    @JSONField(name = "optional_deposit")
    private List<OptionalDeposit> optionalDeposit; // 车的选配车型及对应的首付款


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PurchaseCarConfigBean.PriceInfoBean getPrice_info() {
        return price_info;
    }

    public void setPrice_info(PurchaseCarConfigBean.PriceInfoBean price_info) {
        this.price_info = price_info;
    }

    public PurchaseCarConfigBean.ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(PurchaseCarConfigBean.ActivityBean activity) {
        this.activity = activity;
    }

    public PurchaseCarConfigBean.ConfigParametersBean getConfig_parameters() {
        return config_parameters;
    }

    public void setConfig_parameters(PurchaseCarConfigBean.ConfigParametersBean config_parameters) {
        this.config_parameters = config_parameters;
    }

    public List<OptionalEquipmentsBean> getOptional_equipments() {
        return optional_equipments;
    }

    public void setOptional_equipments(List<OptionalEquipmentsBean> optional_equipments) {
        this.optional_equipments = optional_equipments;
    }

    public List<PurchaseCarConfigBean.FinancePlanBean> getFinance_plan() {
        return finance_plan;
    }

    public void setFinance_plan(List<PurchaseCarConfigBean.FinancePlanBean> finance_plan) {
        this.finance_plan = finance_plan;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this bean.
     */
    public List<OptionalDeposit> getOptionalDeposit() {
        return optionalDeposit;
    }

    public void setOptionalDeposit(List<OptionalDeposit> optionalDeposit) {
        this.optionalDeposit = optionalDeposit;
    }
}
