package com.nortevex.driver.components.map.components.navi;

import com.nortevex.driver.common.base.bean.BaseBean;

public class DestinationBean extends BaseBean {
}
