/*
 * Builds the itinerary HTTP requests and hands each to the inherited execReqInTask along with the
 * bean class expected in the response. They cover itinerary detail, check-in and sign-off at a
 * delivery point, supplementary orders, collection-on-delivery orders, consignee calls, and order
 * change or receipt notices. Sign-offs that carry photos go through receiptSignChecked. It uploads
 * the local images one at a time through AliOSSUtil, reusing a single callback. Only after the
 * last upload succeeds does it ask an ItineraryOrderSignRequest to build the request from the
 * comma-joined URLs, while a SignFormControlListener receives progress, tip text and start/finish
 * notices. Requests that carry a position read RemoteServiceManager's high-accuracy location when
 * they are built.
 */
package com.nortevex.driver.components.arrangement.api;

import android.content.Context;
import android.text.TextUtils;

import com.fenlavel.common.BaseUtils;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.DriverLocation;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.AliOSSUtil;
import com.nortevex.driver.common.utils.DiagnosisUtil;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.components.arrangement.bean.CallRecordListBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ModifyOrderBean;
import com.nortevex.driver.components.arrangement.bean.NotifyCallBean;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.tools.aliyun.UploadCallBack;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetControl;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own; the only shared state is the set of locals captured by the upload
 * callback inside receiptSignChecked.
 */
public class ItineraryControl extends NetControl {

	// 行程详情
	public void getItineraryDetail(long itineraryId, int did,
								   IControlListener<ItineraryBean> listener) {
		RequestData request = RequestData.newBuilder()
				.method("GET")
				.pathUrl("/api/v2/itinerary/detail_v5")
				.params("id", itineraryId)
				.params("did", did)
				.params("coord_sys", 2)
				.build();
		// The listener receives the response as an ItineraryBean through execReqInTask.
		execReqInTask(request, listener,
				ItineraryBean.class);
	}

	/**
	 * 指定地点签到
	 */
	public void checkIn(long itineraryId, long dpid, IControlListener listener) {
		// 获取当前定位信息
		DriverLocation locationData = RemoteServiceManager.getInstance().getHighAccuracyLocation();

		// Uses the same sign path as receiptCheckNot, receiptCheckAlread and signedAndDelivedOk;
		// the type value 10 separates this check-in from their types 11 and 12. collect_time is
		// the server-adjusted clock divided by 1000 with integer truncation.
		RequestData request = RequestData.newBuilder()
				.method("POST")
				.pathUrl("/api/v2/itinerary/sign")
				.params("is_warehouse", 0)
				.params("itid", itineraryId)
				.params("dp_id", dpid)
				.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
				.params("latitude", locationData.getLatitude())
				.params("longitude", locationData.getLongitude())
				.params("coord_sys", locationData.getCoordSys())
				.params("os_type", BaseUtils.getOSType())
				.params("os_var", BaseUtils.getOSVersionInt())
				.params("imei", BaseUtils.getIMEI(DriverApplication.getAppContext()))
				.params("imsi", BaseUtils.getImsi())
				.params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
				.params("type", 10)
				.build();
		execReqInTask(request, listener, BaseBean.class);
	}


	/**
	 * 指定地点签到-验证签到码
	 */
	public String verifySignCode(long itineraryId, long dpid, String code, IControlListener listener) {
		RequestData.Builder builder = RequestData.newBuilder()
				.method("POST")
				.pathUrl("/api/v2/itinerary/sign_order_code")
				.params("itid", itineraryId)
				.params("dp_id", dpid)
				.params("sign_code", code)
				.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
				.params("os_type", BaseUtils.getOSType())
				.params("os_var", BaseUtils.getOSVersionInt())
				.params("imei", BaseUtils.getIMEI(DriverApplication.getAppContext()))
				.params("imsi", BaseUtils.getImsi())
				.params("app_ver", AppUtil.getVersionName(AppUtil.getContext()));
		// Unlike the other senders, this method passes back the String that execReqInTask returns.
		// It sends no location, only the code and device fields.
		return execReqInTask(builder.build(), listener, BaseBean.class);
	}

