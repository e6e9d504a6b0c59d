/*
 * Lets the user pick an address by moving a Baidu map or by keyword search, and returns it to the
 * calling activity. Each time the map stops moving, the map center is reverse-geocoded, and
 * handlePoiInfos rebuilds addrList, which lvAddr shows through arrayAdapter. Keyword searches go
 * through poiSearch, and onGetPoiResult fills searchAdapter in the overlay list; the autocomplete
 * filter thread blocks on LOCK until that listener calls notifyAll. Picking a row returns extras
 * "addr" and "addr_jw" (longitude, then latitude) and finishes. geoCoder and poiSearch are created
 * in onCreate and destroyed in onDestroy.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.ClearEditText;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址地图界面
 */
public class ChooseAddrMapActivity extends ActivityBase {

	/**
	 * Footer holding a tip and a manual-input link; one instance per list. show and hide toggle
	 * both children, but the footer root stays in the list.
	 */
	static class FooterAddrListViewHelper implements View.OnClickListener {

		private View rootView;

		private View manualInputView;

		private TextView tvTip;

		/**
		 * A res of 0 keeps whatever tip text the layout already has.
		 */
		FooterAddrListViewHelper(Context ctx, int res) {
			// footer 根view
			rootView = LayoutInflater.from(ctx).inflate(R.layout.list_footer_addr, null);
			manualInputView = rootView.findViewById(R.id.tv_manual_input);
			manualInputView.setOnClickListener(this);
			tvTip = (TextView) rootView.findViewById(R.id.tv_footer_tip);
			if (res != 0) {
				tvTip.setText(res);
			}
		}

		public View getView() {
			return rootView;
		}

		/**
		 * @param visibility View.VISIBLE or View.GONE
		 */
		public void setVisibility(int visibility) {
			tvTip.setVisibility(visibility);
			manualInputView.setVisibility(visibility);
		}

		public void show() {
			setVisibility(View.VISIBLE);
		}

		public void hide() {
			setVisibility(View.GONE);
		}

		/**
		 * Casts the click context to Activity, so the footer must be inflated with an Activity
		 * context, as onCreate does. The request code R.id.tv_manual_input is what
		 * onActivityResult matches before it forwards the manual result.
		 */
		@Override
		public void onClick(View v) {
			// 手动输入地址功能;
			Activity activity = (Activity) v.getContext();
			Intent modifyAddr = new Intent(activity, ModifyAddrDetailActivity.class);
			activity.startActivityForResult(modifyAddr, R.id.tv_manual_input);
		}
	}

	/**
	 * A copy of a PoiInfo with lazily built, styled display text; ERROR is a shared sentinel that
	 * callers compare by identity.
	 */
	public static class PoiInfoWrapper extends PoiInfo {
		public static final Parcelable.Creator<PoiInfoWrapper> CREATOR = new Parcelable.Creator<PoiInfoWrapper>() {
			public PoiInfoWrapper createFromParcel(Parcel in) {
				return new PoiInfoWrapper(in);
			}

			public PoiInfoWrapper[] newArray(int size) {
				return new PoiInfoWrapper[size];
			}
		};

		/**
		 * Appends one wrapper per input item and flags the first appended one as current, using
		 * the list size taken before appending. Example: dest holds 2 items and 3 are added, so
		 * index 2 is flagged. Null or empty input appends nothing and flags nothing, which also
		 * avoids an out-of-range get.
		 */
		public static void createFromPoiInfo(List<PoiInfo> poiInfos, List<PoiInfo> dest) {
			if (poiInfos != null && poiInfos.size() > 0 && dest != null) {
				int i = dest.size();
				for (PoiInfo p : poiInfos) {
					PoiInfoWrapper w = new PoiInfoWrapper(p);
					dest.add(w);
				}
				PoiInfoWrapper w = (PoiInfoWrapper) dest.get(i);
				w.isCurrent = true;
			}
		}

		private CharSequence display;

		/**
		 * Must be set before the first getDisplay call, because the display text is cached after
		 * it is built.
		 */
		private boolean isCurrent = false;

		private static final int DRAK_GRAY = AppUtil.getResources().getColor(R.color.cr_dark_gray);

		private static final int SP_SIZE = AppUtil.getResources().getDimensionPixelSize(R.dimen.sp_size_12);

		/**
		 * Its location is overwritten by handlePoiInfos each time the address list comes back
		 * empty, so it holds the last map center used.
		 */
		public static final PoiInfoWrapper ERROR = new PoiInfoWrapper();

		/**
		 * Presets display to the failure text, so getDisplay returns it without building spans.
		 */
		private PoiInfoWrapper() {
			display = AppUtil.getContext().getResources().getString(R.string.fail_to_get_address);
		}

