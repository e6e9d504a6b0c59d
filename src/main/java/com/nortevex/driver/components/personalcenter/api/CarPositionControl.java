/*
 * Sends a parameterless GET for the car's current GPS position and passes the reply to the
 * listener as a PointBean through NetControl's execReqInTask; no car id goes with the request.
 */
package com.nortevex.driver.components.personalcenter.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.arrangement.bean.transportpath.PointBean;
import com.nortevex.driver.tools.net.NetControl;

/**
 * 车辆当前位置信息控制层
 */
public class CarPositionControl extends NetControl {

   /**
    * 获取车辆当前位置
    * @param listener
    */
   public void getCarCurrentPosition(IControlListener<PointBean> listener) {
       RequestData request = RequestData.newBuilder()
           .pathUrl("/api/v2/car_gps/current_position").method("GET")
           .build();
       execReqInTask(request, listener, PointBean.class);


   }

}
