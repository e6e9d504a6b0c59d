package com.nortevex.driver.datacenter.session;

/**
 * 自定义复杂poiItem footer bean
 */
public class PoiItemFooter extends LocalPoiItem {

}
