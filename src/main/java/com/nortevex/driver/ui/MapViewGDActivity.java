/*
 * Shows the delivery points of one dispatch itinerary as markers on an AMap map and lets the
 * driver check in or sign each order from the marker's pop-up window. onCreate reads the itinerary
 * from the intent, merges its scheduled and completed orders into dpList, then init wires the
 * views and drawMap adds the markers and installs the click, info-window and location handlers.
 * The window view is built on demand by showPopView, which hands the button states to
 * setCheckInBtnStatus. curPopViewMarker tracks the marker whose window was last opened. Network
 * callbacks update the order bean in place and redraw its marker through refreshMarker, and every
 * Activity lifecycle call is forwarded to the MapView.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.tools.net.NetListener;
import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 派车单配送点地图页（高德地图）
 *
 */
public class MapViewGDActivity extends ItineraryBaseActivity {
	private ImageView backView;
	private ImageView trafficView;
	private MapView mMapView;

	/**
	 * Scheduled orders come first, then completed ones. The list is filled once in onCreate, and
	 * each marker holds a reference to one of these same beans, so changing a bean changes what
	 * its next pop-up shows.
	 */
	private List<ItineraryOrderBean> dpList;

	/**
	 * Marker whose info window was opened last. Taps on another marker or on the map use it to
	 * close that window, and the sign callback compares its bean to decide between refreshing the
	 * marker and finishing.
	 */
	Marker curPopViewMarker;

	/**
	 * 地图交互对象
	 */
	private AMap mAmap;

	private int colorWhite;
	private int colorTextGray;
	/**
	 * Read from the "check_in_btn_status" extra, default false. When false, every action button in
	 * a pop-up is drawn disabled.
	 */
	private boolean isClickableBtn = false;
	/**
	 * tmsId and transId fall back to -1 when their extras are absent, and are passed unchanged to
	 * the check-in and sign calls.
	 */
	long tmsId;
	int transId;

