/*
 * Holds two base URL strings for socket servers, one labelled production.
 */
package com.fenlavel.tms;

public class NetApiConstant {

	public static final String URL_SOCKET_103 = "http://192.168.200.165:6600";

	public static final String URL_SOCKET_PRODUCT = "http://mpp.example:80";

}
