// Stand-in for the Baidu search SDK (no Baidu servers here): places inside a building; never sent.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
