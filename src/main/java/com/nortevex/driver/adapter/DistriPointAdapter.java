/*
 * Backs a list of the orders in one itinerary, drawing each row either as a short brief view or a
 * full detail view, chosen by the order bean's display-expanded flag. setData installs a new order
 * list, sets every bean's flag from the tab type and copies state over from the old bean with the
 * same id; collapse and unfold calls flip one flag and trigger a redraw, so the row is rebuilt
 * through the other layout. The detail holder inflates either a schedule or a history ViewStub,
 * chosen once by the adapter's tabType, and binds order status, sign status and receipt images
 * into it. Taps are passed back to the owning ItineraryActivity, and the navigation and
 * sign-received taps also build AspectJ join points for logging aspects.
 */
package com.nortevex.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.ui.ItineraryActivity;
import com.nortevex.driver.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.widget.TextView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.ViewStub;
import com.nortevex.driver.components.arrangement.view.FlowLayout;
import com.nortevex.driver.components.arrangement.view.FlowLayout.LayoutParams;
import com.nortevex.driver.custom.RoundImageViewByXfermode;
import com.nortevex.driver.tools.aspectj.BidLogAspect;
import com.nortevex.driver.tools.aspectj.ItineraryAspect;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.components.common.ui.PreviewImageActivity;

/**
 * 配送点列表 
 */
public class DistriPointAdapter extends BaseAdapter {

	/**
	 * 订单详情视图类型 
	 */
	public static final int VIEW_TYPE_DETAIL = 0;
	
	/**
	 * 订单简述视图类型 
	 */
	public static final int VIEW_TYPE_BRIEF = 1;
	
	/**
	 * Must equal the number of distinct values getItemViewType can return (VIEW_TYPE_DETAIL and
	 * VIEW_TYPE_BRIEF), because the list recycles convertViews per type and getView casts each
	 * recycled view's tag to the holder class of that type.
	 */
	public static final int VIEW_TYPE_COUNT = 2;
	
	/**
	 * Upper bound on receipt images per order: once an order already shows this many,
	 * displaySignImages leaves the add button hidden.
	 */
	public static final int RECEIPT_SIGN_IMAGES_MAXIUM = 3; 
	
	/**
	 * Tab types. The detail holder treats any value other than TAB_SCHEDULE as the history layout,
	 * and setData starts rows collapsed only for TAB_COMPLETE.
	 */
	public static final int TAB_SCHEDULE = 1; 
	public static final int TAB_COMPLETE = 2; 
	
	/**
	 * Owning screen, used to load images, read strings and colors, and receive every row action
	 * (check-in, sign, navigation, adding photos).
	 */
	ItineraryActivity itineraryActivity;
	
	/**
	 * 正式tab还是历史tab类型
	 */
	final int tabType;

	/**
	 * 派车单信息
	 */
	ItineraryBean itineraryBean;
	
	/**
	 * 派车单中的订单列表
	 */
	private List<ItineraryBean.ItineraryOrderBean> itineraryOrderBeans;

	/**
	 * Built from the activity in the constructor and used to inflate both row layouts.
	 */
	private LayoutInflater layoutInflater;

	/**
	 * transId and itiId are not used for display; they are passed as arguments into the navigation
	 * and sign-received logging join points.
	 */
	int transId;
	long itiId;

	/**
	 * 当前派车单为正常还是已取消
	 */
	int eventStatus; 
	
	/**
	 * Only sets up fields; the list stays null and getCount returns 0 until setData is called.
	 */
	public DistriPointAdapter(ItineraryActivity activity, int tabType,
			int transId, long itiId, int eventStatus) {
		itineraryActivity = activity;
		layoutInflater = LayoutInflater.from(activity);
		this.tabType = tabType;
		this.transId = transId;
		this.itiId = itiId;
		this.eventStatus = eventStatus;
	}

	/**
	 * The old beans must be indexed by id before the list field is replaced, because getCount and
	 * the loop read that field. Example: old list ids {7, 9}, new list ids {9, 12}: bean 9 is
	 * cloned from the old bean 9, and bean 12 gets oldDps.get(12), which is null.
	 */
	public void setData(ItineraryBean itineraryBean,
			List<ItineraryBean.ItineraryOrderBean> dps) {
		this.itineraryBean = itineraryBean;
		
		// Stays null on the first load or when the previous list was empty, and then no bean is
		// cloned.
		Map<Long, ItineraryBean.ItineraryOrderBean> oldDps = null;
    	if (getCount() > 0) {
    		oldDps = new HashMap<Long, ItineraryBean.ItineraryOrderBean>(itineraryOrderBeans.size());
    		for (ItineraryBean.ItineraryOrderBean old : itineraryOrderBeans) {
    			oldDps.put(old.getId(), old);
    		}
    	}
		
		// The caller's list is stored as given, and the loop below writes the expanded flag into
		// the caller's beans.
		this.itineraryOrderBeans = dps;
		
		if (getCount() > 0) {
			// Example: TAB_SCHEDULE gives expanded = true, so every row starts as a detail view;
			// TAB_COMPLETE gives false, so every row starts brief.
			boolean expanded = tabType != TAB_COMPLETE;
			for (ItineraryBean.ItineraryOrderBean vo : itineraryOrderBeans) {
				vo.setDisplayExpanded(expanded);
				if (oldDps != null) {
					// cloneVo runs after the default flag is set, so any field it copies from the
					// old bean takes precedence over that default. For an id missing from the old
					// list, the argument is null.
					vo.cloneVo(oldDps.get(vo.getId()));
				}
			}
		}
		
		// Without this the list would keep drawing the previous rows and view types.
		notifyDataSetChanged();
	}

