package com.calterel.android.netframework.interfaces;

/**
 * A request parameter object whose declared fields become form parameters; a field whose value
 * equals getExcludeValue(its type) is left out.
 */
public interface IReqParam {
    Object getExcludeValue(Class<?> clazz);
}
