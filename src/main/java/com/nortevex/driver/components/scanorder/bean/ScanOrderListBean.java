package com.nortevex.driver.components.scanorder.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class ScanOrderListBean extends BaseBean {
}
