package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class TransportInsuranceCompensateConfigBean extends BaseBean {
}
