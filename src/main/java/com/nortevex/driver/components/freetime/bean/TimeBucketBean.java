package com.nortevex.driver.components.freetime.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class TimeBucketBean extends BaseBean {
}
