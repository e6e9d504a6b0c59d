/*
 * Builds request descriptions for the bonus point API and passes each one, with the caller's
 * listener and the class to parse the response into, to the inherited execReqInTask. Each public
 * method fixes a path under /api/v1/bonus_point plus its parameters. Reads use GET, and the three
 * redemption calls use POST with a parameter map. The three point-update methods all go through
 * the private updatePoint and differ only in the action string. Only the startup variant supplies
 * its own listener.
 */
package com.nortevex.driver.components.tegral.api;

import android.app.Activity;
import android.support.v4.util.ArrayMap;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.tegral.bean.CPointBean;
import com.nortevex.driver.components.tegral.bean.ExchangeListSession;
import com.nortevex.driver.components.tegral.bean.ExchangeLogBean;
import com.nortevex.driver.components.tegral.bean.TegralLogListSession;
import com.nortevex.driver.components.tegral.bean.TegralProductListSession;
import com.nortevex.driver.components.tegral.bean.TegralProductListSession.ProductItem;
import com.nortevex.driver.datacenter.model.SessionManager;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.tools.net.NetListener;

import java.util.Map;

/**
 * 星级接口
 */

public class TegralControl extends NetControl {

	/**
	 * Action value sent by updatePointShare as the action parameter of update_bonus_point.
	 */
	private final static String ACTION_SHARE = "share";

	/**
	 * Action value sent by updatePointShareBuyCar through the same request.
	 */
	private final static String ACTION_SHARE_BUY_CAR = "share_buy_car";

	/**
	 * 查询商品列表
	 * 
	 * @param page
	 * @param listener
	 */
	public void getProductList(int page, IControlListener<TegralProductListSession> listener) {
		// Sends only the page number with no perpage value, unlike the log and exchange list
		// requests, which fix it at 20.
		RequestData requestData = RequestData.newBuilder().method("GET")
		        .params("page", page).pathUrl("/api/v1/bonus_point/get_product_list_new").build();
		execReqInTask(requestData, listener, TegralProductListSession.class);
	}

	/**
	 * 开机
	 * 
	 * @param activity
	 */
	public void updatePointStart(Activity activity) {
		// Builds its own listener on the given activity, so callers get no callback and cannot
		// observe the result.
		updatePoint("open_terminal", new NetListener<BaseBean>(activity) {

			@Override
			protected void onControlResponseOk(ResponseData<BaseBean> data) {
				// Runs only on an OK response, so a failed startup update leaves the
				// SessionManager registration undone.
				SessionManager.registerTegralSystem();
			}


		});

	}

	/**
	 * 分享
	 * 
	 * @param listener
	 */
	public void updatePointShare(IControlListener<BaseBean> listener) {
		updatePoint(ACTION_SHARE, listener);
	}

	/**
	 * 分享购车
	 * 
	 * @param listener
	 */
	public void updatePointShareBuyCar(IControlListener<BaseBean> listener) {
		updatePoint(ACTION_SHARE_BUY_CAR, listener);
	}

	/**
	 * 按动作更新积分
	 * 
	 * @param type
	 * @param listener
	 */
	private void updatePoint(String type, IControlListener<BaseBean> listener) {
		// Every point-earning action shares this GET request, and only the action parameter tells
		// the server which event it is; for example, updatePointShare sends action=share.
		RequestData requestData = RequestData.newBuilder().method("GET")
		        .pathUrl("/api/v1/bonus_point/update_bonus_point").params("action", type).build();

		execReqInTask(requestData, listener, BaseBean.class);
	}

	/**
	 * 查询当前积分
	 * 
	 * @param listener
	 */
	public void getCurrentPoint(IControlListener<CPointBean> listener) {
		RequestData requestData = RequestData.newBuilder().method("GET")
		        .pathUrl("/api/v1/bonus_point/get_bonus_point").build();

		execReqInTask(requestData, listener, CPointBean.class);
	}

	/**
	 * 查询积分记录列表
	 * 
	 * @param page
	 * @param listener
	 */
	public void getTegralLogList(int page, IControlListener<TegralLogListSession> listener) {
		// The page size is fixed at 20 here, so callers vary only page.
		RequestData requestData = RequestData.newBuilder().method("GET")
		        .pathUrl("/api/v1/bonus_point/get_bonus_point_log").params("page", page)
		        .params("perpage", 20).build();
		execReqInTask(requestData, listener, TegralLogListSession.class);
	}