	/**
	 * 补单
	 */
	final RequestData.Builder buildAddOrderRequest(long itineraryId, String imgUrls, String rejectReason,
												   int signStauts) {
		// 获取当前定位信息
		DriverLocation locationData = RemoteServiceManager.getInstance()
				.getHighAccuracyLocation();

		// Left unbuilt so callers can call build themselves; both callers do so straight away.
		RequestData.Builder builder = RequestData.newBuilder()
				.method("POST")
				.pathUrl("/api/v2/itinerary/insert_order_and_sign")
				.params("itid", itineraryId)
				.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
				.params("latitude", locationData.getLatitude())
				.params("longitude", locationData.getLongitude())
				.params("coord_sys", locationData.getCoordSys())
				.params("sign_status", signStauts);
		// Null, empty or whitespace-only values leave the optional field out of the request
		// entirely instead of sending a blank one.
		if (!StringUtil.isEmptyOrWhite(imgUrls)) {
			builder.params("sign_images", imgUrls);
		}
		if (!StringUtil.isEmptyOrWhite(rejectReason)) {
			builder.params("reject_reason", StringUtil.filterEmoji(rejectReason));
		}
		return builder;
	}

	// 补否单
	public void addReceiptNotOrderManul(long itineraryId, String rejectReson,
										IControlListener listener) {
		// Sign status 2 with no images, so no upload happens and the request goes out right away.
		execReqInTask(buildAddOrderRequest(itineraryId, null, rejectReson, 2)
				.build(), listener, BaseBean.class);
	}

	// 补是单
	public void addReceiptYesOrderManul(Context ctx, final long itineraryId,
										String[] localImages, final String receiptResult,
										SignFormControlListener listener) {
		// Passes dpId 0 because this flow has no delivery point; that value only reaches the
		// upload call and its error report. buildAddOrderRequest runs inside the callback, so
		// location and collect_time are taken after the uploads finish.
		receiptSignChecked(ctx, itineraryId, 0L, localImages, listener, new ItineraryOrderSignRequest() {

			@Override
			public RequestData getSignRequestBody(String imgUrls) {
				return buildAddOrderRequest(itineraryId, imgUrls, receiptResult, 1).build();
			}
		});
	}

	// 未签收，提交原因
	public void receiptCheckNot(long itineraryId, long dpid, String reason,
								IControlListener listener) {
		// 获取当前定位信息
		DriverLocation locationData = RemoteServiceManager.getInstance()
				.getHighAccuracyLocation();

		// The reason is always sent after emoji filtering, with no empty check, unlike the
		// optional reason in receiptCheckAlread.
		RequestData request = RequestData.newBuilder()
				.method("POST")
				.pathUrl("/api/v2/itinerary/sign")
				.params("is_warehouse", 0)
				.params("itid", itineraryId)
				.params("dp_id", dpid)
				.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
				.params("latitude", locationData.getLatitude())
				.params("longitude", locationData.getLongitude())
				.params("coord_sys", locationData.getCoordSys())
				.params("os_type", BaseUtils.getOSType())
				.params("os_var", BaseUtils.getOSVersionInt())
				.params("imei", BaseUtils.getIMEI(DriverApplication.getAppContext()))
				.params("imsi", BaseUtils.getImsi())
				.params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
				.params("type", 11)
				.params("sign_status", 2)
				.params("reject_reason", StringUtil.filterEmoji(reason))
				.build();
		execReqInTask(request, listener, BaseBean.class);
	}

	/**
	 * Signed-receipt variant of the same sign path: type 11 with sign_status 1, sent after any
	 * local images are uploaded.
	 */
	public void receiptCheckAlread(Context ctx, final long itineraryId, final long dpId,
								   final String reason, String[] localImages,
								   final int isNeedOrderReceipt,
								   SignFormControlListener listener) {
		receiptSignChecked(ctx, itineraryId, dpId, localImages,
				listener, new ItineraryOrderSignRequest() {
			@Override
			public RequestData getSignRequestBody(String imgUrls) {
				// 获取当前定位信息
				DriverLocation locationData = RemoteServiceManager.getInstance()
						.getHighAccuracyLocation();

				// Location is read here, inside the callback, so it reflects where the device is
				// when the last upload completes rather than when the method was called.
				RequestData.Builder request = RequestData.newBuilder()
						.method("POST")
						.pathUrl("/api/v2/itinerary/sign")
						.params("is_warehouse", 0)
						.params("itid", itineraryId)
						.params("dp_id", dpId)
						.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
						.params("latitude", locationData.getLatitude())
						.params("longitude", locationData.getLongitude())
						.params("coord_sys", locationData.getCoordSys())
						.params("os_type", BaseUtils.getOSType())
						.params("os_var", BaseUtils.getOSVersionInt())
						.params("imei", BaseUtils.getIMEI(DriverApplication.getAppContext()))
						.params("imsi", BaseUtils.getImsi())
						.params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
						.params("type", 11)
						.params("sign_status", 1)
						.params("is_need_order_receipt", isNeedOrderReceipt);
				// TextUtils.isEmpty only skips null or empty strings, so a whitespace-only reason
				// is still sent, filtered for emoji.
				if (!TextUtils.isEmpty(imgUrls)) {
					request.params("sign_images", imgUrls);
				}
				if (!TextUtils.isEmpty(reason)) {
					request.params("reject_reason", StringUtil.filterEmoji(reason));
				}
				return request.build();
			}
		});
	}

