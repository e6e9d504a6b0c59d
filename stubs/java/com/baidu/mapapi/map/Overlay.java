// Stand-in for the Baidu map SDK (no native map or Baidu servers here): a thing kept on a map.
package com.baidu.mapapi.map;

public class Overlay {

    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }
}
