/*
 * Models a response of earlier delivery sites: a total count from total_count and a list of
 * DistriSite entries, each with an id, address, contact and coordinates. fastjson maps the
 * snake_case keys through JSONField annotations, and fields without one bind by their own names.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * Delivery addresses used before for a customer.
 */
public class HistoryDistriSiteBean extends BaseBean {

    /**
     * Stored as sent and not checked against the list's size; it reads 0 when the key is absent.
     */
    @JSONField(name = "total_count")
    private int totalCount;

    /**
     * Null when the JSON has no list key, so callers check before iterating, unlike
     * ItineraryBean's order lists, which substitute an empty list.
     */
    private List<DistriSite> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DistriSite> getList() {
        return list;
    }

    public void setList(List<DistriSite> list) {
        this.list = list;
    }

    public static class DistriSite extends BaseBean {

        private int id;

        @JSONField(name = "dp_address")
        private String dpAddress;

        @JSONField(name = "dp_contact_name")
        private String dpContactName;

        @JSONField(name = "dp_contact_mobile")
        private String dpContactMobile;

        /**
         * Coordinates stay as strings here and callers parse them themselves; ItineraryOrderBean's
         * setters are where such strings become doubles.
         */
        @JSONField(name = "dp_latitude")
        private String dpLatitude;

        @JSONField(name = "dp_longitude")
        private String dpLongitude;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDpAddress() {
            return dpAddress;
        }

        public void setDpAddress(String dpAddress) {
            this.dpAddress = dpAddress;
        }

        public String getDpContactName() {
            return dpContactName;
        }

        public void setDpContactName(String dpContactName) {
            this.dpContactName = dpContactName;
        }

        public String getDpContactMobile() {
            return dpContactMobile;
        }

        public void setDpContactMobile(String dpContactMobile) {
            this.dpContactMobile = dpContactMobile;
        }

        public String getDpLatitude() {
            return dpLatitude;
        }

        public void setDpLatitude(String dpLatitude) {
            this.dpLatitude = dpLatitude;
        }

        public String getDpLongitude() {
            return dpLongitude;
        }

        public void setDpLongitude(String dpLongitude) {
            this.dpLongitude = dpLongitude;
        }
    }
}
