/*
 * Lets the user pick an order address by moving a map or by typing or speaking a search, and
 * returns it to the caller as an "addr" string plus an "addr_jw" array of longitude then latitude.
 * At start the map is centred on the latest GPS fix or on a geocoded city and district, and each
 * camera change starts a reverse-geocode whose nearby POIs refill the list under the map. Typed
 * text goes through a custom Filter that starts an AMap POI search and blocks on LOCK until the
 * POI callback fills the overlay list and notifies it. While the field has focus the overlay first
 * shows the customer's history addresses, fetched once from the server at start. A footer row
 * opens a manual-entry screen, and an OK result from it is passed straight back to this screen's
 * caller.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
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
import com.nortevex.driver.components.arrangement.api.OrderControl;
import com.nortevex.driver.components.arrangement.bean.CustomerHistoryAddressBean;
import com.nortevex.driver.components.arrangement.helper.SpeechHelper;
import com.nortevex.driver.components.personalcenter.information.ModifyAddrDetailActivity;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.calterel.android.netframework.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the touch listener of the voice button, so onTouch below drives speech input.
 */
public class ChooseOrderAddrActivity extends BaseActivity implements View.OnTouchListener{

    /**
     * Speech input starts only while the trimmed text is shorter than this, and the cursor that
     * speech reports is clamped to it.
     */
    private static final int MAX_STRING = 50;
    @BindView(R.id.ao_choose_addr_map)
    MapView mapView;

    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.view_overlay_search)
    ListView viewOverlaySearch;
    @BindView(R.id.order_search)
    ClearEditText searchEdit;

    @BindView(R.id.lv_addr)
    ListView lvAddr;

    @BindView(R.id.iv_back)
    View ivBack;

    /**
     * Backs arrayAdapter directly; handlePoiInfos clears and refills this same list, so it must
     * never be reassigned or the adapter would keep showing the old one.
     */
    private List<PoiInfoWrapper> addrList;
    private FooterAddrListViewHelper addrFooterHelper;
    FooterAddrListViewHelper searchFooterHelper;
    /**
     * Filled either by showHistory or by onPoiSearched; both clear it first, so whichever runs
     * last decides what the overlay shows.
     */
    SuggesAdapter searchAdapter;
    SuggesAdapter arrayAdapter;

    GeocodeSearch geocodeSearch;
    AMap mAMap;
    /**
     * Camera position captured when the map is touched; null until the first touch, which makes
     * every camera change count as a drag.
     */
    CameraPosition startCameraPosition;

    /**
     * Stays null until the history request succeeds, and showHistory shows nothing until then.
     */
    CustomerHistoryAddressBean customerHistoryAddressBean;

    /**
     * Monitor shared by ManualSearchFilter, which waits on it after starting a search, and
     * onPoiSearched, which calls notifyAll on it once results are in.
     */
    final Object LOCK = new Object();
    private SpeechHelper helper;

    // 控制逻辑
    private OrderControl control;

    /**
     * 音量图标
     */
    private Drawable[] voices;

    private Runnable clearSearchAdapter = new Runnable() {

        @Override
        public void run() {
        }
    };

    /**
     * 修改保存地址成功后返回
     */
    public static final int REQ_CODE_MODIFYADDR = 100;
    /**
     * Every search callback treats any other result code as no result.
     */
    public static final int RC_GAODE_SUCCESS = 1000;

    /**
     * 输入建议、地址薄点击地址返回
     *
     * @param addrFrom
     */
    public static void startActivity(Activity addrFrom, String customerName, String customerPhone, int driverId, long customerId, int expectReqCode) {
        // The customer name, phone, driver id and customer id are read back by getHistoryAddress;
        // the chosen address comes back to addrFrom's onActivityResult under expectReqCode.
        Intent intent = new Intent(addrFrom, ChooseOrderAddrActivity.class);
        intent.putExtra("dp_contact_name", customerName);
        intent.putExtra("dp_contact_mobile", customerPhone);
        intent.putExtra("driver_id", driverId);
        intent.putExtra("customer_id", customerId);
        addrFrom.startActivityForResult(intent, expectReqCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_order_addr;
    }

    /**
     * Order matters: adapters and footers are attached before the map starts its first geocode,
     * whose callback fills addrList through arrayAdapter.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        control = new OrderControl();

        imgVoice.setOnTouchListener(this);
        helper = new SpeechHelper(ChooseOrderAddrActivity.this);
        // Index 0 is shown when the reported volume is zero or less, index 1 when it is above zero
        // (see changeVolume).
        voices = new Drawable[]{
                res.getDrawable(R.drawable.speech_volume1),
                res.getDrawable(R.drawable.speech_volume2)};

        lvAddr.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // 设置ListAdapter
        SuggesAdapter autoCompleteAdp = new SuggesAdapter(this);
        // Swaps the ArrayAdapter's default prefix filter for one that runs a POI search; matches
        // go to the overlay list, not into this adapter.
        autoCompleteAdp.setFilter(new ManualSearchFilter());
        searchEdit.setAdapter(autoCompleteAdp);
        searchEdit.setOnEditorActionListener(onSearchEditorActionListener);
        // Gaining focus shows the overlay with history entries; losing it hides the keyboard and
        // the voice button.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewOverlaySearch.setVisibility(View.VISIBLE);
                    imgVoice.setVisibility(View.VISIBLE);
                    showHistory();
                } else {
                    SystemUtil.hideKeyboard(ChooseOrderAddrActivity.this, searchEdit);
                    imgVoice.setVisibility(View.GONE);
                }
            }
        });

        // The footer is added as non-selectable before setAdapter, because older Android versions
        // reject addFooterView after an adapter is set.
        searchFooterHelper = new FooterAddrListViewHelper(this, R.string.search_no_result);
        viewOverlaySearch.addFooterView(searchFooterHelper.getView(), null, false);

        searchAdapter = new SuggesAdapter(this);
        viewOverlaySearch.setAdapter(searchAdapter);
        viewOverlaySearch.setOnItemClickListener(onSearchItemClickListener);

        // 点击地址列表
        lvAddr.setOnItemClickListener(onAddrItemClickListener);
        addrFooterHelper = new FooterAddrListViewHelper(this, R.string.addr_select_manual_input);
        lvAddr.addFooterView(addrFooterHelper.getView(), null, false);
        addrList = new ArrayList<>();
        // Wraps addrList itself, so notifyDataSetChanged after changing addrList is enough to
        // refresh the map-side list.
        arrayAdapter = new SuggesAdapter(ChooseOrderAddrActivity.this, addrList);
        lvAddr.setAdapter(arrayAdapter);

        // These extras are used only as a fallback when GPS is off.
        String city = getIntent().getStringExtra("city");
        String address =  getIntent().getStringExtra("district");
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);

        // MapView must get onCreate before getMap; the other lifecycle calls are forwarded in the
        // overrides further down.
        mapView.onCreate(savedInstanceState);
        mAMap = mapView.getMap();
        mAMap.setOnMapTouchListener(onMapTouchListener);
        mAMap.setOnCameraChangeListener(onCameraChangeListener);
        mAMap.setMyLocationEnabled(false);
        mAMap.getUiSettings().setZoomControlsEnabled(false);

        mAMap.animateCamera(CameraUpdateFactory.zoomTo(14));

        // 判断是否开启GPS
        if (SystemUtil.isGpsEnable()) {
            // Converts the shared location service's latest fix into an AMap LatLng through
            // LocMath.
            LatLng gpsLatLng = convert(RemoteServiceManager.getInstance().getLatestLocation().toLatLng());
            if (gpsLatLng != null) {
                // 设置地图位置
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(gpsLatLng, 14));
                // 设置中心点
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(gpsLatLng.latitude, gpsLatLng.longitude), 1000, GeocodeSearch.AMAP);
                // Reverse-geocodes within a radius of 1000 around the fix; onRegeocodeSearched
                // then fills the address list.
                geocodeSearch.getFromLocationAsyn(query);
            }
        } else if (!TextUtils.isEmpty(city)) {
            // With GPS off, geocodes the district inside the city, or the city alone if there is
            // no district; onGeocodeSearched then moves the map and reverse-geocodes the match.
            GeocodeQuery query;
            if (!TextUtils.isEmpty(address)) {
                query = new GeocodeQuery(address, city);
            } else {
                query = new GeocodeQuery("" , city);
            }
            geocodeSearch.getFromLocationNameAsyn(query);
        }

        // The history request runs whichever location path was taken above, or none.
        getHistoryAddress();
    }

    /**
     * 逆地理编码搜索监听器
     */
    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        // Any failure or missing address passes null on, and handlePoiInfos turns that into the
        // single error entry.
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            LogUtil.i("onGeocodeSearchListener.onRegeocodeSearched");
            List<PoiItem> arrPoiItem = null;
            if (rCode == RC_GAODE_SUCCESS && result != null){
                RegeocodeAddress address = result.getRegeocodeAddress();
                if(address != null) {
                    arrPoiItem = address.getPois();
                }
            }
            handlePoiInfos(arrPoiItem);
        }

        // Only the first geocode match is used; on success the camera moves there and a
        // reverse-geocode fills the list, which also fires the camera-change listener and starts a
        // further reverse-geocode.
        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
            LogUtil.i("onGeocodeSearchListener.onGeocodeSearched");
            LatLng latLng = null;
            if (rCode == RC_GAODE_SUCCESS) {
                if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0){
                    GeocodeAddress address = result.getGeocodeAddressList().get(0);
                    if (address != null && address.getLatLonPoint() != null) {
                        latLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude(), false);
                        updateMapStatus(latLng);
                        reverseLatLng(latLng);
                        return;
                    }
                }
            } else {
                LogUtil.e("onGeocodeSearched:code=" + rCode);
            }
            // Failure falls through to the reverse-geocode handler with a null result, so the list
            // shows the error entry instead of staying stale.
            onRegeocodeSearched(null, rCode);
        }
    };

    /**
     * poi搜索监听器
     */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        // Rebuilds the overlay from POI results and wakes the filter thread waiting on LOCK.
        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            LogUtil.i("OnPoiSearchListener.onPoiSearched");
            // If the field was cleared while the search ran, history is shown instead; this branch
            // does not notify LOCK, so a waiting filter returns only after its 10-second timeout.
            if (searchEdit.getText().toString().length() == 0) {
                showHistory();
            } else {
                // Turning auto-notify off keeps clear and each add from refreshing the list one by
                // one; the single notifyDataSetChanged below redraws once.
                searchAdapter.setNotifyOnChange(false);
                searchAdapter.clear();
                if (rCode == RC_GAODE_SUCCESS && result != null && result.getPois() != null && !result.getPois().isEmpty()) {
                    for (PoiItem poi : result.getPois()) {
                        searchAdapter.add(new PoiInfoWrapper(poi));
                    }
                }

                // Three or fewer entries, zero included, call show on the footer; four or more
                // call hide.
                if (searchAdapter.getCount() <= 3) {
                    searchFooterHelper.show();
                } else {
                    searchFooterHelper.hide();
                }
                searchAdapter.notifyDataSetChanged();
                // notifyAll must hold the monitor; the waiting filter thread gets it back once
                // this block ends.
                synchronized (LOCK) {
                    LOCK.notifyAll();
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        }
    };

    /**
     * 地图监听器
     */
    private AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {

        // Both the finish and the in-progress callbacks reverse-geocode, so a drag issues a query
        // for each camera change and the last answer to arrive fills the list.
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            handle(cameraPosition);
        }

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            handle(cameraPosition);
        }

        private void handle(CameraPosition cameraPosition) {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 1000, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
            // Compares the string forms of the two targets; for example a touch with no movement
            // gives equal strings and no event, while each change after a real drag logs one.
            boolean changed = startCameraPosition == null || !AppUtil.equals(String.valueOf(startCameraPosition.target), String.valueOf(cameraPosition.target));
            if (changed) {
                // 地址，手动输入时，地图拖动
                StatisticsEvent.onEvent(ChooseOrderAddrActivity.this, "address_map_drag");
            }
        }
    };

    /**
     * 地图touch事件监听
     */
    private AMap.OnMapTouchListener onMapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            // Taking the position at touch time gives handle a baseline for spotting a drag.
            startCameraPosition = mAMap.getCameraPosition();
        }
    };

    private TextView.OnEditorActionListener onSearchEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionid, KeyEvent keyevent) {
            // Acts on the search action, or on IME_NULL when a key event comes with it. Returning
            // true from a started search consumes the action.
            if (EditorInfo.IME_ACTION_SEARCH == actionid || (actionid == EditorInfo.IME_NULL && keyevent != null)) {
                return searchSuggestAddr(searchEdit.getText().toString().trim());
            }
            return false;
        }
    };

    /**
     * Returns the chosen search or history entry to the caller and closes the screen.
     */
    private AdapterView.OnItemClickListener onSearchItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            searchEdit.dismissDropDown();
            // getOriginItem is needed because getItem returns only the display text, not the
            // wrapper holding the location.
            PoiInfoWrapper info = (PoiInfoWrapper) searchAdapter.getOriginItem(position);
            if (info != null) {
                Intent data = new Intent();
                // Name and address are joined with no separator; history entries have an empty
                // address, so only the name is sent.
                data.putExtra("addr", info.getName() + info.getAddress());
                // Longitude comes first and latitude second, both passed through LocMath precision
                // scaling.
                data.putExtra("addr_jw", new double[]{LocMath.scaleLatLngPrecision(info.getLocation().longitude),
                        LocMath.scaleLatLngPrecision(info.getLocation().latitude)});
                setResult(Activity.RESULT_OK, data);
                finish();
                LogUtil.d("----onSearchItemClickListener----");
                // 地址，点击列表项
                StatisticsEvent.onEvent(ChooseOrderAddrActivity.this, "address_select_item_manual");
            }
        }
    };

    /**
     * Returns the chosen nearby POI from the map-side list, unless it is the error placeholder.
     */
    private AdapterView.OnItemClickListener onAddrItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PoiInfoWrapper info = (PoiInfoWrapper) arrayAdapter.getOriginItem(position);
            if (info != null) {
                // Identity check against the shared placeholder: a toast is shown and the screen
                // stays open.
                if(info == PoiInfoWrapper.ERROR) {
                    UIUtil.showToast(R.string.add_order_suggest_addr_error);
                    return;
                }
                // Coordinates stay 0, 0 when an entry has no location.
                double lng = 0, lat = 0;
                if (info.getLocation() != null) {
                    lng = LocMath.scaleLatLngPrecision(info.getLocation().longitude);
                    lat = LocMath.scaleLatLngPrecision(info.getLocation().latitude);
                }

                Intent data = new Intent();
                data.putExtra("addr", info == PoiInfoWrapper.ERROR ? "" : info.getName() + info.getAddress());
                data.putExtra("addr_jw", new double[]{lng, lat});
                setResult(Activity.RESULT_OK, data);
                finish();
                LogUtil.d("----onAddrItemClickListener----");
                // 地址，手动地图选择，点击列表项
                StatisticsEvent.onEvent(ChooseOrderAddrActivity.this, "address_select_item");
            }
        }
    };

    /**
     * 显示客户历史地址
     *
     */
    final void showHistory() {
        // Notification is off so the clear and the adds are drawn in one refresh; when no history
        // has arrived the method returns with the list already cleared.
        searchAdapter.setNotifyOnChange(false);
        searchAdapter.clear();
        if (customerHistoryAddressBean == null) {
            return;
        } else {
            for (CustomerHistoryAddressBean.CustomerAddressBean bean : customerHistoryAddressBean.getList()) {
                LatLng latlng = new LatLng(bean.getDpLatitude(), bean.getDpLongitude(), false);
                String name = bean.getDpAddress();
                String address = "";
                PoiInfoWrapper poi = new PoiInfoWrapper(latlng, name, address);
                searchAdapter.add(poi);
            }
            if (searchAdapter.getCount() <= 3) {
                searchFooterHelper.show();
            } else {
                searchFooterHelper.hide();
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Missing ids default to 0; only a successful response stores the history, so on failure
     * customerHistoryAddressBean stays null.
     */
    private void getHistoryAddress() {
        String customerName = getIntent().getStringExtra("dp_contact_name");
        String customerPhone = getIntent().getStringExtra("dp_contact_mobile");
        int driverId = getIntent().getIntExtra("driver_id", 0);
        long customerId = getIntent().getLongExtra("customer_id", 0);

        control.getHistoryAddress(customerName, customerPhone, driverId, customerId, new NetListener<CustomerHistoryAddressBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<CustomerHistoryAddressBean> responseData) {
                customerHistoryAddressBean = responseData.getData();
            }
        });
    }

    private LatLng convert(com.fenlavel.location.base.LatLng latLng) {
        return LocMath.convertLatLng(latLng);
    }

    /**
     * 逆地理编码
     *
     * @param point
     */
    final void reverseLatLng(LatLng point) {
        if (point == null) {
            return;
        }
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(point.latitude, point.longitude), 1000, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Rebuilds addrList from reverse-geocode POIs, marking the first as the current location; with
     * no POIs the list holds only the error entry, located at the camera centre.
     */
    final void handlePoiInfos(List<PoiItem> poiInfos) {
        addrList.clear();
        PoiInfoWrapper.createFromPoiInfo(poiInfos, addrList);
        if (addrList.size() <= 0) {
            CameraPosition position = mAMap.getCameraPosition();
            LatLng errLatLng = new LatLng(position.target.latitude, position.target.longitude);
            // ERROR is one static instance shared by every screen, so its location is overwritten
            // on each empty result.
            PoiInfoWrapper errorAddr = PoiInfoWrapper.ERROR;
            errorAddr.setLocation(errLatLng);
            addrList.add(errorAddr);
        }
        if (addrList.size() <= 3) {
            addrFooterHelper.show();
        } else {
            addrFooterHelper.hide();
        }
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * 改变地图中间点位置
     *
     * @param latlng
     */
    final void updateMapStatus(LatLng latlng) {
        // changeLatLng moves the centre and keeps the zoom; the move fires the camera-change
        // listener and so another reverse-geocode.
        if (latlng == null) {
            return;
        }
        mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latlng));
    }

    /**
     * 检索建议地址
     *
     * @param constraint
     * @return
     */
    final boolean searchSuggestAddr(String constraint) {
        // Called from the filter's worker thread this only posts the runnable; on the UI thread it
        // runs at once.
        runOnUiThread(clearSearchAdapter);
        // Returning false for empty text lets the editor action go unconsumed.
        if (TextUtils.isEmpty(constraint)) {
            return false;
        }
        try {
            // No category or city is given, so the search is limited only by the keyword.
            PoiSearch.Query query = new PoiSearch.Query(constraint, "", "");
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(onPoiSearchListener);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * ArrayAdapter for PoiInfoWrapper rows that exposes the styled display text as each item.
     */
    public static class SuggesAdapter extends ArrayAdapter {
        private Filter filter;

        public SuggesAdapter(Context context) {
            super(context, R.layout.activity_choose_order_addr_listitem, R.id.home_addr_item_text);
        }

        public SuggesAdapter(Context context, List<PoiInfoWrapper> resource) {
            super(context, R.layout.activity_choose_order_addr_listitem, R.id.home_addr_item_text, resource);
        }

        /**
         * ArrayAdapter's view binding sets CharSequence items directly, so returning the display
         * keeps its colour and size spans.
         */
        @Override
        public Object getItem(int position) {
            Object item = super.getItem(position);
            if (item instanceof PoiInfoWrapper) {
                return ((PoiInfoWrapper) item).getDisplay();
            }
            return item;
        }

        /**
         * Raw stored element, used by the click handlers to reach location, name and address.
         */
        public Object getOriginItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            View line = v.findViewById(R.id.home_addr_item_line);
            // The divider is hidden on the last row only.
            if (position == getCount() - 1) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            return v;
        }

        @Override
        public Filter getFilter() {
            // Falls back to ArrayAdapter's own filter when none has been set.
            return filter == null ? super.getFilter() : filter;
        }

        public void setFilter(Filter filter) {
            this.filter = filter;
        }
    }

    /**
     * Footer for one list with a tip text and a manual-input row that opens the address editing
     * screen for a result.
     */
    static class FooterAddrListViewHelper implements View.OnClickListener {
        private View rootView;
        private TextView tvTip;
        private View manualInputView;

        /**
         * Inflated without a parent, since ListView supplies its own layout params for footers.
         */
        FooterAddrListViewHelper(Context context, int resId) {
            this.rootView = LayoutInflater.from(context).inflate(R.layout.activity_choose_order_addr_listitem_footer, null);
            manualInputView = rootView.findViewById(R.id.footer_manual_input_item);
            manualInputView.setOnClickListener(this);

            tvTip = (TextView) rootView.findViewById(R.id.footer_no_result_tip);

            // A resId of 0 keeps the tip text set in the layout.
            if (resId != 0) {
                tvTip.setText(resId);
            }
        }

        public View getView() {
            return rootView;
        }

        public void show() {
            // 保持当前可见状态不变
        }

        /**
         * The tip and the manual-input row always change visibility together.
         */
        public void setVisibility(int visibility) {
            tvTip.setVisibility(visibility);
            manualInputView.setVisibility(visibility);
        }

        public void hide() {
            setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // The view's context must be an Activity; both footers here are inflated with this
            // activity, whose onActivityResult handles REQ_CODE_MODIFYADDR.
            Activity context = (Activity) v.getContext();
            Intent intent = new Intent(context, ModifyAddrDetailActivity.class);
            context.startActivityForResult(intent, REQ_CODE_MODIFYADDR);
        }
    }

    /**
     * Filter whose background filtering step starts a POI search and then blocks until the POI
     * callback signals LOCK or 10 seconds pass.
     */
    class ManualSearchFilter extends Filter {
        private FilterResults results = new FilterResults();

        /**
         * Filter calls this on its own worker thread, so blocking here does not freeze the UI;
         * wait releases LOCK so onPoiSearched can enter and notify.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            LogUtil.i("[performFiltering] constraint=" + constraint);
            synchronized (LOCK) {
                searchSuggestAddr((String) convertResultToString(constraint));
                try {
                    // The wait ends on notifyAll or after 10000 ms, whichever comes first.
                    LOCK.wait(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The same empty FilterResults object is returned every time; the matches reach the
            // user through searchAdapter, not through the dropdown.
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            LogUtil.i("[publishResults] constraint=" + constraint);
        }
    }

    /**
     * One row model for POI results, history addresses and the error placeholder, with a lazily
     * built styled display text.
     */
    public static class PoiInfoWrapper implements Parcelable {
        public static final Parcelable.Creator<PoiInfoWrapper> CREATOR = new Creator<PoiInfoWrapper>() {
            @Override
            public PoiInfoWrapper createFromParcel(Parcel source) {
                return new PoiInfoWrapper(source);
            }

            @Override
            public PoiInfoWrapper[] newArray(int size) {
                return new PoiInfoWrapper[size];
            }
        };

        /**
         * Resolved once when the class loads, from the application's resources.
         */
        private static final int DRAK_GRAY = AppUtil.getResources().getColor(R.color.drag_gray);
        private static final int SP_SIZE = AppUtil.getResources().getDimensionPixelSize(R.dimen.address_line_text_sp_size);
        /**
         * Built by the no-arg constructor, which presets display to the empty-address message
         * while name and address stay null.
         */
        public static final PoiInfoWrapper ERROR = new PoiInfoWrapper();

        private LatLng mLocation;
        private String mName;
        private String mAddress;
        private CharSequence display;

        private boolean isCurrent = false;

        /**
         * Appends to toList and marks the first appended entry as current; for example with 2
         * entries already present and 3 POIs, index 2 is marked. Null or empty input, or a null
         * list, changes nothing.
         */
        public static void createFromPoiInfo(List<PoiItem> poiInfos, List<PoiInfoWrapper> toList) {
            if (poiInfos == null || poiInfos.size() <= 0 || toList == null) {
                return;
            }
            int index = toList.size();
            PoiInfoWrapper tmp;
            for (PoiItem poiInfo : poiInfos) {
                tmp = new PoiInfoWrapper(poiInfo);
                toList.add(tmp);
            }
            toList.get(index).isCurrent = true;
        }

        private PoiInfoWrapper() {
            display = AppUtil.getContext().getResources().getString(R.string.add_order_suggest_addr_empty);
        }

        /**
         * Reads fields in the same order writeToParcel writes them; display and isCurrent are not
         * parcelled, so a restored item rebuilds its text as not current.
         */
        private PoiInfoWrapper(Parcel source) {
            mLocation = source.readParcelable(getClass().getClassLoader());
            mName = source.readString();
            mAddress = source.readString();
        }

        PoiInfoWrapper(LatLng location, String name, String address) {
            mLocation = location;
            mName = name;
            mAddress = address;
        }

        /**
         * Fails fast on null; the POI's LatLonPoint is read without a check.
         */
        public PoiInfoWrapper(PoiItem poiInfo) {
            if (poiInfo == null) {
                throw new NullPointerException("poiinfo is null");
            }
            mLocation = new LatLng(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude(), false);
            mName = poiInfo.getTitle();
            mAddress = poiInfo.getSnippet();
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
         * Built once and cached, so a later change to isCurrent does not alter it. With current
         * set, name "A" and address "B" it reads label, "A", a newline, "B": the label in the
         * highlight colour, the newline and "B" gray and smaller. An empty name gives the address
         * with no styling.
         */
        public CharSequence getDisplay() {
            if (display == null) {
                if (TextUtils.isEmpty(mName)) {
                    display = mAddress;
                } else {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    if (isCurrent) {
                        Resources res = AppUtil.getResources();
                        ssb.append(res.getString(R.string.location_current));
                        ssb.setSpan(new ForegroundColorSpan(res.getColor(R.color.distribution_order_detail_meters)), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    ssb.append(mName);

                    // Marks where the address part, newline included, starts; with no address the
                    // gray span covers an empty range.
                    int addrIndex = ssb.length();
                    if (!StringUtil.isEmpty(mAddress)) {
                        ssb.append('\n').append(mAddress);
                    } else {
                        ssb.append("");
                    }
                    int len = ssb.length();
                    ssb.setSpan(new ForegroundColorSpan(DRAK_GRAY), addrIndex, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new AbsoluteSizeSpan(SP_SIZE), addrIndex, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    display = ssb;
                }
            }
            return display;
        }

        @Override
        public String toString() {
            return getDisplay().toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the Parcel constructor: location, name, address.
            dest.writeParcelable(mLocation, flags);
            dest.writeString(mName);
            dest.writeString(mAddress);
        }
    }

    @OnClick(R.id.iv_back)
    protected void close() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // First back closes the overlay or dropdown and moves focus to the back button, which
        // fires the focus-loss handler to hide the keyboard; only a later back leaves the screen.
        if (viewOverlaySearch.getVisibility() == View.VISIBLE || searchEdit.isPopupShowing()) {
            viewOverlaySearch.setVisibility(View.GONE);
            searchEdit.clearFocus();
            ivBack.requestFocus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // AMap's MapView needs each activity lifecycle call forwarded here and in the overrides
        // below.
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
        if(mapView != null) {
            mapView.onDestroy();
        }
        // 网络请求请cancel
        if(control != null) {
            // Cancelling pending requests keeps the history callback from touching this activity
            // after it is destroyed.
            control.cancelAllTasks();
            control = null;
        }
        if(helper != null) {
            helper.destroy();
           helper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("[onActivityResult] requestCode=" + requestCode + "; resultCode=" + resultCode);
        // Only an OK result from the address editing screen is handled, and its Intent is passed
        // on unchanged as this screen's result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_MODIFYADDR) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Re-registers the volume and text callbacks on every touch event but starts speech only on
     * ACTION_DOWN; returning false leaves the event to the view itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (helper == null) {
            UIUtil.showToast(getResources().getString(R.string.no_access_recoder));
            return false;
        }

        // 设置动画和音量
        helper.setVolume(new SpeechHelper.VolumeChanged() {
            @Override
            public void getVolume(int volume, ImageView currentImage) {
                changeVolume(volume, currentImage);
            }
        });

        // 绑定动画与输入框
        helper.setPrintTextAndView(new SpeechHelper.PrintText() {
            @Override
            public void print(String text, int selection) {
                searchEdit.setText(text);
                // Speech may report a cursor past the cap; for example a cursor of 60 is set to
                // 50.
                if (selection > MAX_STRING) {
                    searchEdit.setSelection(MAX_STRING);
                    return;
                }
                searchEdit.setSelection(selection);
            }
        }, imgVoice);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A trimmed length of 49 starts speech from the current cursor, while 50 or more shows
            // the length-limit toast.
            if (searchEdit.getText().toString().trim().length() < MAX_STRING) {
                helper.startSpeak(searchEdit.getText().toString().trim(), searchEdit.getSelectionStart());
            } else {
                UIUtil.showToast(R.string.address_character_count_limit);
            }
        }
        return false;
    }

    /**
     * Two-state indicator: any positive volume shows the louder icon, anything else the quiet one.
     */
    final void changeVolume(int volume, ImageView currentImage) {
        if (volume > 0) {
            currentImage.setImageDrawable(voices[1]);
        } else
            currentImage.setImageDrawable(voices[0]);
    }
}
