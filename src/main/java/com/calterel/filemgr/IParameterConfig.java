package com.calterel.filemgr;

/**
 * 参数配置
 */
public interface IParameterConfig {
    
    /**
     * 格式如:a=1&b=2......
     *
     * @param parameter
     */
    void setParameter(String parameter);

}
