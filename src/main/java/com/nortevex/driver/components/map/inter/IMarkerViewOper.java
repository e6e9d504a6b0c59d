/*
 * Marker views switch between full and simple cards and bind a T.
 */
package com.nortevex.driver.components.map.inter;

public interface IMarkerViewOper<T> {

    void showCardView();

    void simpleCardView();

    void bindData(T t);

}