	/**
	 * 收起
	 */
	final void collapseItem(ItineraryBean.ItineraryOrderBean bean) {
		updateItemExpandFlag(bean, false);
	}

	/**
	 * 展开
	 */
	final void unfoldItem(ItineraryBean.ItineraryOrderBean bean) {
		updateItemExpandFlag(bean, true);
	}
	
	/**
	 * 展开与指定订单id相同的item, 返回其在当前adapter的位置, 找不到时返回-1
	 */
	public int unfoldItemById(ItineraryBean.ItineraryOrderBean itineraryOrder) {
		if (null == itineraryOrder) {
			return -1;
		}
		
		// The getCount guard keeps a null list from being iterated.
		if (getCount() > 0) {
			int count = getCount();
			for (int index = 0; index < count; index++) {
				if (itineraryOrderBeans.get(index).getId() == itineraryOrder.getId()) {
					updateItemExpandFlag(itineraryOrderBeans.get(index), true);
					return index;
				}
			}
		}
		
		return -1;
	}

	/**
	 * Sets the flag on the bean and asks the list to rebind. getItemViewType then reports the
	 * other type for that position, so the row is rebuilt through the other holder and layout.
	 */
	private void updateItemExpandFlag(ItineraryBean.ItineraryOrderBean bean, boolean expanded) {
		bean.setDisplayExpanded(expanded);
		notifyDataSetChanged();

		if (getCount() > 0) {
			boolean firstItemStatus = getItem(0).isDisplayExpanded();
			int count = getCount();
			for (int i = 1; i < count; i++) {
				if (getItem(i).isDisplayExpanded() != firstItemStatus) {
					break;
				}
			}
		}
	}

	/**
	 * The URL is stored as the view's tag before loading; PreviewImageClickListener later reads
	 * that tag as the address of the image to preview.
	 */
	final void displayImage(String url, ImageView imageView) {
		imageView.setTag(url);
		itineraryActivity.displayImage(url, imageView);
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Expanded beans use the detail layout and collapsed ones use the brief layout, so this
		// depends on the flag set by setData and updateItemExpandFlag.
		return getItem(position).isDisplayExpanded() ? VIEW_TYPE_DETAIL
				: VIEW_TYPE_BRIEF;
	}

	@Override
	public int getCount() {
		// Returns 0 for both a null list and an empty list, so callers can test getCount instead
		// of null-checking the list.
		return (itineraryOrderBeans != null && itineraryOrderBeans.size() > 0) ? itineraryOrderBeans
				.size() : 0;
	}

	@Override
	public ItineraryBean.ItineraryOrderBean getItem(int position) {
		// No range check; an out-of-range position throws from List.get.
		return itineraryOrderBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when setData reorders or replaces
		// orders.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This log line calls getItemViewType once, and the return line calls it again to choose
		// the builder.
		LogUtil.d("getItemViewType(position) = " + getItemViewType(position));
		return getItemViewType(position) == VIEW_TYPE_DETAIL ? 
				getDetailView(position, convertView, parent) : getBriefView(position, convertView, parent);
	}
	
