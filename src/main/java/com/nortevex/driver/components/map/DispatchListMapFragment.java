/*
 * Shows an itinerary's delivery points as numbered markers on an AMap map, with a bottom card that
 * offers check-in, receipt, navigation and arrangement actions for the selected point. Arguments
 * read in initExtra feed the helpers built in inflaterCardView, which also installs the map
 * listeners and draws markers from mDpList. Each marker carries its ItineraryOrderBean as its
 * object, and the click handlers, icon refresh and card binding all read it back from there. Push
 * messages and the warehouse action set needRefresh, and the next onResume then reloads the
 * itinerary from the server and rebuilds the session objects, markers and card state. Camera,
 * preview and arrangement screens report back through onActivityResult, which hands results to the
 * matching helper.
 */
package com.nortevex.driver.components.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.helper.ArrangementCheckClickHelper;
import com.nortevex.driver.components.arrangement.interfaces.IArrangementCheck;
import com.nortevex.driver.components.arrangement.session.ArrangementBeanSession;
import com.nortevex.driver.components.arrangement.ui.MapViewGD2Activity;
import com.nortevex.driver.components.map.base.BottomCardMapFragment;
import com.nortevex.driver.components.map.helper.CheckInHelper;
import com.nortevex.driver.components.map.helper.ReceiptHelper;
import com.nortevex.driver.components.map.impl.DispatchListCardViewOper;
import com.nortevex.driver.components.map.impl.DispatchListCardViewOper.ICheckListener;
import com.nortevex.driver.components.map.inter.api.ICheckInView;
import com.nortevex.driver.components.map.inter.api.IReceiptView;
import com.nortevex.driver.components.map.session.ItineraryBeanStatuSession;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.datacenter.session.LocalPoiItem;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.BitmapUtil.IPointCreator;
import com.nortevex.driver.util.BitmapUtil.IPointCreator.Point;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import com.nortevex.driver.datacenter.model.SimpleSubscriber;

