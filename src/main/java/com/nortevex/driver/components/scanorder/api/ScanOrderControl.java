package com.nortevex.driver.components.scanorder.api;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.BasicControl;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.scanorder.bean.ScanOrderBean;
import com.nortevex.driver.components.scanorder.bean.ScanOrderListBean;

import java.util.Map;

/**
 * Builds and runs the scan order requests; every call is scoped by customer, transport event and
 * itid.
 */
public class ScanOrderControl extends BasicControl {

    /**
     * 扫单记录列表
     * @param key 搜索关键字
     * @param type 订单类型
     * @param isUnload 是否已卸货(0:否,1:是)
     * @param customerId 客户ID
     * @param transEventId 运送事件ID
     * @param itId 车单ID
     * @param p 第几页
     * @param listener 分页数据监听器
     */
    public void requestOrderList(String key, int type, int isUnload,
                                 int customerId, int transEventId, long itId,
                                 int p, IControlListener<ScanOrderListBean> listener) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("customer_id", customerId);  //客户id
        params.put("trans_event_id", transEventId); //运送事件id
        params.put("itid", itId);
        params.put("page", p);
        // Page size is fixed at 50 rows.
        params.put("perpage", 50);
        // A null or empty key sends no thirdparty_order_no_like filter.
        if (!TextUtils.isEmpty(key)) {
            params.put("thirdparty_order_no_like", key);
        }
        // A type of 0 or below sends no type filter, so every type comes back.
        if (type > 0) {
            params.put("type", type);
        }
        // 只有未卸货时才传 is_unload
        if (isUnload == 0) {
            params.put("is_unload", isUnload);
        }
        RequestData req = RequestData.newBuilder()
                .pathUrl("/api/v1/scancode_order/get_list")
                .paramsMap(params)
                .build();
        execReqInTask(req, listener, ScanOrderListBean.class);
    }

    public void searchOrderList(String key,
                                int customerId, int transEventId, long itId,
                                int p, IControlListener<ScanOrderListBean> listener) {
        // With type 0 and isUnload 1, neither type nor is_unload is sent; only the keyword narrows
        // the list.
        requestOrderList(key, 0, 1, customerId, transEventId, itId, p, listener);
    }

    /**
     * 扫单记录列表(无搜索关键字)
     *
     * @param type         订单类型
     * @param isUnload     是否已卸货(0:否,1:是)
     * @param customerId   客户ID
     * @param transEventId 运送事件ID
     * @param itId         车单ID
     * @param p            第几页
     * @param listener     分页数据监听器
     */
    public void requestOrderList(int type, int isUnload, int customerId, int transEventId, long itId,
                                 int p, IControlListener<ScanOrderListBean> listener) {
        // A null key means no keyword filter is sent.
        requestOrderList(null, type, isUnload, customerId, transEventId, itId, p, listener);
    }

    /**
     * 新增扫单
     *
     * @param type         订单类型
     * @param customerId   客户ID
     * @param transEventId 运送事件ID
     * @param itId         车单ID
     * @param orderNo      第三方订单号
     * @param listener     监听器
     */
    public void submitOrder(int type, int customerId, int transEventId, long itId, String orderNo,
                            IControlListener<ScanOrderBean> listener) {
        // A POST that returns the new order as a ScanOrderBean.
        RequestData req = RequestData.newBuilder()
                .pathUrl("/api/v1/scancode_order/create")
                .method("POST")
                .params("type", type)
                .params("customer_id", customerId)
                .params("trans_event_id", transEventId)
                .params("itid", itId)
                .params("thirdparty_order_no", orderNo)
                .build();
        execReqInTask(req, listener, ScanOrderBean.class);
    }

    /**
     * 删除扫单记录
     * @param id 扫单ID
     * @param customerId 客户ID
     * @param transEventId 运送事件ID
     * @param itId 车单ID
     * @param orderNo 第三方订单号
     * @param listener 监听器
     */
    public void deleteOrder(int id, int customerId, int transEventId, long itId, String orderNo,
                            IControlListener<BaseBean> listener) {
        // The server gets both the record id and the third-party order number, along with the same
        // customer, event and itid as the list.
        RequestData req = RequestData.newBuilder()
                .pathUrl("/api/v1/scancode_order/delete_by_id")
                .method("POST")
                .params("id", id)
                .params("customer_id", customerId)
                .params("trans_event_id", transEventId)
                .params("itid", itId)
                .params("thirdparty_order_no", orderNo)
                .build();
        execReqInTask(req, listener, BaseBean.class);
    }
}
