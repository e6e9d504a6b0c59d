/*
 * Models the evaluations a driver has received: a CountBean summary and a list of
 * DriverReceivedEvaluationBean entries. Both arrive in one reply, but nothing here ties them
 * together. The totals are taken as sent and are never computed from list.size(). Entries bind
 * snake_case keys such as "period_start" and "customer_name" through @JSONField, while score, tags
 * and comment use their own names.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 司机收到的评价
 */
public class DriverReceivedEvaluationListBean extends BaseBean {

    private static final long serialVersionUID = 5281672962678621418L;

    private CountBean count;
    private List<DriverReceivedEvaluationBean> list;

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public List<DriverReceivedEvaluationBean> getList() {
        return list;
    }

    public void setList(List<DriverReceivedEvaluationBean> list) {
        this.list = list;
    }

    /**
     * Counters only. Nothing enforces good + normal + bad == total, so any percentage must check
     * total first. For example, good 8 of total 10 gives 80%, but a total of 0 in int division
     * throws ArithmeticException.
     */
    public static class CountBean implements Serializable {

        private static final long serialVersionUID = 7919711344464083020L;

        private int total;
        private int good;
        private int normal;
        private int bad;
        /**
         * A count only; the tag strings of each evaluation are in
         * DriverReceivedEvaluationBean.tags, a list with the same name.
         */
        private int tags;
        private int comment;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public int getBad() {
            return bad;
        }

        public void setBad(int bad) {
            this.bad = bad;
        }

        public int getTags() {
            return tags;
        }

        public void setTags(int tags) {
            this.tags = tags;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }
    }

    public static class DriverReceivedEvaluationBean implements Serializable {

        private static final long serialVersionUID = 8745122162744900382L;

        /**
         * Stored as a float with no range check, so a fractional score such as 4.5 keeps its half
         * point.
         */
        private float score;
        /**
         * The period bounds are unparsed strings; nothing here checks that the start comes before
         * the end.
         */
        @JSONField(name = "period_start")
        private String periodStart;
        @JSONField(name = "period_end")
        private String periodEnd;
        /**
         * Declared as ArrayList rather than List, so a setter caller must pass an ArrayList. It is
         * null when the key is absent.
         */
        private ArrayList<String> tags;
        private String comment;
        @JSONField(name = "customer_name")
        private String customerName;
        @JSONField(name = "warehouse_name")
        private String warehouseName;
        /**
         * Kept as a String, while MyCustomerEvaluationBean stores its "evaluated_at" key as a
         * long, so the same key name has two types across these beans.
         */
        @JSONField(name = "evaluated_at")
        private String evaluatedAt;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getPeriodStart() {
            return periodStart;
        }

        public void setPeriodStart(String periodStart) {
            this.periodStart = periodStart;
        }

        public String getPeriodEnd() {
            return periodEnd;
        }

        public void setPeriodEnd(String periodEnd) {
            this.periodEnd = periodEnd;
        }

        public ArrayList<String> getTags() {
            return tags;
        }

        public void setTags(ArrayList<String> tags) {
            this.tags = tags;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getEvaluatedAt() {
            return evaluatedAt;
        }

        public void setEvaluatedAt(String evaluatedAt) {
            this.evaluatedAt = evaluatedAt;
        }
    }
}
