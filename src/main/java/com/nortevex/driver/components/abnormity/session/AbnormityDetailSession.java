package com.nortevex.driver.components.abnormity.session;

import com.nortevex.driver.common.base.bean.BaseBean;

public class AbnormityDetailSession extends BaseBean {
    public static class CoordinateItem extends BaseBean {}
    public static class ErrInfo extends BaseBean {}
    public static class ExcepLatLng extends BaseBean {}
    public static class WhInfo extends BaseBean {}
}
