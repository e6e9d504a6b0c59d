/*
 * Lets the user pick an address on an AMap map and returns it to the caller. initView sets up the
 * map and geocoder and picks a start point. With GPS on, it reverse-geocodes the latest location;
 * otherwise it geocodes the district and city from the intent, moves there and then
 * reverse-geocodes. Every reverse-geocode result, including those fired by camera moves, refills
 * the nearby list through handlePoiInfos. Typing in the search box runs ManualSearchFilter on a
 * worker thread, which starts a POI search and waits on LOCK until onPoiSearched fills the overlay
 * list. Choosing an entry sets addr and addr_jw as the result, or the footer opens
 * ModifyAddrDetailActivity, whose OK result is passed on.
 */
package com.nortevex.driver.components.personalcenter.ui;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.utils.LocMath;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.ClearEditText;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在高德地图上选择地址，结果通过 addr / addr_jw 返回。
 */
public class ChooseAddrMapGDActivity extends BaseActivity {

    /**
     * Result code that each AMap listener here treats as success; any other code is handled like
     * an empty result.
     */
    public static final int RC_GAODE_SUCCESS = 1000;

    /**
     * Request code used by the list footers to start ModifyAddrDetailActivity; onActivityResult
     * matches it.
     */
    public static final int REQ_CODE_MODIFYADDR = 100;

    /**
     * Monitor shared by the filter's worker thread, which waits on it, and onPoiSearched, which
     * wakes it.
     */
    final Object LOCK = new Object();

    private FooterAddrListViewHelper addrFooterHelper;
    FooterAddrListViewHelper searchFooterHelper;

    /**
     * Backing list of arrayAdapter; handlePoiInfos clears and refills it in place, so the adapter
     * keeps seeing the same list.
     */
    private List<PoiInfoWrapper> addrList;
    /**
     * arrayAdapter shows the nearby places in lvAddr; searchAdapter shows POI search results in
     * the overlay list.
     */
    SuggesAdapter arrayAdapter;
    SuggesAdapter searchAdapter;

    @Bind(R.id.ll_choose_addr_map_gd_addrs)
    ListView lvAddr;
    @Bind(R.id.mapView_choose_addr_map_gd)
    MapView mapView;
    @Bind(R.id.acet_choose_addr_map_gd_search)
    ClearEditText searchEdit;
    @Bind(R.id.lv_overlay_search)
    ListView viewOverlaySearch;

    AMap mAMap;
    GeocodeSearch geocodeSearch;

    /**
     * Camera position taken at the last touch; the camera listener compares against it before
     * logging a drag event.
     */
    CameraPosition startCameraPosition;

