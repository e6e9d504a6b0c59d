package com.nortevex.driver.components.arrangement.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class ItineraryBean extends BaseBean {
    public static class ItineraryOrderBean extends BaseBean {}
    public static class ReductionReason extends BaseBean {}
    public static class OrderExcpType extends BaseBean {}
}
