/*
 * Reads the caller's start, end, own position, warehouse and delivery points from the launch
 * intent, then shows this user's saved search history. Every edit of either field runs a new
 * keyword search. A tapped result or a shortcut handler passes its place to choose, which writes
 * it into the focused field; the choosing flag keeps that write from starting another search.
 * onConfirm returns both places only when both are set, and the two static getters read them back
 * from the result intent.
 */
package com.nortevex.driver.components.map.components.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.ClearEditText;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.WarehouseInfo;
import com.nortevex.driver.components.map.helper.PoiQueryHelper;
import com.nortevex.driver.datacenter.session.LocalPoiItem;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线搜索: the driver sets where a route starts and ends, each by a place search, his own
 * position, the warehouse or one of the delivery points; the caller gets both places back. The
 * end's poi type tells what was chosen: {@link #POI_TYPE_WAREHOUSE}, the index of a delivery point,
 * or -1 for any other place.
 */
public class SearchPoiActivity extends BaseActivity {

    /**
     * A delivery point's poi type is its index in the caller's list, so this value stays distinct
     * from those as long as the list is shorter than it.
     */
    public static final int POI_TYPE_WAREHOUSE = 999998;

    /**
     * The start and end keys serve both the launch intent and the result intent, so the getters
     * below read what onConfirm wrote.
     */
    private static final String EXTRA_CUID = "extra_cuid";
    private static final String EXTRA_START = "extra_start";
    private static final String EXTRA_END = "extra_end";
    private static final String EXTRA_WAREHOUSE = "extra_warehouse";
    private static final String EXTRA_POINTS = "extra_points";
    private static final String EXTRA_MY_POINT = "extra_my_point";

    ClearEditText searchContentStart;
    ClearEditText searchContentEnd;
    ListView mListView;
    FrameLayout emptyLayout;
    View confirmMenu;

    String cuid;
    LocalPoiItem startPoi;
    LocalPoiItem endPoi;
    LocalPoiItem myPoi;
    WarehouseInfo warehouse;
    List<ItineraryOrderBean> points;
    /**
     * Backs the list view; each refresh goes through showResults, which replaces the contents and
     * notifies the adapter.
     */
    final List<LocalPoiItem> results = new ArrayList<>();
    private final PoiAdapter adapter = new PoiAdapter();
    /**
     * True only while choose writes a name into a field, so afterTextChanged skips the search that
     * this text change would trigger.
     */
    private boolean choosing;

    /**
     * Opens without prefilled places, warehouse, delivery points or own position; search and
     * history still work, and the shortcut handlers show a toast, do nothing, or list nothing.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String cuid) {
        startActivityForResult(activity, requestCode, cuid, null, null, null, null, null);
    }

    public static void startActivityForResult(Activity activity, int requestCode, String cuid, LocalPoiItem start,
                                              LocalPoiItem end, WarehouseInfo warehouse,
                                              List<ItineraryOrderBean> points, LocalPoiItem myPoint) {
        Intent intent = new Intent(activity, SearchPoiActivity.class);
        intent.putExtra(EXTRA_CUID, cuid);
        intent.putExtra(EXTRA_START, start);
        intent.putExtra(EXTRA_END, end);
        intent.putExtra(EXTRA_WAREHOUSE, warehouse);
        // Wrapped in an ArrayList so the list goes in as a Serializable extra whatever List type
        // the caller passed; null stays null.
        intent.putExtra(EXTRA_POINTS, points == null ? null : new ArrayList<>(points));
        intent.putExtra(EXTRA_MY_POINT, myPoint);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * data must be the non-null intent from onConfirm; the getter returns null when the extra is
     * absent.
     */
    public static LocalPoiItem getResultDataStartLocalPoi(Intent data) {
        return (LocalPoiItem) data.getSerializableExtra(EXTRA_START);
    }

