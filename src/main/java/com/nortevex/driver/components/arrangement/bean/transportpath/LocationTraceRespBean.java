package com.nortevex.driver.components.arrangement.bean.transportpath;

import com.nortevex.driver.common.base.bean.BaseBean;

public class LocationTraceRespBean extends BaseBean {
}
