// Stand-in for the Baidu map SDK (no native map or Baidu servers here): a change of the map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    interface Change {
        /** The new status, from the current one and the size of the view in pixels. */
        MapStatus apply(MapStatus current, int width, int height);
    }

    final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }
}
