package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class TemperatureConfig extends BaseBean {
}
