// Stand-in for the Baidu map SDK (no native map or Baidu servers here): a place marked on the base
// map; the placeholder has none.
package com.baidu.mapapi.map;

public class MapPoi {
}