	/**
	 * Sends pay_photo as given, with no upload step, under type 12; reason is emoji-filtered and
	 * always included.
	 */
	public void signedAndDelivedOk(Context ctx, long itineraryId, long dpId,
								   String reason, String payPhoto, int afaSignStatus,
								   int isNeedOrderReceipt, IControlListener listener) {
		// 获取当前定位信息
		DriverLocation locationData = RemoteServiceManager.getInstance()
				.getHighAccuracyLocation();

		RequestData request = RequestData.newBuilder()
				.method("POST")
				.pathUrl("/api/v2/itinerary/sign")
				.params("is_warehouse", 0)
				.params("itid", itineraryId)
				.params("dp_id", dpId)
				.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
				.params("latitude", locationData.getLatitude())
				.params("longitude", locationData.getLongitude())
				.params("coord_sys", locationData.getCoordSys())
				.params("os_type", BaseUtils.getOSType())
				.params("os_var", BaseUtils.getOSVersionInt())
				.params("imei", BaseUtils.getIMEI(DriverApplication.getAppContext()))
				.params("imsi", BaseUtils.getImsi())
				.params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
				.params("pay_photo", payPhoto)
				.params("sign_detail", afaSignStatus)
				.params("reject_reason", StringUtil.filterEmoji(reason))
				.params("type", 12)
				.params("is_need_order_receipt", isNeedOrderReceipt)
				.build();
		execReqInTask(request, listener, BaseBean.class);
	}

	public void addSignReceiptImage(Context ctx, final long itineraryId,
									final int customerId, final long dpId,
									final String[] oldSignImages, String signImage,
									SignFormControlListener listener) {
		// Wraps the single new image in a one-element array, so receiptSignChecked always takes
		// its upload path and hands the uploaded URL to getSignRequestBody.
		receiptSignChecked(ctx, itineraryId, dpId, new String[] { signImage }, listener, new ItineraryOrderSignRequest() {
			@Override
			public RequestData getSignRequestBody(String newSignImages) {
				// Prepends existing images so the server gets the full list; old {"a","b"} plus
				// new "c" gives "a,b,c". With no old images, only the new URL is sent.
				if (oldSignImages != null && oldSignImages.length > 0) {
					StringBuilder b = new StringBuilder();
					for (String oldImage : oldSignImages) {
						b.append(oldImage).append(',');
					}
					b.append(newSignImages);
					newSignImages = b.toString();
				}

				return RequestData.newBuilder().method("POST")
						.pathUrl("/api/v2/itinerary/add_sign_photo")
						.params("cuid", customerId).params("id", dpId)
						.params("photo", newSignImages).build();
			}
		});
	}

	/**
	 * Extends IControlListener with upload events. onPreUpload fires once when the first upload
	 * starts, onUploadTipChanged fires for each image that starts, and onUploadFinish fires once
	 * on either overall success or failure.
	 */
	public static interface SignFormControlListener extends IControlListener {

		void onUploadTipChanged(String tip);

		void onPreUpload();

		void onUploadFinish();
	}

	/**
	 * Builds the final request from the comma-joined remote URLs. The argument is null when there
	 * were no local images to upload.
	 */
	public static interface ItineraryOrderSignRequest {

		RequestData getSignRequestBody(String imgUrls);

	}

