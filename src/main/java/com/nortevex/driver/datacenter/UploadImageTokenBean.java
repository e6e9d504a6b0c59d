package com.nortevex.driver.datacenter;

import com.nortevex.driver.datacenter.bean.BaseBean;

/**
 * Reply of an image upload by POST (DriverInfoControl.uploadPost).
 */
public class UploadImageTokenBean extends BaseBean {

    private static final long serialVersionUID = 1L;
}