    @Bind(R.id.back)
    View ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_addr_map_gd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // add autocomplete
        SuggesAdapter adapter = new SuggesAdapter(this);
        // This adapter only supplies the filter: typing starts a POI search, but its own items
        // stay empty, because results are put into searchAdapter.
        adapter.setFilter(new ManualSearchFilter(this));
        searchEdit.setAdapter(adapter);
        searchEdit.setOnEditorActionListener(onSearchEditorActionListener);
        // Gaining focus shows the overlay list; losing it only hides the keyboard, and
        // onBackPressed hides the overlay.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewOverlaySearch.setVisibility(View.VISIBLE);
                } else {
                    SystemUtil.hideKeyboard(ChooseAddrMapGDActivity.this, searchEdit);
                }
            }
        });

        searchFooterHelper = new FooterAddrListViewHelper(this, R.string.ll_choose_addr_map_gd_addr_search_more_tip);
        // Footers are added before setAdapter, which older Android versions require; the false
        // flag keeps the footer row from being selectable.
        viewOverlaySearch.addFooterView(searchFooterHelper.getView(), null, false);
        searchAdapter = new SuggesAdapter(this);
        viewOverlaySearch.setAdapter(searchAdapter);
        viewOverlaySearch.setOnItemClickListener(onSearchItemClickListener);

        // add listview
        lvAddr.setOnItemClickListener(onAddrItemClickListener);
        addrFooterHelper = new FooterAddrListViewHelper(this, R.string.ll_choose_addr_map_gd_addr_more_tip);
        lvAddr.addFooterView(addrFooterHelper.getView(), null, false);

        // The list must exist before the adapter is built, because the adapter wraps this same
        // list object.
        addrList = new ArrayList<PoiInfoWrapper>();
        arrayAdapter = new SuggesAdapter(this, addrList);
        lvAddr.setAdapter(arrayAdapter);

        // These extras may be absent. They are used only when GPS is off, and city also limits the
        // POI search.
        String city = getIntent().getStringExtra("city");
        String district = getIntent().getStringExtra("district");

        //构造 GeocodeSearch 对象，并设置好监听
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);

        /**
         * 设置地图
         */
        mapView.onCreate(savedInstanceState);

        mAMap = mapView.getMap();
        mAMap.setOnMapTouchListener(onMapTouchListener);
        mAMap.setOnCameraChangeListener(onCameraChangeListener);
        // 是否显示蓝点当前位置
        mAMap.setMyLocationEnabled(false);
        // 是否显示手势放大缩放按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // 缩放级别
        mAMap.animateCamera(CameraUpdateFactory.zoomTo(14));

        // If GPS is off and no city is given, no search starts and the list stays empty until the
        // camera moves.
        if (SystemUtil.isGpsEnable()) {
            LatLng ll = convert(RemoteServiceManager.getInstance().getLatestLocation().toLatLng());
            if (ll != null) {
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, 14));
                // The result comes back in onRegeocodeSearched, which fills the nearby list.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(ll.latitude, ll.longitude), 1000,
                        GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }
        } else if (!TextUtils.isEmpty(city)) {
            GeocodeQuery locQuery;
            if (!TextUtils.isEmpty(district)) {
                locQuery = new GeocodeQuery(district, city);
            } else {
                locQuery = new GeocodeQuery("", city);
            }
            // The answer arrives in onGeocodeSearched, which moves the map and then
            // reverse-geocodes the found point.
            geocodeSearch.getFromLocationNameAsyn(locQuery);
        }
    }

    private LatLng convert(com.fenlavel.location.base.LatLng ll) {
        // Converts the location module's point into an AMap LatLng through LocMath.
        return LocMath.convertLatLng(ll);
    }

    //根据经纬度获取地址信息
    final void reverseLatLng(LatLng latLng) {
        if (latLng != null) {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 1000,
                    GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Rebuilds the nearby list from a reverse-geocode result. A null or empty input leaves the
     * list empty, so the shared ERROR entry is added at the current camera target; the list
     * therefore never ends up empty. With 0 POIs the list holds 1 entry and show() is called; with
     * 5 POIs, hide() is called.
     */
    final void handlePoiInfos(List<PoiItem> poiInfos) {
        addrList.clear();
        PoiInfoWrapper.createFromPoiInfo(poiInfos, addrList);
        if (addrList.size() <= 0) {
            CameraPosition cameraPosition = mAMap.getCameraPosition();
            PoiInfoWrapper.ERROR.setLocation(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
            addrList.add(PoiInfoWrapper.ERROR);
        }
        if (addrList.size() <= 3) {
            addrFooterHelper.show();
        } else {
            addrFooterHelper.hide();
        }
        // Needed because addrList was changed directly rather than through the adapter.
        arrayAdapter.notifyDataSetChanged();
    }

    final void updateMapStatus(LatLng location) {
        if (location != null) {
            // changeLatLng only pans the camera and keeps the current zoom.
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(location));
        }
    }

    /**
     * Posted to the UI thread, because searchSuggestAddr runs on the filter's worker thread and
     * adapter changes must happen on the UI thread.
     */
    private Runnable clearSearchAdapter = new Runnable() {

        @Override
        public void run() {
            if (searchAdapter != null) {
                searchAdapter.clear();
            }
        }
    };

    /**
     * Returns true only when an async search was started, and the filter waits on LOCK only in
     * that case. An empty constraint only clears the results. An exception while building the
     * search also returns false, so the filter does not wait.
     */
    final boolean searchSuggestAddr(String constraint) {
        boolean searching = false;
        runOnUiThread(clearSearchAdapter);

        if (!TextUtils.isEmpty(constraint)) {
            try {
                PoiSearch.Query query = new PoiSearch.Query(constraint, "", getIntent().getStringExtra("city"));
                PoiSearch search = new PoiSearch(this, query);
                search.setOnPoiSearchListener(onPoiSearchListener);
                search.searchPOIAsyn();
                searching = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return searching;
    }

    private OnGeocodeSearchListener onGeocodeSearchListener = new OnGeocodeSearchListener() {

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            LogUtil.i("onGeocodeSearchListener.onRegeocodeSearched");
            List<PoiItem> infos = null;
            if (rCode == RC_GAODE_SUCCESS && regeocodeResult != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                if (regeocodeAddress != null) {
                    infos = regeocodeAddress.getPois();
                }
            }
            handlePoiInfos(infos);
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            LogUtil.i("onGeocodeSearchListener.onGeocodeSearched");
            if (rCode == RC_GAODE_SUCCESS) {
                if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                        && geocodeResult.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    if (address != null && address.getLatLonPoint() != null) {
                        // move to location
                        LatLng location = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint()
                                .getLongitude(), false);
                        updateMapStatus(location);
                        // and then reverse
                        reverseLatLng(location);
                        return;
                    }
                }
            } else {
                LogUtil.e("onGeocodeSearched:code=" + rCode);
            }
            onRegeocodeSearched(null, rCode);
        }
    };

    /**
     * Both callbacks call handle, so a reverse geocode is sent while the camera moves and again
     * when it stops, each answer refilling the list.
     */
    private OnCameraChangeListener onCameraChangeListener = new OnCameraChangeListener() {
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            handle(cameraPosition);
        }

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            handle(cameraPosition);
        }

        private void handle(CameraPosition cameraPosition) {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude,
                    cameraPosition.target.longitude), 1000, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);

            //移动/缩放地图之后回调  
            boolean happen = (startCameraPosition != null
                    && AppUtil.equals(String.valueOf(startCameraPosition.target),
                            String.valueOf(cameraPosition.target))) ? false : true;
            if (happen) {
                StatisticsEvent.onEvent(ChooseAddrMapGDActivity.this, "address_map_drag");
            }
        }
    };

    private OnMapTouchListener onMapTouchListener = new OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            //记住当前的坐标
            startCameraPosition = mAMap.getCameraPosition();
        }
    };

    private OnPoiSearchListener onPoiSearchListener = new OnPoiSearchListener() {
        @Override
        public void onPoiItemSearched(PoiItem arg0, int arg1) {

        }

        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            LogUtil.i("OnPoiSearchListener.onPoiSearched");
            searchAdapter.setNotifyOnChange(false);
            searchAdapter.clear();
            if (rCode == RC_GAODE_SUCCESS && result != null && result.getPois() != null
                    && !result.getPois().isEmpty()) {
                for (PoiItem poi : result.getPois()) {
                    searchAdapter.add(new PoiInfoWrapper(poi));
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
    };

    // 按下搜索键或回车时，搜索输入的地址
    private OnEditorActionListener onSearchEditorActionListener = new OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Reacts to the search action, or to IME_NULL sent with a key event such as Enter;
            // IME_NULL without an event is ignored. It consumes the action only when a search was
            // started.
            if (EditorInfo.IME_ACTION_SEARCH == actionId || actionId == EditorInfo.IME_NULL) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId || event != null) {
                    String keyword = searchEdit.getText().toString().trim();
                    return searchSuggestAddr(keyword);
                }
            }
            return false;
        }
    };

    private OnItemClickListener onSearchItemClickListener = new OnItemClickListener() {
        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Closes the search box's own dropdown before leaving.
            VdsAgent.onItemClick(this, parent, view, position, id);
            searchEdit.dismissDropDown();
            // getOriginItem is needed because getItem returns the display text, not the wrapper.
            PoiInfoWrapper info = (PoiInfoWrapper) searchAdapter.getOriginItem(position);
            if (info != null) {
                Intent data = new Intent();
                data.putExtra("addr", info.getName() + info.getAddress());
                // The coordinates go in longitude-first order, each passed through
                // LocMath.scaleLatLngPrecision.
                data.putExtra("addr_jw", new double[] {
                        LocMath.scaleLatLngPrecision(info.getLocation().longitude),
                        LocMath.scaleLatLngPrecision(info.getLocation().latitude) });
                setResult(RESULT_OK, data);
                finish();

                LogUtil.d("----onSearchItemClickListener----");
                StatisticsEvent.onEvent(ChooseAddrMapGDActivity.this, "address_select_item_manual");

            }
        }
    };

    private OnItemClickListener onAddrItemClickListener = new OnItemClickListener() {

        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the ERROR entry only shows a toast and keeps the screen open. Any other
            // entry returns its name plus address, and coordinates that stay 0,0 when the entry
            // has no location.
            VdsAgent.onItemClick(this, parent, view, position, id);
            PoiInfoWrapper info = (PoiInfoWrapper) arrayAdapter.getOriginItem(position);

            if (info != null) {
                if (info == PoiInfoWrapper.ERROR) {
                    UIUtil.showToast(R.string.ll_choose_addr_map_gd_addr_no_city_address_selected);
                } else {
                    double longitude = 0, latitude = 0;

                    if (info.getLocation() != null) {
                        longitude = LocMath.scaleLatLngPrecision(info.getLocation().longitude);
                        latitude = LocMath.scaleLatLngPrecision(info.getLocation().latitude);
                    }
                    Intent data = new Intent();
                    data.putExtra("addr", info == PoiInfoWrapper.ERROR ? "" : info.getName()
                            + info.getAddress());
                    data.putExtra("addr_jw", new double[] { longitude, latitude });
                    setResult(RESULT_OK, data);
                    finish();

                    LogUtil.d("----onAddrItemClickListener----");
                    StatisticsEvent.onEvent(ChooseAddrMapGDActivity.this, "address_select_item");

                }
            }
        }
    };

    /**
     * Runs performFiltering on Filter's worker thread. When a search starts, it blocks until onPoiSearched notifies LOCK
     * or 10 * 1000 ms = 10 s pass, and always returns the same empty FilterResults. The found
     * places are shown through searchAdapter, not through this filter.
     */
    private static class ManualSearchFilter extends Filter {

        private final ChooseAddrMapGDActivity activity;

        //创建一个新的对象，该对象代表一个空的结果。此Filter应该返回一个空的FilterResults..., 如果根据执行过滤操作所返回的结果数据为空。
        private FilterResults results = new FilterResults();

        ManualSearchFilter(ChooseAddrMapGDActivity activity) {
            this.activity = activity;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            LogUtil.i("[performFiltering] constraint=" + constraint);
            // LOCK is held from starting the search until wait, so onPoiSearched, which needs LOCK
            // to notify, cannot fire before the wait begins. wait releases the lock while blocked.
            synchronized (activity.LOCK) {
                // convertResultToString turns a null constraint into an empty string, which starts
                // no search.
                boolean searching = activity.searchSuggestAddr((String) convertResultToString(constraint));
                try {
                    if (searching) {
                        activity.LOCK.wait(10 * 1000);
                    }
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

    @OnClick(R.id.back)
    protected void close() {
        onBackPressed();
    }

    /**
     * 必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state is saved into the same bundle that initView later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 必须重写
     */

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("[onActivityResult] requestCode=" + requestCode + "; resultCode=" + resultCode);
        if (RESULT_OK == resultCode && REQ_CODE_MODIFYADDR == requestCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves only when the overlay is hidden and no dropdown is showing. Otherwise it hides
        // the overlay and moves focus to ivBack, so the search box does not keep focus.
        if (viewOverlaySearch.getVisibility() != View.VISIBLE && searchEdit.isPopupShowing() == false) {
            super.onBackPressed();
        } else {
            // hide suggestion
            viewOverlaySearch.setVisibility(View.GONE);
            searchEdit.clearFocus();
            //ivBack 获取焦点
            ivBack.requestFocus();
        }
    }

    /**
     * Inflates a list footer with a tip and a manual-input view; tapping the manual-input view
     * opens ModifyAddrDetailActivity for a result.
     */
    static class FooterAddrListViewHelper implements View.OnClickListener {

        private View rootView;
        private TextView tvTip;
        private View manualInputView;

        FooterAddrListViewHelper(Context context, int tipResId) {
            rootView = LayoutInflater.from(context).inflate(R.layout.address_listview_footer_view, null);
            manualInputView = rootView.findViewById(R.id.tv_address_listview_footer_view_tip);
            manualInputView.setOnClickListener(this);
            tvTip = (TextView) rootView.findViewById(R.id.tv_address_listview_footer_view_tip2);
            // A tip id of 0 keeps the text already in the layout.
            if (tipResId != 0) {
                tvTip.setText(tipResId);
            }
        }

        public View getView() {
            return rootView;
        }

        public void setVisibility(int visibility) {
            // Applies the visibility to both the tip and the manual-input view, while the footer
            // root stays attached.
            tvTip.setVisibility(visibility);
            manualInputView.setVisibility(visibility);
        }

        public void show() {
        }

        public void hide() {
            setVisibility(View.GONE);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The cast needs the footer inflated with an Activity context, as initView does by
            // passing the activity.
            Activity context = (Activity) v.getContext();
            context.startActivityForResult(new Intent(context, ModifyAddrDetailActivity.class),
                    ChooseAddrMapGDActivity.REQ_CODE_MODIFYADDR);
        }

    }

    /**
     * Holds a place's location, name and address, and builds its list text lazily. Only location,
     * name and address are written to a parcel; display and isCurrent are not.
     */
    public static class PoiInfoWrapper implements Parcelable {

        private LatLng mLocation;
        private String mName;
        private String mAddress;

        private CharSequence display;
        private boolean isCurrent = false;

        /**
         * Both values are read once, when the class loads, through AppUtil's resources.
         */
        private static final int SP_SIZE = AppUtil.getResources().getDimensionPixelSize(R.dimen.font_size17);
        private static final int DRAK_GRAY = AppUtil.getResources().getColor(R.color.bg_color_choose_addr_map);

        // 第一个新加入的地址标记为当前位置
        public static void createFromPoiInfo(List<PoiItem> poiInfos, List<PoiInfoWrapper> list) {
            if (poiInfos != null && poiInfos.size() > 0 && list != null) {
                int currentIndex = list.size();
                for (PoiItem info : poiInfos) {
                    list.add(new PoiInfoWrapper(info));
                }
                list.get(currentIndex).isCurrent = true;

            }
        }

        void setLocation(LatLng latlng) {
            mLocation = latlng;
        }

        /**
         * Sentinel for a failed lookup, compared by identity. Its display text is set in the
         * constructor, so getDisplay returns that text as is.
         */
        public static final PoiInfoWrapper ERROR = new PoiInfoWrapper();

        private PoiInfoWrapper() {
            display = AppUtil.getContext().getResources().getString(R.string.ll_choose_addr_map_gd_addr_no_city_address);
        }

        private PoiInfoWrapper(Parcel source) {
            // Reads in the same order writeToParcel writes: location, name, address.
            mLocation = source.readParcelable(getClass().getClassLoader());
            mName = source.readString();
            mAddress = source.readString();
        }

        public PoiInfoWrapper(PoiItem info) {
            if (info == null) {
                throw new NullPointerException("poiinfo is null");
            }
            // A null PoiItem throws at once; the PoiItem's point is read without a null check.
            mLocation = new LatLng(info.getLatLonPoint().getLatitude(), info.getLatLonPoint().getLongitude(), false);
            mName = info.getTitle();
            mAddress = info.getSnippet();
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

        //原始数据加工之后的数值 
        public CharSequence getDisplay() {
            if (display == null) {
                if (TextUtils.isEmpty(mName)) {
                    display = mAddress;
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    if (isCurrent) {
                        Resources resources = AppUtil.getResources();
                        builder.append(resources.getString(R.string.address_current));
                        // The span covers only the prefix already appended, from 0 to its length.
                        builder.setSpan(new ForegroundColorSpan(resources.getColor(R.color.title_bg)), 0, builder.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    builder.append(mName).append('\n');
                    int start = builder.length();
                    builder.append(mAddress);
                    int end = builder.length();
                    builder.setSpan(new ForegroundColorSpan(DRAK_GRAY), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(SP_SIZE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    display = builder;
                }
            }
            return display;
        }

        @Override
        public String toString() {
            // Plain-text form of the display text, without spans.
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

        public static final Parcelable.Creator<PoiInfoWrapper> CREATOR = new Parcelable.Creator<PoiInfoWrapper>() {

            @Override
            public PoiInfoWrapper createFromParcel(Parcel source) {
                return new PoiInfoWrapper(source);
            }

            @Override
            public PoiInfoWrapper[] newArray(int size) {
                return new PoiInfoWrapper[size];
            }

        };
    }

    /**
     * Suggession Adapter
     * 
     */
    public static class SuggesAdapter extends ArrayAdapter {
        private Filter filter;

        public SuggesAdapter(Context context) {
            super(context, R.layout.autocomplete_choose_address_dropdown_item,
                    R.id.tv_autocomplete_choose_address_dropdown_item_address);
        }

        public SuggesAdapter(Context context, List<PoiInfoWrapper> addrList) {
            super(context, R.layout.autocomplete_choose_address_dropdown_item,
                    R.id.tv_autocomplete_choose_address_dropdown_item_address, addrList);
        }

        /**
         * Returns the display CharSequence, which ArrayAdapter sets on the row's TextView as is,
         * so the spans are kept.
         */
        @Override
        public Object getItem(int position) {
            Object item = super.getItem(position);

            if (item instanceof PoiInfoWrapper) {
                item = ((PoiInfoWrapper) item).getDisplay();
            }
            return item;
        }

        /**
         * Returns the stored object itself, which the click handlers cast to PoiInfoWrapper.
         */
        public Object getOriginItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            View divider = view.findViewById(R.id.v_autocomplete_choose_address_divider);
            // Hides the divider under the last row only; recycled rows get it shown again.
            if (position == (getCount() - 1)) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public Filter getFilter() {
            // Uses the filter set through setFilter when there is one, and otherwise
            // ArrayAdapter's default.
            return filter == null ? super.getFilter() : filter;
        }

        public void setFilter(Filter filter) {
            this.filter = filter;
        }

    }

}
