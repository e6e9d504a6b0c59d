package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class Alert4ExamBean extends BaseBean {
    public static class AccidentInsuranceAlert extends BaseBean {}
}