    public static LocalPoiItem getResultDataEndLocalPoi(Intent data) {
        return (LocalPoiItem) data.getSerializableExtra(EXTRA_END);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_poi;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cuid = intent.getStringExtra(EXTRA_CUID);
        startPoi = (LocalPoiItem) intent.getSerializableExtra(EXTRA_START);
        endPoi = (LocalPoiItem) intent.getSerializableExtra(EXTRA_END);
        myPoi = (LocalPoiItem) intent.getSerializableExtra(EXTRA_MY_POINT);
        warehouse = (WarehouseInfo) intent.getSerializableExtra(EXTRA_WAREHOUSE);
        points = (List<ItineraryOrderBean>) intent.getSerializableExtra(EXTRA_POINTS);
        // Any extra may be null, as after the short starter; showPoi then leaves that field blank.
        showPoi(searchContentStart, startPoi);
        showPoi(searchContentEnd, endPoi);
        mListView.setAdapter(adapter);
        mListView.setEmptyView(emptyLayout);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Warehouse and delivery-point places carry a type of zero or more, so only other
                // places, with a negative type, are saved to this user's history.
                LocalPoiItem poi = results.get(position);
                if (poi.getPoiType() < 0) {
                    PoiQueryHelper.addNewLocalPoiItem(cuid, poi);
                }
                choose(poi);
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (choosing) {
                    return;
                }
                // Text is trimmed first, so whitespace alone counts as empty and brings history
                // back.
                search(s.toString().trim());
            }
        };
        // One watcher serves both fields; choose later tells them apart by which field has focus.
        searchContentStart.addTextChangedListener(watcher);
        searchContentEnd.addTextChangedListener(watcher);
        // The list starts on this user's saved history before anything is typed.
        showResults(PoiQueryHelper.getSearchPoiHistory(cuid));
    }

    final void search(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            showResults(PoiQueryHelper.getSearchPoiHistory(cuid));
            return;
        }
        PoiQueryHelper.getPoiByKeyword(this, keywords, new PoiQueryHelper.IResultListener() {
            @Override
            public void onResult(List<LocalPoiItem> searchPoiBeans) {
                showResults(searchPoiBeans);
            }

            @Override
            public void onError() {
                // On failure the list is emptied, so the empty view takes its place.
                showResults(null);
            }
        });
    }

    /**
     * A null list simply clears the results.
     */
    final void showResults(List<LocalPoiItem> list) {
        results.clear();
        if (list != null) {
            results.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The chosen place goes to the start when the start field has the focus, else to the end.
     */
    final void choose(LocalPoiItem poi) {
        choosing = true;
        try {
            // When neither field has focus, the place goes to the end field.
            if (searchContentStart.hasFocus()) {
                startPoi = poi;
                showPoi(searchContentStart, poi);
            } else {
                endPoi = poi;
                showPoi(searchContentEnd, poi);
            }
        } finally {
            // Reset in finally so that a throwing setText cannot leave the flag on, which would
            // make every later edit skip its search.
            choosing = false;
        }
    }

    /**
     * A null place leaves the field's current text as it is.
     */
    private static void showPoi(TextView field, LocalPoiItem poi) {
        if (poi != null) {
            field.setText(poi.getName());
        }
    }

    /**
     * Without a passed-in position only a toast appears and no field changes.
     */
    void onMyPoi() {
        if (myPoi == null) {
            UIUtil.showToast(R.string.poi_no_location);
            return;
        }
        choose(myPoi);
    }

    /**
     * Builds a place from the warehouse data and tags it POI_TYPE_WAREHOUSE; with no warehouse
     * passed it does nothing.
     */
    void onWarehousePoi() {
        if (warehouse == null) {
            return;
        }
        LocalPoiItem poi = new LocalPoiItem();
        poi.setName(warehouse.getName());
        poi.setAddress(warehouse.getAddress());
        poi.setLat(warehouse.getLatitude());
        poi.setLng(warehouse.getLongitude());
        poi.setPoiType(POI_TYPE_WAREHOUSE);
        choose(poi);
    }

    /**
     * Lists the delivery points; each keeps its place in the caller's list as its poi type.
     */
    void onDeliveryPoi() {
        List<LocalPoiItem> list = new ArrayList<>();
        // A null points list yields an empty list on screen.
        for (int i = 0; points != null && i < points.size(); i++) {
            ItineraryOrderBean point = points.get(i);
            // Skipping warehouse entries still advances i, so types keep the caller's indexes: for
            // points [warehouse, A, B], A gets type 1 and B gets type 2.
            if (point.isWarehouse()) {
                continue;
            }
            LocalPoiItem poi = new LocalPoiItem();
            poi.setName(point.getCustomerName());
            poi.setAddress(point.getDpAddress());
            poi.setLat(point.getDpLatitudeNumber());
            poi.setLng(point.getDpLongitudeNumber());
            poi.setPoiType(i);
            list.add(poi);
        }
        showResults(list);
    }

    void onConfirm() {
        // Both ends are required; otherwise a toast shows and the screen stays open.
        if (startPoi == null || endPoi == null) {
            UIUtil.showToast(R.string.poi_choose_start_end);
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_START, startPoi);
        data.putExtra(EXTRA_END, endPoi);
        setResult(RESULT_OK, data);
        finish();
    }

    void close() {
        // Finishes without setResult, so the caller gets RESULT_CANCELED and no places.
        finish();
    }

    /**
     * Reads results directly, so showResults must notify it after each change.
     */
    class PoiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is its position, since places carry no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; rows use the platform's two-line layout, with
            // the name on top and the address below.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            LocalPoiItem poi = results.get(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(poi.getName());
            ((TextView) view.findViewById(android.R.id.text2)).setText(poi.getAddress());
            return view;
        }
    }
}
