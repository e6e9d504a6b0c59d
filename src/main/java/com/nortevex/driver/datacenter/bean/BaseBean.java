package com.nortevex.driver.datacenter.bean;

/**
 * The older generation's name of {@link com.nortevex.driver.common.base.bean.BaseBean}.
 */
public class BaseBean extends com.nortevex.driver.common.base.bean.BaseBean {

    private static final long serialVersionUID = 1L;
}
