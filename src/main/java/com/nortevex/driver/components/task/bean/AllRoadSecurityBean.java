/*
 * Adds the free flag and the daily-freight price ranges to the name and price_value inherited from
 * DriverSecurityBean.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 全程保障: 按报价的日运费区间 [from, to) 取价, 未命中时取 price_value.
 */
public class AllRoadSecurityBean extends DriverSecurityBean {

    /**
     * Fixed version id; changing it makes earlier serialized instances of this class unreadable.
     */
    private static final long serialVersionUID = 7705962389318840252L;

    /**
     * Raw int from is_free, with no boolean helper here.
     */
    @JSONField(name = "is_free")
    private int isFree;
    @JSONField(name = "range_detail")
    private List<RangeDetailBean> rangeDetail;

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public List<RangeDetailBean> getRangeDetail() {
        return rangeDetail;
    }

    public void setRangeDetail(List<RangeDetailBean> rangeDetail) {
        this.rangeDetail = rangeDetail;
    }

    /**
     * Example: a range list of 300 and 500 with price 2000 covers a daily freight of 300 up to 499
     * yuan and gives 2000 fen, i.e. 20 yuan. A freight of exactly 500 falls outside this range.
     */
    public static class RangeDetailBean extends BaseBean {

        private static final long serialVersionUID = -6407286640317460915L;

        /** [from, to) 元 */
        private List<Integer> range;
        /** 分 */
        private int price;

        public List<Integer> getRange() {
            return range;
        }

        public void setRange(List<Integer> range) {
            this.range = range;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
