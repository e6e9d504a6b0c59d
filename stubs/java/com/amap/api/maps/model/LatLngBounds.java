// Stand-in for the AMap SDK (no native map or AMap servers here): a rectangle of coordinates.
package com.amap.api.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * A plain box test: bounds crossing the 180th meridian (southwest longitude above northeast)
     * contain nothing here, unlike AMap, which wraps them.
     */
    public boolean contains(LatLng point) {
        return point != null && point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private double south = Double.NaN, west, north, east;

        public Builder include(LatLng point) {
            if (Double.isNaN(south)) {
                south = north = point.latitude;
                west = east = point.longitude;
            } else {
                south = Math.min(south, point.latitude);
                north = Math.max(north, point.latitude);
                west = Math.min(west, point.longitude);
                east = Math.max(east, point.longitude);
            }
            return this;
        }

        /** Throws when no point was included, as there is no rectangle to give. */
        public LatLngBounds build() {
            if (Double.isNaN(south)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west, false), new LatLng(north, east, false));
        }
    }
}