	/**
	 * Uploads localImages strictly in sequence. Each success starts the next upload with the same
	 * callback, and the sign request is built and sent only after every image has uploaded. A
	 * single failure ends the flow with an error response.
	 */
	private void receiptSignChecked(final Context ctx, final long itineraryId,
									final long dpId,
									final String[] localImages,
									final SignFormControlListener listener,
									final ItineraryOrderSignRequest request) {
		// A null or empty array skips uploading, and the sign request is sent at once with null
		// image URLs.
		int picCount = localImages == null ? 0 : localImages.length;
		if (picCount <= 0) {
			execReqInTask(request.getSignRequestBody(null), listener,
					BaseBean.class);
			return;
		}
		// Because uploads run one after another, the list's order matches localImages and its size
		// is the index of the next image to upload.
		final List<String> remoteImageUrls = new ArrayList<String>(picCount);
		String tip = null;
		tip = AppUtil.getContext().getString(R.string.uploading_itinerary_sign_pic);
		final String uploadTipFormat = tip;
		// Taken before the first upload starts, and used to time that first image in onSuccess.
		final  long startTime = System.currentTimeMillis();
		final int picLen = picCount;
		UploadCallBack callback = new UploadCallBack() {

			long uploadStartTime = System.currentTimeMillis();

			@Override
			public void onProgress(long currentSize, long totalSize) {
				// Converts bytes to a percentage, for example 512 of 2048 gives 25. A zero total
				// reports 0 instead of dividing by zero.
				listener.onProgress(totalSize == 0 ? 0 : (int) (currentSize * 100 / totalSize));
			}

			@Override
			public void onFailure(String msg) {
				// Logs the message and reports it with the itinerary and delivery point before the
				// listener is told on the UI thread.
				LogUtil.e(msg);
				BeeperAspectHelper.uploadPictureError(itineraryId, dpId, msg);
				AppUtil.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						// The error response reuses the upload-failed string as its message.
						try {
							ResponseData faileResp = ResponseData.createErrorResp(200,
									1, AppUtil.getContext().getString(R.string.upload_itinerary_img_failed), null);
							listener.onControlResponse(faileResp);
						} finally {
							// In finally, so onUploadFinish still runs if onControlResponse
							// throws.
							listener.onUploadFinish();
						}
					}
				});
			}

			@Override
			public void onSuccess(String imageUrl) {
				long now = System.currentTimeMillis();
				remoteImageUrls.add(imageUrl);
				int count = remoteImageUrls.size();
				// The first image is timed from startTime, taken before the first upload began.
				// Later images are timed from uploadStartTime, which is reset each time the next
				// upload is started.
				long elapse = now - (count == 1 ? startTime : uploadStartTime);
				// getOverTime is multiplied by 1000 to compare against the millisecond elapsed
				// time. A slow upload is only reported to diagnostics, and only when DiagnosisUtil
				// initialized; it does not stop the flow.
				if (elapse > CommonCache.getOverTime() * 1000) {
					if (DiagnosisUtil.getInstance().isInitSucc()) {
						DiagnosisUtil.getInstance().collectNetworkError("uploading " + count +
								" picture elapse over time");
					}
				}
				// While fewer URLs than local images have arrived, the next one is uploaded; with
				// three images, the first success gives count 1 and starts localImages[1].
				if (count != picLen) {
					// count is the number of images uploaded so far, which is also the zero-based
					// index of the next image.
					String filePath = localImages[count];
					uploadStartTime = System.currentTimeMillis();
					boolean success = AliOSSUtil.uploadItinerarySignImage(filePath, itineraryId, dpId, this) != null;
					// A null return means the next upload did not start. A toast is shown and the
					// flow ends as a failed upload, so the listener gets the error response and
					// onUploadFinish, and the sign request is not sent.
					if (!success) {
						// 已经有失败的情况了。提示些友善的提示语吧。
						UIUtil.showToast(R.string.upload_itinerary_img_failed_2);
						onFailure("uploading " + (count + 1) + " picture not started");
					} else {
						StatisticsEvent.onEvent(ctx, "upload_tmsorder_picture");
						// The tip is formatted with the 1-based number of the image just started,
						// so after the first success it shows 2.
						listener.onUploadTipChanged(String.format(uploadTipFormat, count + 1));
						listener.onProgress(0);
					}
					// Returns so the join-and-send below runs only in the call that handles the
					// final image.
					return;
				}
				// Joins URLs with commas and trims the last one: "u1,u2," becomes "u1,u2".
				final StringBuffer buffer = new StringBuffer();
				for (String imgUrl : remoteImageUrls) {
					buffer.append(imgUrl).append(',');
				}
				if (buffer.length() > 0) {
					buffer.setLength(buffer.length() - 1);
				}
				// Upload UI is closed before the sign request is sent, so listeners see
				// onUploadFinish and then the request's own response.
				listener.onUploadFinish();
				AppUtil.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						// Built on the UI thread so getSignRequestBody, including its location
						// read, runs there rather than on the thread that delivered the upload
						// callback.
						RequestData rData = request.getSignRequestBody(buffer.toString());
						execReqInTask(rData, listener,
								BaseBean.class);
					}
				});
			}
		};
		// Starts the chain with the first image. Later images are started from onSuccess.
		boolean success = AliOSSUtil.uploadItinerarySignImage(
				localImages[0], itineraryId, dpId, callback) != null;
		// If the first upload does not start, only a toast is shown. onPreUpload, onUploadFinish
		// and onControlResponse are not called, and no request is sent.
		if (!success) {
			UIUtil.showToast(R.string.upload_itinerary_img_failed_2);
		} else {
			StatisticsEvent.onEvent(ctx, "upload_tmsorder_picture");
			listener.onPreUpload();
			listener.onUploadTipChanged(String.format(uploadTipFormat, 1));
		}
	}

	// 生成代收货款代办单
	public void createAgentFundOrder(AfaItineraryBean afaItineraryBean,
									 IControlListener<AfaItineraryBean> listener) {
		// Joins the net addresses of the reduction photos with commas. A null or empty list gives
		// "".
		List<YnImageBean> reducePhotos = afaItineraryBean.getReducePhotos();
		StringBuilder sb = new StringBuilder();
		if (reducePhotos != null && reducePhotos.size() > 0) {
			for (YnImageBean ynImageBean : reducePhotos) {
				sb.append(ynImageBean.getNetAddr());
				sb.append(",");
			}
		}
		String photos = "";
		photos += sb.toString();
		// Drops the trailing comma when at least one address was appended. The reduction type goes
		// out as "" when none is set.
		if (photos.length() > 0) {
			photos = photos.substring(0, photos.length() - 1);
		}
		// 生成第三方代办单接口
		execReqInTask(RequestData.newBuilder().pathUrl("/api/v2/itinerary/pay_create")
						.method("POST")
						.params("itid", afaItineraryBean.getArrangeId())
						.params("order_id", afaItineraryBean.getOrderBean().getId())
						.params("cargo_price", afaItineraryBean.getMoneyShouldRec())
						.params("reduce", afaItineraryBean.getReduceMoney())
						.params("reason", afaItineraryBean.getReduceReson())
						.params("type", (afaItineraryBean.getReduceType() == null) ? "" : afaItineraryBean.getReduceType().getCode())
						.params("images", photos)
						.params("pay_type", afaItineraryBean.getSelectedPayType().getCode())
						.build(),
				listener, AfaItineraryBean.class);
	}

	/**
	 * 查询代收运费代办单状态
	 *
	 * @param afaItineraryBean
	 * @param listener
	 */
	public void queryAgentFundOrderStatus(AfaItineraryBean afaItineraryBean, IControlListener<AfaItineraryBean> listener) {
		// Reads the status of the order created by createAgentFundOrder, keyed by the same
		// itinerary and order ids.
		execReqInTask(RequestData.newBuilder().pathUrl("/api/v2/itinerary/pay_get_status")
						.method("GET")
						.params("itid", afaItineraryBean.getArrangeId())
						.params("order_id", afaItineraryBean.getOrderBean().getId())
						.build(),
				listener, AfaItineraryBean.class);
	}

	/**
	 * 上传代收运费结果照片
	 *
	 * @param cuid
	 * @param dpId
	 * @param afaFundImages
	 */
	public void uploadAgentFundResultPic(long cuid, long dpId, String afaFundImages, IControlListener<BaseBean> listener) {
		// Sends afaFundImages unchanged as the photo field; this method does no upload of its own.
		execReqInTask(RequestData.newBuilder()
						.pathUrl("/api/v2/itinerary/add_sign_detail_photo")
						.method("POST")
						.params("cuid", cuid)
						.params("id", dpId)
						.params("photo", afaFundImages)
						.build(),
				listener, BaseBean.class);
	}

	/**
	 * 查询代收运费支持的支付方式
	 *
	 * @param listener
	 */
	public void queryAgentFundPayType(IControlListener<AfaItineraryBean> listener) {
		// A POST with no parameters; the available pay types come back in an AfaItineraryBean.
		execReqInTask(RequestData.newBuilder()
						.pathUrl("/api/v2/itinerary/pay_get_types")
						.method("POST")
						.build(),
				listener, AfaItineraryBean.class);
	}

	// 呼叫收货人
	public void notifyConsignee(int driverId, String driverName, String driverPhone, String consigneeName,
								String consigneePhone, int taskId, IControlListener<NotifyCallBean> listener) {
		// Passes both the driver and consignee contact details. The NotifyCallBean response is
		// what callers receive for this call.
		execReqInTask(RequestData.newBuilder()
						.pathUrl("/api/v2/itinerary/notify_consignee")
						.method("POST")
						.params("driver_id", driverId)
						.params("driver_name", driverName)
						.params("driver_mobile", driverPhone)
						.params("contact_name", consigneeName)
						.params("contact_mobile", consigneePhone)
						.params("task_id", taskId)
						.build(),
				listener, NotifyCallBean.class);
	}

	// 查询呼叫状态
	public void getNotifyStatus(int driverId, String callId, int pageNo, IControlListener<CallRecordListBean> listener) {
		// Pages through call records with a fixed page size of 20; pageNo is passed as given.
		execReqInTask(RequestData.newBuilder()
						.pathUrl("/api/v2/itinerary/get_call_record_ist")
						.method("GET")
						.params("driver_id", driverId)
						.params("call_id", callId)
						.params("page", pageNo)
						.params("perpage", 20)
						.build(),
				listener, CallRecordListBean.class);
	}

	//订单删除申请
	public void orderDelete(String reason, long itineraryId, int driverId, long orderId,
							IControlListener<ModifyOrderBean> listener) {
		// Sent through the transmit_api path rather than the itinerary path, with the driver's
		// reason as given.
		execReqInTask(RequestData.newBuilder()
						.pathUrl("/api/v2/transmit_api/order_delete_request")
						.method("POST")
						.params("itinerary_id", itineraryId)
						.params("driver_id", driverId)
						.params("order_id", orderId)
						.params("request_reason", reason)
						.build(),
				listener, ModifyOrderBean.class);
	}

	// 订单修改申请
	public void orderModify(String reason, long itineraryId, int driverId, long orderId,
							String address, double latitude, double longitude,
							IControlListener<ModifyOrderBean> listener) {
		// dp_coord_sys is fixed at 2, the same value getItineraryDetail sends as coord_sys, so the
		// given latitude and longitude must be in that system.
		execReqInTask(RequestData.newBuilder()
						.pathUrl("/api/v2/transmit_api/order_modify_request")
						.method("POST")
						.params("itinerary_id", itineraryId)
						.params("driver_id", driverId)
						.params("order_id", orderId)
						.params("request_reason", reason)
						.params("dp_latitude", latitude)
						.params("dp_longitude", longitude)
						.params("dp_address", address)
						.params("dp_coord_sys", 2)
						.build(),
				listener, ModifyOrderBean.class);
	}

	// 订单回执
	public void orderReceipt(int transEventId, int transTaskId, int driverId, long orderId,
							 String driverName, String receiptContent,
							 IControlListener<BaseBean> listener) {
		// Receipt text is sent unfiltered, unlike the sign reasons, which pass through
		// filterEmoji.
		execReqInTask(RequestData.newBuilder()
						.pathUrl("/api/v2/itinerary/insert_order_receipt")
						.method("POST")
						.params("trans_event_id", transEventId)
						.params("trans_task_id", transTaskId)
						.params("driver_id", driverId)
						.params("order_id", orderId)
						.params("driver_name", driverName)
						.params("receipt_content", receiptContent)
						.build(),
				listener, BaseBean.class);
	}

	//无效地址回执
	public void unableOrderReceipt(int transEventId, int transTaskId, int driverId, long orderId,
								   String driverName, String reason,
								   IControlListener<BaseBean> listener) {
		// Same ids as orderReceipt, but the text goes in unable_receipt_reason to the
		// unable-receipt path.
		execReqInTask(RequestData.newBuilder()
						.pathUrl("/api/v2/itinerary/unable_order_receipt")
						.method("POST")
						.params("trans_event_id", transEventId)
						.params("trans_task_id", transTaskId)
						.params("driver_id", driverId)
						.params("order_id", orderId)
						.params("driver_name", driverName)
						.params("unable_receipt_reason", reason)
						.build(),
				listener, BaseBean.class);
	}

}
