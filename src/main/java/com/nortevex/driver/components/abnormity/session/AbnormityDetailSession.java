/*
 * Bean for the detail of one driver exception, filled from JSON by fastjson. @JSONField names the
 * JSON key where it differs from the field, and the other fields are matched through their getter
 * and setter names. Besides status and display texts, it holds a contact, the driver's actions
 * with coordinates, the warehouse position, route paths as lists of points and error entries with
 * positions. parseLatlngAction and parseLatlngWareHouse turn actions and a warehouse into AMap
 * LatLng values for a map. They read only their argument, not this bean's fields.
 */
package com.nortevex.driver.components.abnormity.session;

import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One driver exception: the driver's actions, the warehouse, the route driven and what was found wrong.
 */
public class AbnormityDetailSession extends BaseBean {

    @JSONField(name = "exid")
    private String exceptionId;

    @JSONField(name = "driver_exception_status")
    private int driverExceptionStatus;

    @JSONField(name = "status_display")
    private String statusDisplay;

    /**
     * Has no annotation, so it is matched through getSt_display and setSt_display. It is a
     * separate object from the statusDisplay text above.
     */
    private StatusDisplay st_display;

    private String rule_display;

    @JSONField(name = "err_display")
    private String errDisplay;

    @JSONField(name = "mgr_info")
    private MgrInfo mgrInfo;

    @JSONField(name = "action_list")
    private List<CoordinateItem> actionList;

    private WhInfo warehouse_location;

    /**
     * A list of point lists rather than one flat list, so separate runs of points stay apart; each
     * inner list is kept in its received order.
     */
    @JSONField(name = "path_list")
    private List<List<ExcepLatLng>> pathList;

    /**
     * Each entry pairs a text with its own coordinates, so it can be placed on the map on its own.
     */
    @JSONField(name = "err_info")
    private List<ErrInfo> errInfo;

    public String getExceptionId() {
        return exceptionId;
    }

    public void setExceptionId(String exceptionId) {
        this.exceptionId = exceptionId;
    }

    public int getDriverExceptionStatus() {
        return driverExceptionStatus;
    }

    public void setDriverExceptionStatus(int driverExceptionStatus) {
        this.driverExceptionStatus = driverExceptionStatus;
    }

    public String getStatusDisplay() {
        return statusDisplay;
    }

    public void setStatusDisplay(String statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    public StatusDisplay getSt_display() {
        return st_display;
    }

    public void setSt_display(StatusDisplay st_display) {
        this.st_display = st_display;
    }

    public String getRule_display() {
        return rule_display;
    }

    public void setRule_display(String rule_display) {
        this.rule_display = rule_display;
    }

    public String getErrDisplay() {
        return errDisplay;
    }

    public void setErrDisplay(String errDisplay) {
        this.errDisplay = errDisplay;
    }

    public MgrInfo getMgrInfo() {
        return mgrInfo;
    }

    public void setMgrInfo(MgrInfo mgrInfo) {
        this.mgrInfo = mgrInfo;
    }

    public List<CoordinateItem> getActionList() {
        return actionList;
    }

    public void setActionList(List<CoordinateItem> actionList) {
        this.actionList = actionList;
    }

    public WhInfo getWarehouse_location() {
        return warehouse_location;
    }

    public void setWarehouse_location(WhInfo warehouse_location) {
        this.warehouse_location = warehouse_location;
    }

    public List<List<ExcepLatLng>> getPathList() {
        return pathList;
    }

    public void setPathList(List<List<ExcepLatLng>> pathList) {
        this.pathList = pathList;
    }

    public List<ErrInfo> getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(List<ErrInfo> errInfo) {
        this.errInfo = errInfo;
    }

/**
 * The points of the actions, in order; a null list gives an empty one, which callers add to.
 */
public List<LatLng> parseLatlngAction(List<CoordinateItem> actions) {
    // A new list is built on every call, with one LatLng per action in list order; for example,
    // two actions give two points. The list is a parameter, so any action list can be converted,
    // not only this bean's.
    List<LatLng> points = new ArrayList<>();
    if (actions != null) {
        for (CoordinateItem item : actions) {
            points.add(new LatLng(item.getLatitude(), item.getLongitude()));
        }
    }
    return points;
}

public LatLng parseLatlngWareHouse(WhInfo whInfo) {
    // Gives null rather than a point when there is no warehouse info, so callers must check for
    // null before placing a marker.
    return whInfo == null ? null : new LatLng(whInfo.getLatitude(), whInfo.getLongitude());
}

    /**
     * MgrInfo: a name and a mobile number as plain strings, matched to JSON keys of the same
     * names.
     */
    public static class MgrInfo extends BaseBean {

        private String name;

        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * One action: an int type with its display text, an address text, a creation-time text and the
     * position where it happened. None of the fields is annotated, so the JSON keys are the field
     * names.
     */
    public static class CoordinateItem extends BaseBean {

        private int type;

        private String type_display;

        private String address_display;

        private String created_at_display;

        private double latitude;

        private double longitude;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_display() {
            return type_display;
        }

        public void setType_display(String type_display) {
            this.type_display = type_display;
        }

        public String getAddress_display() {
            return address_display;
        }

        public void setAddress_display(String address_display) {
            this.address_display = address_display;
        }

        public String getCreated_at_display() {
            return created_at_display;
        }

        public void setCreated_at_display(String created_at_display) {
            this.created_at_display = created_at_display;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

    /**
     * The map icon of an action: check-in, departure and completion have one; other types none (0).
     */
    public int getMarkerIconRes() {
        // The only check is type > 0, so every positive type shares one icon, and zero or negative
        // types give 0 for no icon.
        return type > 0 ? R.mipmap.ic_map_marker_2019 : 0;
    }
    }

    /**
     * Warehouse position with its address and time texts; its coordinates are what
     * parseLatlngWareHouse turns into a LatLng.
     */
    public static class WhInfo extends BaseBean {

        private double latitude;

        private double longitude;

        private String address_display;

        private String time_display;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getAddress_display() {
            return address_display;
        }

        public void setAddress_display(String address_display) {
            this.address_display = address_display;
        }

        public String getTime_display() {
            return time_display;
        }

        public void setTime_display(String time_display) {
            this.time_display = time_display;
        }
    }

    /**
     * A content text with the latitude and longitude it refers to.
     */
    public static class ErrInfo extends BaseBean {

        private String content;

        private double latitude;

        private double longitude;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * One route point, holding only a latitude and longitude as doubles, read from JSON keys of
     * the same names.
     */
    public static class ExcepLatLng extends BaseBean {

        private double latitude;

        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
