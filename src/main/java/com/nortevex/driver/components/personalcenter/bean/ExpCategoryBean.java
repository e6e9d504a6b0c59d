/*
 * Holds three lists of strings for experience categories: goods, place and industry. Each list is
 * decoded from the key of the same name and is null if that key is missing. Nothing here sorts the
 * lists or removes duplicates.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.ArrayList;

/**
 * 经历分类
 */
public class ExpCategoryBean extends BaseBean {

    private static final long serialVersionUID = 5343595373116989950L;

    private ArrayList<String> goods;
    private ArrayList<String> place;
    private ArrayList<String> industry;

    public ArrayList<String> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<String> goods) {
        this.goods = goods;
    }

    public ArrayList<String> getPlace() {
        return place;
    }

    public void setPlace(ArrayList<String> place) {
        this.place = place;
    }

    public ArrayList<String> getIndustry() {
        return industry;
    }

    public void setIndustry(ArrayList<String> industry) {
        this.industry = industry;
    }
}
