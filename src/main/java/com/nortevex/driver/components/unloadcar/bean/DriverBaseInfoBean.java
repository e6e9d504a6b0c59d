package com.nortevex.driver.components.unloadcar.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class DriverBaseInfoBean extends BaseBean {
    public static class BaseInfoEntity extends BaseBean {}
    public static class DdInfoEntity extends BaseBean {}
}
