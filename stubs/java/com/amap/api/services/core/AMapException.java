// Stand-in for the AMap search SDK (no AMap servers here): a search error and the result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
