package com.nortevex.driver.datacenter.model;

/**
 * The live generation's name of {@link com.nortevex.driver.model.SimpleSubscriber}.
 */
public class SimpleSubscriber<T> extends com.nortevex.driver.model.SimpleSubscriber<T> {

    public SimpleSubscriber(T target) {
        super(target);
    }
}