public class DispatchListMapFragment extends BottomCardMapFragment
		implements IArrangementCheck, ICheckInView, IReceiptView {

    private static final String DPLIST = "dplist";
	private static final String ARRANGEMENT_BEAN = "arrangement_bean";
	private static final String ITINERARY_BEAN = "itinerary_bean";
	private static final String TRANS_TASK_ID = "trans_task_id";
	private static final String BTN_CLICK_ABLE = "btn_click_able";
	private static final String TMS_ID = "tms_id";
	private static final String EVENT_STATUS = "event_status";

	/**
	 * Request codes handled in onActivityResult; RC_TAKE_PHOTO_MORE is the code
	 * startCameraActivity uses, and 3847 is the literal code shared by startPreviewActivity and
	 * the preview case.
	 */
	private static final int REQUEST_CODE_MAP_CHECK = 0X1002;
	private static final int RC_TAKE_PHOTO = 0x1003;
	public static final int RC_TAKE_PHOTO_MORE = 0xFFF1;
	public static final int RC_TAKE_PHOTO_S = 0xFFFF;

	private static final int REQUEST_CODE_RECEIPT_PROGRESS = 0x1004;

	private ArrangementControl arrangementControl;
    private ItineraryControl itineraryControl;

    ArrangeInfoBean arrangeInfoBean;
    // 跳转运维界面
    ArrangementCheckClickHelper arrangementHelper;

    ReceiptHelper receiptHelper;    // 装卸货执行帮助类
    CheckInHelper checkInHelper;    // 运单签到点击执行的帮助类
    DispatchListCardViewOper dispatchListCardViewOper; // 卡片操作
    private boolean btnClickAble = false;

    /**
     * Points currently drawn on the map; resetDeliveryPoints replaces its contents and
     * filterNoCoordinateData removes entries in place.
     */
    private ArrayList<ItineraryOrderBean> mDpList = new ArrayList<>();
    // 运单内部数据对象
	ItineraryBean itineraryBean;

	/**
	 * Only this marker may carry a selected icon; before another marker is selected,
	 * refreshOtherMarkers draws it again with the plain icon.
	 */
	Marker curPopViewMarker; // 记录当前点击的marker
	private INoticeClickCallBack iNoticeClickCallBack;
	IMarkerClickCallBack iMarkerClickCallBack;
	/**
	 * Markers in drawing order; points skipped by drawMap leave no entry, so an index here counts
	 * drawn markers, not positions in the point list.
	 */
	private List<Marker> markers;
	private int transId;
	private long tmsId;
	private MySubscriber mySubscriber;
	/**
	 * Fourteen icons chosen by orderBitmap: slot 0 or 1 for the warehouse, then groups of four
	 * from 2, 6 and 10, where even slots are the bubble form and odd slots the plain form.
	 */
	private int[] bitmapArray = { R.drawable.map_marker_00, R.drawable.map_marker_01, R.drawable.map_marker_02, R.drawable.map_marker_03,
			R.drawable.map_marker_04, R.drawable.map_marker_05, R.drawable.map_marker_06,
			R.drawable.map_marker_07, R.drawable.map_marker_08, R.drawable.map_marker_09,
			R.drawable.map_marker_10, R.drawable.map_marker_11, R.drawable.map_marker_12,
			R.drawable.map_marker_13
	};


	/**
	 * Copies each argument into its field only when the key is present, so a missing key keeps the
	 * field default, such as false for btnClickAble or 0 for transId. resetData then filters
	 * mDpList, and it redraws only once aMap is set.
	 */
	protected void initExtra() {
		super.initExtra();
		Bundle bundle = getArguments();
		if (bundle.containsKey(BTN_CLICK_ABLE)) {
			btnClickAble = bundle.getBoolean(BTN_CLICK_ABLE, false);
		}
		if (bundle.containsKey(ITINERARY_BEAN)) {
			itineraryBean = (ItineraryBean) bundle.getSerializable(ITINERARY_BEAN);
		}
		if (bundle.containsKey(ARRANGEMENT_BEAN)) {
			arrangeInfoBean = (ArrangeInfoBean) bundle.getSerializable(ARRANGEMENT_BEAN);
		}
		if (bundle.containsKey(TRANS_TASK_ID)) {
			transId = bundle.getInt(TRANS_TASK_ID);
		}
		if (bundle.containsKey(TMS_ID)) {
			tmsId = bundle.getLong(TMS_ID);
		}
        resetData(itineraryBean);
	}

	/**
	 * Builds the controls and helpers that share this fragment as their view, links the card to
	 * them, and creates the markers list. That list has to exist before drawMap runs at the end of
	 * this method.
	 */
	@Override
	protected void inflaterCardView() {
		mySubscriber = new MySubscriber(this);
		itineraryControl = new ItineraryControl();
		receiptHelper = new ReceiptHelper(getActivity(), itineraryControl, this);
		checkInHelper = new CheckInHelper(getActivity(), itineraryControl, this);
    	arrangementControl = new ArrangementControl();
		arrangementHelper = new ArrangementCheckClickHelper(getActivity(), this, this, arrangementControl, 0x1006);
		dispatchListCardViewOper = new DispatchListCardViewOper(getContext(), cardInfoLayout, null, transId, btnClickAble, arrangementHelper, arrangeInfoBean);
		dispatchListCardViewOper.setListener(this);
		dispatchListCardViewOper.setCheckListener(checkBtnListener);
		markers = new ArrayList<>();
		aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Markers without a bean, such as the one from drawMarkerAndPath, are made
				// unclickable, and false lets the map apply its default click handling.
				if (marker.getObject() == null) {
					marker.setClickable(false);
					return false;
				}

				// update marker
				refreshOtherMarkers(curPopViewMarker);
				curPopViewMarker = marker;

				ItineraryOrderBean currentItour = (ItineraryOrderBean) marker.getObject();

				// 将marker移动到中心
				iBaseMapView.moveTo(new LatLng(currentItour.getDpLatitudeNumber(), currentItour.getDpLongitudeNumber()));

				// view change
				viewOnMarkerClick(marker);
				if( iMarkerClickCallBack != null) {
					iMarkerClickCallBack.onMarkerClick(currentItour.isWarehouse(), currentItour.getIndex());
				}
				// Returning true consumes the click, so the map's default marker behaviour does
				// not also run.
				return true;
			}
		});
		aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// A tap on empty map shrinks the card to its simple form instead of hiding it.
				dispatchListCardViewOper.simpleCardView();

			}
		});

        drawMap(mDpList);
	}

    public void hideCard() {
        dispatchListCardViewOper.hideCardView();
     }

    /**
     * Places a destination marker with no label using the slot 1 icon, hands it to the card, then
     * routes to it.
     */
    public void drawMarkerAndPath(LocalPoiItem startPoi, LocalPoiItem endPoi) {

        Marker marker = iBaseMapView.showMarker(new LatLng(endPoi.getLat(), endPoi.getLng()), BitmapUtil.createMapMarkerIcon(getActivity(), "", bitmapArray[1]));
        dispatchListCardViewOper.setMarker(marker);
        drawRoutePath(startPoi, endPoi);

    }

    /**
     * With no start point the one-argument route search is used; otherwise the route runs from
     * startPoi to endPoi.
     */
    public void drawRoutePath(LocalPoiItem startPoi, LocalPoiItem endPoi) {
        if (startPoi == null) {
            iBaseMapView.onDriveRouteSearched(new LatLonPoint(endPoi.getLat(), endPoi.getLng()));
        } else {
            iBaseMapView.onDriveRouteSearched(new LatLonPoint(startPoi.getLat(), startPoi.getLng()), new LatLonPoint(endPoi.getLat(), endPoi.getLng()));
        }
    }


	/**
	 * Selects a marker from outside the map, for example from a list, by its position in markers,
	 * which can differ from the point's own index when points were skipped. It recenters, shows
	 * the card and routes from startPoi, or uses the single-point search when startPoi is null.
	 */
	public void markerClick(LocalPoiItem startPoi,final int index) {
		if (markers == null || index >= markers.size()) {
			return;
		}
		Marker marker = markers.get(index);
		// update marker
		refreshOtherMarkers(curPopViewMarker);
		curPopViewMarker = marker;

		final ItineraryOrderBean currentItour = (ItineraryOrderBean) marker.getObject();

		if (currentItour != null) {
			// 将marker移动到中心
			iBaseMapView.moveTo(new LatLng(currentItour.getDpLatitudeNumber(), currentItour.getDpLongitudeNumber()));

			// menu change
			 viewOnMarkerClick(marker);
		}
		if(startPoi == null){
			iBaseMapView.onDriveRouteSearched(new LatLonPoint(currentItour.getDpLatitudeNumber(), currentItour.getDpLongitudeNumber()));
		}else{
			iBaseMapView.onDriveRouteSearched(new LatLonPoint(startPoi.getLat(), startPoi.getLng()),new LatLonPoint(currentItour.getDpLatitudeNumber(), currentItour.getDpLongitudeNumber()));
		}
	}

    public void warehouseMarkerClick(LocalPoiItem startPoi) {
        if (markers == null || markers.isEmpty()) {
            return;
        }
        // 仓库marker位于列表末尾
        Marker marker = markers.get(markers.size() - 1);
        // update marker
        refreshOtherMarkers(curPopViewMarker);
        curPopViewMarker = marker;

        final ItineraryOrderBean currentItour = (ItineraryOrderBean) marker.getObject();

        if (currentItour != null) {
            // 将marker移动到中心
            iBaseMapView.moveTo(new LatLng(currentItour.getDpLatitudeNumber(), currentItour.getDpLongitudeNumber()));

            // menu change
            viewOnMarkerClick(marker);
        }

        if (startPoi == null) {
            iBaseMapView.onDriveRouteSearched(new LatLonPoint(currentItour.getDpLatitudeNumber(), currentItour.getDpLongitudeNumber()));
        } else {
            iBaseMapView.onDriveRouteSearched(new LatLonPoint(startPoi.getLat(), startPoi.getLng()), new LatLonPoint(currentItour.getDpLatitudeNumber(), currentItour.getDpLongitudeNumber()));
        }
    }

    /**
     * Picks the icon slot from warehouse flag, order status 500, sign status and importance, then
     * adds 1 for the plain form. Example: a non-warehouse point with status 500, sign status 1 and
     * importance 1 gives base 2, and when not selected, slot 3. A non-important point with another
     * status gives 10 + 2 = 12, then 13, the last slot.
     */
    private Bitmap orderBitmap(final ItineraryOrderBean dp, boolean popView, String index) {
    	int baseIndex;
    	if(dp.isWarehouse()){
    		baseIndex = 0;
    	} else {
    		if (dp.getOrderStatus() == 500) {
        		// 按回单状态选择图标
        		baseIndex = dp.getSignStatus() == 1 ? 2 : 6;
        	}else{
        		baseIndex = 10;
        	}
        	// 非重要运单的图标索引后移2位
        	baseIndex += (dp.getIsImportant() == 1 ? 0 : 2);
    	}
    	// 是否是气泡式的    不是则索引加1
    	int iconIndex = popView ? baseIndex : baseIndex + 1;
        int resource = bitmapArray[iconIndex];

    	// Warehouse markers carry no label; event type 300 swaps in a fixed warehouse drawable in
    	// place of the slot icon.
    	if(dp.isWarehouse()){
    		if (arrangeInfoBean.getEventType() == 300) {
				return BitmapUtil.createMapMarkerIcon(getActivity(),"", R.drawable.map_marker_warehouse_fixed);
			} else {
				return BitmapUtil.createMapMarkerIcon(getActivity(),"", resource);
			}
    	} else {
    		// Ordinary points draw their index string on the icon, sized and placed by the
    		// IPointCreator below.
    		return BitmapUtil.createMapMarkerIcon(getActivity(), index, resource, new IPointCreator() {

        		@Override
        		public int getTextSize() {
        			return popView ? UIUtil.dip2px(22) : UIUtil.dip2px(15);
        		}

        		@Override
        		public Point getPoint(int width, int height) {
        			// Text is centred horizontally, with its baseline one text size plus a
        			// twentieth of the height (integer division) from the top. Example: height
        			// 120, not selected, not important gives y = dip2px(15) + 6.
        			float x = width / 2f;
        			float y = getTextSize() + height/20;
        			// important
        			if (dp.getIsImportant() == 1) {
        				y += UIUtil.dip2px(7);
        				x -= UIUtil.dip2px(3);
        				if (popView) {
        					y += UIUtil.dip2px(4);
        					x -= UIUtil.dip2px(1);
        				}
        			}
        			return new Point(x, y);
        		}

        		@Override
        		public int getTextColor(Context context) {
					return context.getResources().getColor(R.color.link_bg_pressed);
        		}}
    		);
    	}
    }

    /**
     * Adds one plain-icon marker per point that has both coordinate strings, skipping null
     * entries, and stores the bean on the marker so the click handlers can read it back. It adds
     * to the existing markers without clearing them, so callers clear first when redrawing.
     */
    public void drawMap(List<ItineraryOrderBean> dpList) {
    	if (dpList == null) return;
        int count = dpList.size();
        if (count > 0) {
            LogUtil.i("dpList.size()=" + count);
            for (int i = 0; i < count; i++) {
            	ItineraryOrderBean dp = dpList.get(i);
            	if(dp == null) {
            		continue;
            	}
                if (TextUtils.isEmpty(dp.getDpLatitude()) || TextUtils.isEmpty(dp.getDpLongitude())) {
                    continue;
                }
                Marker marker = iBaseMapView.showMarker(new LatLng(dp.getDpLatitudeNumber(), dp.getDpLongitudeNumber()),
                        orderBitmap(dp, false,String.valueOf(dp.getIndex())));
                marker.setObject(dp);
                markers.add(marker);
                
            }
        }
    }

    /**
     * Builds a bean with only the destination coordinates and binds it to the card with no marker,
     * so the card can show its navigation view for a place that has no marker.
     */
    public void showNaviCard(LocalPoiItem destination){
        ItineraryOrderBean itineraryOrderBean = new ItineraryOrderBean();
        itineraryOrderBean.setDpLatitude(String.valueOf(destination.getLat()));
        itineraryOrderBean.setDpLongitude(String.valueOf(destination.getLng()));
        dispatchListCardViewOper.resetMarker(itineraryOrderBean, null);
        dispatchListCardViewOper.showNaviView();
    }


    /**
     * marker被点击之后，显示对应的卡片
     *
     */
    final void viewOnMarkerClick(Marker marker) {
        ItineraryOrderBean dp = (ItineraryOrderBean) marker.getObject();
        dispatchListCardViewOper.resetMarker(dp, marker);
        dispatchListCardViewOper.showCardView();
    	StatisticsEvent.onEvent(getContext(), "map_order_select");
    }

    /**
     * popView非当前点击的，刷新图标
     *
     */
    final void refreshOtherMarkers(Marker marker) {
        if (marker == null) {
        	return;
        }
        ItineraryOrderBean dp = (ItineraryOrderBean) marker.getObject();
        Bitmap bm = orderBitmap(dp, false,String.valueOf(dp.getIndex()));
        iBaseMapView.updateMarker(marker, bm);
    }

    /**
     * 重设数据
     */
	public void resetData(ItineraryBean itineraryBean) {
        // The parameter is not read; the data filtered and redrawn is mDpList.
        filterNoCoordinateData(mDpList);
        if (aMap != null) {
            refreshMarkers();
        }
    }

	/**
	 * 是否显示通知
	 */
	public void showNoticeButton(boolean permission) {
		// Uses the notice view from the base fragment; filterNoCoordinateData may also make it
		// visible on its own.
		notice.setVisibility(permission ? View.VISIBLE : View.GONE);
	}

    /**
     *   过滤掉不带坐标的运单数据
     */
	private List<ItineraryOrderBean> filterNoCoordinateData(List<ItineraryOrderBean> dpList) {
		// Walks backwards so that removing an entry does not shift the entries still to be
		// checked. Any removal also makes the notice visible.
		if (dpList != null && dpList.size() > 0) {
			for (int i = dpList.size() - 1; i >= 0; i--) {
				ItineraryOrderBean dp = dpList.get(i);
				if(dp == null ||
						TextUtils.isEmpty(dp.getDpLatitude()) ||
						TextUtils.isEmpty(dp.getDpLongitude())){
					dpList.remove(i);
					notice.setVisibility(View.VISIBLE);
				}
			}
		}
		return dpList;
	}

	/**
	 * Removes the old markers before drawing, because drawMap only adds.
	 */
	private void refreshMarkers() {
        clearMarkers();
        drawMap(mDpList);
	}

    /**
     * 通知
     */
    @OnClick(R.id.iv_notice)
    public void onNoticeClick(View view) {
        // The callback is optional; clicks are ignored when none is set.
        if (iNoticeClickCallBack != null)
            iNoticeClickCallBack.oNoticeClick();
    }


    /**
     * The go-here button carries its LocalPoiItem as the view tag, and the itinerary id is passed
     * as the tally plan id, so itineraryBean must be set by then.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_btn:
	            // 去这里
                go2Address((LocalPoiItem) view.getTag(), transId, itineraryBean.getId());
                break;
            case R.id.call:
                telTo(view);
                break;
            default:
                break;
        }
    }

	/**
	 * The call view's tag holds the phone number; String.valueOf turns it into text.
	 */
	void telTo(View view) {
		// 打电话
		AppUtil.callPhone(getActivity(), String.valueOf(view.getTag()));
	}

	private void go2Address(LocalPoiItem dp,int transTaskId,long tallyPlanId) {
		StatisticsEvent.onEvent(getContext(), "map_order_goto");
		BeeperAspectHelper.go2Address(dp,transTaskId,tallyPlanId);
	}

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    public void setiMarkerClickCallBack(IMarkerClickCallBack iMarkerClickCallBack) {
        this.iMarkerClickCallBack = iMarkerClickCallBack;
    }

    public void setiNoticeClickCallBack(INoticeClickCallBack iNoticeClickCallBack) {
		this.iNoticeClickCallBack = iNoticeClickCallBack;
	}

	/**
	 * 清除地图上所有的marker
	 *
	 */
    private void clearMarkers() {
        // Removes each marker from the map and then empties the list, so the list and map stay in
        // step.
        if (markers != null && markers.size() > 0) {
            for (Marker marker : markers) {
				marker.remove();
            }
            markers.clear();
        }
    }

    /**
     * Reattaches the updated bean to the marker so that later clicks and icon refreshes read the
     * new order state.
     */
    @Override
    public void refreshData(Marker marker, ItineraryOrderBean itour) {
    	dispatchListCardViewOper.bindData(itour);
    	dispatchListCardViewOper.showCardView();
        marker.setObject(itour);
    }

	/**
	 * Posts the itinerary-refresh message to all subscribers on the main thread.
	 */
	private void activityResultOk() {
		PushMsg msg = new PushMsg(Constant.SUB_MSG_REFRESH_ITINERARY);
		PushUtil.getInstance().postAllMainThread(msg);
	}

	@Override
	public void showConfirmDialog(String date) {
		AppUtil.showConfirmDialog(getActivity(), date);
	}


    /**
     * Replaces the point list and redraws from scratch; unlike resetData it does not filter out
     * points without coordinates, though drawMap still skips them.
     */
    public void resetDeliveryPoints(List<ItineraryOrderBean> deliveryPoints) {
        mDpList.clear();
        mDpList.addAll(deliveryPoints);
        for (Marker marker : markers) {
			marker.remove();
		}
        markers.clear();
        drawMap(mDpList);
    }

    /**
     * After an order finishes the route is cleared, the card is disabled and other screens are
     * told to refresh the itinerary.
     */
    @Override
    public void orderFinished(ItineraryOrderBean dp) {
		// 清空路径
        iBaseMapView.clearLastRoute();
        dispatchListCardViewOper.disableCardView();
        activityResultOk();
    }

	/**
	 * Stores the current itinerary in the temp session under "current_itinerary_session", then
	 * lets the receipt and check-in helpers reset their temp session afterwards. The setter for
	 * transId replaces the constructor's transId with the arrangement's trans event id.
	 */
	public void resetTemp(ItineraryBean itineraryBean) {
		ItineraryBeanStatuSession session = new ItineraryBeanStatuSession(itineraryBean, arrangeInfoBean.getTmsId(), arrangeInfoBean.getEventStatus(), transId);
		session.setItineraryBean(itineraryBean);
		session.setTmsId(arrangeInfoBean.getTmsId());
		session.setEventStatus(arrangeInfoBean.getEventStatus());
		session.setTransId(arrangeInfoBean.getTransEventId());
		Session.putTempObject("current_itinerary_session", session);
		receiptHelper.resetTempSession();
		checkInHelper.resetTempSession();
	}


    /**
     * Set by the push subscriber and by the warehouse action, and cleared only by a successful
     * reload, so a failed reload is retried on the next onResume.
     */
    boolean needRefresh = false;

    private void reloadData() {
        // The helpers can be released by onDestroyView before the response arrives, so the handler
        // stops if any of them is null. The host activity must be a MapViewGD2Activity for the
        // toolbar update.
        itineraryControl.getItineraryDetail(tmsId, AppUtil.getDriverId(), new NetListener<ItineraryBean>(getActivity()) {
            @Override
            protected void onControlResponseOk(ResponseData<ItineraryBean> result) {
                if (receiptHelper == null || checkInHelper == null || arrangementHelper == null) {
                    return;
                }
                needRefresh = false;
                itineraryBean = result.getData();
                resetTemp(itineraryBean);
                resetData(itineraryBean);
                // 修改toolbar
                MapViewGD2Activity parentActivity = (MapViewGD2Activity) getActivity();
                parentActivity.setDeliveryPointsListStatus(itineraryBean);
                // 刷新排期接单
                resetArrangementHelper(itineraryBean);
            }

            @Override
            protected void onControlResponseError(ResponseData<ItineraryBean> result) {
                UIUtil.showToast(result.getDataMsg());
            }
        });
    }

    /**
     * Reuses the helper's arrangement list or makes a new one, puts it into the session, then
     * copies the latest counts and receipt times into arrangeInfoBean before refreshing the card
     * buttons. Example: 3 scheduled, 2 complete and 1 receipt order give total 6, finished 3 and
     * itinerary count 3.
     */
    public void resetArrangementHelper(ItineraryBean itineraryBean) {
        // 刷新temp
        ArrangeListBean arrangeListBean = arrangementHelper.getArrangeListBean();
        if (arrangeListBean == null) {
            arrangeListBean = new ArrangeListBean();
        }
        arrangeListBean.setEventConfig(itineraryBean.getEventConfig());
        putDate(arrangeListBean);
        // 最新数据
        arrangeInfoBean.setOrderConfirmed(itineraryBean.getOrderConfirmed());
        arrangeInfoBean.setEventStatus(itineraryBean.getTransEventStatus());
        arrangeInfoBean.setWaybillTotalCount(itineraryBean.getScheduleOrderList().size() + itineraryBean.getCompleteOrderList().size() + itineraryBean.getOrderReceiptList().size());

        // 卡片操作时间
        if (itineraryBean.getReceiptInfo() != null) {
        	arrangeInfoBean.setWorkTime(itineraryBean.getReceiptInfo().getWorkTime());
			arrangeInfoBean.setCheckInTime(itineraryBean.getReceiptInfo().getCheckInTime());
			arrangeInfoBean.setDepartureTime(itineraryBean.getReceiptInfo().getDepartureTime());
        	arrangeInfoBean.setReceiptStatus(itineraryBean.getReceiptInfo().getReceiptStatus());
			arrangeInfoBean.setReceiptStatusDisplay(itineraryBean.getReceiptInfo().getReceiptStatusDisplay());
			arrangeInfoBean.setReceiptId(itineraryBean.getReceiptInfo().getreceiptId());
			arrangeInfoBean.setReceiptType(itineraryBean.getReceiptInfo().getReceiptType());
        }
        arrangeInfoBean.setItineraryCount(itineraryBean.getScheduleOrderList().size());
        arrangeInfoBean.setWaybillFinishCount(itineraryBean.getCompleteOrderList().size() + itineraryBean.getOrderReceiptList().size());

		// 刷新卡片按钮状态
        dispatchListCardViewOper.changeCheckView(arrangeInfoBean, itineraryBean);
    }

    /**
     * The session object is stored before the helper resets its temp session.
     */
    public void putDate(ArrangeListBean arrangeListBean) {
        Session.putSessionObject("current_arrangement_session", new ArrangementBeanSession(arrangeListBean));
        arrangementHelper.resetTempSession();
    }

    @Override
    public void onDestroy() {
        // Unregisters the push subscriber so it stops delivering messages to this fragment after
        // it is destroyed.
        super.onDestroy();
        if (mySubscriber != null) {
			mySubscriber.unRegisteredSelf();
			mySubscriber = null;
		}
    }

	@Override
    public void onDestroyView() {
        // Releases each helper and nulls it; reloadData checks these nulls before using them.
        super.onDestroyView();
        if (receiptHelper != null) {
        	receiptHelper.release();
        	receiptHelper = null;
        }
		if (checkInHelper != null) {
			checkInHelper.release();
			checkInHelper = null;
		}
		if (arrangementHelper != null) {
			arrangementHelper.destory();
			arrangementHelper = null;
		}
    }

	@Override
	public void onResume() {
		super.onResume();

        // Reloads only when flagged, so a plain resume does not call the server.
        if(needRefresh) {
            reloadData();
        }

		// Starts the itinerary timing event only when the arrangement list is non-empty, the same
		// condition onPause uses to end it.
		if(arrangementHelper.getArrangeListBean() != null && arrangementHelper.getArrangeListBean().getList().size() > 0) {
			StatisticsEvent.onEventStart(getActivity(),"map_itinerary_time");
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if(arrangementHelper.getArrangeListBean() != null && arrangementHelper.getArrangeListBean().getList().size() > 0) {
			StatisticsEvent.onEventEnd(getActivity(),"map_itinerary_time");
		}
	}


	// 排期接单
	@Override
	public void refreshData(ArrangeInfoBean arrangeInfoBean) {
		// Reuses onResume so an arrangement change goes through the same reload check.
		onResume();

	}

	final void setRefreshStatus(boolean needRefresh) {
    	this.needRefresh = needRefresh;
    }

	/**
	 * Created with the fragment, before inflaterCardView, but it reads the helpers only when the
	 * card calls it, after they have been built.
	 */
	private ICheckListener checkBtnListener = new ICheckListener() {

		@Override
		public void onCheck(ItineraryOrderBean itour,Marker marker) {
			checkInHelper.checkIn(itour,marker);
			StatisticsEvent.onEvent(getContext(), "map_order_sign");
		}

		@Override
		public void onUnReceipt(ItineraryOrderBean itour,Marker marker) {
            receiptHelper.notReceipt(itour);
			StatisticsEvent.onEvent(getContext(), "map_order_no");
		}

		@Override
		public void onReceipted(ItineraryOrderBean itour) {
            receiptHelper.alreadyReceipt(itour);
			StatisticsEvent.onEvent(getContext(), "map_order_ok");
		}

		@Override
		public void onWarehouse(TextView arrangement) {
            arrangementHelper.onCheckClick(arrangement, arrangeInfoBean);
        	// Flags a refresh so that returning from the arrangement flow reloads the itinerary.
        	needRefresh = true;
		}
	};

        @Override
    public void addLocalOrderSuccess() { reloadData(); }

    @Override
    public void startCameraActivity(Intent intent){
        startActivityForResult(intent, RC_TAKE_PHOTO_MORE);
    }

    @Override
    public void startPreviewActivity(Intent intent){
        startActivityForResult(intent, 3847);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK is ignored, so the cases below can rely on a non-null
        // intent holding their extras.
        if (resultCode != Activity.RESULT_OK) {
			return;
		}
        String path;
        switch(requestCode){
            case RC_TAKE_PHOTO_MORE:
                path = intent.getStringExtra("img_local_path");
                receiptHelper.takeMoreSignReceiptImgResult(path);
                break;
            case 3847:
                // The preview screen returns the image bean, and its local address identifies the
                // receipt image to delete.
                YnImageBean imgUrl = (YnImageBean) intent.getSerializableExtra("extra_data");
                String localUrl = imgUrl.getLocalAddr();
                receiptHelper.deleteSignReceiptImgResult(localUrl);
                break;
            case RC_TAKE_PHOTO_S:
                LogUtil.d("onActivityResult.take_photo.result_ok");
                path = intent.getStringExtra("img_local_path");
                Bundle bundle = intent.getBundleExtra("extra_rq_params");
                receiptHelper.takeSignReceiptImgResult(path, bundle);
                break;
            // Refreshes, asks the helper to request config and confirm the order, then finishes
            // the host activity.
            case REQUEST_CODE_MAP_CHECK:
                onResume();
                arrangementHelper.requestConfig();
                arrangementHelper.toConfirmOrder(arrangeInfoBean);
                getActivity().finish();
                onResume();
                break;
            case RC_TAKE_PHOTO:
                arrangementHelper.dismissWorkClothesDialog();
                arrangementHelper.uploadWorkClothes2Server(intent);
                break;
            case REQUEST_CODE_RECEIPT_PROGRESS:
                onResume();
                break;
            default:
                break;
        }
	}

    public void modifyOrder(String transEventId, double[] point){
        checkInHelper.modifyOrder(transEventId, point);
    }

    /**
     * Each setter writes one argument under the same key the fragment's constants use, and build
     * attaches them to a new fragment.
     */
    public static class FragmentBuilder extends BottomCardMapFragment.FragmentBuilder<DispatchListMapFragment> {

        @Override
        public DispatchListMapFragment build() {
            DispatchListMapFragment fragment = new DispatchListMapFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder btnClickAble(boolean btnClickAble) {
            args.putBoolean("btn_click_able", btnClickAble);
            return this;
        }

        public FragmentBuilder iteineraryBean(ItineraryBean itineraryBean) {
            args.putSerializable("itinerary_bean", itineraryBean);
            return this;
        }

        public FragmentBuilder arrangement(ArrangeInfoBean arrangeInfoBean) {
            args.putSerializable("arrangement_bean", arrangeInfoBean);
            return this;
        }

        public FragmentBuilder transTaskId(int transTaskId) {
            args.putInt("trans_task_id", transTaskId);
            return this;
        }

        public FragmentBuilder tmsId(long tmsId) {
            args.putLong("tms_id", tmsId);
            return this;
        }

        public FragmentBuilder helper(ArrangementCheckClickHelper helper) {
            args.putSerializable("helper", helper);
            return this;
        }

        public FragmentBuilder dpList(ArrayList<ItineraryOrderBean> dpList) {
            args.putSerializable("dplist", dpList);
            return this;
        }
    }

    /**
     * Receives whether the clicked point is the warehouse and the bean's own index.
     */
    public interface IMarkerClickCallBack {

    	void onMarkerClick(boolean warehouse,int index);

    }

    public interface INoticeClickCallBack {

    		void oNoticeClick();

    	}

    /**
     * Receives push messages on the main thread; a map refresh message only flags the fragment, so
     * the reload waits for the next onResume.
     */
    static class MySubscriber extends SimpleSubscriber<DispatchListMapFragment> {

    		public MySubscriber(DispatchListMapFragment t) {
    			super(t);
    		}

    		@Override
    		public boolean onEventMainThread(PushMsg msg, DispatchListMapFragment t) {
    			// 运单状态变化时，标记为需要刷新
    			if (msg != null && msg.what == Constant.SUB_MSG_MAP_REFRESH_ITINERARY) {
    				t.setRefreshStatus(true);
    				// Returning true marks the message as handled; any other message goes to the
    				// base subscriber.
    				return true;
    			}
    			return super.onEventMainThread(msg, t);
    		}


    	}
}
