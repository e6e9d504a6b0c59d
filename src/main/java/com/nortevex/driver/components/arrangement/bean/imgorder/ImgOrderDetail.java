/*
 * Adds no fields or methods of its own to BaseBean.
 */
package com.nortevex.driver.components.arrangement.bean.imgorder;

import com.nortevex.driver.common.base.bean.BaseBean;

public class ImgOrderDetail extends BaseBean {
}
