/*
 * Holds the list of car types decoded from a reply, found under the "result" key. Each entry
 * carries an integer id, a display name, a group number and a rank. The outer class adds only this
 * list to whatever BaseBean provides.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 全部车型
 */
public class CarTypeListBean extends BaseBean {

    private static final long serialVersionUID = 6826649880897529554L;

    /**
     * Stays null until it is set or decoded, so callers check it before iterating.
     */
    private List<CarTypeBean> result;

    public List<CarTypeBean> getResult() {
        return result;
    }

    public void setResult(List<CarTypeBean> result) {
        this.result = result;
    }

    /**
     * One car type. Its int fields keep Java's default of 0 when their JSON key is absent, so a
     * ctid of 0 cannot be told apart from a missing id.
     */
    public static class CarTypeBean implements Serializable {

        private static final long serialVersionUID = 8491215069930526195L;

        private int ctid;
        private String name;
        private int group;
        private int rank;

        public int getCtid() {
            return ctid;
        }

        public void setCtid(int ctid) {
            this.ctid = ctid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