		private PoiInfoWrapper(Parcel in) {
			super(in);
		}

		/**
		 * Copies the listed PoiInfo fields one by one; a null argument throws
		 * NullPointerException.
		 */
		public PoiInfoWrapper(PoiInfo poiInfo) {
			if (poiInfo == null) {
				throw new NullPointerException("poiinfo is null");
			}
			this.name = poiInfo.name;
			this.uid = poiInfo.uid;
			this.address = poiInfo.address;
			this.city = poiInfo.city;
			this.phoneNum = poiInfo.phoneNum;
			this.postCode = poiInfo.postCode;
			this.type = poiInfo.type;
			this.location = poiInfo.location;
			this.hasCaterDetails = poiInfo.hasCaterDetails;
			this.isPano = poiInfo.isPano;
		}

		/**
		 * With an empty name, the result is just the address. Otherwise it builds an optional
		 * orange current-address prefix, then name, a newline and the address in dark gray at the
		 * 12sp size. Example: name "A", address "B", not current, gives "A\nB" with both address
		 * spans over index 2 to 3. The result is cached in display.
		 */
		public CharSequence getDisplay() {
			if (display == null) {
				if (TextUtils.isEmpty(this.name)) {
					display = this.address;
				} else {
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					if (isCurrent) {
						Resources r = AppUtil.getResources();
						ssb.append(r.getString(R.string.current_addr_tip));
						ForegroundColorSpan fgs = new ForegroundColorSpan(r.getColor(R.color.cr_orange));
						// The INCLUSIVE_EXCLUSIVE span does not grow over text appended at its
						// end, so the name appended next stays uncolored.
						ssb.setSpan(fgs, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					ssb.append(this.name).append('\n');
					int start = ssb.length();
					ssb.append(this.address);
					int end = ssb.length();
					ForegroundColorSpan fgs = new ForegroundColorSpan(DRAK_GRAY);
					ssb.setSpan(fgs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					AbsoluteSizeSpan ass = new AbsoluteSizeSpan(SP_SIZE);
					ssb.setSpan(ass, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					display = ssb;
				}
			}
			return display;
		}

		@Override
		public String toString() {
			return getDisplay().toString();
		}
	}

	/**
	 * 搜索地址列表的适配器
	 */
	public static class SuggesAdapter extends ArrayAdapter {

		private Filter filter;

		public SuggesAdapter(Context context) {
			super(context, R.layout.item_location_search_list, R.id.tv_address);
		}

		public SuggesAdapter(Context context, List<PoiInfo> objects) {
			super(context, R.layout.item_location_search_list, R.id.tv_address, objects);
		}

		/**
		 * Returns the styled CharSequence so rows keep their spans; callers that need the PoiInfo
		 * itself use getOriginItem.
		 */
		@Override
		public Object getItem(int position) {
			Object obj = super.getItem(position);
			if (obj instanceof PoiInfoWrapper) {
				return ((PoiInfoWrapper) obj).getDisplay();
			} else {
				return obj;
			}
		}

		public Object getOriginItem(int position) {
			return super.getItem(position);
		}

		/**
		 * Hides the divider on the last row only; INVISIBLE keeps its space. Recycled rows are
		 * reset to VISIBLE.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			View dividerView = view.findViewById(R.id.view_divider);
			if (position == getCount() - 1) {
				dividerView.setVisibility(View.INVISIBLE);
			} else {
				dividerView.setVisibility(View.VISIBLE);
			}
			return view;
		}

		/**
		 * A filter set through setFilter replaces ArrayAdapter's default filtering; while none is
		 * set, the default is used.
		 */
		@Override
		public Filter getFilter() {
			if (filter == null) {
				return super.getFilter();
			} else {
				return filter;
			}
		}

		public void setFilter(Filter filter) {
			this.filter = filter;
		}

	}

	private final static String TAG = "ChooseAddrMapActivity";

	@ViewInject(R.id.iv_back)
	private View ivBack;

	@ViewInject(R.id.mv_map)
	private MapView baiduMapView;

	@ViewInject(R.id.lv_addr)
	private ListView lvAddr;
	@ViewInject(R.id.act_modify_addr_edt_addr)
	ClearEditText searchEdit;
	@ViewInject(R.id.view_overlay_search)
	ListView viewOverlaySearch;

	private BaiduMap baiduMap;

	private PoiSearch poiSearch;

	GeoCoder geoCoder;

	private FooterAddrListViewHelper addrFooterHelper;

	FooterAddrListViewHelper searchFooterHelper;
	SuggesAdapter arrayAdapter;
	SuggesAdapter searchAdapter;
	private List<PoiInfo> addrList;

	/**
	 * Monitor shared by the filter worker thread, which waits on it, and onGetPoiResult, which
	 * calls notifyAll on it.
	 */
	final Object LOCK = new Object();

	// -------------------------------------------- variable area

	private Runnable clearSearchAdapter = new Runnable() {
		// Posted through runOnUiThread because searchSuggestAddr can be called from the filter's
		// worker thread.
		@Override
		public void run() {
			if (searchAdapter != null) {
				searchAdapter.clear();
			}
		}
	};

	private OnGetGeoCoderResultListener getGeoCoderResultListener = new OnGetGeoCoderResultListener() {

		// On failure, passes null on so the list shows the ERROR entry. On success, centers the
		// map on the point and reverse-geocodes it, and the reverse result then fills the list.
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			LogUtil.i(TAG, "getGeoCoderResultListener.onGetGeoCodeResult");
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				LogUtil.w(TAG + " getGeoCodeResult 没有检测到结果");
				onGetReverseGeoCodeResult(null);
			} else {
				updateMapStatus(result.getLocation());
				reverseLatLng(result.getLocation());
			}
		}

		// A null result becomes handlePoiInfos(null), which adds the ERROR entry.
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			LogUtil.i(TAG, "getGeoCoderResultListener.reverseGeoCodeResult");
			handlePoiInfos(result == null ? null : result.getPoiList());
		}
	};
	private OnGetPoiSearchResultListener onGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
		// Notification is turned off so that clear and the adds produce a single
		// notifyDataSetChanged at the end. The footer shows when there are 3 or fewer results,
		// including 0 for a failed search. notifyAll then wakes a filter thread waiting in
		// performFiltering.
		public void onGetPoiResult(PoiResult result) {
			LogUtil.i(TAG, "onGetPoiSearchResultListener.onGetPoiResult");
			searchAdapter.setNotifyOnChange(false);
			searchAdapter.clear();

			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
				if (result.getAllPoi() != null && !result.getAllPoi().isEmpty()) {
					for (PoiInfo p : result.getAllPoi()) {
						PoiInfoWrapper w = new PoiInfoWrapper(p);
						searchAdapter.add(w);
					}
				}
			}

