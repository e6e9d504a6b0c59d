/*
 * Fetches every car type from the config endpoint with request flag 16 and passes the reply to the
 * listener as CarTypeListBean through execReqInTask, which it inherits from NetControl.
 */
package com.nortevex.driver.components.personalcenter.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.personalcenter.bean.CarTypeListBean;
import com.nortevex.driver.tools.net.NetControl;

/**
 * 车辆信息控制层
 */
public class CarDistrictInfoControl extends NetControl {

   /**
    * 获取所有的车型信息
    * @param listener
    */
   public void getCarTypeList(IControlListener<CarTypeListBean> listener) {
       RequestData request = RequestData.newBuilder()
           .pathUrl("/api/v2/config/get_all_car_type")
           .flag(16)
           .build();
       execReqInTask(request, listener, CarTypeListBean.class);


   }
}
