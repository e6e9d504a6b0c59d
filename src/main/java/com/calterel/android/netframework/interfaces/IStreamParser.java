package com.calterel.android.netframework.interfaces;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;

import java.io.InputStream;

/**
 * Custom parser of a successful response body; a null result falls back to the connector's
 * default parsing.
 */
public interface IStreamParser {
    <T> ResponseData<T> parseStream2Data(InputStream stream, Class<T> clazz, RequestData req);
}
