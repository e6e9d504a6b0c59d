/*
 * Builds and sends the driver app's itinerary requests: order detail, check-in, sign-code check,
 * signing or rejecting receipts, full delivery, extra sign photos and agent-fund payment orders.
 * Each public method assembles a RequestData and hands it to execReqInTask together with the bean
 * class used to parse the reply. The signing methods that take image files go through
 * receiptSignChecked. It uploads the files to OSS one after another and only then asks an
 * ItineraryOrderSignRequest callback for the final request, passing the comma-joined URLs. Upload
 * progress and state reach the caller through SignFormControlListener.
 */
package com.nortevex.driver.datacenter.conctrol;

import android.content.Context;
import android.text.TextUtils;

import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.AfaItineraryBean;
import com.nortevex.driver.datacenter.bean.BaseBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.location.DriverLocation;
import com.nortevex.driver.location.LocationHelper;
import com.nortevex.driver.tools.aliyun.UploadCallBack;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.common.utils.AliOSSUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.common.utils.DiagnosisUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ItineraryControl extends NetControl {

	/**
	 * Sent as is_warehouse in every /api/v2/itinerary/sign request built in this class.
	 */
	private static final int IS_WARE_HOUSE = 0;
	/**
	 * Used only by the detail request; the sign requests take coord_sys from the current
	 * DriverLocation instead.
	 */
	private static final int COORD_SYS = 2;

	/**
	 * 获取单条子订单详情信息 /api/v2/itinerary/detail_v4
	 * 
	 * @param itineraryId
	 * @param dId
	 * @param listener
	 */
	public void getItineraryDetail(long itineraryId, int dId, IControlListener<ItineraryBean> listener) {

		// The detail endpoint takes the sub-order id and the dispatch id, and the reply is parsed
		// into ItineraryBean.
		RequestData reqData = RequestData.newBuilder().method("GET")
				.pathUrl("/api/v2/itinerary/detail_v4").params("id", itineraryId) // 子订单id
				.params("did", dId) // 调度id
				.params("coord_sys", COORD_SYS)
				.build();
		execReqInTask(reqData, listener, ItineraryBean.class);
	}

	/*
	 * 设置签到接口
	 * 
	 * @param itineraryId, 子订单id，必填
	 * 
	 * @param did, 签到签退调度id 必填
	 */
	public void checkIn(long itineraryId, long did, IControlListener listener) {

		// The location is read once, when the request is built, so the coordinates sent are those
		// at the moment of the call.
		DriverLocation location = LocationHelper.getInstance().getHighAccuracyLocation();
		// type 10 marks this sign request as a check-in, against 11 for signing or rejecting and
		// 12 for full delivery elsewhere in this class; collect_time is the server-adjusted time
		// divided by 1000.
		RequestData reqData = RequestData.newBuilder().method("POST").pathUrl("/api/v2/itinerary/sign")
				.params("is_warehouse", IS_WARE_HOUSE).params("itid", itineraryId).params("dp_id", did)
				.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
				.params("latitude", location.getLatitude())
				.params("longitude", location.getLongitude())
				.params("coord_sys", location.getCoordSys())
				.params("os_type", SystemUtil.getOSType())
				.params("os_var", SystemUtil.getOSVersionInt())
				.params("imei", SystemUtil.getIMEI())
				.params("imsi", SystemUtil.getImsi())
				.params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
				.params("type", 10)
				.build();

		execReqInTask(reqData, listener, BaseBean.class);
	}

	/**
	 * 核对签收码
	 * 
	 * @param itineraryId
	 * @param did
	 * @param signCode
	 * @param listener
	 */
	public String verifySignCode(long itineraryId, long did, String signCode, IControlListener listener) {

		// Unlike the other sign requests, this one sends no location, only the sign code and
		// device details.
		RequestData reqData = RequestData.newBuilder().method("POST").pathUrl("/api/v2/itinerary/sign_order_code")
				.params("itid", itineraryId).params("dp_id", did).params("sign_code", signCode)
				.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
				.params("os_type", SystemUtil.getOSType())
				.params("os_var", SystemUtil.getOSVersionInt())
				.params("imei", SystemUtil.getIMEI())
				.params("imsi", SystemUtil.getImsi())
				.params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
				// app版本
				.build();
		// The value returned by execReqInTask is passed straight back to the caller.
		return execReqInTask(reqData, listener, BaseBean.class);
	}

	/**
	 * 新增一个，并且标记签收的接口
	 * 
	 * @param itineraryId
	 * @param signImages
	 * @param rejectReason
	 * @param signStatus
	 * @return
	 */
	final RequestData.Builder buildAddOrderRequest(long itineraryId, String signImages, String rejectReason,
			int signStatus) {

		// Shared by both manual order-adding paths; callers differ only in sign_status (2 to
		// reject, 1 to confirm) and in whether images are supplied.
		DriverLocation location = LocationHelper.getInstance().getHighAccuracyLocation();
		RequestData.Builder builder = RequestData.newBuilder().method("POST")
				.pathUrl("/api/v2/itinerary/insert_order_and_sign")
				.params("itid", itineraryId).params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
				.params("latitude", location.getLatitude())
				.params("longitude", location.getLongitude())
				.params("coord_sys", location.getCoordSys())
				.params("sign_status", signStatus);

		// sign_images and reject_reason are left out entirely when null, empty or whitespace-only,
		// rather than being sent blank.
		if (!StringUtil.isEmptyOrWhite(signImages)) {
			builder.params("sign_images", signImages);
		}
		if (!StringUtil.isEmptyOrWhite(rejectReason)) {
			// The reason passes through StringUtil.filterEmoji before it is sent.
			builder.params("reject_reason", StringUtil.filterEmoji(rejectReason));
		}

		return builder;
	}

	/**
	 * 人工确认无该单，签收拒绝
	 * 
	 * @param itineraryId
	 * @param rejectReason
	 * @param listener
	 */
	public void addReceiptNotOrderManul(long itineraryId, String rejectReason, IControlListener listener) {

		// This path has no images, so the request is built and sent at once with sign_status 2.
		RequestData reqData = buildAddOrderRequest(itineraryId, null, rejectReason, 2).build();

		execReqInTask(reqData, listener, BaseBean.class);
	}

	/**
	 * 人工确认有该单，签收
	 * 
	 * @param itineraryId
	 * @param signImageFiles
	 * @param confirmReason
	 * @param listener
	 */
	public void addReceiptYesOrderManul(final Context context, final long itineraryId, String[] signImageFiles,
			String confirmReason, SignFormControlListener listener) {

		final String receiptResult = confirmReason;
		// Parsed to the int 1 and sent as sign_status.
		final String PARAM_SUCCESS = "1";

		// 0 is passed as the trip id forwarded to the OSS upload, since this method takes no
		// dispatch id.
		receiptSignChecked(context, itineraryId, 0L, signImageFiles, listener, new ItineraryOrderSignRequest() {

			@Override
			public RequestData getSignRequestBody(String photoUrls) {

				// Called after all uploads succeed, or at once with null when there are no files;
				// a null photoUrls leaves sign_images out through buildAddOrderRequest.
				return buildAddOrderRequest(itineraryId, photoUrls, receiptResult, Integer.parseInt(PARAM_SUCCESS))
						.build();
			}
		});
	}

	/**
	 * 签收拒绝 /api/v2/itinerary/sign
	 * 
	 * @param itineraryId
	 * @param did
	 * @param rejectReason
	 *            签收拒绝，必填
	 * @param listener
	 */
	public void receiptCheckNot(long itineraryId, long did, String rejectReason, IControlListener listener) {

		final int PARAM_FAILED = 2;

		DriverLocation location = LocationHelper.getInstance().getHighAccuracyLocation();
		// This rejection always sends reject_reason, with no emptiness check, unlike the optional
		// handling in buildAddOrderRequest.
		RequestData reqData = RequestData.newBuilder().method("POST")
				.pathUrl("/api/v2/itinerary/sign")
				.params("is_warehouse", IS_WARE_HOUSE).params("itid", itineraryId).params("dp_id", did)
				.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
				.params("latitude", location.getLatitude())
				.params("longitude", location.getLongitude())
				.params("coord_sys", location.getCoordSys())
				.params("os_type", SystemUtil.getOSType())
				.params("os_var", SystemUtil.getOSVersionInt())
				.params("imei", SystemUtil.getIMEI())
				.params("imsi", SystemUtil.getImsi())
				.params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
				.params("type", 11)
				.params("sign_status", PARAM_FAILED) // 签收状态
				.params("reject_reason", StringUtil.filterEmoji(rejectReason)) // 签收拒绝不为空
				.build();
		execReqInTask(reqData, listener, BaseBean.class);
	}

	/**
	 * 人工签收
	 * 
	 * @param itineraryId
	 * @param did
	 * @param receiveReason
	 *            签收拒绝，非必填，若上传的图片返回空，则不为空
	 * @param signImageFiles
	 *            object[] 签收图片文件
	 * @param listener
	 */
	public void receiptCheckAlread(final Context context, final long itineraryId, final long did,
			final String receiveReason, String[] signImageFiles, SignFormControlListener listener) {

		// Sign status for a successful receipt, against 2 in receiptCheckNot.
		final int PARAM_SUCCESS = 1;

		receiptSignChecked(context, itineraryId, did, signImageFiles, listener, new ItineraryOrderSignRequest() {

			// Controller回调此方法，获取真正的签收请求request（该request中包括上传到OSS的图片地址，一般url使用逗号分隔）
			// 如果没有图片，此参数为null，不需要在RequestData中包含sign_images参数
			@Override
			public RequestData getSignRequestBody(String photoUrls) {

				// Location and collect_time are read here, inside the callback, so they reflect
				// the time the uploads finished, not the time receiptCheckAlread was called.
				DriverLocation location = LocationHelper.getInstance().getHighAccuracyLocation();
				RequestData.Builder builder = RequestData.newBuilder().method("POST")
						.pathUrl("/api/v2/itinerary/sign")
						.params("is_warehouse", IS_WARE_HOUSE).params("itid", itineraryId).params("dp_id", did)
						.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
						.params("latitude", location.getLatitude())
						.params("longitude", location.getLongitude())
						.params("coord_sys", location.getCoordSys())
						.params("os_type", SystemUtil.getOSType())
						.params("os_var", SystemUtil.getOSVersionInt())
						.params("imei", SystemUtil.getIMEI())
						.params("imsi", SystemUtil.getImsi())
						.params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
						.params("type", 11).params("sign_status", PARAM_SUCCESS);

						// TextUtils.isEmpty skips only null or empty strings, so a whitespace-only
						// value is still sent here, unlike with StringUtil.isEmptyOrWhite in
						// buildAddOrderRequest.
						if (TextUtils.isEmpty(photoUrls) == false) {

							builder.params("sign_images", photoUrls);
						}

						if (!TextUtils.isEmpty(receiveReason)) {

							builder.params("reject_reason", StringUtil.filterEmoji(receiveReason));
						}

						return builder.build();
					}
				});
	}

	/**
	 * 全部送达 /api/v2/itinerary/sign
	 * 
	 * @param itineraryId
	 *            是
	 * @param did
	 *            是
	 * @param rejectReason
	 *            是
	 * @param pay_photo
	 *            否 type为12使用，需要钱 支付的图片网路ADDR路径,多张图取逗号,分隔；
	 * @param sign_detail
	 *            否;type为12使用，需要钱 是否全部送达，无签单凭证 0表示全部送达，无需上传签单凭证，1表示全部送达，需要上传签单凭证，
	 * @param listener
	 */
	public void signedAndDelivedOk(Context context, long itineraryId, long did, String rejectReason, String pay_photo,
			int sign_detail, IControlListener listener) {

		// type 12 marks full delivery; pay_photo, sign_detail and reject_reason are added without
		// any emptiness check.
		int PARAM_TYPE = 12;

		DriverLocation location = LocationHelper.getInstance().getHighAccuracyLocation();
		RequestData reqData = RequestData.newBuilder().method("POST")
				.pathUrl("/api/v2/itinerary/sign")
				.params("is_warehouse", IS_WARE_HOUSE).params("itid", itineraryId).params("dp_id", did)
				.params("collect_time", TimeUtil.getServerTimeByDiff() / 1000)
				.params("latitude", location.getLatitude())
				.params("longitude", location.getLongitude())
				.params("coord_sys", location.getCoordSys())
				.params("os_type", SystemUtil.getOSType())
				.params("os_var", SystemUtil.getOSVersionInt())
				.params("imei", SystemUtil.getIMEI())
				.params("imsi", SystemUtil.getImsi())
				.params("app_ver", AppUtil.getVersionName(AppUtil.getContext()))
				.params("pay_photo", pay_photo)
				.params("sign_detail", sign_detail)
				.params("reject_reason", StringUtil.filterEmoji(rejectReason))
				.params("type", PARAM_TYPE).build();
		execReqInTask(reqData, listener, BaseBean.class);
	}

	/**
	 * 补上传签单图片
	 * 
	 * @param id
	 *            补上传签单图片使用字段;签单详情id
	 * @param oldSignImages
	 *            旧的图片地址
	 * @param signImageFile
	 *            新的签单图片文件
	 * @param listener
	 */
	public void addSignReceiptImage(Context context, long itineraryId, final int customerId, final long id,
			final String[] oldSignImages, String signImageFile, SignFormControlListener listener) {

		/**
		 * Controller回调此方法，获取真正的补上传签单图片请求request（该request中包括上传到OSS的图片地址，一般url使用逗号分隔）
		 */
		receiptSignChecked(context, itineraryId, id, new String[] { signImageFile },
				listener, new ItineraryOrderSignRequest() {

					// The file array always holds one element, so this runs only after that single
					// upload succeeds; id is also what receiptSignChecked passes to the OSS upload
					// as the trip id.
					@Override
					public RequestData getSignRequestBody(String photoUrls) {

						// Existing image URLs are placed before the new one, comma-separated: old
						// {"a","b"} and new "c" give "a,b,c".
						if (oldSignImages != null && oldSignImages.length > 0) {
							StringBuilder sb = new StringBuilder();
							for (String url : oldSignImages) {
								sb.append(url).append(',');
							}
							photoUrls = sb.append(photoUrls).toString();
						}

						// The request goes to add_sign_photo with the customer id, sign-detail id
						// and merged photo list; no location or device fields are sent.
						return RequestData.newBuilder().method("POST")
								.pathUrl("/api/v2/itinerary/add_sign_photo")
								.params("cuid", customerId).params("id", id).params("photo", photoUrls).build();
					}
				});
	}

	/**
	 * 依次上传签单图片到OSS，全部成功后再发送签收请求；无图片时直接发送
	 */
	private void receiptSignChecked(final Context context, final long orderId, long tripId, String[] paths,
			final SignFormControlListener listener, ItineraryOrderSignRequest orderRequest) {

		// A null or empty path array skips OSS entirely: the callback gets null photoUrls, its
		// request is sent right away, and no upload listener methods are called.
		int count = paths == null ? 0 : paths.length;
		if (count <= 0) {
			RequestData request = orderRequest.getSignRequestBody(null);
			execReqInTask(request, listener, BaseBean.class);
			return;
		}

		// Holds the URLs in upload order; its size doubles as the index of the next file, because
		// each upload starts only after the previous one succeeds.
		final ArrayList<String> remoteUrls = new ArrayList<String>(count);

		final String tipMsg = AppUtil.getContext().getString(R.string.photo_upload_progress_with_dot);
		final int imageCount = count;
		final String[] signImageFiles = paths;

		// Timing base for the first image; later images use uploadStartTime, which is reset
		// whenever the next upload starts.
		final long startTime = System.currentTimeMillis();

		final ItineraryOrderSignRequest request = orderRequest;

		UploadCallBack callBack = new UploadCallBack() {

			long uploadStartTime = System.currentTimeMillis();

			@Override
			public void onProgress(long currentSize, long totalSize) {

				// Percent of the current file only, reset to 0 for each new file: 512 of 2048
				// bytes gives 25, and a zero total gives 0 rather than dividing by zero.
				int progress = totalSize == 0 ? 0 : (int) ((currentSize * 100) / totalSize);
				listener.onProgress(progress);
			}

			@Override
			public void onSuccess(String url) {

				long curTime = System.currentTimeMillis();
				remoteUrls.add(url);
				int currentImageIndex = remoteUrls.size();

				// An upload slower than CommonCache.getOverTime() seconds is only reported to
				// DiagnosisUtil, if it has initialised; the flow goes on either way. With a value
				// of 30 the limit is 30000 ms.
				long masterTime = currentImageIndex == 1 ? startTime : uploadStartTime;
				// 当前上传时间 超出 超时时长
				if (curTime - masterTime > CommonCache.getOverTime() * 1000) {

					if (DiagnosisUtil.getInstance().isInitSucc()) {

						DiagnosisUtil.getInstance().collectNetworkError(
								"uploading " + currentImageIndex + " picture elapse over time");
					}
				}

				// With 3 files, the first success makes the size 1, so signImageFiles[1] is
				// uploaded next with this same callback and the tip shows image 2.
				if (currentImageIndex != imageCount) { // 继续上传下一张图

					String currPath = AliOSSUtil.uploadItinerarySignImage(signImageFiles[currentImageIndex],
							orderId, tripId, this);

					// A null path means this upload did not start. A toast is shown and the flow
					// ends as a failed upload.
					if (currPath == null) {
						UIUtil.showToast(R.string.error_bad_photo);
						onFailure("uploading " + (currentImageIndex + 1) + " picture not started");
					} else {
						// Counts each upload that starts, matching the event sent for the first
						// upload.
						StatisticsEvent.onEvent(context, "upload_tmsorder_picture");
						uploadStartTime = System.currentTimeMillis();
						listener.onUploadTipChanged(String.format(tipMsg, currentImageIndex + 1));
						listener.onProgress(0);
					}
				} else { // 全部上传完毕，继续后续操作

					// Joins the URLs with commas and drops the trailing one: [u1, u2] becomes
					// "u1,u2".
					final StringBuffer buffer = new StringBuffer();
					for (String remoteUrl : remoteUrls) {
						buffer.append(remoteUrl).append(',');
					}

					if (buffer.length() > 0) {
						buffer.setLength(buffer.length() - 1);
					}

					// onUploadFinish fires before the sign request is built and sent on the UI
					// thread; the result of that request then arrives through onControlResponse.
					listener.onUploadFinish();
					AppUtil.runOnUIThread(new Runnable() {

						@Override
						public void run() {
							// 回调回去获取真正的签收请求request
							RequestData signRequest = request.getSignRequestBody(buffer.toString());
							execReqInTask(signRequest, listener, BaseBean.class);
						}
					});
				}
			}

			@Override
			public void onFailure(final String errMsg) {

				// Any failure, including a later file that could not start, ends the whole flow:
				// URLs already uploaded are not used and no sign request is sent.
				LogUtil.e(errMsg);
				StatisticsEvent.onEventTruncation(context, "upload_tmsorder_picture_error", errMsg);
				AppUtil.runOnUIThread(new Runnable() {

					@Override
					public void run() {

						try {
							// The failure reaches the listener as an error response built here
							// with the upload-failure message.
							ResponseData response = ResponseData.createErrorResp(200, 1,
									AppUtil.getContext().getString(R.string.upload_image_failure), null);
							listener.onControlResponse(response);
						} finally {
							// The finally block calls onUploadFinish even if onControlResponse
							// throws.
							listener.onUploadFinish();
						}
					}
				});
			}
		};

		// Only the first upload starts here; each later one is started from onSuccess.
		String imagePath = AliOSSUtil.uploadItinerarySignImage(signImageFiles[0], orderId, tripId, callBack);

		// onPreUpload and the first tip are issued only when the first upload has started;
		// otherwise only a toast is shown and the listener gets no callback from this method.
		if (imagePath != null) {
			StatisticsEvent.onEvent(context, "upload_tmsorder_picture");
			listener.onPreUpload();
			listener.onUploadTipChanged(String.format(tipMsg, 1));
		} else {
			UIUtil.showToast(R.string.error_bad_photo);
		}
	}

	public void createAgentFundOrder(AfaItineraryBean ib, IControlListener<AfaItineraryBean> listener) {

		List<YnImageBean> imgList = ib.getReducePhotos();
		// The reduce-photo network addresses are joined with commas and the trailing comma is cut:
		// photos "p1" and "p2" give "p1,p2", and no photos give an empty string.
		StringBuilder sb = new StringBuilder();
		if (imgList != null && imgList.size() > 0) {
			for (YnImageBean img : imgList) {
				sb.append(img.getNetAddr()).append(",");
			}
		}
		String destImgAddrs = sb.toString();
		if (destImgAddrs.length() > 0) {
			destImgAddrs = destImgAddrs.substring(0, destImgAddrs.length() - 1);
		}

		// type is sent as an empty string when no reduce type is set, otherwise as its integer
		// code; the reply is parsed into AfaItineraryBean.
		RequestData.Builder builder = RequestData.newBuilder().pathUrl("/api/v2/itinerary/pay_create")
				.method("POST")
				.params("itid", ib.getArrangeId())
				.params("order_id", ib.getOrderBean().getId())
				.params("cargo_price", ib.getMoneyShouldRec())
				.params("reduce", ib.getReduceMoney())
				.params("reason", ib.getReduceReson())
				.params("type", ib.getReduceType() == null ? "" : Integer.valueOf(ib.getReduceType().getCode()))
				.params("images", destImgAddrs)
				.params("pay_type", ib.getSelectedPayType().getCode());
		RequestData reqData = builder.build();
		execReqInTask(reqData, listener, AfaItineraryBean.class);
	}

	public void queryAgentFundOrderStatus(AfaItineraryBean ib, IControlListener<AfaItineraryBean> listener) {

		// Uses the same itid and order_id getters as createAgentFundOrder.
		RequestData.Builder builder = RequestData.newBuilder().pathUrl("/api/v2/itinerary/pay_get_status")
				.method("GET")
				.params("itid", ib.getArrangeId())
				.params("order_id", ib.getOrderBean().getId());
		RequestData reqData = builder.build();
		execReqInTask(reqData, listener, AfaItineraryBean.class);
	}

	public void uploadAgentFundResultPic(long arrangeId, long phoneId, String picUrls,
			IControlListener<BaseBean> listener) {

		// arrangeId is sent as cuid and phoneId as id, the same parameter names that
		// addSignReceiptImage uses on add_sign_photo.
		RequestData.Builder builder = RequestData.newBuilder().pathUrl("/api/v2/itinerary/add_sign_detail_photo")
				.method("POST")
				.params("cuid", arrangeId)
				.params("id", phoneId)
				.params("photo", picUrls);
		RequestData reqData = builder.build();
		execReqInTask(reqData, listener, BaseBean.class);
	}

	public void queryAgentFundPayType(IControlListener<AfaItineraryBean> listener) {

		// No parameters are sent; the available pay types come back parsed into AfaItineraryBean.
		RequestData.Builder builder = RequestData.newBuilder().pathUrl("/api/v2/itinerary/pay_get_types")
				.method("POST");
		RequestData reqData = builder.build();
		execReqInTask(reqData, listener, AfaItineraryBean.class);
	}

	/**
	 * Lets each signing method build its final request only after the image upload, so the request
	 * can carry the uploaded URLs; receiptSignChecked calls it at most once per flow, and with
	 * null when there are no images.
	 */
	public interface ItineraryOrderSignRequest {

		/**
		 * 回调此方法获取真正的签收请求request（该request中包括上传到OSS的图片地址，一般url使用逗号分隔）<br/>
		 * 如果没有图片，此参数为null，不需要在RequestData中包含sign_images参数
		 * 
		 * @param photoUrls
		 * @return
		 */
		RequestData getSignRequestBody(String photoUrls);

	}

	/**
	 * 签收表单上传的监听器
	 *
	 */
	public interface SignFormControlListener extends IControlListener {

		/**
		 * Called by receiptSignChecked only once the first upload has started.
		 */
		void onPreUpload();

		/**
		 * Called when all uploads succeed, before the sign request is sent, and also after an
		 * upload failure has been reported.
		 */
		void onUploadFinish();

		/**
		 * Receives the progress string formatted with the 1-based number of the image now
		 * uploading.
		 */
		void onUploadTipChanged(String tipMsg);

	}
}
