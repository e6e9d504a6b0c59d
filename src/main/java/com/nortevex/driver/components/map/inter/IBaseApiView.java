/*
 * Declares the one dialog callback that the API view interfaces share.
 */
package com.nortevex.driver.components.map.inter;

public interface IBaseApiView {

    void showConfirmDialog(String msg);

}