			if (searchAdapter.getCount() <= 3) {
				searchFooterHelper.show();
			} else {
				searchFooterHelper.hide();
			}
			searchAdapter.notifyDataSetChanged();
			synchronized (LOCK) {
				LOCK.notifyAll();
			}
		}

		public void onGetPoiDetailResult(PoiDetailResult result) {
			LogUtil.i(TAG, "onGetPoiSearchResultListener.onGetPoiDetailResult");
		}

		public void onGetPoiIndoorResult(PoiIndoorResult result) {

		}
	};

	private BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
		// Recorded when a change starts, so the finish handler can tell whether the target moved.
		private MapStatus startMapStatus;

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {
			LogUtil.i(TAG, "[onMapStatusChangeListener].[onMapStatusChangeStart] " + mapStatus);
			this.startMapStatus = mapStatus;
		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {
			LogUtil.i(TAG, "[onMapStatusChangeListener].[onMapStatusChange] " + mapStatus);
		}

		// Every finish reverse-geocodes the new center, which refreshes the address list. The drag
		// statistic fires only when no start status was recorded or the target's string form
		// differs from the one at the start.
		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			LogUtil.i(TAG, "[onMapStatusChangeListener].[onMapStatusChangeFinish] " + mapStatus);
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mapStatus.target.latitude,
					mapStatus.target.longitude)));
			boolean changed = startMapStatus == null
					|| !AppUtil.equals(String.valueOf(startMapStatus.target), String.valueOf(mapStatus.target)) ? true
					: false;
			if (changed) {
				StatisticsEvent.onEvent(ChooseAddrMapActivity.this, "address_map_drag");
			}
		}
	};
	private TextView.OnEditorActionListener onSearchEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// 3 is IME_ACTION_SEARCH and 0 is IME_NULL. IME_NULL without a KeyEvent returns false,
			// leaving default handling.
			if (3 == actionId || (0 == actionId && event != null)) {
				// Returns whether the search request was accepted; true consumes the editor
				// action.
				return searchSuggestAddr(searchEdit.getText().toString().trim());
			}
			return false;
		}
	};
	private AdapterView.OnItemClickListener onSearchItemClickListener = new AdapterView.OnItemClickListener() {

		// Returns only items that have a location; other clicks are ignored and the activity stays
		// open. "addr" joins name and address with no separator.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			searchEdit.dismissDropDown();

			PoiInfo poiInfo = (PoiInfo) searchAdapter.getOriginItem(position);

			if (poiInfo != null && poiInfo.location != null) {
				Intent data = new Intent();
				data.putExtra("addr", poiInfo.name + poiInfo.address);
				data.putExtra("addr_jw", new double[] { poiInfo.location.longitude, poiInfo.location.latitude });
				setResult(Activity.RESULT_OK, data);
				finish();
				LogUtil.d("----onSearchItemClickListener----");
				StatisticsEvent.onEvent(ChooseAddrMapActivity.this, "address_select_item_manual");
			}
		}
	};
	private AdapterView.OnItemClickListener onAddrItemClickListener = new AdapterView.OnItemClickListener() {

		// The ERROR sentinel shows a toast and returns nothing. Any other item without a location
		// is returned with coordinates 0, 0.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			PoiInfo poiInfo = (PoiInfo) arrayAdapter.getOriginItem(position);
			if (poiInfo != null) {
				if (poiInfo == PoiInfoWrapper.ERROR) {
					UIUtil.showToast(R.string.invalid_address_tips);
					return;
				}
				double lng = 0;
				double lat = 0;
				if (poiInfo.location != null) {
					lng = poiInfo.location.longitude;
					lat = poiInfo.location.latitude;
				}
				Intent data = new Intent();
				data.putExtra("addr", poiInfo == PoiInfoWrapper.ERROR ? "" : poiInfo.name + poiInfo.address);
				data.putExtra("addr_jw", new double[] { lng, lat });
				setResult(Activity.RESULT_OK, data);
				finish();
				LogUtil.d("----onAddrItemClickListener----");
				StatisticsEvent.onEvent(ChooseAddrMapActivity.this, "address_select_item");
			}
		}
	};

	// -------------------------------------------- function area

	final void reverseLatLng(final LatLng loc) {
		// The result arrives in getGeoCoderResultListener.onGetReverseGeoCodeResult.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(loc));
	}

	/**
	 * Rebuilds addrList in place; arrayAdapter wraps that same list, so a notify is enough to
	 * refresh it. Empty or null input leaves a single ERROR entry at the current map center, and
	 * since that is 3 or fewer rows, the footer shows.
	 */
	final void handlePoiInfos(final List<PoiInfo> poiInfos) {
		addrList.clear();

		PoiInfoWrapper.createFromPoiInfo(poiInfos, addrList);
		if (addrList.size() <= 0) {
			MapStatus ms = baiduMap.getMapStatus();
			PoiInfoWrapper loc = PoiInfoWrapper.ERROR;
			loc.location = new LatLng(ms.target.latitude, ms.target.longitude);
			addrList.add(loc);
		}

		if (addrList.size() <= 3) {
			addrFooterHelper.show();
		} else {
			addrFooterHelper.hide();
		}

		arrayAdapter.notifyDataSetChanged();
	}

	final void updateMapStatus(final LatLng pt) {
		// Falls back to 16 only if reading the current status throws; otherwise the current zoom
		// is kept, so only the target moves.
		float zoom = 16f;
		try {
			zoom = baiduMap.getMapStatus().zoom;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(pt)
					.zoom(zoom).build());
			baiduMap.animateMapStatus(update);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The adapter clear is posted first. Returns true only when the key is non-empty and
	 * searchInCity accepts the request, which is scoped to the "city" intent extra. Results arrive
	 * later in onGetPoiResult.
	 */
	final boolean searchSuggestAddr(final String key) {
		boolean requestSuccess = false;
		runOnUiThread(clearSearchAdapter);

		if (!TextUtils.isEmpty(key)) {
			try {
				requestSuccess = poiSearch.searchInCity(new PoiCitySearchOption()
						.city(getIntent().getStringExtra("city")).keyword(key));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return requestSuccess;
	}

	@Override
	public void onBackPressed() {
		// Back first closes the search overlay or popup and moves focus to the back button; the
		// edit's focus listener then hides the keyboard. Only a second back leaves the activity.
		if (viewOverlaySearch.getVisibility() == View.VISIBLE || searchEdit.isPopupShowing()) {
			viewOverlaySearch.setVisibility(View.GONE);
			searchEdit.clearFocus();
			ivBack.requestFocus();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Runs the same two-step back handling as the hardware back key.
	 */
	@OnClick(R.id.iv_back)
	private void close(View v) {
		onBackPressed();
	}

	// -------------------------------------------- lifecycle method area

	@Override
	protected void onPause() {
		super.onPause();
		baiduMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		baiduMapView.onResume();
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before super, and the search objects are released only if they
		// were created.
		baiduMapView.onDestroy();
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i(TAG, "[onActivityResult] requestCode=" + requestCode + "; resultCode=" + resultCode);
		// Forwards only an OK result from the manual-input request; other results leave this
		// activity open.
		if (resultCode == Activity.RESULT_OK && requestCode == R.id.tv_manual_input) {
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_choose_map_addr);
		ViewUtils.inject(this);

		// This adapter only drives the edit's filter, which issues searches; the results land in
		// searchAdapter, shown by the overlay list.
		SuggesAdapter searchSuggestAdapter = new SuggesAdapter(this);
		searchSuggestAdapter.setFilter(new ManualSearchFilter(this));
		searchEdit.setAdapter(searchSuggestAdapter);
		searchEdit.setOnEditorActionListener(onSearchEditorActionListener);
		// Gaining focus shows the search overlay; losing it hides the keyboard.
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					viewOverlaySearch.setVisibility(View.VISIBLE);
				} else {
					SystemUtil.hideKeyboard(ChooseAddrMapActivity.this, searchEdit);
				}
			}
		});
		searchFooterHelper = new FooterAddrListViewHelper(this, R.string.auto_gen_address_tips);
		// The footer is added as non-selectable, before setAdapter.
		viewOverlaySearch.addFooterView(searchFooterHelper.getView(), null, false);
		searchAdapter = new SuggesAdapter(this);
		viewOverlaySearch.setAdapter(searchAdapter);
		viewOverlaySearch.setOnItemClickListener(onSearchItemClickListener);

		// 设置监听器
		lvAddr.setOnItemClickListener(onAddrItemClickListener);
		addrFooterHelper = new FooterAddrListViewHelper(this, R.string.center_map_to_see_address_tips);
		lvAddr.addFooterView(addrFooterHelper.getView(), null, false);
		// Shared with arrayAdapter, so changes made by handlePoiInfos show after a notify.
		addrList = new ArrayList<PoiInfo>();
		arrayAdapter = new SuggesAdapter(this, addrList);
		lvAddr.setAdapter(arrayAdapter);
		String city = getIntent().getStringExtra("city");
		String district = getIntent().getStringExtra("district");
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(getGeoCoderResultListener);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);
		baiduMap = baiduMapView.getMap();
		baiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
		baiduMap.setMyLocationEnabled(true);
		baiduMapView.showZoomControls(false);

		// Starts at zoom 16, which updateMapStatus then keeps. With GPS on, the map centers on the
		// latest location and reverse-geocodes it directly. Otherwise a city geocode runs first,
		// and its listener centers the map. With neither, the list stays empty until the map is
		// moved.
		MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16f).build());
		baiduMap.animateMapStatus(update);
		// 初始化地图中心点
		if (SystemUtil.isGpsEnable(this)) {
			com.fenlavel.location.base.LatLng latest = RemoteServiceManager.getInstance().getLatestLocation().toLatLng();
			LatLng pt = new LatLng(latest.latitude, latest.longitude);

			updateMapStatus(pt);
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(pt));
		} else if (!TextUtils.isEmpty(city)) {
			// The district, when present, narrows the geocode as the address within the city.
			GeoCodeOption geoCodeOption = new GeoCodeOption();
			geoCodeOption.city(city);
			if (!TextUtils.isEmpty(district)) {
				geoCodeOption.address(district);
			}
			geoCoder.geocode(geoCodeOption);
		}
	}

	/**
	 * Runs on the Filter worker thread; it only triggers a POI search and blocks until its result
	 * arrives or 10 seconds pass.
	 */
	static class ManualSearchFilter extends Filter {
		private final ChooseAddrMapActivity activity;

		private FilterResults results = new FilterResults();

		ManualSearchFilter(final ChooseAddrMapActivity activity) {
			this.activity = activity;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			LogUtil.i(TAG, "[performFiltering] constraint=" + constraint);
			// A null constraint becomes an empty string, so no search is sent and the wait below
			// runs to its timeout.
			// wait until the POI search result arrives, at most 10 seconds
			synchronized (activity.LOCK) {
				// The request is sent while LOCK is held, and notifyAll also needs LOCK, so a
				// result cannot notify before the wait begins.
				activity.searchSuggestAddr((String) convertResultToString(constraint));
				try {
					// wait releases LOCK while waiting, letting onGetPoiResult take it and notify.
					activity.LOCK.wait(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Always returns the same empty FilterResults; the list is filled by onGetPoiResult,
			// not by publishResults.
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			LogUtil.i(TAG, "[publishResults] constraint=" + constraint);
		}
	}
}
