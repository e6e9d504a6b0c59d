/*
 * Reports a selection as an id and name pair.
 */
package com.nortevex.driver.interfaces;

/**
 * 选择完成
 */
public interface ISelectFinished {

    void selectFinished(String id, String name);

}
