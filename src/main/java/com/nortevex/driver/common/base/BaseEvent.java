package com.nortevex.driver.common.base;

/**
 * The base of the events the app posts on its event bus.
 */
public abstract class BaseEvent {
}
