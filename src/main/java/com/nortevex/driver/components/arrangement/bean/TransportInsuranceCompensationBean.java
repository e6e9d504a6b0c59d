package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class TransportInsuranceCompensationBean extends BaseBean {
    public static class StatusBean extends BaseBean {}
}
