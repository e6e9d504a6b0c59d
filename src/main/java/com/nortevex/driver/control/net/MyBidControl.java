/*
 * Builds the driver-side bid requests: cancelling, placing and updating a bid, confirming a job,
 * and fetching the driver's bid list, a task's bid list and the combined task and bid detail. Each
 * method fills a RequestData builder with path, method and parameters. It then passes the request
 * to the inherited execReqInTask together with the bean class expected back, so results reach the
 * caller only through the listener. The bid, update and detail requests also carry the
 * recommendation key read from CommonCache at call time.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.BidPriceListBean;
import com.nortevex.driver.bean.MyBidListBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean;
import com.nortevex.driver.util.CommonCache;

import java.util.HashMap;

public class MyBidControl extends NetControl {

    /**
     * 报价取消
     *
     * @param bidId
     * @param reason
     * @param listener
     */
    public void cancelBid(int bidId, String reason, IControlListener<BaseBean> listener) {
        // The bid id is converted to its decimal string, while the reason is passed to the builder
        // unchanged.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_bid/cancel_bid")
                .method("POST")
                .params("bid_id", String.valueOf(bidId))
                .params("reason", reason)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 任务报价
     *
     * @param taskId
     * @param bidId
     * @param isIgnoreRestrict
     * @param dprice
     * @param slogan
     * @param customerId
     * @param listener
     */
    public void bid(int taskId, int bidId, int isIgnoreRestrict, int dprice, String slogan,
            int customerId, IControlListener<BaseBean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // 已有报价时带上报价id
        if (bidId > 0) {
            // Exactly one of bid_id or customer_id is sent. For example, bidId 0 with customerId
            // 37 sends customer_id "37" and no bid_id, while bidId 12 sends bid_id "12" and drops
            // the customer id.
            params.put("bid_id", String.valueOf(bidId));
        } else {
            params.put("customer_id", String.valueOf(customerId));
        }
        params.put("trans_task_id", String.valueOf(taskId));
        params.put("is_ignore_restrict", String.valueOf(isIgnoreRestrict));
        params.put("dprice", String.valueOf(dprice));
        params.put("slogan", slogan);
        // The recommendation key is appended to the path as a query string rather than placed
        // among the POST parameters, and it is read when the request is built.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_bid/bid?recomm_key=" + CommonCache.getRecommKey())
                .method("POST")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 更新报价
     *
     * @param bidId
     * @param isIgnoreRestrict
     * @param dprice
     * @param slogan
     * @param listener
     */
    public void updateBid(int bidId, int isIgnoreRestrict, int dprice, String slogan,
            IControlListener<BaseBean> listener) {
        // Unlike bid, the update always identifies the bid by id and sends neither the task id nor
        // the customer id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bid_id", String.valueOf(bidId));
        params.put("dprice", String.valueOf(dprice));
        params.put("slogan", slogan);
        params.put("is_ignore_restrict", String.valueOf(isIgnoreRestrict));
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_bid/update_bid?recomm_key=" + CommonCache.getRecommKey())
                .method("POST")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 确认服务
     *
     * @param bidId
     * @param listener
     */
    public void confirmJob(int bidId, IControlListener<BaseBean> listener) {
        // Posts to the trans_event endpoint rather than trans_bid, and passes the bid id as an int
        // where the other bid calls send strings.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_event/confirm_job")
                .method("POST")
                .params("bid_id", bidId)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 获取我的报价单列表
     *
     * @param page      页数
     * @param isRunning 是否只查询进行中的订单
     * @param listener
     */
    public void getMyBidList(int page, boolean isRunning, IControlListener<MyBidListBean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The page size is fixed at 20 for every page.
        params.put("perpage", String.valueOf(20));
        // When isRunning is false, the is_running key is left out entirely rather than sent as
        // "0".
        if (isRunning) {
            params.put("is_running", "1");
        }
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_bid/list")
                .method("GET")
                .paramsMap(params)
                .build();
        execReqInTask(requestData, listener, MyBidListBean.class);
    }

    /**
     * 获取任务的报价列表
     *
     * @param taskId
     * @param listener
     */
    public void getBidPriceList(int taskId, IControlListener<BidPriceListBean> listener) {
        // A perpage of 1000 asks for a task's bids in one page, and no page parameter is sent.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_bid/task_bid_list")
                .method("GET")
                .params("trans_task_id", String.valueOf(taskId))
                .params("perpage", "1000")
                .build();
        execReqInTask(requestData, listener, BidPriceListBean.class);
    }

    /**
     * 获取任务详情和报价详情
     *
     * @param taskId
     * @param listener
     */
    public void getTaskAndBidDetail(int taskId, IControlListener<TaskAndBidDetailBean> listener) {
        // No method is set, so the builder's default applies, and here the recommendation key
        // travels as a normal parameter instead of in the path.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_task/detail_v2")
                .params("task_id", taskId)
                .params("recomm_key", CommonCache.getRecommKey())
                .build();
        execReqInTask(requestData, listener, TaskAndBidDetailBean.class);
    }
}
