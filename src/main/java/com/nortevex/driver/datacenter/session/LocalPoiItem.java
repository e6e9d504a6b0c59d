/*
 * Models one map place with its coordinates, two ids, a marker index and a search date. equals and
 * hashCode both use only name, address, lat and lng. Two items that differ only in poiId, orderId,
 * poiType or date therefore count as one place, for example in a set. clone returns a shallow
 * copy.
 */
package com.nortevex.driver.datacenter.session;

import java.io.Serializable;
import java.util.Date;

/**
 * A place on the map: a search result, a delivery point or the driver's position. Two items are
 * the same place when name, address and coordinates agree.
 */
public class LocalPoiItem implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String poiId;

    private String name;

    private String address;

    private double lat;

    private double lng;

    private long orderId;

    /** The index of the marker this place stands for; -1 for none. */
    private int poiType = -1;

    /** When the place was last searched for. */
    private Date date;

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPoiType() {
        return poiType;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public LocalPoiItem clone() {
        try {
            // Shallow copy: the clone shares the same Date object, so changing that Date through
            // one item also changes it in the other.
            return (LocalPoiItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalPoiItem)) {
            return false;
        }
        LocalPoiItem other = (LocalPoiItem) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit patterns used in hashCode.
        return Double.compare(lat, other.lat) == 0 && Double.compare(lng, other.lng) == 0
                && equal(name, other.name) && equal(address, other.address);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = name == null ? 0 : name.hashCode();
        result = 31 * result + (address == null ? 0 : address.hashCode());
        // Mixes both coordinates into one long, with overflow wrapping, then folds its high and
        // low 32 bits together. For lat and lng both 0.0, bits is 0 and only the text fields
        // affect the hash.
        long bits = Double.doubleToLongBits(lat) * 31 + Double.doubleToLongBits(lng);
        return 31 * result + (int) (bits ^ (bits >>> 32));
    }
}
