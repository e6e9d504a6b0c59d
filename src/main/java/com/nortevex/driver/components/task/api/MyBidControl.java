/*
 * Builds the driver's bidding requests: placing, changing and withdrawing a bid, confirming a won
 * job, listing the driver's bids and the bids on one task, and loading a task's detail. Each
 * method assembles RequestData, through builder params or a parameter map, and passes it to the
 * inherited execReqInTask with the bean class for the reply. bid, updateBid and
 * getTaskAndBidDetail each add the recommendation key that CommonCache holds at call time.
 * getAppSource is a private helper that only getTaskAndBidDetail uses, to turn a source type into
 * an app_source value.
 */
package com.nortevex.driver.components.task.api;

import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.components.task.bean.BidPriceListBean;
import com.nortevex.driver.components.task.bean.MyBidListBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.util.CommonCache;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: MyBidControl
 * @ClassDescription: 我的竞价
 */
public class MyBidControl extends NetControl {

    /**
     * 撤销竞价
     *
     * @param bidId
     * @param reason
     * @param listener
     */
    public void cancelBid(int bidId, String reason, IControlListener<BaseBean> listener) {
        // The bid id is sent as a string and the reason as given; the BaseBean reply only reports
        // the outcome.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/trans_bid/cancel_bid")
        .method("POST").params("bid_id", String.valueOf(bidId))
        .params("reason", reason).build();
        this.execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 竞价
     *
     * @param transTaskId
     * @param bidId 该字段一定要－－大于０时才会传到后台
     * @param isIgnoreRestrict
     * @param dprice
     * @param slogan
     * @param listener
     */
    public void bid(int transTaskId, int bidId, int isIgnoreRestrict, int dprice,
                    String slogan, int customerId, boolean isPurchaseVainlyInsurance, IControlListener<BaseBean> listener) {
        Map<String, Object> params = new ArrayMap<>();
        // Exactly one of bid_id and customer_id is sent: bidId 7 sends bid_id=7 and no
        // customer_id, while bidId 0 or below with customerId 55 sends customer_id=55 instead.
        if (bidId > 0) {
            params.put("bid_id", String.valueOf(bidId));
        } else {
            params.put("customer_id", String.valueOf(customerId));
        }
        // The insurance flag goes in as the Integer 1 or 0, while the other fields are strings.
        params.put("is_purchase_vainly_insurance", isPurchaseVainlyInsurance ? 1 : 0);
        params.put("trans_task_id", String.valueOf(transTaskId));
        params.put("is_ignore_restrict", String.valueOf(isIgnoreRestrict));
        params.put("dprice", String.valueOf(dprice));
        params.put("slogan", slogan);
        // recomm_key travels in the path's query string, while the other fields go through the
        // parameter map of this POST.
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_bid/bid?recomm_key=" + CommonCache.getRecommKey())
                .method("POST").paramsMap(params).build();
        params.clear();
        this.execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 更改竞价
     *
     * @param bidId
     * @param isIgnoreRestrict
     * @param dprice
     * @param slogan
     * @param listener
     */
    public void updateBid(int bidId, int isIgnoreRestrict, int dprice, String slogan,
                          IControlListener<BaseBean> listener) {
        Map<String, Object> params = new ArrayMap<>();
        // Unlike bid, a change always names the bid by bid_id and sends no customer or insurance
        // field.
        params.put("bid_id", String.valueOf(bidId));
        params.put("dprice", String.valueOf(dprice));
        params.put("slogan", slogan);
        params.put("is_ignore_restrict", String.valueOf(isIgnoreRestrict));
        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/trans_bid/update_bid?recomm_key=" + CommonCache.getRecommKey())
                .method("POST").paramsMap(params).build();
        params.clear();
        this.execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 确认订单
     *
     * @param bidId
     * @param listener
     */
    public void confirmJob(int bidId, IControlListener<Alert4ExamBean> listener) {
        // The reply is parsed as Alert4ExamBean rather than BaseBean, so the confirm result
        // carries that bean's fields.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/trans_event/confirm_job")
                .method("POST").params("bid_id", bidId).build();
        this.execReqInTask(requestData, listener, Alert4ExamBean.class);
    }

    /**
     * 我的竞价列表
     *
     * @param page              页码
     * @param isFillUpOrderList 为true时传is_running=1
     */
    public void getMyBidList(int page, boolean isFillUpOrderList, IControlListener<MyBidListBean> listener) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        params.put("perpage", String.valueOf(20));
        // is_running=1 is added only for the fill-up order list; otherwise the key is left out
        // entirely rather than sent as 0.
        if (isFillUpOrderList) {
            params.put("is_running", "1");
        }
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/trans_bid/list")
                .method("GET").paramsMap(params).build();
        params.clear();
        this.execReqInTask(requestData, listener, MyBidListBean.class);
    }

    /**
     * 获取竞价信息列表
     *
     * @param transTaskId
     * @param listener
     */
    public void getBidPriceList(int transTaskId, IControlListener<BidPriceListBean> listener) {
        // A page size of 1000 is requested with no page number, so one request returns up to 1000
        // bids for the task.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/trans_bid/task_bid_list")
                .method("GET").params("trans_task_id", String.valueOf(transTaskId))
                .params("perpage", "1000").build();
        this.execReqInTask(requestData, listener, BidPriceListBean.class);
    }

    /**
     * 获取订单详情
     *
     * @param taskId
     * @param listener
     */
    public void getTaskAndBidDetail(int taskId, int projectId, int matchType, int sourceType, IControlListener<TaskAndBidDetailBean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("recomm_key", CommonCache.getRecommKey());
        params.put("coord_sys", 2);
        // Only source types 9, 10 and 12 carry project_id and match_type; for any other type those
        // two arguments are ignored.
        if (sourceType == 9
            || sourceType == 10
            || sourceType == 12) {
            params.put("project_id", projectId);
            params.put("match_type", matchType);
        }
        // app_source is sent only when the mapping gives a positive value. sourceType 9 sends the
        // project fields and app_source=200, while sourceType 10 sends the project fields but no
        // app_source, because 10 maps to 0.
        int appSource = getAppSource(sourceType);
        if (appSource > 0) {
            params.put("app_source", appSource);
        }
        // No method is set here, so the builder's default decides how the request goes out.
        RequestData requestData = RequestData.newBuilder().pathUrl("/api/v2/trans_task/detail_v2").paramsMap(params).build();
        this.execReqInTask(requestData, listener, TaskAndBidDetailBean.class);
    }
    /**
     * 为接口提供的app_source，无对应来源时返回0
     *
     * @param sourceType
     */
    private int getAppSource(int sourceType) {
        // Maps each listed source type to a fixed code. Any type not listed, such as 4 or 10,
        // falls through to the final return of 0, which the caller treats as no app_source.
        switch (sourceType) {
            case 1:
                return 400;
            case 2:
                return 300;
            case 3:
                return 100;
            case 8:
                return 600;
            case 9:
                return 200;
            case 12:
                return 500;
            case 13:
                return 700;
            default:
                break;
        }
        return 0;
    }
}
