/*
 * Wraps the order requests a driver makes: saving and reading photographed orders; adding,
 * listing, editing and deleting hand-entered orders; suggesting past consignee addresses;
 * appealing an exception; and reading order types and receipts. Every method builds one
 * RequestData with a fixed path and hands it, with the listener and the reply bean class, to the
 * inherited execReqInTask. Nothing is stored between calls. getHistoryAddress is the only method
 * that builds its parameters as a map and leaves some of them out.
 */
package com.nortevex.driver.components.arrangement.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.CustomerHistoryAddressBean;
import com.nortevex.driver.components.arrangement.bean.OrderReceiptBean;
import com.nortevex.driver.components.arrangement.bean.OrderTypeBean;
import com.nortevex.driver.components.arrangement.bean.imgorder.HandOrdersBean;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgOrderDetail;
import com.nortevex.driver.components.arrangement.bean.imgorder.ImgOrderListRespData;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.StringUtil;

import java.util.Map;

public class OrderControl extends NetControl {
    /**
     * 图片上传 获取图片地址成功后，调用该接口保存图片。
     */
    public void commitImgOrderUrls(long transEventId, long itineraryId, String imgUrls, IControlListener<BaseBean> listener) {
        // All image addresses travel together in the single images field, as one string built by
        // the caller. The record is tied to both the trans event and the itinerary.
        String url = "/api/v1/photograph_order/upsert";
        RequestData data = RequestData.newBuilder().pathUrl(url).method("POST")
                .params("trans_event_id", transEventId)
                .params("itinerary_id", itineraryId)
                .params("images", imgUrls)
                .build();
        execReqInTask(data, listener, BaseBean.class);
    }

    /**
     * 图片打单详情
     */
    public void getImgOrderDetail(long transEventId, IControlListener<ImgOrderDetail> listener) {
        // Only the trans event id is needed to read the saved record back as ImgOrderDetail.
        String url = "/api/v1/photograph_order/get_record_detail";
        RequestData data = RequestData.newBuilder().pathUrl(url).method("GET")
                .params("trans_event_id", transEventId)
                .build();
        execReqInTask(data, listener, ImgOrderDetail.class);
    }

    /**
     * 拉取图片订单列表
     */
    public void getImgOrderPhotoList(long itineraryId, IControlListener<ImgOrderListRespData> listener) {
        // This list is keyed by itinerary id, not by the trans event id that the two calls above
        // use.
        String url = "/api/v2/trans_event/photograph_list";
        RequestData data = RequestData.newBuilder().pathUrl(url).method("GET")
                .params("itinerary_id", itineraryId)
                .build();
        execReqInTask(data, listener, ImgOrderListRespData.class);
    }

    /**
     * 手工录入订单
     */
    public void submitHandOrder(long itineraryId, int driverId, int customerId,
            String contactName, String contactMobile, String address, double latitude, double longitude,
            int orderType, String orderCredential,
            IControlListener<BaseBean> listener) {
        String url = "/api/v2/itinerary/insert_order_by_handwork";
        // The drop point's coordinates are sent as dp_latitude and dp_longitude, and dp_coord_sys
        // is fixed at 2.
        RequestData data = RequestData.newBuilder().pathUrl(url).method("POST")
                .params("itid", itineraryId)
                .params("did", driverId)
                .params("cuid", customerId)
                .params("dp_contact_name", contactName)
                .params("dp_contact_mobile", contactMobile)
                .params("dp_latitude", latitude)
                .params("dp_longitude", longitude)
                .params("dp_address", address)
                .params("dp_coord_sys", 2)
                .params("order_type", orderType)
                .params("order_credential", orderCredential)
                .build();
        execReqInTask(data, listener, BaseBean.class);
    }

    /**
     * 手工录入订单列表
     */
    public void getHandOrders(long itineraryId, IControlListener<HandOrdersBean> listener) {
        String url = "/api/v2/itinerary/handwork_order_list";
        // Here the itinerary id is sent under the plain key id, while the add, edit and delete
        // calls send it as itid.
        RequestData data = RequestData.newBuilder().pathUrl(url).method("GET")
                .params("id", itineraryId)
                .build();
        execReqInTask(data, listener, HandOrdersBean.class);
    }

