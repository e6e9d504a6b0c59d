/*
 * Declares an empty class with no fields or methods.
 */
package com.nortevex.driver.tools.tms;

public class TmsLogHelper {

}
