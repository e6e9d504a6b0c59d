/*
 * Handles the driver's bids on transport tasks: listing the driver's own bids, reading one bid,
 * cancelling, placing and updating a bid, listing all bids on a task, and confirming a job. Each
 * method creates an anonymous CtrlHttpTask bound to the listener. Its doInBackground builds the
 * URL (hand-built query strings for reads, Globals.ServerURL or AppUtil.getWholeRequestUrl for
 * posts), calls HttpResultParser, parses read replies into beans and returns the result; exec then
 * starts the task. Write calls send their integer values as strings, except confirmJob, which puts
 * bidId in as an int.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.components.task.bean.BidPriceListBean;
import com.nortevex.driver.bean.MyBidDetailBean;
import com.nortevex.driver.components.task.bean.MyBidListBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

import java.util.HashMap;
import com.nortevex.driver.util.AppUtil;

public class MyBidControl extends BaseControl {

	

	/**
	 * 请求司机投标列表
	 * @param page
	 * @param isRunningTask 是否正在执行中的任务
	 * @param listener
	 */
	public static void getMyBidList(final int page, final boolean isRunningTask,
			 IControlListener listener) {

		// Every method in this class uses the one-argument CtrlHttpTask constructor.
		CtrlHttpTask task = new CtrlHttpTask(listener) {

			@Override
			protected NetRequestResult doInBackground() {
				StringBuffer stringBuffer = new StringBuffer(
						Globals.ServerURL);
				// Page size is fixed at 20. With page 3 and a running task, the query becomes
				// ?perpage=20&page=3&is_running=1; otherwise the is_running pair is left out
				// entirely.
				stringBuffer.append("/api/v2/trans_bid/list").append('?')
						.append("perpage").append('=')
						.append(20).append('&').append("page")
						.append('=').append(page);
				if (isRunningTask) {//正在执行中的任务
					stringBuffer.append('&').append("is_running")
					.append('=').append('1');
				}
				NetRequestResult result = HttpResultParser.getData(
						stringBuffer.toString(), null);
				parseObject(result, MyBidListBean.class);
				return result;

			}

		};
		task.exec();
	}
	
	/**
	 * 请求获取司机投标详情
	 * @param bidId
	 * @param isRunningTask
	 * @param listener
	 */
	public static void getBidDetail(final int bidId, final boolean isRunningTask,
			 IControlListener listener) {

		CtrlHttpTask task = new CtrlHttpTask(listener) {

			@Override
			protected NetRequestResult doInBackground() {
				StringBuffer stringBuffer = new StringBuffer(
						Globals.ServerURL);
				// bid_id is always sent, and is_running=1 only when isRunningTask is true; for
				// bidId 42 without it, the query is ?bid_id=42. The reply becomes a
				// MyBidDetailBean.
				stringBuffer.append("/api/v2/trans_bid/detail").append('?')
						.append("bid_id").append('=')
						.append(bidId);
				if (isRunningTask) {//正在执行中的任务
					stringBuffer.append('&').append("is_running")
					.append('=').append('1');
				}
				NetRequestResult result = HttpResultParser.getData(
						stringBuffer.toString(), null);
				parseObject(result, MyBidDetailBean.class);
				return result;

			}

		};
		task.exec();
	}
	
	
	/**
	 * 取消投标
	 * @param bidId
	 */
	public static void cancelBid(final int bidId, final String reason
			, IControlListener listener) {
		CtrlHttpTask task = new CtrlHttpTask(listener) {

			@Override
			protected NetRequestResult doInBackground() {
				// 请求url
				String url = Globals.ServerURL
						+ "/api/v2/trans_bid/cancel_bid";
				// 请求参数
				HashMap<String, Object> params = new HashMap<String, Object>(2);
				// bid_id is sent as a string and reason as given, both in the POST body.
				params.put("bid_id", String.valueOf(bidId));
				params.put("reason", reason);

				NetRequestResult netRequestResult = HttpResultParser
						.requestDataByMethod(url, params,
								"post");
				return netRequestResult;
			}
		};
		task.exec();
	}
	
	
	
	/**
	 * 司机对任务投标
	 * @param taskId 任务ID
	 * @param bidId 投标ID
	 * @param isIgnoreRestrict 司机抢标是否忽略档期情况
	 * @param dprice 投标金额
	 * @param slogan 推广语
	 * @param customerId 货主id
	 * @param listener
	 */
	public static void bid(final int taskId, final int bidId,
			final int isIgnoreRestrict, final int dprice, final String slogan,
			final int customerId, IControlListener listener) {

		CtrlHttpTask task = new CtrlHttpTask(listener) {

			@Override
			protected NetRequestResult doInBackground() {
				final String request = Globals.ServerURL
						+ "/api/v2/trans_bid/bid";

				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				// A positive bidId identifies an existing bid and suppresses customer_id, while
				// zero or negative sends customer_id instead. For bidId 0 and customerId 9 the map
				// holds customer_id "9", and never both keys.
				if(bidId > 0) {
					hashMap.put("bid_id",
							String.valueOf(bidId));
				} else {
					hashMap.put("customer_id",
							String.valueOf(customerId));
				}
				// These four fields are sent on every call, all converted to strings except
				// slogan.
				hashMap.put("trans_task_id",
						String.valueOf(taskId));
				hashMap.put("is_ignore_restrict",
						String.valueOf(isIgnoreRestrict));
				hashMap.put("dprice", String.valueOf(dprice));
				hashMap.put("slogan", slogan);

				// The reply is returned unparsed.
				NetRequestResult netRequestResult = HttpResultParser
						.requestDataByMethod(request, hashMap, "post");

				return netRequestResult;

			}
		};
		task.exec();
	}
	
	/**
	 * 更新司机投标
	 * @param dprice
	 * @param slogan
	 * @param bid_id
	 * @param listener
	 */
	public static void updateBid(final int bid_id, final int is_ignore_restrict
			, final int dprice,  final String slogan, IControlListener listener) {
		CtrlHttpTask task = new CtrlHttpTask(listener) {

			@Override
			protected NetRequestResult doInBackground() {
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer.append("/api/v2/trans_bid/update_bid");

				// This URL comes from AppUtil.getWholeRequestUrl rather than Globals.ServerURL. All
				// four fields are always sent, so is_ignore_restrict must be supplied on every
				// update.
				final String request = AppUtil.getWholeRequestUrl(stringBuffer
						.toString());

				// 请求参数
				HashMap<String, Object> params = new HashMap<String, Object>();
				// Integers are converted to strings here, the same way bid does it.
				params.put("bid_id", String.valueOf(bid_id));
				params.put("dprice", String.valueOf(dprice));
				params.put("slogan", slogan);
				params.put("is_ignore_restrict", String.valueOf(is_ignore_restrict));
				
				NetRequestResult netRequestResult = HttpResultParser
						.requestDataByMethod(request, params, "post");

				return netRequestResult;
			}
		};
		task.exec();
	}
	
	/**
	 * 投标列表
	 * @param taskId
	 * @param listener
	 */
	public static void getBidPriceList(final int taskId,
			 ControlListener listener) {

		CtrlHttpTask task = new CtrlHttpTask(listener) {

			@Override
			protected NetRequestResult doInBackground() {
				StringBuffer stringBuffer = new StringBuffer(
						Globals.ServerURL);
				// No page parameter is sent, and perpage is fixed at 1000. For taskId 15 the query
				// is ?trans_task_id=15&perpage=1000.
				stringBuffer.append("/api/v2/trans_bid/task_bid_list").append('?')
						.append("trans_task_id").append('=')
						.append(taskId).append('&').append("perpage")
						.append('=').append(1000);
			
				NetRequestResult result = HttpResultParser.getData(
						stringBuffer.toString(), null);
				LogUtil.i("priceList=" + result.data.toString());
				parseObject(result, BidPriceListBean.class);
				return result;

			}

		};
		task.exec();
	}
	
	
	 /**
     * 确认任务
     *
     * @param bidId
     * @param listener
     */
    public static void confirmJob(final int bidId,
                                  IControlListener listener) {
        CtrlHttpTask task = new CtrlHttpTask(listener) {
            @Override
            protected NetRequestResult doInBackground() {
                String url = Globals.ServerURL
                        + "/api/v2/trans_event/confirm_job";

                HashMap<String, Object> params = new HashMap<String, Object>(1);
                // bidId goes in as an Integer rather than a string, unlike the other bid calls in
                // this class.
                params.put("bid_id", bidId);
               		
                NetRequestResult result = HttpResultParser.requestDataByMethod(url, params, "post");
                return result;
            }
        };
        task.exec();
    }

	
}
