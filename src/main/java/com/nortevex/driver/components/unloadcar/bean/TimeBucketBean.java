package com.nortevex.driver.components.unloadcar.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class TimeBucketBean extends BaseBean {
}
