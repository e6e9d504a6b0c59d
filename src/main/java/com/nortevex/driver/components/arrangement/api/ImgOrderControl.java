/*
 * Wraps two photo-order requests on NetControl. One uploads the list of image URLs for a transport
 * event and itinerary. The other fetches the recorded detail for an event. Both build a
 * RequestData and hand it to execReqInTask along with the listener and the response bean type.
 */
package com.nortevex.driver.components.arrangement.api;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgOrderDetail;
import com.nortevex.driver.tools.net.NetControl;

/**
 * 拍照订单资源
 */
public class ImgOrderControl extends NetControl {

    /** @param event_id 运输事件ID
     * @param images 图片url列表组成的json串
     */
    public void commitImgOrderUrls(long event_id, long itinerary_id,
                                   String images, IControlListener<BaseBean> listener) {
        // The images string is sent as given, with no parsing or checks. event_id goes out under
        // the key trans_event_id, the same key the detail request uses, so a record written here
        // can later be read back by that id.
        RequestData request = RequestData.newBuilder()
                .pathUrl("/api/v1/photograph_order/upsert").method("POST")
                .params("trans_event_id", event_id)
                .params("itinerary_id", itinerary_id)
                .params("images", images).build();
        execReqInTask(request, listener, BaseBean.class);
    }

    /** 获取拍照订单详情
     * @param event_id 运输事件ID
     */
    public void getImgOrderDetail(long event_id, IControlListener<ImgOrderDetail> listener) {
        // GET is set explicitly here, while the upsert uses POST; the reply is parsed into
        // ImgOrderDetail.
        RequestData request = RequestData.newBuilder().pathUrl("/api/v1/photograph_order/get_record_detail")
                .method("GET").params("trans_event_id", event_id).build();
        execReqInTask(request, listener, ImgOrderDetail.class);
    }

}
