package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class CallRecordListBean extends BaseBean {
    public static class DataBean extends BaseBean {}
}
