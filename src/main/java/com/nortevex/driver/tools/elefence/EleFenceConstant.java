/*
 * String keys shared by the electronic fence code for a list, an item and an event id.
 */
package com.nortevex.driver.tools.elefence;

/**
 * 电子围栏的常量
 */
public class EleFenceConstant {

    public static final String LIST = "list";
    public static final String ITEM = "item";
    public static final String EVENT_ID = "eventId";
}
