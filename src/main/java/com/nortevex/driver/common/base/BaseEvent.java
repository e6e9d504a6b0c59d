package com.nortevex.driver.common.base;

/**
 * The base of the events the app posts on its event bus.
 */
public abstract class BaseEvent {
    private boolean treate;

    public boolean isTreate() {
        return treate;
    }

    public void setTreate(boolean treate) {
        this.treate = treate;
    }
}
