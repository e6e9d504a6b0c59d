package com.nortevex.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.bean.ItineraryBean;
import com.nortevex.driver.datacenter.bean.ItineraryBean$ItineraryOrderBean;
import com.nortevex.driver.ui.ItineraryActivity;
import com.nortevex.driver.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
	 * Must equal the number of distinct values getItemViewType returns (0 and 1); ListView keeps a
	 * separate recycle pool per type.
	 */
	public static final int VIEW_TYPE_COUNT = 2;
	
	/**
	 * Upper bound on receipt images; the add button is offered only while fewer than this many are
	 * shown.
	 */
	public static final int RECEIPT_SIGN_IMAGES_MAXIUM = 3; 
	
	public static final int TAB_SCHEDULE = 1; 
	public static final int TAB_COMPLETE = 2; 
	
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
	private List<ItineraryBean$ItineraryOrderBean> itineraryOrderBeans;

	private LayoutInflater layoutInflater;

	int transId;
	long itiId;

	/**
	 * 当前派车单为正常还是已取消
	 */
	int eventStatus; 
	
	/**
	 * tabType is fixed for the adapter's life, so every holder it creates serves one tab only.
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

	public void setData(ItineraryBean itineraryBean,
			List<ItineraryBean$ItineraryOrderBean> dps) {
		this.itineraryBean = itineraryBean;
		
		// Old beans are indexed by id before the list field is replaced, because getCount reads
		// that field. With duplicate ids the last one wins.
		Map<Long, ItineraryBean$ItineraryOrderBean> oldDps = null;
    	if (getCount() > 0) {
    		oldDps = new HashMap<Long, ItineraryBean$ItineraryOrderBean>(itineraryOrderBeans.size());
    		for (ItineraryBean$ItineraryOrderBean old : itineraryOrderBeans) {
    			oldDps.put(old.getId(), old);
    		}
    	}
		
		this.itineraryOrderBeans = dps;
		
		if (getCount() > 0) {
			// Default expansion: items start expanded except on the complete tab. cloneVo runs
			// after this, so whatever it carries over from the old bean with the same id is
			// applied last; for ids not in the previous list it receives null.
			boolean expanded = tabType != TAB_COMPLETE;
			for (ItineraryBean$ItineraryOrderBean vo : itineraryOrderBeans) {
				vo.setDisplayExpanded(expanded);
				if (oldDps != null) {
					vo.cloneVo(oldDps.get(vo.getId()));
				}
			}
		}
		
		notifyDataSetChanged();
	}

	/**
	 * 收起
	 */
	final void collapseItem(ItineraryBean$ItineraryOrderBean bean) {
		updateItemExpandFlag(bean, false);
	}

	/**
	 * 展开
	 */
	final void unfoldItem(ItineraryBean$ItineraryOrderBean bean) {
		updateItemExpandFlag(bean, true);
	}
	
	/**
	 * 展开与指定订单id相同的item, 返回其在当前adapter的位置, 找不到时返回-1
	 */
	public int unfoldItemById(ItineraryBean$ItineraryOrderBean itineraryOrder) {
		if (null == itineraryOrder) {
			return -1;
		}
		
		if (getCount() > 0) {
			int count = getCount();
			for (int index = 0; index < count; index++) {
				// Matches by order id, not object identity, so a bean from an older list still
				// finds its row.
				if (itineraryOrderBeans.get(index).getId() == itineraryOrder.getId()) {
					updateItemExpandFlag(itineraryOrderBeans.get(index), true);
					return index;
				}
			}
		}
		
		return -1;
	}

	/**
	 * The expand flag decides the view type, so changing it swaps the row's layout and the list
	 * must be redrawn.
	 */
	private void updateItemExpandFlag(ItineraryBean$ItineraryOrderBean bean, boolean expanded) {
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
	 * The url is stored as the view's tag; PreviewImageClickListener reads it back to open the
	 * preview.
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
		return getItem(position).isDisplayExpanded() ? VIEW_TYPE_DETAIL
				: VIEW_TYPE_BRIEF;
	}

	@Override
	public int getCount() {
		return (itineraryOrderBeans != null && itineraryOrderBeans.size() > 0) ? itineraryOrderBeans
				.size() : 0;
	}

	@Override
	public ItineraryBean$ItineraryOrderBean getItem(int position) {
		return itineraryOrderBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not order ids, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtil.d("getItemViewType(position) = " + getItemViewType(position));
		return getItemViewType(position) == VIEW_TYPE_DETAIL ? 
				getDetailView(position, convertView, parent) : getBriefView(position, convertView, parent);
	}
	
	private View getBriefView(int position, View convertView, ViewGroup parent) {
		DistriPointAdapter$DistriPointBriefHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_distri_point, parent, false);
			holder = new DistriPointAdapter$DistriPointBriefHolder(this);
			convertView.setTag(holder);
			ViewUtils.inject(holder, convertView);
		} else {
			// The cast relies on ListView only handing back a convertView of the same view type.
			holder = (DistriPointAdapter$DistriPointBriefHolder) convertView.getTag();
		}
		holder.setData(position);
		return convertView;
	}

	private View getDetailView(int position, View convertView, ViewGroup parent) {
		DistriPointAdapter$DistriPointDetailHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.item_distri_point_detail, parent, false);
			holder = new DistriPointAdapter$DistriPointDetailHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DistriPointAdapter$DistriPointDetailHolder) convertView.getTag();
		}
		holder.setData(position);
		return convertView;
	}

}
