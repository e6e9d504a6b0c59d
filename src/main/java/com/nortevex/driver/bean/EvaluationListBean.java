/*
 * Holds one page of evaluations as BaseBean subclasses: count covers all pages while list holds
 * only this page, so the two need not match.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.ArrayList;

/**
 * A page of the customers' evaluations of the driver, with the total count.
 */
public class EvaluationListBean extends BaseBean {

    /**
     * An explicit version keeps serialized copies readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Total across pages; compare it, not the list size, to tell whether more pages remain.
     */
    private int count;
    /**
     * Null until set, so check it before iterating.
     */
    private ArrayList<EvaluationBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<EvaluationBean> getList() {
        return list;
    }

    public void setList(ArrayList<EvaluationBean> list) {
        this.list = list;
    }

    /**
     * One evaluation; static and serializable in its own right, with its own version.
     */
    public static class EvaluationBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * Field and accessor names keep the snake_case form, which a bean-based JSON mapper takes
         * as the property name; renaming one changes the key it reads.
         */
        private long evaluation_id;
        /**
         * A whole-number score; this class puts no range on it.
         */
        private int score;
        /**
         * The period bounds and evaluated_at are strings stored as given, with no date format or
         * order enforced here.
         */
        private String period_start;
        private String period_end;
        /**
         * Tags are plain strings, null until set.
         */
        private ArrayList<String> tags;
        private String comment;
        private String customer_name;
        private String warehouse_name;
        private String evaluated_at;

        public long getEvaluation_id() {
            return evaluation_id;
        }

        public void setEvaluation_id(long evaluation_id) {
            this.evaluation_id = evaluation_id;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getPeriod_start() {
            return period_start;
        }

        public void setPeriod_start(String period_start) {
            this.period_start = period_start;
        }

        public String getPeriod_end() {
            return period_end;
        }

        public void setPeriod_end(String period_end) {
            this.period_end = period_end;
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

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        public String getEvaluated_at() {
            return evaluated_at;
        }

        public void setEvaluated_at(String evaluated_at) {
            this.evaluated_at = evaluated_at;
        }
    }
}