	/**
	 * 查询产品相关信息
	 * 
	 * @param productId
	 * @param listener
	 */
	public void getProductDetail(int productId, IControlListener<ProductItem> listener) {
		RequestData requestData = RequestData.newBuilder().method("GET")
		        .pathUrl("/api/v1/bonus_point/get_product_detail").params("product_id", productId)
		        .build();

		// Parses a single ProductItem directly, the same type the product list holds in its list.
		execReqInTask(requestData, listener, ProductItem.class);
	}

	/**
	 * 获取兑换列表
	 * 
	 * @param page
	 * @param listener
	 */
	public void getExchangeList(int page, IControlListener<ExchangeListSession> listener) {
		// Same paging as the log list: perpage is fixed at 20 and only page varies.
		RequestData requestData = RequestData.newBuilder().method("GET")
		        .pathUrl("/api/v1/bonus_point/get_order_list").params("page", page)
		        .params("perpage", 20).build();
		execReqInTask(requestData, listener, ExchangeListSession.class);
	}

	/**
	 * 获取积分单次详情
	 * 
	 * @param orderId
	 * @param listener
	 */
	public void getOrderDetail(int orderId, IControlListener<ExchangeLogBean> listener) {

		RequestData requestData = RequestData.newBuilder().method("GET")
		        .pathUrl("/api/v1/bonus_point/get_order_detail").params("order_id", orderId).build();
		// Parses into ExchangeLogBean, the element type ExchangeListSession holds in its list.
		execReqInTask(requestData, listener, ExchangeLogBean.class);

	}

	/**
	 * 兑换
	 * 
	 * @param productId
	 * @param productCount
	 * @param unitPoint
	 * @param address
	 * @param consignee
	 * @param phone
	 * @param listener
	 */
	public void exchange(int productId, int productCount, int unitPoint, String address,
	        String consignee, String phone, IControlListener<BaseBean> listener) {
		// Keys are the server field names, so the phone argument goes out as mobile and unitPoint
		// as product_unit_point.
		Map<String, Object> params = new ArrayMap<String, Object>();

		params.put("product_id", productId);
		params.put("product_count", productCount);
		params.put("product_unit_point", unitPoint);
		params.put("address", address);
		params.put("consignee", consignee);
		params.put("mobile", phone);

		// Posts to the same redeem_product path as exchangeNetPro; the two differ only in the
		// shipping and unit point fields they include.
		RequestData requestData = RequestData.newBuilder().method("POST")
		        .pathUrl("/api/v1/bonus_point/redeem_product").paramsMap(params).build();
		execReqInTask(requestData, listener, BaseBean.class);
	}

	/**
	 * 兑换互联网产品
	 * 
	 * @param productId
	 * @param productCount
	 * @param listener
	 */
	public void exchangeNetPro(int productId, int productCount, IControlListener<BaseBean> listener) {
		// Sends only product id and count, with no address, consignee, mobile or unit point.
		Map<String, Object> params = new ArrayMap<String, Object>();

		params.put("product_id", productId);
		params.put("product_count", productCount);

		RequestData requestData = RequestData.newBuilder().method("POST")
		        .pathUrl("/api/v1/bonus_point/redeem_product").paramsMap(params).build();
		execReqInTask(requestData, listener, BaseBean.class);
	}

	/**
	 * 补全订单地址等信息
	 * 
	 * @param consignee
	 * @param phone
	 * @param listener
	 */
	public void updateAddress(int orderId, String address, String phone, String consignee,
	        IControlListener<BaseBean> listener) {
		// The argument order is address, phone, consignee, unlike exchange's address, consignee,
		// phone; swapping these String arguments at a call site still compiles but files each
		// value under the wrong key.
		Map<String, Object> params = new ArrayMap<String, Object>();

		params.put("order_id", orderId);
		params.put("address", address);
		params.put("consignee", consignee);
		params.put("mobile", phone);

		// Targets draw_prize_redeem_product and keys the request by order_id rather than
		// product_id.
		RequestData requestData = RequestData.newBuilder().method("POST")
		        .pathUrl("/api/v1/bonus_point/draw_prize_redeem_product").paramsMap(params).build();
		execReqInTask(requestData, listener, BaseBean.class);
	}
}