	// 派车单数据
	ItineraryBean itineraryBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gd_mapview);

		Intent intent = getIntent();
		itineraryBean = (ItineraryBean) intent.getSerializableExtra("extra_data");

		// Without itinerary data the activity finishes before init runs, so mMapView stays null.
		// onDestroy guards against that.
		if (itineraryBean == null) {
			UIUtil.showToast("派车单数据无效");
			this.finish();
			return;
		}
		tmsId = intent.getLongExtra("tms_id", -1);
		transId = intent.getIntExtra("trans_event_id", -1);
		isClickableBtn = intent.getBooleanExtra("check_in_btn_status", false);

		// A null list is skipped. If both lists are null, dpList is empty and the map shows no
		// delivery markers.
		ArrayList<ItineraryOrderBean> resultList = new ArrayList<ItineraryOrderBean>();
		if (itineraryBean.getScheduleOrderList() != null) {
			resultList.addAll(itineraryBean.getScheduleOrderList());
		}
		if (itineraryBean.getCompleteOrderList() != null) {
			resultList.addAll(itineraryBean.getCompleteOrderList());
		}
		this.dpList = resultList;

		// Cached once for setBtnEnabled and setBtnDisabled.
		colorWhite = res.getColor(R.color.white);
		colorTextGray = res.getColor(R.color.text_gray);
		LogUtil.d("tmsId = " + tmsId);
		LogUtil.d("isClickableBtn = " + isClickableBtn);
		// init must run first because drawMap reads mMapView, which init assigns.
		init(savedInstanceState);
		drawMap();
	}

	private void init(Bundle savedInstanceState) {
		backView = (ImageView) findViewById(R.id.topbar_backView);
		trafficView = (ImageView) findViewById(R.id.topbar_show_traffic);
		mMapView = (MapView) findViewById(R.id.gd_mapview);
		// The MapView needs its onCreate call with the saved state before getMap is used in
		// drawMap.
		mMapView.onCreate(savedInstanceState);

		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapViewGDActivity.this.finish();
			}
		});
		trafficView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseTraffic();
			}
		});
	}


	private void drawMap() {
		mAmap = mMapView.getMap();

		if (dpList != null && dpList.size() > 0) {
			LogUtil.i("dpList.size()=" + dpList.size());
			LatLng point;
			for (int i = 0; i < dpList.size(); i++) {
				ItineraryOrderBean sample = dpList.get(i);

				// A bean with a null or empty coordinate gets no marker. A parse failure is caught
				// per point, so a latitude such as "abc" only logs an error and the loop goes on
				// with the next order.
				if (sample != null && !TextUtils.isEmpty(sample.getDpLatitude())
						&& !TextUtils.isEmpty(sample.getDpLongitude())) {
					try {
						LogUtil.i("有效的配送点");
						point = new LatLng(Double.parseDouble(sample.getDpLatitude()),
								Double.parseDouble(sample.getDpLongitude()));
						BitmapDescriptor drawable;
						// Only signStatus 1 gets the signed icon; any other value, 2 included,
						// gets the unsigned one. refreshMarker uses the same rule.
						if (sample.getSignStatus() == 1) {
							drawable = BitmapDescriptorFactory.fromBitmap(BitmapUtil
									.createMapMarkerIcon(this, "", R.drawable.icon_pd_signed));
						} else {
							drawable = BitmapDescriptorFactory.fromBitmap(BitmapUtil
									.createMapMarkerIcon(this, "", R.drawable.icon_pd_unsign));
						}
						MarkerOptions markerOptions = new MarkerOptions().position(point).icon(drawable)
								.title("marker");
						Marker marker = mAmap.addMarker(markerOptions);
						// The attached bean is what the click listener, showPopView and
						// refreshMarker read back from the marker.
						marker.setObject(sample);
					} catch (Exception e) {
						LogUtil.e("经纬度类型转换出错");
					}
				}
			}

		}

		OnMarkerClickListener onMarkerClickListener = new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// A marker with no attached bean is made unclickable and opens no window.
				if (null == marker.getObject()) {
					marker.setClickable(false);
				} else {
					// The previous window is closed only when it belongs to a different marker and
					// is still shown, so tapping the same marker again just reopens its own
					// window.
					if (null != curPopViewMarker) {
						if (!curPopViewMarker.equals(marker) && curPopViewMarker.isInfoWindowShown()) {
							curPopViewMarker.hideInfoWindow();
						}
					}
					marker.showInfoWindow();
					curPopViewMarker = marker;
				}

				// 返回true自定义不执行，否则执行
				return false;
			}
		};
		mAmap.setOnMarkerClickListener(onMarkerClickListener);

		mAmap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				if (null != curPopViewMarker && curPopViewMarker.isInfoWindowShown()) {
					curPopViewMarker.hideInfoWindow();
				}
			}
		});

		// getInfoWindow supplies the whole window view, built fresh by showPopView on each call.
		mAmap.setInfoWindowAdapter(new InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {
				return showPopView(marker);
			}

			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}
		});

		// Pushes the latest location from RemoteServiceManager to the map once when the source is
		// activated, and only if it is non-empty and reasonable. Nothing in this class pushes
		// later updates, and deactivate does nothing.
		mAmap.setLocationSource(new LocationSource(){
			private OnLocationChangedListener listener;

			@Override
			public void activate(OnLocationChangedListener onLocationChangedListener) {
				listener = onLocationChangedListener;
				if (listener != null) {
					DriverLocation loc = RemoteServiceManager.getInstance().getLatestLocation();
					if (loc != null && !loc.isEmpty() && loc.isReasonable()) {
						Location location = new Location(LocationManager.GPS_PROVIDER);
						location.setLatitude(loc.getLatitudeDouble());
						location.setLongitude(loc.getLongitudeDouble());
						listener.onLocationChanged(location);
					}
				}
			}

			@Override
			public void deactivate() {

			}
		});
		// Turns on the my-location layer, which makes the map activate the location source set
		// above.
		mAmap.setMyLocationEnabled(true);
	}

	/**
	 * Returns null when the marker has no bean. Otherwise it inflates a new window, fills
	 * customer, time window, address and contact, and sets up the action buttons unless the order
	 * is already signed.
	 */
	final View showPopView(Marker marker) {
		RelativeLayout view = null;
		ItineraryOrderBean bean = (ItineraryOrderBean) marker.getObject();
		LogUtil.i("bean=" + bean);
		if (bean != null) {
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			view = (RelativeLayout) inflater.inflate(R.layout.dialog_delivery_point, null);
			TextView signAllView = (TextView) view.findViewById(R.id.tv_customer_name);
			TextView receiptCnt = (TextView) view.findViewById(R.id.tv_receipt);
			TextView signTimeRangeView = (TextView) view.findViewById(R.id.tv_sign_time_range);
			TextView deliveryPoint = (TextView) view.findViewById(R.id.tv_delivery_point_address);
			TextView deliveryPointContactName = (TextView) view.findViewById(R.id.tv_delivery_point_phone_name);
			TextView deliveryPointContactPhone = (TextView) view.findViewById(R.id.tv_delivery_point_phone_call);

			ViewGroup orderSignLayout = (ViewGroup) view.findViewById(R.id.order_sign_btn_layout);
			signAllView.setText(bean.getCustomerName());
			// Tags are joined with " | ". For example, isPickup 1, isCod 1 and isImportant 0 give
			// the delivery string, then " | ", then the COD string. An isPickup value other than 0
			// or 1 adds neither pickup nor delivery text.
			StringBuffer buffer = new StringBuffer();
			if (bean.getIsPickup() == 1) {
				buffer.append(res.getString(R.string.freight_dialog_delivery));
			} else if (bean.getIsPickup() == 0) {
				buffer.append(res.getString(R.string.freight_dialog_pickup));
			}
			if (bean.getIsCod() == 1) {
				buffer.append(" | ").append(res.getString(R.string.cod));
			}
			if (bean.getIsImportant() == 1) {
				buffer.append(" | ").append(res.getString(R.string.important));
			}

			LogUtil.i("other=" + buffer.toString());

			// Both branches hide the view, so the tag text is set but not shown in this map
			// window.
			if (TextUtils.isEmpty(buffer.toString())) {
				receiptCnt.setVisibility(View.GONE);
			} else {
				receiptCnt.setText(buffer.toString());
				// mapview pop
				receiptCnt.setVisibility(View.GONE);
			}

			String time_start = bean.getDpRtaStart();
			String time_end = bean.getDpRtaEnd();
			// Four cases: both times empty hides the line. Both present gives "start - end", for
			// example "09:00 - 18:00". Only a start or only an end shows that single time with its
			// own suffix string.
			if (TextUtils.isEmpty(time_start) && TextUtils.isEmpty(time_end)) {
				signTimeRangeView.setVisibility(View.GONE);
			} else if (!TextUtils.isEmpty(time_start) && !TextUtils.isEmpty(time_end)) {
				String time = time_start + " - " + time_end;
				signTimeRangeView.setVisibility(View.VISIBLE);
				signTimeRangeView.setText(SpanStringUtil.getCheckInTimeString(this, R.string.sign_rta_limit, time,
						R.string.sign_rta_limit_htrm));
			} else if (TextUtils.isEmpty(time_end)) {
				signTimeRangeView.setVisibility(View.VISIBLE);
				signTimeRangeView.setText(SpanStringUtil.getCheckInTimeString(this, R.string.sign_rta_limit, time_start,
						R.string.sign_rta_limit_ovm));
			} else if (TextUtils.isEmpty(time_start)) {
				signTimeRangeView.setVisibility(View.VISIBLE);
				signTimeRangeView.setText(SpanStringUtil.getCheckInTimeString(this, R.string.sign_rta_limit, time_end,
						R.string.sign_rta_limit_bsf));
			}
			LogUtil.i("bean.getAddress()=" + bean.getDpAddress() + ";bean.getContact()=" + bean.getDpContactName()
					+ ";bean.getContactPhone()=" + bean.getDpContactMobile());
			deliveryPoint.setText(bean.getDpAddress());

			deliveryPointContactName.setText(bean.getDpContactName());
			deliveryPointContactPhone.setText(bean.getDpContactMobile());
			// Captured as final for the listener. ACTION_DIAL opens the dialer with the number
			// filled in and does not place the call itself.
			final String phoneString = bean.getDpContactMobile();
			deliveryPointContactPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneString));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});
			// 签收
			if (bean.getSignStatus() == 1) {
				orderSignLayout.setVisibility(View.GONE);
			} else {
				setCheckInBtnStatus(bean, orderSignLayout, marker);
			}
		}

		return view;
	}

	/**
	 * 打开或关闭路况图层功能
	 *
	 */
	public void openOrCloseTraffic() {
		if (mAmap != null) {
			if (mAmap.isTrafficEnabled()) {
				mAmap.setTrafficEnabled(false);//关闭路况图层
				trafficView.setImageResource(R.drawable.topbar_traffic_off);
			} else {
				mAmap.setTrafficEnabled(true);//显示实时路况图层，aMap是地图控制器对象。
				trafficView.setImageResource(R.drawable.topbar_traffic_on);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	/* 当前activity 销毁时回调的方法 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	/**
	 * 设置签到按钮的点击
	 */
	private void setCheckInBtnStatus(final ItineraryOrderBean bean, ViewGroup parent, final Marker marker) {
		// Chooses which buttons appear from the order status code and whether each is enabled.
		// Pending flags disable the pair and relabel the button whose request is in flight.
		TextView btnCheckIn = (TextView) parent.findViewById(R.id.btn_check_in);
		View layoutBtnSign = parent.findViewById(R.id.layout_btn_sign);
		TextView btnReceiptNot = (TextView) parent.findViewById(R.id.btn_receipt_not);
		final TextView btnSign = (TextView) parent.findViewById(R.id.btn_sign);
		TextView btnCash = (TextView) parent.findViewById(R.id.btn_cash);
		btnCash.setVisibility(View.GONE);
		// A local copy, so the default branch can force it false while an order is checking in
		// without touching the field shared by every pop-up.
		boolean isClickable = isClickableBtn;
		switch (bean.getOrderStatus()) {
			case 400:
				layoutBtnSign.setVisibility(View.VISIBLE);
				btnCheckIn.setVisibility(View.GONE);
				// 签收未签回单
				btnReceiptNot.setText(R.string.sign_receipt_not);
				// 签收并签回单
				btnSign.setText(10 == bean.getDealType() ? R.string.sign_receipt
						: R.string.sign_all_receipt);
				if (isClickable) {
					if (bean.getIsOperateReceiptNot()) {
						setBtnDisabled(btnReceiptNot);
						setBtnDisabled(btnSign);
						btnReceiptNot.setText(R.string.pending_dialog_title);
					} else if (bean.getIsOperateReceiptAlready()) {
						setBtnDisabled(btnReceiptNot);
						setBtnDisabled(btnSign);
						btnSign.setText(R.string.pending_dialog_title);
					} else {
						setBtnEnabled(btnReceiptNot);
						setBtnEnabled(btnSign);
					}
				} else {
					setBtnDisabled(btnReceiptNot);
					setBtnDisabled(btnSign);
				}
				break;
			case 430:
				layoutBtnSign.setVisibility(View.VISIBLE);
				btnCheckIn.setVisibility(View.GONE);
				// At status 430 the receipt-not button is hidden when signStatus is 2.
				btnReceiptNot.setVisibility((bean.getSignStatus() != 2) ? View.VISIBLE
						: View.GONE);
				// 签收未签回单
				btnReceiptNot.setText(R.string.sign_receipt_not);
				// 签回单
				btnSign.setText(R.string.sign_receipt);
				if (isClickable) {
					if (bean.getIsOperateReceiptNot()) {
						setBtnDisabled(btnReceiptNot);
						setBtnDisabled(btnSign);
						btnReceiptNot.setText(R.string.pending_dialog_title);
					} else if (bean.getIsOperateReceiptAlready()) {
						setBtnDisabled(btnReceiptNot);
						setBtnDisabled(btnSign);
						btnSign.setText(R.string.pending_dialog_title);
					} else {
						setBtnEnabled(btnReceiptNot);
						setBtnEnabled(btnSign);
					}
				} else {
					setBtnDisabled(btnReceiptNot);
					setBtnDisabled(btnSign);
				}
				break;
			case 450:
				layoutBtnSign.setVisibility(View.VISIBLE);
				btnReceiptNot.setVisibility(View.GONE);
				btnCheckIn.setVisibility(View.GONE);
				// 签回单
				btnSign.setText(R.string.sign_receipt);
				if (isClickable) {
					if (bean.getIsOperateReceiptAlready()) {
						setBtnDisabled(btnSign);
						btnSign.setText(R.string.pending_dialog_title);
					} else {
						setBtnEnabled(btnSign);
					}
				} else {
					setBtnDisabled(btnSign);
				}
				break;
			// Both branches hide every button, so status 500 shows no actions.
			case 500:
				if (bean.getSignStatus() == 1) {
					layoutBtnSign.setVisibility(View.GONE);
					btnCheckIn.setVisibility(View.GONE);
				} else {
					layoutBtnSign.setVisibility(View.GONE);
					btnCheckIn.setVisibility(View.GONE);
				}
				break;
			default:
				layoutBtnSign.setVisibility(View.GONE);
				btnCheckIn.setVisibility(View.VISIBLE);
				if (bean.getIsCheckingIn()) {
					btnCheckIn.setText(R.string.btn_checking_in);
					isClickable = false;
				} else {
					btnCheckIn.setText(R.string.btn_check_in);
					isClickable = isClickableBtn;
				}

				if (isClickable) {
					setBtnEnabled(btnCheckIn);
				} else {
					setBtnDisabled(btnCheckIn);
				}
				break;
		}
		// One listener serves all three buttons and tells them apart by view identity.
		View.OnClickListener btnOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == btnCheckIn) {// 签到
					checkInOperate(tmsId, bean, new NetListener(null) {
						@Override
						protected void onControlResponseOk(ResponseData responseData) {
							setRefreshArrangementActivity();
							setResult(RESULT_OK);
							UIUtil.showToast(responseData.getDataMsg());

							// Check-in success stores the server time in seconds and moves the
							// order to status 400. After refreshMarker closes the window, the next
							// tap shows the sign buttons instead of check-in.
							bean.setArrivedTime(TimeUtil.getServerTimeByDiff() / 1000);
							bean.setOrderStatus(400);
							refreshMarker(marker, bean);
						}

						@Override
						protected void onControlResponseError(ResponseData responseData) {
							AppUtil.showConfirmDialog(MapViewGDActivity.this, responseData.getDataMsg());
						}
					});
				} else if (v == btnReceiptNot) { // 签收未签回单
					showSignReceiptNotDialog(transId, tmsId, bean, itineraryBean.getRejectReason(), new NetListener(null) {
						@Override
						protected void onControlResponseError(ResponseData responseData) {
							AppUtil.showConfirmDialog(MapViewGDActivity.this, responseData.getDataMsg());
						}

						@Override
						protected void onControlResponseOk(ResponseData responseData) {
							setResult(RESULT_OK);
							UIUtil.showToast(responseData.getDataMsg());
							// The bean keeps the sign time and the not-signed customer status, and
							// its marker icon is recomputed from signStatus.
							bean.setSignTime(TimeUtil.getServerTimeByDiff() / 1000);
							bean.setCustomerOrderStatusNotSigned();
							refreshMarker(marker, bean);
						}
					});
				} else if (v == btnSign) { // 签收
					// 签收并且回单按钮弹出层
					signOkFlow(tmsId, itineraryBean, bean);
				}
			}
		};
		btnCheckIn.setOnClickListener(btnOnClickListener);
		btnReceiptNot.setOnClickListener(btnOnClickListener);
		btnSign.setOnClickListener(btnOnClickListener);
	}

	@Override
	protected NetListener getCallSignApiControlListener(final ItineraryOrderBean bean) {
		return new NetListener(null) {
			@Override
			protected void onControlResponseOk(ResponseData responseData) {
				setRefreshArrangementActivity();
				setResult(RESULT_OK);
				UIUtil.showToast(responseData.getDataMsg());
				bean.setSignTime(TimeUtil.getServerTimeByDiff() / 1000);
				bean.setSignStatus(1);

				boolean flag = false;
				if (null != curPopViewMarker) {
					ItineraryOrderBean markerBean = (ItineraryOrderBean) curPopViewMarker.getObject();
					if (markerBean == bean) {
						flag = true;
					}

				}
				if (flag) {
					refreshMarker(curPopViewMarker, bean);
				} else {
					finish();
				}
			}

			@Override
			protected void onControlResponseError(ResponseData responseData) {
				AppUtil.showConfirmDialog(MapViewGDActivity.this, responseData.getDataMsg());
			}
		};
	}

	/**
	 * Enabled buttons use white text on the green selector. setBtnDisabled mirrors this with gray
	 * text on the grey selector.
	 */
	private void setBtnEnabled(TextView btn) {
		btn.setEnabled(true);
		btn.setTextColor(colorWhite);
		btn.setBackgroundResource(R.drawable.btn_list_btn_green_selector);
	}

	private void setBtnDisabled(TextView btn) {
		btn.setEnabled(false);
		btn.setTextColor(colorTextGray);
		btn.setBackgroundResource(R.drawable.btn_list_btn_grey_selector);
	}

	/**
	 * Hides the window so the next tap rebuilds it from the updated bean through showPopView. It
	 * then re-reads the position from the bean's coordinate strings and picks the icon from
	 * signStatus.
	 */
	final void refreshMarker(Marker marker, ItineraryOrderBean bean) {
		marker.hideInfoWindow();
		BitmapDescriptor drawable = null;
		if (bean.getSignStatus() != 1) {
			drawable = BitmapDescriptorFactory.fromBitmap(BitmapUtil.createMapMarkerIcon(this, "",
					R.drawable.icon_pd_unsign));
		} else {
			drawable = BitmapDescriptorFactory.fromBitmap(BitmapUtil.createMapMarkerIcon(this, "",
					R.drawable.icon_pd_signed));
		}
		LatLng point = new LatLng(Double.parseDouble(bean.getDpLatitude()), Double.parseDouble(bean.getDpLongitude()));
		marker.setPosition(point);
		marker.setIcon(drawable);
		if (marker.getObject() != bean) {
			marker.setObject(bean);
		}
	}

	@Override
	protected boolean isSignFormImg() {
		// Sign forms ask for an image unless the itinerary has photos closed.
		return !itineraryBean.isClosePhoto();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For these two request codes, any result other than a cancel is passed on to the caller
		// and the activity closes; a cancel leaves the map open. All other codes go to the base
		// class.
		if (3842 == requestCode || 3845 == requestCode) {
			if (resultCode != RESULT_CANCELED) {
				setResult(resultCode, data);
				this.finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
