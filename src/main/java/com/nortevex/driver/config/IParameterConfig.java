package com.nortevex.driver.config;

/**
 * 参数配置
 */
public interface IParameterConfig {
    /**
     * 设置参数
     */
    public void setParameter(String parameter);
}
