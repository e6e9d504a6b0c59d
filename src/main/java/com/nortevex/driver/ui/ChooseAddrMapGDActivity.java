/*
 * Lets the user pick an address on an AMap map, either from the places found around the map centre
 * or from a keyword search, and returns it to the caller as a result Intent. Each camera move and
 * the start-up location run a reverse geocode, and onRegeocodeSearched passes its POIs through
 * handlePoiInfos into addrList behind lvAddr. Typed text goes through ManualSearchFilter on the
 * filter's worker thread, which starts a POI search and blocks on LOCK until onPoiSearched fills
 * the overlay list and notifies. Choosing a row, or getting RESULT_OK back from
 * ModifyAddrDetailActivity, sets RESULT_OK with "addr" and "addr_jw" extras and finishes.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnMapTouchListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.location.LocationHelper;
import com.nortevex.driver.location.LocationUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.common.widget.ClearEditText;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图中选择地址-高德地图
 */
public class ChooseAddrMapGDActivity extends ActivityBase {

    /**
     * Request code for the manual-entry screen started by either footer; onActivityResult forwards
     * that screen's data only for this code.
     */
    public static final int REQ_CODE_MODIFYADDR = 100;
    /**
     * Geocode and POI callbacks treat their results as usable only when the returned code equals
     * this value.
     */
    public static final int RC_GAODE_SUCCESS = 1000;

    @ViewInject(R.id.tv_title_left_other)
    private View ivBack;

    @ViewInject(R.id.search_address)
    ClearEditText searchEdit;
    @ViewInject(R.id.autoComplete)
    ListView viewOverlaySearch;
    /**
     * After onCreate this points to the adapter behind the overlay list, so onPoiSearched fills
     * the list the user sees and taps.
     */
    SuggesAdapter searchAdapter;
    /**
     * Footer under the overlay search list, shown while there are three or fewer matches.
     */
    FooterAddrListViewHelper searchFooterHelper;

    @ViewInject(R.id.lv_addr)
    private ListView lvAddr;
    private FooterAddrListViewHelper addrFooterHelper;
    /**
     * Backing list of arrayAdapter; handlePoiInfos clears and refills it in place, then notifies
     * the adapter.
     */
    private List<PoiInfoWrapper> addrList;
    SuggesAdapter arrayAdapter;

    @ViewInject(R.id.map)
    private MapView mapView;
    AMap mAMap;
    GeocodeSearch geocodeSearch;

    /**
     * Monitor shared by ManualSearchFilter, which waits on it, and onPoiSearched, which wakes it
     * when results arrive.
     */
    final Object LOCK = new Object();

    /**
     * 地图定位
     */
    CameraPosition startCameraPosition;

    /**
     * 清空autocompleteadapter
     */
    private Runnable clearSearchAdapter = new Runnable() {
        @Override
        public void run() {
            // Posted through runOnUiThread from searchSuggestAddr, because that method may be
            // called from the filter's worker thread.
            if (searchAdapter != null) {
                searchAdapter.clear();
            }
        }
    };