	private View getBriefView(int position, View convertView, ViewGroup parent) {
		DistriPointBriefHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_distri_point, parent, false);
			holder = new DistriPointBriefHolder(this);
			convertView.setTag(holder);
			ViewUtils.inject(holder, convertView);
		} else {
			holder = (DistriPointBriefHolder) convertView.getTag();
		}
		holder.setData(position);
		return convertView;
	}

	/**
	 * The detail holder does its own injection and ViewStub inflation in its constructor, so that
	 * work happens once per created view.
	 */
	private View getDetailView(int position, View convertView, ViewGroup parent) {
		DistriPointDetailHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.item_distri_point_detail, parent, false);
			holder = new DistriPointDetailHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DistriPointDetailHolder) convertView.getTag();
		}
		holder.setData(position);
		return convertView;
	}

    	/**
    	 * Inner class with an explicit adapter reference. bean is replaced on each bind, so the
    	 * unfold tap always acts on the order currently shown in this recycled row.
    	 */
    	public class DistriPointBriefHolder {

    		@ViewInject(R.id.label_dp_receiver)
    		private TextView tvReceiver;

    		@ViewInject(R.id.label_dp_distri_addr)
    		private TextView tvLabelDistriAddr;

    		@ViewInject(R.id.tv_distri_point_address)
    		private TextView tvDistriAddr;

    		@ViewInject(R.id.tv_receipt_not_symbol)
    		private View viewReceiptNotSymbol;

    		private ItineraryBean.ItineraryOrderBean bean;
    		final DistriPointAdapter adapter;

            public DistriPointBriefHolder(DistriPointAdapter ad) {
                this.adapter = ad;
            }

    		void setData(int position) {
    			bean = adapter.getItem(position);
    			tvReceiver.setText(bean.getCustomerName());
    			tvDistriAddr.setText(bean.getDpAddress());
    			tvLabelDistriAddr
    					.setText(bean.isPickupPoint() ? R.string.label_pickup_point_addr
    							: R.string.label_distri_point_addr);
    			// The receipt-not marker appears only on the history tab and only for orderStatus
    			// 500 with signStatus 2; every other case hides it so a recycled row does not keep
    			// it.
    			if (adapter.tabType == DistriPointAdapter.TAB_COMPLETE && bean.getOrderStatus() == 500
    					&& bean.getSignStatus() == 2) {
    				viewReceiptNotSymbol.setVisibility(View.VISIBLE);
    			} else {
    				viewReceiptNotSymbol.setVisibility(View.GONE);
    			}
    		}

    		/**
    		 * Bound by ViewUtils.inject through the annotation; tapping anywhere in the brief
    		 * block expands this order.
    		 */
    		@OnClick(R.id.layout_distri_points_brief)
    		public void unfold(View v) {
    			adapter.unfoldItem(bean);
    		}
    	}

    	/**
    	 * Static, so it holds the adapter explicitly. It also implements OnClickListener because
    	 * the views inside the ViewStubs are inflated after injection and are wired by hand to
    	 * this listener.
    	 */
    	public static class DistriPointDetailHolder implements View.OnClickListener {

    		/**
    		 * 导航日志与签收日志的切点信息
    		 */
    		private static final JoinPoint.StaticPart NAVI_LOG_PART;
    		private static final JoinPoint.StaticPart RECEIPT_ALREADY_PART;

    		static {
    			// The Factory describes the join points that collectNaviLog and receiptAlready
    			// build at run time; the signature strings list the parameter types and names
    			// those methods pass as arguments.
    			Factory factory = new Factory("DistriPointAdapter.java", DistriPointDetailHolder.class);
    			NAVI_LOG_PART = factory.makeSJP("method-execution",
    					factory.makeMethodSig("2", "collectNaviLog",
    					"com.nortevex.driver.adapter.DistriPointDetailHolder", "int:long:long",
    					"transId:itiId:orderid", "", "void"), 745);
    			RECEIPT_ALREADY_PART = factory.makeSJP("method-execution",
    					factory.makeMethodSig("1", "receiptAlready",
    					"com.nortevex.driver.adapter.DistriPointDetailHolder",
    					"android.view.View:int:long:java.lang.String:long", "view:transId:id:dpContactName:itiId", "", "void"),
    					771);
    		}

    		/**
    		 * Injection runs before either stub is inflated, which is why the stub views are
    		 * looked up manually below. Only one stub is inflated per holder, so the fields of the
    		 * other tab stay null; setData relies on the same tabType test to call only the
    		 * matching bind method.
    		 */
    		DistriPointDetailHolder(DistriPointAdapter adapter, View convertView) {
    			this.adapter = adapter;

    			ViewUtils.inject(this, convertView);

    			// Applied once per holder; the contact text itself is set on each bind in setData.
    			AppUtil.addLinkMovementMethod(tvDistriContact);

    			// The schedule stub holds the check-in button and the two sign buttons. All three
    			// use this holder as their click listener and are routed through onClick by view
    			// id.
    			if (adapter.tabType == DistriPointAdapter.TAB_SCHEDULE) {
    				View layoutSchedule = ((ViewStub) convertView
    						.findViewById(R.id.viewstub_schedule)).inflate();
    				btnCheck = (TextView) layoutSchedule
    						.findViewById(R.id.btn_check);
    				btnCheck.setOnClickListener(this);

    				layoutReceipt = layoutSchedule.findViewById(R.id.layout_receipt);
    				tvReceiptNot = (TextView) layoutSchedule.findViewById(R.id.tv_receipt_not);
    				tvReceiptNot.setOnClickListener(this);
    				tvReceiptAlready = (TextView) layoutSchedule
    						.findViewById(R.id.tv_receipt_already);
    				tvReceiptAlready.setOnClickListener(this);

    				tvCheckTime = (TextView) layoutSchedule
    						.findViewById(R.id.tv_btn_check);
    				llCheckTime = layoutSchedule.findViewById(R.id.tv_ll_check_time);

    			} else {
    				 View layoutComplete = ((ViewStub) convertView
    						 .findViewById(R.id.viewstub_history)).inflate();
    				 tvReceiptTimestamp = (TextView) layoutComplete.findViewById(R.id.tv_receipt_timestamp);
    				 tvCheckedResult = (TextView) layoutComplete.findViewById(R.id.tv_checked_result);
    				 // Captured once from the inflated layout so setCompleteData can restore the
    				 // normal color after a bind that painted the error color.
    				 checkedResultColors = tvCheckedResult.getTextColors();
    				 tvLabelSignReason = (TextView) layoutComplete.findViewById(R.id.tv_label_sign_reason);
    				 tvSignReason = (TextView) layoutComplete.findViewById(R.id.tv_sign_reason);
    				 labelReceiptForm = layoutComplete.findViewById(R.id.label_receipt_form);
    				 receiptForm = (FlowLayout) layoutComplete.findViewById(R.id.layout_receipt_form);
    				 // displaySignImages treats this view as one of receiptForm's children, never
    				 // reuses it for an image, and re-shows it only when more images may be added.
    				 addView = layoutComplete.findViewById(R.id.iv_add);
    				 addView.setOnClickListener(this);
    				 layoutPodResult = layoutComplete.findViewById(R.id.layout_pod_result);
    				 tvPodResult = (TextView) layoutComplete.findViewById(R.id.tv_pod_result);
    			}

    		}

    		@ViewInject(R.id.label_dp_receiver)
    		private TextView tvReceiver;

    		@ViewInject(R.id.label_dp_distri_addr)
    		private TextView tvLabelDistriAddr;

    		@ViewInject(R.id.tv_distri_point_address)
    		private TextView tvDistriAddr;

    		////////
    		// 共用
    		@ViewInject(R.id.layout_distri_points_detail)
    		private View layoutBlock;

    		@ViewInject(R.id.layout_dp_distri_point_address)
    		private View layoutDistriAddr;

    		/**
    		 * 原单号
    		 */
    		@ViewInject(R.id.layout_order_id)
    		private View layoutOrderId;

    		@ViewInject(R.id.tv_order_id)
    		private TextView tvOrderId;

    		@ViewInject(R.id.layout_dp_distri_point_contact)
    		private View layoutDistriContact;

    		@ViewInject(R.id.tv_dp_distri_point_contact)
    		private TextView tvDistriContact;

    		@ViewInject(R.id.iv_navigation)
    		private View ivNavigation;

    		//////////
    		// 待派车使用
    		/**
    		 * 签收操作区域, 订单状态为400/430/450时使用
    		 */
    		private View layoutReceipt;

    		/**
    		 * 未签收按钮
    		 */
    		private TextView tvReceiptNot;

    		/**
    		 * 签收按钮
    		 */
    		private TextView tvReceiptAlready;

    		/**
    		 * 签到按钮, 其他订单状态时使用
    		 */
    		private TextView btnCheck;

    		/**
    		 * 接货单当前到达时间
    		 */
    		private TextView tvCheckTime;

    		/**
    		 * 接货单当前到达时间与label
    		 */
    		private View llCheckTime;

    		///////////
    		// 历史中使用
    		/**
    		 * 签收时间
    		 */
    		private TextView tvReceiptTimestamp;

    		/**
    		 * 签收结果
    		 */
    		private TextView tvCheckedResult;

    		/**
    		 * 签收结果的默认文字颜色
    		 */
    		private ColorStateList checkedResultColors;

    		/**
    		 * 签收原因's label
    		 */
    		private TextView tvLabelSignReason;

    		/**
    		 * 签收原因
    		 */
    		private TextView tvSignReason;

    		/**
    		 * 签收单's label
    		 */
    		private View labelReceiptForm;

    		/**
    		 * 签收单
    		 */
    		private FlowLayout receiptForm;

    		/**
    		 * 添加签收单的加号
    		 */
    		private View addView;

    		/**
    		 * 上刷结果
    		 */
    		private View layoutPodResult;

    		/**
    		 * 上刷结果
    		 */
    		private TextView tvPodResult;

    		/**
    		 * Replaced on every bind; all click handlers act on whichever order this recycled row
    		 * shows at that moment.
    		 */
    		private ItineraryBean.ItineraryOrderBean bean;

    		/**
    		 * 上次签收按钮点击时间
    		 */
    		private long lastSignBtnClickTimeMills;

    		/**
    		 * Set by the constructor; gives the holder access to tabType, eventStatus, the ids and
    		 * the activity.
    		 */
    		final DistriPointAdapter adapter;

    		/**
    		 * Three optional rows (original order id, address, contact) are each shown only when
    		 * they have content; if none does, the whole block is hidden. The tab-specific part is
    		 * bound afterwards.
    		 */
    		void setData(int position) {
    			bean = adapter.getItem(position);

    			// 服务中的客户
    			tvReceiver.setText(bean.getCustomerName());

    			// True once any of the three rows below is shown; otherwise the whole block is hidden.
    			boolean isShown = false;

    			// 原单号
    			String originId = bean.getOriginId();
    			if (TextUtils.isEmpty(originId)) {
    				layoutOrderId.setVisibility(View.GONE);
    			} else {
    				layoutOrderId.setVisibility(View.VISIBLE);
    				tvOrderId.setText(originId);
    				isShown = true;
    			}

    			// 接货点地址
    			String poiAddr = bean.getDpAddress();
    			// An address that is empty or contains the text 未知 is not shown, so that row does
    			// not count toward isShown.
    			if (TextUtils.isEmpty(poiAddr) || poiAddr.contains("未知")) {
    				layoutDistriAddr.setVisibility(View.GONE);
    			} else {
    				layoutDistriAddr.setVisibility(View.VISIBLE);
    				tvDistriAddr.setText(poiAddr);
    				tvLabelDistriAddr.setText(bean.isPickupPoint() ? R.string.label_pickup_point_address 
    						: R.string.label_distri_point_address);
    				isShown = true;
    			}

    			// 联系人信息
    			CharSequence contactStr = bean.getContactInfo();
    			if (TextUtils.isEmpty(contactStr)) {
    				layoutDistriContact.setVisibility(View.GONE);
    			} else {
    				layoutDistriContact.setVisibility(View.VISIBLE);
    				tvDistriContact.setText(contactStr);
    				isShown = true;
    			}

    			// Example: originId empty, address valid, contact empty gives isShown = true, so
    			// the block is visible with only the address row.
    			if (isShown) {
    				layoutBlock.setVisibility(View.VISIBLE);

    				// Coordinates are scaled by 100 and truncated, so a value whose magnitude is
    				// under 0.01 becomes 0. Example: 113.254 becomes 11325, while 0.004 and -0.009
    				// both become 0; only when both become 0 is the point treated as having no
    				// location.
    				int convertedLong = (int) (bean.getDpLongitudeNumber() * 100.0);
    				int convertedLat = (int) (bean.getDpLatitudeNumber() * 100.0);
    				if (convertedLong == 0 && convertedLat == 0) {
    					// 没有经纬坐标
    					ivNavigation.setClickable(false);
    					// INVISIBLE, not GONE, keeps the icon's space in the layout so the row
    					// does not shift.
    					ivNavigation.setVisibility(View.INVISIBLE);
    				} else {
    					// 正常
    					ivNavigation.setClickable(true);
    					ivNavigation.setVisibility(View.VISIBLE);
    				}
    			} else {
    				layoutBlock.setVisibility(View.GONE);
    			}

    			// This must follow the same tabType test as the constructor, since only that
    			// branch's stub views exist.
    			if (adapter.tabType == DistriPointAdapter.TAB_SCHEDULE) {
    				setScheduleData();
    			} else {
    				setCompleteData(isShown);
    			}
    		}

    		private void setScheduleData() {
    			// Only eventStatus 800 allows the row's action buttons to be enabled; any other
    			// value leaves them disabled but still visible.
    			boolean isEventStatusOK = false;
    			if (adapter.eventStatus == 800) {
    				isEventStatusOK = true;
    			} else {
    				isEventStatusOK = false;
    			}

    			int orderStatus = bean.getOrderStatus();
    			LogUtil.d("orderStatus = " + orderStatus);
    			// The order status picks which controls appear. 400, 430 and 450 show the sign
    			// area, 500 shows nothing or only the arrival time, and any other status shows the
    			// check-in button.
    			switch (orderStatus) {
    			case 400:
    				orderStArrive(isEventStatusOK);
    				break;
    			case 430:
    			    orderStInPod(isEventStatusOK);
    			    break;
    			case 450:
    			    orderStPodOk(isEventStatusOK);
    			    break;
    			case 500:
    				// signStatus 1 hides every control. Any other sign status falls to
    				// orderStSignAbnormal, which still shows the arrival time when present.
    				if (bean.getSignStatus() == 1) {
    					layoutReceipt.setVisibility(View.GONE);
    					btnCheck.setVisibility(View.GONE);
    					llCheckTime.setVisibility(View.GONE);
    			    } else {
    			       orderStSignAbnormal(isEventStatusOK);
    			    }
    				break;
    			default:
    			    layoutReceipt.setVisibility(View.GONE);
    			    llCheckTime.setVisibility(View.GONE);
                    btnCheck.setVisibility(View.VISIBLE);

                    // While a check-in is in progress the button shows the in-progress label and
                    // is forced disabled even when eventStatus allows actions, which blocks a
                    // second tap.
                    if (bean.getIsCheckingIn()) {
                        btnCheck.setText(R.string.label_btn_checking_in);
                        isEventStatusOK = false;
                    } else {
                        btnCheck.setText(R.string.label_btn_check);
                    }

                    if (isEventStatusOK) {
                        setBtnEnabled(btnCheck);
                    } else {
                    	setBtnDisabled(btnCheck);
                    }
    			    break;
    			}
    		}

            /**
             * Both sign buttons are shown. Their labels are reset each bind because a recycled row
             * may still carry the in-progress text.
             */
            private void orderStArrive(boolean isEventStatusOK) {
                layoutReceipt.setVisibility(View.VISIBLE);
                tvReceiptNot.setVisibility(View.VISIBLE);
                btnCheck.setVisibility(View.GONE);
                if (StringUtil.isEmptyOrWhite(bean.getArrivedTimeDisplay())) {
                    llCheckTime.setVisibility(View.GONE);
                } else {
                    llCheckTime.setVisibility(View.VISIBLE);
                    tvCheckTime.setText(bean.getArrivedTimeDisplay());
                }
                // 默认按钮文字
                tvReceiptNot.setText(R.string.operate_receipt_not);
                // dealType 10 changes the sign button's label; the same tap still goes to
                // receiptAlready.
                tvReceiptAlready.setText(bean.getDealType() == 10 ? R.string.btn_scan_device_toast : R.string.operate_receipt_already);

                // While either sign request is in flight both buttons are disabled, and only the
                // pressed one shows the in-progress label; the not-signed flag is checked first.
                if (isEventStatusOK) {
                    if (bean.getIsOperateReceiptNot()) {
                        setBtnDisabled(tvReceiptNot);
                        setBtnDisabled(tvReceiptAlready);
                        tvReceiptNot.setText(R.string.label_btn_operating);
                    } else if (bean.getIsOperateReceiptAlready()) {
                        setBtnDisabled(tvReceiptNot);
                        setBtnDisabled(tvReceiptAlready);
                        tvReceiptAlready.setText(R.string.label_btn_operating);
                    } else {
                        setBtnEnabled(tvReceiptNot);
                        setBtnEnabled(tvReceiptAlready);
                    }
                } else {
                    setBtnDisabled(tvReceiptNot);
                    setBtnDisabled(tvReceiptAlready);
                }
            }

            /**
             * Same as orderStArrive except that the not-signed button is hidden when signStatus is
             * 2.
             */
            private void orderStInPod(boolean isEventStatusOK) {
                layoutReceipt.setVisibility(View.VISIBLE);
                btnCheck.setVisibility(View.GONE);
                tvReceiptNot.setVisibility(bean.getSignStatus() == 2 ? View.GONE : View.VISIBLE);
                if (StringUtil.isEmptyOrWhite(bean.getArrivedTimeDisplay())) {
                    llCheckTime.setVisibility(View.GONE);
                } else {
                    llCheckTime.setVisibility(View.VISIBLE);
                    tvCheckTime.setText(bean.getArrivedTimeDisplay());
                }
                tvReceiptNot.setText(R.string.operate_receipt_not);
                tvReceiptAlready.setText(bean.getDealType() == 10 ? R.string.btn_scan_device_toast : R.string.operate_receipt_already);

                if (isEventStatusOK) {
                    if (bean.getIsOperateReceiptNot()) {
                        setBtnDisabled(tvReceiptNot);
                        setBtnDisabled(tvReceiptAlready);
                        tvReceiptNot.setText(R.string.label_btn_operating);
                    } else if (bean.getIsOperateReceiptAlready()) {
                        setBtnDisabled(tvReceiptNot);
                        setBtnDisabled(tvReceiptAlready);
                        tvReceiptAlready.setText(R.string.label_btn_operating);
                    } else {
                        setBtnEnabled(tvReceiptNot);
                        setBtnEnabled(tvReceiptAlready);
                    }
                } else {
                    setBtnDisabled(tvReceiptNot);
                    setBtnDisabled(tvReceiptAlready);
                }
            }

            /**
             * Only the sign button remains, always with the dealType 10 label, and only its own
             * in-flight flag is checked.
             */
            private void orderStPodOk(boolean isEventStatusOK) {
                layoutReceipt.setVisibility(View.VISIBLE);
                tvReceiptNot.setVisibility(View.GONE);
                btnCheck.setVisibility(View.GONE);
                if (StringUtil.isEmptyOrWhite(bean.getArrivedTimeDisplay())) {
                    llCheckTime.setVisibility(View.GONE);
                } else {
                    llCheckTime.setVisibility(View.VISIBLE);
                    tvCheckTime.setText(bean.getArrivedTimeDisplay());
                }
                // 默认按钮文字
                tvReceiptAlready.setText(R.string.btn_scan_device_toast);

                if (isEventStatusOK) {
                    if (bean.getIsOperateReceiptAlready()) {
                        setBtnDisabled(tvReceiptAlready);
                        tvReceiptAlready.setText(R.string.label_btn_operating);
                    } else {
                        setBtnEnabled(tvReceiptAlready);
                    }
                } else {
                    setBtnDisabled(tvReceiptAlready);
                }
            }

            /**
             * Hides every action but keeps the arrival time, so the row only reports when the
             * driver arrived.
             */
            private void orderStSignAbnormal(boolean isEventStatusOK) {
                // 签收异常时隐藏操作按钮
                layoutReceipt.setVisibility(View.GONE);
                btnCheck.setVisibility(View.GONE);
                if (StringUtil.isEmptyOrWhite(bean.getArrivedTimeDisplay())) {
                    llCheckTime.setVisibility(View.GONE);
                } else {
                    llCheckTime.setVisibility(View.VISIBLE);
                    tvCheckTime.setText(bean.getArrivedTimeDisplay());
                }
            }

    		private void setBtnEnabled(TextView btn) {
    			btn.setEnabled(true);
    		}

    		private void setBtnDisabled(TextView btn) {
    			btn.setEnabled(false);
    		}

    		/**
    		 * Fills the history layout. The pod-result row is shown only for dealType 10, with the
    		 * received amount passed through AppUtil.transformCentToYuan before formatting.
    		 */
    		private void setCompleteData(boolean isShown) {
    			tvReceiptTimestamp.setText(bean.getSignTimeDisplay());
    			tvSignReason.setText(bean.getRejectReason());
    			if (10 == bean.getDealType()) {
    				layoutPodResult.setVisibility(View.VISIBLE);
    				tvPodResult.setText(adapter.itineraryActivity.getString(R.string.val_pod_result, AppUtil.transformCentToYuan(bean.getReceivedMoney())));
    			} else {
    				layoutPodResult.setVisibility(View.GONE);
    			}
    			// 接货单签收结果
    			LogUtil.d("bean.getSignStatus() = " + bean.getSignStatus());
    			// The color is reset before the switch because a recycled holder may still carry
    			// the red color set by the default case.
    			tvCheckedResult.setTextColor(checkedResultColors);
    			switch (bean.getSignStatus()) {
    			case 1:
    				tvCheckedResult.setText(R.string.check_result_ok);
    				// Whether the reason is shown for a signed order depends on the
    				// itinerary-level setting, not on the order itself.
    				if (isShownSignReason()) {
    					tvLabelSignReason.setText(R.string.label_signed_reason);
    					tvLabelSignReason.setVisibility(View.VISIBLE);
    					tvSignReason.setVisibility(View.VISIBLE);
    				} else {
    					tvLabelSignReason.setVisibility(View.GONE);
    					tvSignReason.setVisibility(View.GONE);
    				}
    				displaySignImages();
    				break;
    			// Unsigned orders always show the reason and hide the receipt images and pod
    			// result, overriding the pod-result visibility set above even for dealType 10.
    			case 2:
    				tvCheckedResult.setText(R.string.check_result_unsigned);
    				tvLabelSignReason.setText(R.string.label_un_signed_reason);
    				labelReceiptForm.setVisibility(View.GONE);
    				receiptForm.setVisibility(View.GONE);
    				tvLabelSignReason.setVisibility(View.VISIBLE);
    				tvSignReason.setVisibility(View.VISIBLE);
    				layoutPodResult.setVisibility(View.GONE);
    				break;
    			// Any other sign status is logged and shown as raw text in the error color, and
    			// the receipt image area is hidden.
    			default:
    				LogUtil.e("派车单订单签收状态异常：id=" + bean.getId()
    						+ "; sign_status=" + bean.getSignStatus());
    				tvCheckedResult.setText("签收状态异常：sign_status="
    						+ bean.getSignStatus());
    				tvCheckedResult.setTextColor(adapter.itineraryActivity.getResources().getColor(R.color.color_fe5151));
    				labelReceiptForm.setVisibility(View.GONE);
    				receiptForm.setVisibility(View.GONE);
    				break;
    			}
    		}

    		/**
    		 * 签收原因是否可见
    		 */
    		private boolean isShownSignReason() {
    			// False when setData has not yet supplied an itinerary, so the reason stays
    			// hidden.
    			return adapter.itineraryBean != null 
    					&& adapter.itineraryBean.isDeliverOkReasonOpen();
    		}

    		/**
    		 * 是否属于显示签收图片&拍照的刷卡类型
    		 */
    		private boolean isShownSignImages() {
    			// Only dealType 10 or 30 shows receipt images and the add button; every other type
    			// hides both.
    			return 10 == bean.getDealType()
    					|| 30 == bean.getDealType();
    		}

    		/**
    		 * Bound by injection on the tv_navigation id and collapses the row back to the brief
    		 * view.
    		 */
    		@OnClick(R.id.tv_navigation)
    		public void collapse(View v) {
    			adapter.collapseItem(bean);
    		}

    		/**
    		 * Dispatch for the views wired by hand in the constructor; the receipt-already branch
    		 * passes the ids that its logging join point records.
    		 */
    		@Override
    		public void onClick(View v) {
    			switch(v.getId()) {
    			case R.id.btn_check:
    				check(v);
    				break;
    			case R.id.tv_receipt_not:
    				receiptNot(v);
    				break;
    			case R.id.tv_receipt_already:
    				receiptAlready(v, adapter.transId, bean.getId(), bean.getDpContactName(), adapter.itiId);
    				break;
    			case R.id.iv_add:
    				// The bean is read from the view's tag, which displaySignImages sets to the
    				// order bound when the button was last shown.
    				addSignReceiptPhoto((ItineraryBean.ItineraryOrderBean) v.getTag());
    				break;
    			default:
    				break;
    			}
    		}

    		/**
    		 * Starts navigation through the activity and then records a navigation log entry for
    		 * this order.
    		 */
    		@OnClick(R.id.iv_navigation)
    		public void navigation(View v) {
    			adapter.itineraryActivity.navigation(bean);
    			collectNaviLog(adapter.transId, adapter.itiId, bean.getId());
    		}

    		/**
    		 * 收集导航操作日志
    		 * 
    		 * @param transId
    		 * @param itiId
    		 * @param orderId
    		 */
    		private void collectNaviLog(int transId, long itiId, long orderId) {
    			// The arguments are boxed in the same order as the join point signature and passed
    			// to ItineraryAspect, which receives them through the join point.
    			JoinPoint point = Factory.makeJP(NAVI_LOG_PART, this, this,
    					new Object[]{Conversions.intObject(transId), Conversions.longObject(itiId), Conversions.longObject(orderId)});
    			ItineraryAspect.aspectOf().collectNaviLog(point);
    		}

    		/**
    		 * Only reachable from the schedule layout, where btnCheck exists.
    		 */
    		public void check(View v) {
    			adapter.itineraryActivity.checkIn(bean);
    		}

    		/**
    		 * Ignores a tap within 800 ms of the previous one. The timestamp is updated even for
    		 * ignored taps and is shared with receiptAlready. Example: taps at 1000 and 1500 ms:
    		 * the second gap is 500, so it is dropped, and a third tap at 2400 ms passes because
    		 * 2400 - 1500 = 900.
    		 */
    		public void receiptNot(View v) {
    			long clickTimeMills = System.currentTimeMillis();
    			if (clickTimeMills - lastSignBtnClickTimeMills > 800L) {
    				adapter.itineraryActivity.receiptNot(bean);
    			}
    			lastSignBtnClickTimeMills = clickTimeMills;			
    		}

    		public void receiptAlready(View v, int transId, long id,
    				String dpContactName, long itiId) {
    			// The join point is built before the try block, and the finally block hands it to
    			// BidLogAspect whether the tap was debounced, went through, or the activity call
    			// threw.
    			JoinPoint point = Factory.makeJP(RECEIPT_ALREADY_PART, this, this,
    					new Object[]{v, Conversions.intObject(transId), Conversions.longObject(id), dpContactName, Conversions.longObject(itiId)});
    			try {
    				long clickTimeMills = System.currentTimeMillis();
    				if (clickTimeMills - lastSignBtnClickTimeMills > 800L) {
    					adapter.itineraryActivity.receiptAlready(bean);
    				}
    				lastSignBtnClickTimeMills = clickTimeMills;
    			} finally {
    				// 签收操作日志
    				BidLogAspect.aspectOf().receiptAlready(point);
    			}
    		}

    		/**
    		 * 显示之前签收的凭证单的图片
    		 */
    		private void displaySignImages() {

    			// For dealTypes other than 10 and 30 both the label and the image area are hidden,
    			// and the add button is left as it was.
    			if (!isShownSignImages()) {
    				// 该刷卡类型不显示签收单图片
    				labelReceiptForm
    						.setVisibility(View.GONE);
    				receiptForm.setVisibility(View.GONE);
    			} else {
    				labelReceiptForm
    						.setVisibility(View.VISIBLE);
    				receiptForm.setVisibility(View.VISIBLE);

    				int count = bean.getDisplayImagesCount();

    				int i = 0;
    				// Children are reused by index. When the child at i is missing or is the add
    				// button, a new image view is inserted at i, which pushes the add button
    				// right. Example: children [add], count 2 gives [img, add] and then [img, img,
    				// add].
    				for (i = 0; i < count; i++) {
    					View imageView = receiptForm.getChildAt(i);
    					if (imageView == null || imageView == addView) {
    						imageView = createDisplayView(adapter.itineraryActivity);
    						receiptForm.addView(imageView, i);
    					} else {
    						imageView.setVisibility(View.VISIBLE);
    					}

    					adapter.displayImage(bean.getDisplayImage(i),
    							(ImageView) imageView);
    				}

    				// Everything from index count onward is hidden, including the add button, so
    				// leftover images from a previously bound order are not shown.
    				int childCount = receiptForm.getChildCount();
    				for (; i < childCount; i++) {
    					View imageView = receiptForm.getChildAt(i);
    					imageView.setVisibility(View.GONE);
    				}

    				// The add button is shown again only here: when eventStatus is not 900 and
    				// fewer than the maximum images exist. Otherwise it stays hidden from the loop
    				// above.
    				if (adapter.eventStatus != 900
    						&& count < DistriPointAdapter.RECEIPT_SIGN_IMAGES_MAXIUM) {
    					// sign image count当最大值的时候，去掉添加按钮
    					addView.setVisibility(View.VISIBLE);
    					addView.setTag(bean);
    				}
    			}
    		}

    		/**
    		 * Builds a rounded thumbnail sized from dimension resources. All thumbnails share the
    		 * single preview click listener, which reads the URL from the tag set by displayImage.
    		 */
    		private ImageView createDisplayView(Context context) {
    			ImageView imageView = new RoundImageViewByXfermode(context);

    			int size = context.getResources().getDimensionPixelSize(
    					R.dimen.sign_receipt_th_size);
    			int corner = context.getResources().getDimensionPixelSize(
    					R.dimen.sign_receipt_th_corner);

    			FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(size, size);

    			RoundImageViewByXfermode mImageView = (RoundImageViewByXfermode) imageView;
    			mImageView.setBorderRadius(corner);
    			mImageView.setType(1);

    			imageView.setLayoutParams(lp);
    			imageView.setOnClickListener(PreviewImageClickListener.instance);

    			return imageView;
    		}

    		/**
    		 * Passes the order straight to the activity, which handles the photo capture and
    		 * upload.
    		 */
    		private void addSignReceiptPhoto(ItineraryBean.ItineraryOrderBean bean) {
    			adapter.itineraryActivity.addSignReceiptPhoto(bean);
    		}

    	}

    	/**
    	 * Stateless and shared by every thumbnail through the single instance, so creating image
    	 * views does not allocate listeners.
    	 */
    	static class PreviewImageClickListener implements View.OnClickListener {

    		static PreviewImageClickListener instance = new PreviewImageClickListener();

    		private PreviewImageClickListener() {
    		}

    		@Override
    		public void onClick(View v) {
    			// The tag is the image URL stored by displayImage; a blank value skips the
    			// preview, and any other value opens PreviewImageActivity with that address.
    			String tag = String.valueOf(v.getTag());
    			if (!StringUtil.isEmptyOrWhite(tag)) {
    				YnImageBean image = new YnImageBean();
    				image.setNetAddr(tag);
    				PreviewImageActivity.launch(v.getContext(), image, false);
    			}
    		}
    	}
}