    /**
     * 删除手工录入订单
     */
    public void getDeleteHandOrders(long itineraryId, long orderId, int customerId, IControlListener<BaseBean> listener) {
        String url = "/api/v2/itinerary/delete_handwork_order";
        // Deletion is sent as a GET, carrying itid, the order id under id, and cuid.
        RequestData data = RequestData.newBuilder().pathUrl(url).method("GET")
                .params("itid", itineraryId)
                .params("id", orderId)
                .params("cuid", customerId)
                .build();
        execReqInTask(data, listener, BaseBean.class);
    }

    /**
     * 修改手工录入订单
     */
    public void editHandOrder(long itineraryId, int driverId, int customerId, long orderId,
            String contactName, String contactMobile, String address, int orderType, String orderCredential,
            IControlListener<BaseBean> listener) {
        String url = "/api/v2/itinerary/update_order_by_handwork";
        // Editing resends the contact, address, type and credential, but not latitude, longitude
        // or dp_coord_sys, so an edit carries only the address text.
        RequestData data = RequestData.newBuilder().pathUrl(url).method("POST")
                .params("itid", itineraryId)
                .params("did", driverId)
                .params("cuid", customerId)
                .params("id", orderId)
                .params("dp_contact_name", contactName)
                .params("dp_contact_mobile", contactMobile)
                .params("dp_address", address)
                .params("order_type", orderType)
                .params("order_credential", orderCredential)
                .build();
        execReqInTask(data, listener, BaseBean.class);
    }

    /**
     * 客户收货人历史地址联想，联系人和手机号为空时不传
     */
    public void getHistoryAddress(String contact, String mobile, int driverId, long customerId,
            IControlListener<CustomerHistoryAddressBean> listener) {
        // Both ids are always put in the map, while contact and mobile are added only when
        // StringUtil.isEmpty reports them as not empty. For example, an empty contact with a
        // mobile number set gives a map of driver_id, customer_id and mobile.
        Map<String, Object> map = new ArrayMap<>();
        map.put("driver_id", driverId);
        map.put("customer_id", customerId);
        if (!StringUtil.isEmpty(contact)) {
            map.put("contact", contact);
        }
        if (!StringUtil.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        String url = "/api/v2/transmit_api/customer_consignee_suggest";
        RequestData data = RequestData.newBuilder().pathUrl(url).method("GET")
                .paramsMap(map)
                .build();
        execReqInTask(data, listener, CustomerHistoryAddressBean.class);
    }

    /**
     * 异常申诉
     */
    public void appealSubmit(String exceptionId, int driverId, String evidencePics, String explainContent,
            IControlListener<BaseBean> listener) {
        String url = "/api/v2/transmit_api/driver_exception_explain";
        // evidencePics is sent as one string under evidence_pic_arr, next to the exception id, the
        // driver id and the explanation text.
        RequestData data = RequestData.newBuilder().pathUrl(url).method("POST")
                .params("exception_id", exceptionId)
                .params("explain_content", explainContent)
                .params("driver_id", driverId)
                .params("evidence_pic_arr", evidencePics)
                .build();
        execReqInTask(data, listener, BaseBean.class);
    }

    public void getOrderType(IControlListener<OrderTypeBean> listener) {
        // This request takes no parameters, and the reply is parsed as OrderTypeBean.
        String url = "/api/v2/itinerary/get_order_type";
        RequestData data = RequestData.newBuilder().pathUrl(url).method("GET").build();
        execReqInTask(data, listener, OrderTypeBean.class);
    }

    public void getOrderReceipt(long orderId, String orderReceiptId, IControlListener<OrderReceiptBean> listener) {
        String url = "/api/v2/itinerary/get_order_receipt";
        // Both the numeric order id and the receipt id string are sent to select the receipt.
        RequestData data = RequestData.newBuilder().pathUrl(url).method("GET")
                .params("order_id", orderId)
                .params("order_receipt_id", orderReceiptId)
                .build();
        execReqInTask(data, listener, OrderReceiptBean.class);
    }
}
