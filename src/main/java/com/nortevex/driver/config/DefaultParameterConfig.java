/*
 * Turns a query-style string such as "a=1&b=2" into the protected params map for subclasses to
 * read, implementing the single setter of IParameterConfig.
 */
package com.nortevex.driver.config;

import com.nortevex.driver.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置参数
 */
public class DefaultParameterConfig implements IParameterConfig {
    /** 参数Map */
    protected Map<String, String> params;
    /**
     * 处理参数
     * 
     * @param parameter 参数
     */
    @Override
    public void setParameter(String parameter) {
        // Null or empty input leaves params as it was, possibly null.
        if (!StringUtil.isEmpty(parameter)) {
            String[] splits = parameter.split("&");
            if (splits.length > 0) {
                params = new HashMap<String, String>();
                for (String temp : splits) {
                    String[] param = temp.split("=");
                    // Only pieces with exactly one '=' are kept, so "a" and "a=b=c" are dropped; a
                    // later duplicate key overwrites an earlier one.
                    if (param.length == 2) {
                        params.put(param[0], param[1]);
                    }
                }
            }
        }
    }
}
