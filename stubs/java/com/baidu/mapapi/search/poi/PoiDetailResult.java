// Stand-in for the Baidu search SDK (no Baidu servers here): details of a place; never sent.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
