package com.nortevex.driver.components.receipt.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class UnCompleteSession extends BaseBean {
    public static class UnCompleteItem extends BaseBean {}
}
