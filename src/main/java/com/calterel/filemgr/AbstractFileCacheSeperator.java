/*
 * Base class for cache separators. It gives each separator its own DefaultParameterConfig, so a
 * subclass can read its "a=1&b=2" settings through getValue.
 */
package com.calterel.filemgr;

/**
 * 抽象实现
 */
public abstract class AbstractFileCacheSeperator implements ICacheSeperatorStrategy{
    
    /**
     * 参数配置
     */
    DefaultParameterConfig config = new DefaultParameterConfig();
    
    public void setParameter(String parameter){
        this.config.setParameter(parameter);
    }
    
    public String getValue(String key){
        // Returns an empty string if setParameter has never stored anything, and null for a key
        // that is absent after parsing.
        return this.config.getValue(key);
    }

    
}
