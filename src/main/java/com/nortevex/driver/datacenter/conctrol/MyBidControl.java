/*
 * Builds the driver's bid requests: listing the driver's own bids, placing, updating and
 * cancelling a bid, confirming a job, listing every bid on a task, and fetching task detail and
 * contract clause text. Each method fills a parameter map or a builder chain, sets a path with
 * pathUrl and hands the RequestData to the inherited execReqInTask, together with the bean class
 * that matches the listener's type parameter. The methods share no state, so they can be called in
 * any order. Only bid, updateBid and getTaskAndBidDetail read the recommendation key from
 * CommonCache, and they read it at call time.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.task.bean.BidPriceListBean;
import com.nortevex.driver.components.task.bean.MyBidListBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean;
import com.nortevex.driver.util.CommonCache;

import java.util.HashMap;
import java.util.Map;

public class MyBidControl extends NetControl {

    /**
     * 获取我的竞价列表
     *
     * @param page
     * @param isRunning 区分获取运输中列表还是历史竞价列表
     * @param listener
     */
    public void getMyBidList(int page, boolean isRunning, IControlListener<MyBidListBean> listener) {
        HashMap<String, Object> param = new HashMap<>();
        // Page and page size are sent as strings. The page size is fixed at 20, so the caller
        // raises page to get further rows.
        param.put("page", String.valueOf(page));
        param.put("perpage", String.valueOf(20));
        // is_running is added only when isRunning is true. For the history list the key is left
        // out rather than sent as 0.
        if (isRunning) param.put("is_running", "1");
        RequestData requestData = RequestData.newBuilder()
                              .pathUrl("/api/v2/trans_bid/list")
                              .method("GET")
                              .paramsMap(param)
                              .build();
        execReqInTask(requestData, listener, MyBidListBean.class);
    }

    /**
     * 竞价
     *
     * @param bidId
     * @param dprice
     * @param listener
     */
    public void bid(int taskId, int bidId, int isIgnoreRestrict, int dprice, String slogan, int customerId,
                    IControlListener<BaseBean> listener) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Only one of bid_id and customer_id is sent, and a positive bidId takes precedence. For
        // example, bidId 12 sends bid_id=12 and no customer_id, while bidId 0 with customerId 35
        // sends customer_id=35 and no bid_id.
        if (bidId > 0) paramsMap.put("bid_id", String.valueOf(bidId));
        else paramsMap.put("customer_id",String.valueOf(customerId));
        paramsMap.put("trans_task_id",String.valueOf(taskId));
        paramsMap.put("is_ignore_restrict",String.valueOf(isIgnoreRestrict));
        paramsMap.put("dprice",String.valueOf(dprice));
        paramsMap.put("slogan",slogan);

        // recomm_key goes into the query string of the path, while the bid fields travel in the
        // params map of the POST. The key is read again on each call.
        RequestData requestData = RequestData.newBuilder()
                              .pathUrl("/api/v2/trans_bid/bid" + "?recomm_key=" + CommonCache.getRecommKey())
                              .method("POST")
                              .paramsMap(paramsMap)
                              .build();
        execReqInTask(requestData, listener, BaseBean.class);

    }

    /**
     * 修改竞价
     *
     * @param bidId
     * @param dprice
     * @param listener
     */
    public void updateBid(int bidId, int isIgnoreRestrict, int dprice, String slogan, IControlListener<BaseBean> listener) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Unlike bid, this always sends bid_id and never a task or customer id, so the bid is
        // identified by its id alone.
        paramsMap.put("bid_id",String.valueOf(bidId));
        paramsMap.put("dprice",String.valueOf(dprice));
        paramsMap.put("slogan",slogan);
        paramsMap.put("is_ignore_restrict",String.valueOf(isIgnoreRestrict));

        RequestData requestData = RequestData.newBuilder()
                                      .pathUrl("/api/v2/trans_bid/update_bid" + "?recomm_key=" + CommonCache.getRecommKey())
                                      .method("POST")
                                      .paramsMap(paramsMap)
                                      .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 发起确认
     *
     * @param bidId
     * @param listener
     */
    public void confirmJob(int bidId, IControlListener<Alert4ExamBean> listener) {
        // bid_id is passed as an int here, while most methods in this class convert ids to strings
        // first. The reply is parsed as Alert4ExamBean rather than BaseBean.
        RequestData requestData = RequestData.newBuilder()
                                      .pathUrl("/api/v2/trans_event/confirm_job")
                                      .method("POST")
                                      .params("bid_id", bidId)
                                      .build();
        execReqInTask(requestData, listener, Alert4ExamBean.class);
    }

    /**
     * 取消竞价
     *
     * @param bidId
     * @param listener
     */
    public void cancelBid(int bidId, String id, IControlListener<BaseBean> listener) {
        // The id argument is sent under the key reason, next to the bid id.
        RequestData requestData = RequestData.newBuilder()
                                      .pathUrl("/api/v2/trans_bid/cancel_bid")
                                      .method("POST")
                                      .params("bid_id", String.valueOf(bidId))
                                      .params("reason", id)
                                      .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 获取竞价列表
     *
     * @param taskId
     * @param listener
     */
    public void getBidPriceList(int taskId, IControlListener<BidPriceListBean> listener) {
        // A perpage of 1000 with no page parameter asks for the task's bids in a single page.
        RequestData requestData = RequestData.newBuilder()
                                      .pathUrl("/api/v2/trans_bid/task_bid_list")
                                      .method("GET")
                                      .params("trans_task_id", String.valueOf(taskId))
                                      .params("perpage", String.valueOf(1000))
                                      .build();
        execReqInTask(requestData, listener, BidPriceListBean.class);
    }


    /**
     * 从服务端获取获取竞价详情及该竞价对应的合同条款
     *
     * @param taskId
     * @param listener
     */
    public void getTaskAndBidDetail(int taskId, IControlListener<TaskAndBidDetailBean> listener){
        // 坐标系统类型参数coord_sys，value值：2
        RequestData requestData = RequestData.newBuilder()
                                      .pathUrl("/api/v2/trans_task/detail_v2")
                                      .params("task_id", taskId)
                                      .params("recomm_key", CommonCache.getRecommKey())
                                      .params("coord_sys", 2)
                                      .build();
        // Unlike the other methods here, this builder sets no HTTP method, so the request uses
        // whatever default RequestData applies.
        execReqInTask(requestData, listener, TaskAndBidDetailBean.class);
    }


    /**
     * 从服务端获取合同条款body内容
     *
     */
    public void getContractTaskClause(IControlListener<Map> listener) {
        // No parameters are sent, and the clause body comes back as a raw Map rather than a typed
        // bean.
        RequestData requestData = RequestData.newBuilder()
                                      .pathUrl("/api/v2/trans_task/get_contract_task_clause")
                                      .build();
        execReqInTask(requestData, listener, Map.class);
    }


}