    /**
     * 逆编码时监听
     */
    private OnGeocodeSearchListener onGeocodeSearchListener = new OnGeocodeSearchListener() {

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int code) {
            // Missing result, missing address or a code other than RC_GAODE_SUCCESS leaves pois
            // null, so handlePoiInfos shows the single fallback entry.
            LogUtil.i("onGeocodeSearchListener.onRegeocodeSearched");
            List<PoiItem> pois = null;
            if (code == RC_GAODE_SUCCESS && result != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                if (regeocodeAddress != null) {
                    pois = regeocodeAddress.getPois();
                }
            }
            handlePoiInfos(pois);
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int code) {
            LogUtil.i("onGeocodeSearchListener.onGeocodeSearched");
            // Only the first geocoded match is used: the map centres on it and its surroundings
            // are reverse geocoded to fill lvAddr.
            if (code == RC_GAODE_SUCCESS) {
                if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = result.getGeocodeAddressList().get(0);
                    if (address != null && address.getLatLonPoint() != null) {
                        LatLonPoint latilong = address.getLatLonPoint();
                        LatLng latLng = new LatLng(latilong.getLatitude(), latilong.getLongitude(), false);
                        updateMapStatus(latLng); // 改变地图中心点
                        reverseLatLng(latLng); // 经纬度反向解析
                        return;
                    }
                }
            } else {
                LogUtil.e("onGeocodeSearched:code=" + code);
            }
            onRegeocodeSearched(null, code); // 找不到地址时以当前地图中心点为解析点
        }
    };

    /**
     * 搜索match时监听
     */
    private OnPoiSearchListener onPoiSearchListener = new OnPoiSearchListener() {

        @Override
        public void onPoiSearched(PoiResult result, int code) {
            LogUtil.i("OnPoiSearchListener.onPoiSearched");
            // Notification is switched off so the clear and all adds redraw the list once, at the
            // notifyDataSetChanged call below.
            searchAdapter.setNotifyOnChange(false);
            searchAdapter.clear();
            if (code == RC_GAODE_SUCCESS && result != null) {
                if (result.getPois() != null && !result.getPois().isEmpty()) {
                    for (PoiItem item : result.getPois()) {
                        searchAdapter.add(new PoiInfoWrapper(item));
                    }
                }
            }
            // With zero to three matches the footer offers manual entry; with four or more it is
            // hidden.
            if (searchAdapter.getCount() <= 3) {
                searchFooterHelper.show();
            } else {
                searchFooterHelper.hide();
            }
            searchAdapter.notifyDataSetChanged();
            // Wakes a ManualSearchFilter blocked in LOCK.wait so performFiltering can return
            // before its 10-second timeout.
            synchronized (LOCK) {
                LOCK.notifyAll();
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem item, int code) {

        }
    };

    /**
     * 地图位置改变时监听
     */
    private OnCameraChangeListener onCameraChangeListener = new OnCameraChangeListener() {

        @Override
        public void onCameraChange(CameraPosition position) {
            // Both callbacks run the same handler, so a drag can start a reverse geocode while the
            // camera moves and again when it stops.
            handle(position);
        }

        @Override
        public void onCameraChangeFinish(CameraPosition position) {
            handle(position);
        }

        private void handle(CameraPosition position) {
            // Searches a 1000-unit radius around the new camera target, in AMap ("autonavi")
            // coordinates; results arrive in onRegeocodeSearched.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(
                    new LatLonPoint(position.target.latitude, position.target.longitude), 1000, "autonavi");
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);

            // The drag event is logged when no touch has recorded a start position yet, or when
            // the target, compared as strings, differs from the one recorded at the last touch.
            boolean bEvent = (startCameraPosition == null || !AppUtil
                    .equals(String.valueOf(startCameraPosition.target), String.valueOf(position.target)));
            if (bEvent) {
                StatisticsEvent.onEvent(ChooseAddrMapGDActivity.this, "address_map_drag");
            }
        }
    };

    /**
     * 地图上有触摸事件时监听
     */
    private OnMapTouchListener onMapTouchListener = new OnMapTouchListener() {

        @Override
        public void onTouch(MotionEvent event) {
            // Records the camera before the gesture moves it, so onCameraChange can tell a real
            // drag from a touch that leaves the centre unchanged.
            startCameraPosition = mAMap.getCameraPosition();
        }
    };

    /**
     * 搜索时监听
     */
    private OnEditorActionListener onSearchEditorActionListener = new OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A search action is handled with or without a KeyEvent. IME_NULL is handled only
            // when a KeyEvent comes with it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (actionId == EditorInfo.IME_NULL && event != null)) {
                // The action counts as handled only when searchSuggestAddr starts a search, so an
                // empty or blank query returns false.
                String query = searchEdit.getText().toString().trim();
                return searchSuggestAddr(query);
            }
            return false;
        }
    };

    /**
     * 搜索match item时监听
     */
    private OnItemClickListener onSearchItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The chosen row is returned at once, with "addr" as name followed by address and
            // "addr_jw" holding longitude first, then latitude.
            searchEdit.dismissDropDown();
            PoiInfoWrapper wrapper = (PoiInfoWrapper) searchAdapter.getOriginItem(position);
            if (wrapper != null) {
                Intent intent = new Intent();
                intent.putExtra("addr", wrapper.getName() + wrapper.getAddress());
                double j = LocationUtil.scaleLatLngPrecision(wrapper.getLocation().longitude);
                double w = LocationUtil.scaleLatLngPrecision(wrapper.getLocation().latitude);
                intent.putExtra("addr_jw", new double[]{j, w});
                setResult(RESULT_OK, intent);
                finish();
                LogUtil.d("----onSearchItemClickListener----");
                StatisticsEvent.onEvent(ChooseAddrMapGDActivity.this, "address_select_item_manual");
            }
        }
    };

    /**
     * 下拽选择item时监听
     */
    private OnItemClickListener onAddrItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getOriginItem is used because getItem returns the display text, not the wrapper.
            PoiInfoWrapper wrapper = (PoiInfoWrapper) arrayAdapter.getOriginItem(position);
            if (wrapper != null) {
                // The fallback entry carries no real place, so the user is asked to choose again
                // and the screen stays open.
                if (wrapper == PoiInfoWrapper.ERROR) {
                    UIUtil.showToast(R.string.addr_error_choose_again);
                } else {
                    // A wrapper without a location returns {0, 0} as its coordinates.
                    double j = 0;
                    double w = 0;
                    if (wrapper.getLocation() != null) {
                        j = LocationUtil.scaleLatLngPrecision(wrapper.getLocation().longitude);
                        w = LocationUtil.scaleLatLngPrecision(wrapper.getLocation().latitude);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("addr", (wrapper==PoiInfoWrapper.ERROR)? "": wrapper.getName() + wrapper.getAddress());
                    intent.putExtra("addr_jw", new double[]{j, w});
                    setResult(RESULT_OK, intent);
                    finish();
                    LogUtil.d("----onAddrItemClickListener----");
                    StatisticsEvent.onEvent(ChooseAddrMapGDActivity.this, "address_select_item");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_addr_map_gd);

        ViewUtils.inject(this);

        // searchView
        searchAdapter = new SuggesAdapter(this);
        // The filter goes on the adapter given to searchEdit; the searchAdapter field is then
        // replaced with a second adapter for the overlay list.
        ManualSearchFilter searchFilter = new ManualSearchFilter(this);
        searchAdapter.setFilter(searchFilter);
        searchEdit.setAdapter(searchAdapter);
        searchEdit.setOnEditorActionListener(onSearchEditorActionListener);
        searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus shows the overlay list; losing focus only hides the keyboard, and
                // onBackPressed hides the overlay.
                if (hasFocus) {
                    viewOverlaySearch.setVisibility(View.VISIBLE);
                } else {
                    SystemUtil.hideKeyboard(ChooseAddrMapGDActivity.this, searchEdit);
                }
            }
        });
        searchFooterHelper = new FooterAddrListViewHelper(this, R.string.autocomplete_addr_not_found);
        // Footers are added before setAdapter and are not selectable, so item positions map
        // straight onto adapter positions.
        viewOverlaySearch.addFooterView(searchFooterHelper.getView(), null, false);
        searchAdapter = new SuggesAdapter(this);
        viewOverlaySearch.setAdapter(searchAdapter);
        viewOverlaySearch.setOnItemClickListener(onSearchItemClickListener);

        // lvAddr
        lvAddr.setOnItemClickListener(onAddrItemClickListener);
        addrFooterHelper = new FooterAddrListViewHelper(this, R.string.choose_addr_not_found_addr);
        lvAddr.addFooterView(addrFooterHelper.getView(), null, false);
        addrList = new ArrayList<PoiInfoWrapper>();
        arrayAdapter = new SuggesAdapter(this, addrList);
        lvAddr.setAdapter(arrayAdapter);

        // City and district come from the starting Intent; city also limits keyword searches in
        // searchSuggestAddr.
        String city = getIntent().getStringExtra("city");
        String district = getIntent().getStringExtra("district");

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);

        // MapView must get onCreate before getMap; the lifecycle overrides at the end pass on the
        // matching later events.
        mapView.onCreate(savedInstanceState);
        mAMap = mapView.getMap();
        mAMap.setOnMapTouchListener(onMapTouchListener);
        mAMap.setOnCameraChangeListener(onCameraChangeListener);

        mAMap.setMyLocationEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.animateCamera(CameraUpdateFactory.zoomTo(14.0F));

        // 定位
        if (SystemUtil.isGpsEnable(this)) {
            com.nortevex.driver.location.LatLng latLng = LocationHelper.getInstance()
                    .getLatestLocation().toLatLng();
            LatLng location = convert(latLng);
            if (location != null) {
                mAMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(location, 14.0F));
                reverseLatLng(location);
            }
        } else if (!TextUtils.isEmpty(city)) {
            GeocodeQuery geocodeQuery;
            if (!TextUtils.isEmpty(district)) {
                geocodeQuery = new GeocodeQuery(district, city);
            } else {
                geocodeQuery = new GeocodeQuery("", city);
            }
            geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
        }
    }

    private LatLng convert(com.nortevex.driver.location.LatLng point) {
        // Bridges the app's own LatLng type to the AMap one; a null return skips the GPS start-up
        // branch.
        return LocationUtil.convertLatLng(point);
    }

    /**
     * Does nothing for a null point; otherwise results arrive in onRegeocodeSearched just as
     * camera moves do.
     */
    final void reverseLatLng(LatLng point) {
        if (point != null) {
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(point.latitude, point.longitude), 1000,
                    "autonavi");
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    final void handlePoiInfos(List<PoiItem> pois) {
        // When nothing is found, the shared ERROR entry is moved to the current map centre and
        // shown as the only row, so the list is never left empty.
        addrList.clear();
        PoiInfoWrapper.createFromPoiInfo(pois, addrList);
        if (addrList.size() <= 0) {
            CameraPosition cameraPosition = mAMap.getCameraPosition();
            PoiInfoWrapper.ERROR.setLocation(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
            addrList.add(PoiInfoWrapper.ERROR);
        }
        // The fallback row counts as one item, so the manual-entry footer is always shown with it.
        if (addrList.size() <= 3) {
            addrFooterHelper.show();
        } else {
            addrFooterHelper.hide();
        }
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Moves only the centre, keeping the zoom; the resulting camera change also starts a reverse
     * geocode.
     */
    final void updateMapStatus(LatLng point) {
        if (point != null) {
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(point));
        }
    }

    /**
     * Clears the suggestions at once, then starts an asynchronous POI search whose results reach
     * onPoiSearched. Returns true only when a search was started, and false for an empty query or
     * when building the search throws.
     */
    final boolean searchSuggestAddr(String query) {
        runOnUiThread(clearSearchAdapter);

        boolean isSearchSuggestAddr = false;
        if (!TextUtils.isEmpty(query)) {
            try {
                // Keyword search with an empty category, limited to the city extra from the
                // starting Intent.
                PoiSearch.Query searchQuery = new PoiSearch.Query(query, "", getIntent().getStringExtra("city"));
                PoiSearch poiSearch = new PoiSearch(this, searchQuery);
                poiSearch.setOnPoiSearchListener(onPoiSearchListener);
                poiSearch.searchPOIAsyn();
                isSearchSuggestAddr = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSearchSuggestAddr;
    }

    /**
     * Footer view for both lists: a tip text plus a manual-entry view that opens
     * ModifyAddrDetailActivity.
     */
    static class FooterAddrListViewHelper implements OnClickListener {

        private View rootView;
        private TextView tvTip;
        private View manualInputView;

        FooterAddrListViewHelper(Context context, int res) {
            rootView = LayoutInflater.from(context)
                    .inflate(R.layout.fragment_footer_addr_listview_item, null);
            manualInputView = rootView.findViewById(R.id.footer_manual_input);
            manualInputView.setOnClickListener(this);
            tvTip = (TextView) rootView.findViewById(R.id.txt_location_not_found);
            if (res != 0) {
                tvTip.setText(res);
            }
        }

        public View getView() {
            return rootView;
        }

        /**
         * Only the tip and the manual-entry view are hidden; the footer's root view stays attached
         * to the list.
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

        @Override
        public void onClick(View v) {
            // The view's context is cast to Activity, so the footer must be inflated with an
            // Activity context, as onCreate does.
            Activity activity = (Activity) v.getContext();
            Intent intent = new Intent(activity, ModifyAddrDetailActivity.class);
            activity.startActivityForResult(intent, REQ_CODE_MODIFYADDR);
        }
    }

    /**
     * ArrayAdapter that shows PoiInfoWrapper rows as their styled display text and can carry a
     * custom Filter for the auto-complete field.
     */
    public static class SuggesAdapter extends ArrayAdapter {

        private Filter filter;

        public SuggesAdapter(Context context) {
            super(context, R.layout.autocomplete_list_item, R.id.tv_display);
        }

        public SuggesAdapter(Context context, List<PoiInfoWrapper> list) {
            super(context, R.layout.autocomplete_list_item, R.id.tv_display, list);
        }

        @Override
        public Object getItem(int position) {
            // Returning the CharSequence rather than the wrapper lets ArrayAdapter put the spans
            // of the display text into tv_display. Code that needs the wrapper calls
            // getOriginItem.
            Object object = super.getItem(position);
            if (object instanceof PoiInfoWrapper) {
                object = ((PoiInfoWrapper) object).getDisplay();
            }
            return object;
        }

        public Object getOriginItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            View dividerView = view.findViewById(R.id.divider);
            // The last row hides its divider; INVISIBLE keeps the row's height, so rows line up.
            if (position == getCount() - 1) {
                dividerView.setVisibility(View.INVISIBLE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public Filter getFilter() {
            // The auto-complete field asks its adapter for a filter; without setFilter the usual
            // ArrayAdapter prefix filter is used.
            return (filter == null) ? super.getFilter() : filter;
        }

        public void setFilter(Filter filter) {
            this.filter = filter;
        }
    }

    /**
     * Filter that swaps local matching for a remote POI search, blocking its worker thread until
     * results come back.
     */
    static class ManualSearchFilter extends Filter {

        /**
         * Returned empty every time; results reach the list through onPoiSearched, not through
         * publishResults.
         */
        private Filter.FilterResults results = new Filter.FilterResults();

        final ChooseAddrMapGDActivity activity;

        ManualSearchFilter(ChooseAddrMapGDActivity activity) {
            this.activity = activity;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            LogUtil.i("[performFiltering] constraint=" + constraint);
            // wait releases LOCK, so onPoiSearched can take it and call notifyAll. If no search
            // starts, for example an empty constraint, nothing notifies and the wait runs its full
            // 10 seconds.
            synchronized (activity.LOCK) {
                activity.searchSuggestAddr((String) convertResultToString(constraint));
                try {
                    activity.LOCK.wait(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            LogUtil.i("[publishResults] constraint=" + constraint);
        }
    }

    /**
     * One address row: location, name and address, plus lazily built display text. The shared
     * ERROR instance stands for "choose manually".
     */
    public static class PoiInfoWrapper implements Parcelable {

        /**
         * Both styling values are read from resources once, when the class loads.
         */
        private static final int SP_SIZE = AppUtil.getResources()
                .getDimensionPixelSize(R.dimen.autocomplete_addr_list_item_sp_size);
        private static final int DRAK_GRAY = AppUtil.getResources().getColor(R.color.drak_gray);
        /**
         * One shared instance: handlePoiInfos resets its location on every empty result, and click
         * handlers tell it apart by reference.
         */
        public static final PoiInfoWrapper ERROR = new PoiInfoWrapper();

        private LatLng mLocation;
        private String mName;
        private String mAddress;
        private CharSequence display;

        private boolean isCurrent = false;

        /**
         * Appends wrappers to wrapperList and marks the first new one as current. Example: if
         * wrapperList is empty and five POIs arrive, total is 0 and the wrapper at index 0 gets
         * the "current address" prefix. Null or empty input leaves wrapperList unchanged.
         */
        public static void createFromPoiInfo(List<PoiItem> list, List<PoiInfoWrapper> wrapperList) {
            if (list == null || list.size() <= 0 || wrapperList == null) {
                return;
            }

            int total = wrapperList.size();
            for (PoiItem poiInfo : list) {
                wrapperList.add(new PoiInfoWrapper(poiInfo));
            }
            wrapperList.get(total).isCurrent = true;
        }

        /**
         * Used only for ERROR: its display text is set here, so getDisplay never builds it from
         * the null name and address.
         */
        private PoiInfoWrapper() {
            display = AppUtil.getContext().getResources()
                    .getString(R.string.manual_select_location);
        }

        /**
         * Reads the fields in the order writeToParcel writes them; display and isCurrent are not
         * parcelled, so the text is rebuilt without the current prefix.
         */
        private PoiInfoWrapper(Parcel source) {
            mLocation = source.readParcelable(PoiInfoWrapper.class.getClassLoader());
            mName = source.readString();
            mAddress = source.readString();
        }

        public static final Parcelable.Creator<PoiInfoWrapper> CREATOR = new Parcelable.Creator<PoiInfoWrapper>() {
            public PoiInfoWrapper createFromParcel(Parcel source) {
                return new PoiInfoWrapper(source);
            }

            public PoiInfoWrapper[] newArray(int size) {
                return new PoiInfoWrapper[size];
            }
        };

        public PoiInfoWrapper(PoiItem poiInfo) {
            // A null POI fails at once instead of leaving a wrapper without a location.
            if (poiInfo == null) {
                throw new NullPointerException("poiinfo is null");
            }
            mLocation = new LatLng(poiInfo.getLatLonPoint().getLatitude(),  poiInfo.getLatLonPoint().getLongitude(), false);
            mName = poiInfo.getTitle();
            mAddress = poiInfo.getSnippet();
        }

        void setLocation(LatLng latLng) {
            mLocation = latLng;
        }

        LatLng getLocation() {
            return mLocation;
        }

        String getName() {
            return mName;
        }

        String getAddress() {
            return mAddress;
        }

        /**
         * Built once and cached. With no name, the plain address is used. Otherwise it is an
         * optional light-blue "current address" prefix, the name, a newline, then the address in
         * dark gray at SP_SIZE pixels.
         */
        public CharSequence getDisplay() {
            if (display == null) {
                if (TextUtils.isEmpty(mName)) {
                    display = mAddress;
                } else {
                    SpannableStringBuilder b = new SpannableStringBuilder();
                    if (isCurrent) {
                        Resources resources = AppUtil.getResources();
                        b.append(resources.getString(R.string.current_addr));
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(resources.getColor(R.color.light_blue));
                        // INCLUSIVE_EXCLUSIVE covers only the prefix, so the name appended after
                        // it keeps the default colour.
                        b.setSpan(blueSpan, 0, b.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    b.append(mName).append('\n');
                    int start = b.length();
                    b.append(mAddress);
                    int end = b.length();
                    b.setSpan(new ForegroundColorSpan(DRAK_GRAY), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    b.setSpan(new AbsoluteSizeSpan(SP_SIZE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    display = b;
                }
            }
            return display;
        }

        @Override
        public String toString() {
            // Lets ArrayAdapter and the auto-complete field show the same text as a plain string.
            return getDisplay().toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mLocation, flags);
            dest.writeString(mName);
            dest.writeString(mAddress);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the search overlay and moves focus to the back view, which
        // hides the keyboard through the focus listener. A later press leaves the screen.
        if (viewOverlaySearch.getVisibility() == View.VISIBLE || searchEdit.isPopupShowing()) {
            viewOverlaySearch.setVisibility(View.GONE);
            searchEdit.clearFocus();
            ivBack.requestFocus();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_title_left_other)
    private void close(View v) {
        onBackPressed();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("[onActivityResult] requestCode=" + requestCode + "; resultCode=" + resultCode);
        // Only RESULT_OK for REQ_CODE_MODIFYADDR passes the manual address on as this screen's
        // result; any other outcome keeps the map screen open.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQ_CODE_MODIFYADDR: // 手动输入选择地址
                        setResult(Activity.RESULT_OK, data);
                        finish();
                        break;
                }
                break;
        }
    }
}
