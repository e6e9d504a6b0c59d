/*
 * Lets the user pick an address from an AMap map and return it to the caller. Each reported camera
 * move triggers a reverse-geocode query, and the nearby POIs fill the lower list. The search field
 * runs keyword POI searches that fill an overlay list. The map is first centred either on the
 * latest device location when GPS is on, or on a forward geocode of the "city" and "district"
 * extras. Picking a row finishes with RESULT_OK carrying "addr" and "addr_jw". The dropdown
 * filter's worker thread and the POI search callback share LOCK, so filtering waits for results.
 */
package com.nortevex.driver.components.personalcenter.information;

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
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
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
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.location.utils.LocMath;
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
 * The MapView lifecycle is forwarded from this activity's callbacks further down, so those
 * overrides must keep calling their mapView counterparts.
 */
public class ChooseAddrMapGDActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    View ivBack;

    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.edit_addr)
    ClearEditText searchEdit;

    @BindView(R.id.list_poi)
    ListView lvAddr;

    @BindView(R.id.list_search)
    ListView viewOverlaySearch;

    AMap mAMap;

    /**
     * Captured on each map touch and compared with later camera targets. It stays null until the
     * first touch, so until then every camera change counts as a drag.
     */
    CameraPosition startCameraPosition;

    /**
     * One geocoder serves the initial lookup, every camera move and the follow-up after forward
     * geocoding; all its answers arrive in onGeocodeSearchListener.
     */
    GeocodeSearch geocodeSearch;

    /**
     * This is the backing list of arrayAdapter, passed in its constructor, so handlePoiInfos edits
     * it directly and then only notifies the adapter.
     */
    private List<PoiInfoWrapper> addrList;

    /**
     * Feeds lvAddr with POIs found around the map centre.
     */
    SuggesAdapter arrayAdapter;

    /**
     * Feeds the search overlay list with keyword search results.
     */
    SuggesAdapter searchAdapter;

    private FooterAddrListViewHelper addrFooterHelper;

    FooterAddrListViewHelper searchFooterHelper;

    /**
     * Monitor shared by ManualSearchFilter's worker thread, which waits on it, and onPoiSearched,
     * which notifies it.
     */
    final Object LOCK = new Object();

    /**
     * Posted through runOnUiThread because searchSuggestAddr can run on the filter's worker
     * thread, while clearing an adapter updates its views.
     */
    private Runnable clearSearchAdapter = new Runnable() {
        @Override
        public void run() {
            if (searchAdapter != null) {
                searchAdapter.clear();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_choose_addr_base_map_gaode;
    }

    /**
     * Both callbacks end in handlePoiInfos. A failed or empty answer passes null, which leaves the
     * ERROR placeholder as the only row.
     */
    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int code) {
            LogUtil.i("onGeocodeSearchListener.onRegeocodeSearched");

            List<PoiItem> pios = null;
            // For example, code 1000 with an address holding POIs uses those POIs; any other code
            // leaves pios null.
            if (code == RC_GAODE_SUCCESS && result != null) {
                final RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                if (regeocodeAddress != null) {
                    pios = regeocodeAddress.getPois();
                }
            }

            handlePoiInfos(pios);
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int code) {
            LogUtil.i("onGeocodeSearchListener.onGeocodeSearched");

            // Only the first geocoded address is used. On success the camera pans there and a
            // reverse-geocode query is issued, whose answer fills the list later.
            if (code == RC_GAODE_SUCCESS) {
                if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = result.getGeocodeAddressList().get(0);
                    if (address != null && address.getLatLonPoint() != null) {
                        LatLng latLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude(), false);
                        updateMapStatus(latLng);
                        reverseLatLng(latLng);
                        return;
                    }
                }
            } else {
                LogUtil.e("onGeocodeSearched:code=" + code);
            }
            // Reached on a non-success code, an empty address list or a missing point, so the list
            // still gets the placeholder instead of keeping old rows.
            onRegeocodeSearched(null, code);
        }
    };
    /**
     * The code compares every AMap search callback here against this value as the success result.
     */
    public static final int RC_GAODE_SUCCESS = 1000;

    /**
     * The ongoing change and the finished change run the same handler, so a reverse-geocode query
     * is issued for every reported change, not only when movement stops.
     */
    private AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            handle(cameraPosition);
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            handle(cameraPosition);
        }

        private void handle(CameraPosition cameraPosition) {
            // Queries POIs around the camera target, which is the map centre, within a radius of
            // 1000.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 1000, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
            // Compares the string forms of the touch-time target and the new target. A null start
            // also counts as a drag, so the camera moves made in initView log the drag event too.
            boolean dragged = startCameraPosition == null
                    || !AppUtil.equals(String.valueOf(startCameraPosition.target), String.valueOf(cameraPosition.target));
            if (dragged) {
                StatisticsEvent.onEvent(ChooseAddrMapGDActivity.this, "address_map_drag");
            }
        }
    };

    private AMap.OnMapTouchListener onMapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(android.view.MotionEvent motionEvent) {
            // Snapshot taken at touch time and used as the baseline in the camera handler.
            startCameraPosition = mAMap.getCameraPosition();
        }
    };

    /**
     * Returns true only when a search actually started, so the action is consumed then and
     * otherwise left to the default handling.
     */
    private TextView.OnEditorActionListener onSearchEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // An IME action delivered without a key event (keyEvent null) is handled here as well.
            if (EditorInfo.IME_ACTION_SEARCH == actionId || EditorInfo.IME_ACTION_UNSPECIFIED == actionId) {
                String input = searchEdit.getText().toString().trim();

                return searchSuggestAddr(input);
            }
            return false;
        }
    };

    /**
     * Clears the overlay results first, on the UI thread, so even empty input clears the old rows.
     * Non-empty input starts an async keyword POI search limited to the "city" extra and returns
     * true. Empty input, or an exception while building the search, returns false, and
     * ManualSearchFilter uses that to skip waiting. It is called both from the editor action on
     * the UI thread and from the filter's worker thread.
     */
    final boolean searchSuggestAddr(String input) {
        runOnUiThread(clearSearchAdapter);

        if (TextUtils.isEmpty(input)) {
            return false;
        }

        try {
            // The empty second argument leaves the POI type open, so only the keyword and city
            // restrict the search.
            PoiSearch.Query query = new PoiSearch.Query(input, "", getIntent().getStringExtra("city"));
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(onPoiSearchListener);
            // The results arrive in onPoiSearchListener.
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Uses getOriginItem because getItem returns only the styled text. The "addr" extra is the
     * name followed directly by the address with no separator, for example "Park" and "Road 1"
     * give "ParkRoad 1". "addr_jw" holds longitude first, then latitude.
     */
    private AdapterView.OnItemClickListener onSearchItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Closes the autocomplete popup before the activity finishes.
            searchEdit.dismissDropDown();
            PoiInfoWrapper wrapper = (PoiInfoWrapper) searchAdapter.getOriginItem(i);
            if (wrapper != null) {
                Intent intent = new Intent();
                intent.putExtra("addr", wrapper.getName() + wrapper.getAddress());
                double jw[] = { LocMath.scaleLatLngPrecision(wrapper.getLocation().longitude), LocMath
                        .scaleLatLngPrecision(wrapper.getLocation().latitude) };
                intent.putExtra("addr_jw", jw);
                setResult(RESULT_OK, intent);
                finish();
                LogUtil.d("----onSearchItemClickListener----");
                StatisticsEvent.onEvent(ChooseAddrMapGDActivity.this, "address_select_item_manual");
            }
        }
    };

    /**
     * Builds the same extras as the search list. The placeholder row only shows a toast and keeps
     * the screen open, and a wrapper without a location returns {0.0, 0.0}.
     */
    private AdapterView.OnItemClickListener onAddrItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            PoiInfoWrapper wrapper = (PoiInfoWrapper) arrayAdapter.getOriginItem(i);

            if (wrapper != null) {
                // Identity check against the single shared placeholder instance.
                if (wrapper == PoiInfoWrapper.ERROR) {
                    UIUtil.showToast(R.string.error_hint);
                    return;
                }

                double jw[] = { 0.0d, 0.0d };
                if (wrapper.getLocation() != null) {
                    jw = new double[] { LocMath.scaleLatLngPrecision(wrapper.getLocation().longitude), LocMath
                            .scaleLatLngPrecision(wrapper.getLocation().latitude) };
                }

                Intent intent = new Intent();
                intent.putExtra("addr", wrapper == PoiInfoWrapper.ERROR ? "" : wrapper.getName() + wrapper.getAddress());
                intent.putExtra("addr_jw", jw);
                setResult(RESULT_OK, intent);
                finish();
                LogUtil.d("----onAddrItemClickListener----");
                StatisticsEvent.onEvent(ChooseAddrMapGDActivity.this, "address_select_item");
            }
        }
    };

    /**
     * Wires the search field, both lists with their footers, the geocoder and its listener, and
     * then the map. The listener is set before any query is issued. mapView.onCreate receives the
     * saved state before getMap is called.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Typing runs this adapter's filter, ManualSearchFilter. That filter publishes nothing
        // into the adapter, so typing only drives the search that fills searchAdapter.
        SuggesAdapter mqurAdapter = new SuggesAdapter(this);

        mqurAdapter.setFilter(new ManualSearchFilter(ChooseAddrMapGDActivity.this));
        searchEdit.setAdapter(mqurAdapter);

        searchEdit.setOnEditorActionListener(onSearchEditorActionListener);

        // Gaining focus shows the overlay list; losing focus only hides the keyboard, and the
        // overlay is hidden in onBackPressed.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    viewOverlaySearch.setVisibility(View.VISIBLE);
                } else {
                    SystemUtil.hideKeyboard(ChooseAddrMapGDActivity.this, searchEdit);
                }
            }
        });

        searchFooterHelper = new FooterAddrListViewHelper(this, R.string.more_address_hint);
        // The footer is added as non-selectable before setAdapter, so it takes no item clicks; its
        // own view handles taps.
        viewOverlaySearch.addFooterView(searchFooterHelper.getView(), null, false);
        searchAdapter = new SuggesAdapter(this);
        viewOverlaySearch.setAdapter(searchAdapter);
        viewOverlaySearch.setOnItemClickListener(onSearchItemClickListener);

        lvAddr.setOnItemClickListener(onAddrItemClickListener);

        addrFooterHelper = new FooterAddrListViewHelper(this, R.string.manual_input_tip);
        lvAddr.addFooterView(addrFooterHelper.getView(), null, false);

        // The same list instance is handed to the adapter, and that sharing is what handlePoiInfos
        // relies on.
        addrList = new ArrayList<>();
        arrayAdapter = new SuggesAdapter(this, addrList);
        lvAddr.setAdapter(arrayAdapter);

        String city = getIntent().getStringExtra("city");
        String district = getIntent().getStringExtra("district");

        // ================== 初始化地址编码============================
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);

        // ====================初始化地图=================
        mapView.onCreate(savedInstanceState);
        mAMap = mapView.getMap();

        mAMap.setOnMapTouchListener(onMapTouchListener);
        mAMap.setOnCameraChangeListener(onCameraChangeListener);

        mAMap.setMyLocationEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // Zoom 14 is set first, so the map also has that zoom when neither centring branch
        // applies.
        mAMap.animateCamera(CameraUpdateFactory.zoomTo(14));

        // With GPS on, the latest location is converted and the map is centred and
        // reverse-geocoded directly. With GPS off and a city given, the district is geocoded
        // within the city, or the city alone with an empty name. Otherwise no query runs and the
        // address list stays empty.
        if (SystemUtil.isGpsEnable()) {
            LatLng center = convert(RemoteServiceManager.getInstance().getLatestLocation().toLatLng());
            if (center != null) {
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 14));
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(center.latitude, center.longitude), 1000, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }
        } else if (!TextUtils.isEmpty(city)) {
            GeocodeQuery query = null;
            if (!TextUtils.isEmpty(district)) {
                query = new GeocodeQuery(district, city);
            } else {
                query = new GeocodeQuery("", city);
            }
            geocodeSearch.getFromLocationNameAsyn(query);
        }
    }

    /**
     * Converts the location library's LatLng into AMap's type; a null result skips the initial
     * centring.
     */
    private LatLng convert(com.fenlavel.location.base.LatLng src) {
        return LocMath.convertLatLng(src);
    }

    /**
     * Ignores null and otherwise issues the same radius-1000 query as the camera handler; the
     * answer goes to onRegeocodeSearched.
     */
    final void reverseLatLng(com.amap.api.maps.model.LatLng latLng) {
        if (latLng == null) {
            return;
        }
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 1000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Automatic notification is turned off so that clear and each add do not each refresh the
     * list; one notifyDataSetChanged refreshes it at the end. A failed or empty search leaves the
     * overlay list empty.
     */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int code) {
            LogUtil.i("OnPoiSearchListener.onPoiSearched");
            searchAdapter.setNotifyOnChange(false);
            searchAdapter.clear();
            if (code == RC_GAODE_SUCCESS && result != null && result.getPois() != null && !result.getPois().isEmpty()) {
                for (PoiItem poi : result.getPois()) {
                    searchAdapter.add(new PoiInfoWrapper(poi));
                }
            }

            // For example, three results or fewer, including none, show the footer, while four
            // hide it.
            if (searchAdapter.getCount() <= 3) {
                searchFooterHelper.show();
            } else {
                searchFooterHelper.hide();
            }

            searchAdapter.notifyDataSetChanged();

            // wakes up ManualSearchFilter.performFiltering, which waits for the search result
            synchronized (LOCK) {
                LOCK.notifyAll();
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }
    };

    /**
     * Rebuilds addrList from scratch, marking the first POI as current. With no POIs, the shared
     * placeholder gets the current camera centre as its location and becomes the only row. That
     * single row is below the threshold of three, so the footer shows.
     */
    final void handlePoiInfos(List<PoiItem> pios) {
        addrList.clear();

        PoiInfoWrapper.createFromPoiInfo(pios, addrList);

        if (addrList.size() <= 0) {
            CameraPosition cameraPosition = mAMap.getCameraPosition();
            PoiInfoWrapper.ERROR.setLocation(new com.amap.api.maps.model.LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
            addrList.add(PoiInfoWrapper.ERROR);
        }

        if (addrList.size() <= 3) {
            addrFooterHelper.show();
        } else {
            addrFooterHelper.hide();
        }

        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Pans the camera without changing the zoom and ignores null. The resulting camera change also
     * fires the camera handler, which issues its own reverse-geocode queries.
     */
    final void updateMapStatus(LatLng latlng) {
        if (latlng == null) {
            return;
        }

        mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latlng));
    }

    /**
     * The first press closes the search overlay or popup and moves focus to the back view, and
     * losing focus hides the keyboard. The activity closes only when neither the overlay nor the
     * popup is showing.
     */
    @Override
    public void onBackPressed() {
        if (viewOverlaySearch.getVisibility() != View.VISIBLE && !searchEdit.isPopupShowing()) {
            super.onBackPressed();
        } else {
            viewOverlaySearch.setVisibility(View.GONE);
            searchEdit.clearFocus();
            ivBack.requestFocus();
        }
    }

    /**
     * The on-screen back button goes through the same two-stage behaviour.
     */
    @OnClick(R.id.ibtn_back)
    protected void close() {
        onBackPressed();
    }

    /**
     * Map state is saved into the same bundle that initView later passes to mapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the map together with the activity.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        if (mapView != null) {
            // The map is destroyed before the activity's own teardown.
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Request code used when a footer starts ModifyAddrDetailActivity.
     */
    public static final int REQ_CODE_MODIFYADDR = 100;

    /**
     * Only RESULT_OK for this request code finishes the screen, passing the returned intent on
     * unchanged as this screen's result. Any other result is ignored and the screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("[onActivityResult] requestCode=" + requestCode + "; resultCode=" + resultCode);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_MODIFYADDR:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    /**
     * Each list owns one instance, holding a tip text and a tappable view that opens
     * ModifyAddrDetailActivity. hide() hides both parts.
     */
    static class FooterAddrListViewHelper implements View.OnClickListener {
        private View rootView;

        private TextView tvTip;

        private View manualInputView;

        FooterAddrListViewHelper(Context context, int tipId) {
            // Inflated with no parent so it can be added as a ListView footer.
            rootView = LayoutInflater.from(context).inflate(R.layout.view_choose_addr_map_footer, null);
            manualInputView = rootView.findViewById(R.id.addr_to_manual_input);
            manualInputView.setOnClickListener(this);
            tvTip = (TextView) rootView.findViewById(R.id.hint);

            // A tipId of 0 keeps the text from the layout.
            if (tipId != 0) {
                tvTip.setText(tipId);
            }
        }

        public View getView() {
            return rootView;
        }

        public void show() {
        }

        public void setVisibility(int visibility) {
            tvTip.setVisibility(visibility);
            manualInputView.setVisibility(visibility);
        }

        public void hide() {
            setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // The helper is built with the activity as context, so the view's context is the
            // activity that receives the result in onActivityResult.
            Activity act = (Activity) v.getContext();
            Intent intent = new Intent(act, ModifyAddrDetailActivity.class);
            act.startActivityForResult(intent, REQ_CODE_MODIFYADDR);
        }
    }

    /**
     * Wraps a POI's name, address and location for the adapters and builds its styled display text
     * on demand. Parcelling keeps only location, name and address; the current flag and cached
     * text are rebuilt or lost.
     */
    public static class PoiInfoWrapper implements Parcelable {

        public static final Creator<PoiInfoWrapper> CREATOR = new Creator<PoiInfoWrapper>() {
            @Override
            public PoiInfoWrapper createFromParcel(Parcel in) {
                return new PoiInfoWrapper(in);
            }

            @Override
            public PoiInfoWrapper[] newArray(int size) {
                return new PoiInfoWrapper[size];
            }
        };

        /**
         * Single shared placeholder whose text is the empty-POI tip. It is recognised by identity,
         * and its location is overwritten each time it is shown.
         */
        public static final PoiInfoWrapper ERROR = new PoiInfoWrapper();

        private static final int DRAK_GRAY;

        private static final int SP_SIZE;

        static {
            // Resolved once, when the class is first loaded, and reused for every row.
            DRAK_GRAY = AppUtil.getResources().getColor(R.color.text_weak);
            SP_SIZE = AppUtil.getResources().getDimensionPixelSize(R.dimen.text_hint_size);
        }

        /**
         * Set only on the first wrapper of a batch in createFromPoiInfo; it adds a highlighted
         * prefix to the text.
         */
        private boolean isCurrent = false;

        /**
         * Cached after the first getDisplay call and never rebuilt afterwards.
         */
        private CharSequence display;

        private LatLng mLocation;

        private String mName;

        private String mAddress;

        /**
         * Appends to the list without clearing it, and marks the first newly added element as
         * current. For example, a list of 2 plus 3 POIs marks index 2. Null or empty POIs, or a
         * null list, leave everything unchanged.
         */
        public static void createFromPoiInfo(List<PoiItem> pios, List<PoiInfoWrapper> list) {
            if (pios != null && pios.size() > 0 && list != null) {
                int first = list.size();
                for (PoiItem pioInfo : pios) {
                    list.add(new PoiInfoWrapper(pioInfo));
                }
                list.get(first).isCurrent = true;
            }
        }

        // 用来启用默认显示
        private PoiInfoWrapper() {
            // Name, address and location stay null, so only the preset tip text is ever shown for
            // this instance.
            display = AppUtil.getContext().getResources().getString(R.string.poi_empty_tip);
        }

        /**
         * Reads fields in the same order writeToParcel writes them: location, name, address.
         */
        private PoiInfoWrapper(Parcel source) {
            mLocation = source.readParcelable(this.getClass().getClassLoader());
            mName = source.readString();
            mAddress = source.readString();
        }

        /**
         * A null POI is rejected immediately rather than producing an empty row.
         */
        public PoiInfoWrapper(PoiItem pioInfo) {
            if (pioInfo == null) {
                throw new NullPointerException("poiinfo is null");
            }

            mLocation = new LatLng(pioInfo.getLatLonPoint().getLatitude(), pioInfo.getLatLonPoint().getLongitude(), false);
            mName = pioInfo.getTitle();
            mAddress = pioInfo.getSnippet();
        }

        void setLocation(LatLng location) {
            mLocation = location;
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
         * Without a name, the address alone is shown, unstyled. Otherwise the text is an optional
         * blue prefix, then the name, a newline and the address, with the address in weak colour
         * and hint size. For example, a current "Park" at "Road 1" gives prefix + "Park\nRoad 1",
         * with "Road 1" grey and small.
         */
        public CharSequence getDisplay() {
            if (display == null) {
                if (TextUtils.isEmpty(mName)) {
                    display = mAddress;
                } else {
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    if (isCurrent) {
                        Resources resource = AppUtil.getResources();
                        sb.append(resource.getString(R.string.current_location));
                        ForegroundColorSpan color = new ForegroundColorSpan(resource.getColor(R.color.primary_blue));
                        // The span covers only the prefix: it is set before the name is appended,
                        // and the exclusive end keeps appended text out of it.
                        sb.setSpan(color, 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    sb.append(mName).append('\n');
                    int start = sb.length();
                    sb.append(mAddress);
                    int end = sb.length();
                    sb.setSpan(new ForegroundColorSpan(DRAK_GRAY), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.setSpan(new AbsoluteSizeSpan(SP_SIZE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    display = sb;
                }
            }
            return display;
        }

        @Override
        public String toString() {
            // Plain text without spans, for callers that need a String.
            return getDisplay().toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Parcel constructor.
            dest.writeParcelable(mLocation, flags);
            dest.writeString(mName);
            dest.writeString(mAddress);
        }
    }

    /**
     * Returns the same empty FilterResults for every query, and publishResults only logs. The
     * filter's real work is to start one search per text change on its worker thread and hold that
     * thread until the results arrive.
     */
    class ManualSearchFilter extends Filter {
        final ChooseAddrMapGDActivity activity;

        private FilterResults results = new FilterResults();

        ManualSearchFilter(ChooseAddrMapGDActivity activity) {
            this.activity = activity;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            LogUtil.i("[performFiltering] constraint=" + constraint);
            // Runs on the Filter's worker thread: starts the POI search, then blocks until
            // onPoiSearched calls notifyAll or 10000 ms pass, whichever comes first. With empty
            // input no search starts, so there is no wait.
            synchronized (activity.LOCK) {
                // Filter's convertResultToString turns a null constraint into an empty string, so
                // no search starts and there is no wait. The text is not trimmed here, unlike in
                // the editor action. Holding LOCK across the start and the wait means the
                // callback's notifyAll cannot run before wait has released the lock.
                boolean searching = activity.searchSuggestAddr((String) convertResultToString(constraint));
                try {
                    if (searching) {
                        activity.LOCK.wait(10000);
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

    /**
     * getItem returns the wrapper's styled CharSequence, so ArrayAdapter's default binding shows
     * the spans. getOriginItem returns the wrapper itself for the click handlers.
     */
    public static class SuggesAdapter extends ArrayAdapter {

        private Filter filter;

        public SuggesAdapter(Context context) {
            super(context, R.layout.item_addr_suggestion, R.id.tv_suggestion);
        }

        public SuggesAdapter(Context context, List<PoiInfoWrapper> list) {
            super(context, R.layout.item_addr_suggestion, R.id.tv_suggestion, list);
        }

        @Override
        public Object getItem(int position) {
            Object obj = super.getItem(position);
            if (obj instanceof PoiInfoWrapper) {
                return ((PoiInfoWrapper) obj).getDisplay();
            }
            return obj;
        }

        public Object getOriginItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            View divider = view.findViewById(R.id.divider);

            // Rows are recycled, so the divider is reset on every bind: it is invisible, keeping
            // its space, on the last row and visible on every other row.
            if (position == getCount() - 1) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public Filter getFilter() {
            // Falls back to ArrayAdapter's own filter until setFilter supplies one.
            return filter == null ? super.getFilter() : filter;
        }

        public void setFilter(Filter filter) {
            this.filter = filter;
        }
    }
}
