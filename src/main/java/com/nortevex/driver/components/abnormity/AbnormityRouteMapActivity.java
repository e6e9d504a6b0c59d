/*
 * Shows an abnormity session's driving route on an AMap map, with markers for its action points,
 * its warehouse and its numbered error records. initView wires the map's load, info-window,
 * marker-click and map-click callbacks and then calls updateUI, which draws the route overlay and
 * adds the three marker groups. Each BitmapDescriptor built for a marker is kept in
 * bitmapDescriptorList so clearBitmapDes can recycle them in onDestroy. The loaded and needZoom
 * flags zoom the route to fit once both the route is drawn and the map has loaded, whichever
 * happens last. Lifecycle callbacks are forwarded to the MapView.
 */
package com.nortevex.driver.components.abnormity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession.CoordinateItem;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession.ErrInfo;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession.ExcepLatLng;
import com.nortevex.driver.components.abnormity.session.AbnormityDetailSession.WhInfo;
import com.nortevex.driver.components.map.components.rtclt.AbnormityRtOverLay;
import com.nortevex.driver.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class AbnormityRouteMapActivity extends BaseActivity {
    @BindView(R.id.login_map)
    MapView mapview;
    /**
     * Collects the marker icon descriptors created by updateMarker, updateWh and updateErrMarker
     * so they can be recycled together.
     */
    private ArrayList<BitmapDescriptor> bitmapDescriptorList;
    AbnormityRtOverLay drivingRouteOverlay;
    private AMap aMap;
    AbnormityDetailSession session;
    /**
     * Set once the map reports it has loaded; updateMapRoute zooms right away only when this is
     * true.
     */
    boolean loaded;
    /**
     * Set by updateMapRoute when the route was drawn before the map finished loading, so
     * onMapLoaded performs the deferred zoom.
     */
    boolean needZoom;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The MapView gets onCreate with the saved state before getMap is called on it.
        mapview.onCreate(savedInstanceState);
        // Expects the launching intent to carry a serialized AbnormityDetailSession under the key
        // "session".
        session = (AbnormityDetailSession) getIntent().getSerializableExtra("session");
        aMap = mapview.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                loaded = true;
                // needZoom is only set after updateMapRoute has assigned drivingRouteOverlay, so
                // the overlay exists when this runs.
                if (needZoom) {
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        });
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // One TextView is inflated lazily and reused for every error marker's info window.
            private TextView textView;

            @Override
            public View getInfoWindow(Marker marker) {
                try {
                    // Only error markers get an ErrInfo attached, through setObject in
                    // updateErrMarker; a marker with no object falls through to return null.
                    ErrInfo mInfo = (ErrInfo) marker.getObject();
                    if (mInfo != null) {
                        if (textView == null) {
                            textView = (TextView) LayoutInflater.from(AbnormityRouteMapActivity.this).inflate(R.layout.layout_info_window_content, null);
                        }
                        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        textView.setText(mInfo.getContent());
                        return textView;
                    }
                } catch (ClassCastException e) {
                    // markers carrying other objects use the default info window
                }

                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                return null;
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {

                // Clicking a marker toggles its info window and remembers the shown marker so a
                // tap on the map can close it; returning true consumes the click.
                if (!marker.isInfoWindowShown()) {
                    marker.showInfoWindow();
                    currentMarker = marker;
                } else {
                    marker.hideInfoWindow();
                    currentMarker = null;
                }
                return true;
            }

        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Hides the window but leaves currentMarker set; the isInfoWindowShown check makes
                // a second map tap harmless.
                if (currentMarker != null && currentMarker.isInfoWindowShown()) {
                    currentMarker.hideInfoWindow();
                }
            }
        });
        updateUI(session);

    }

    Marker currentMarker;

    private void updateUI(AbnormityDetailSession session) {
        // The route overlay gets the action coordinates with the warehouse point appended last,
        // with no zero check like the one updateWh applies to its marker.
        List<LatLng> list = session.parseLatlngAction(session.getActionList());
        list.add(session.parseLatlngWareHouse(session.getWarehouse_location()));
        updateMapRoute(session.getPathList(), list);
        // The list has to exist before the marker methods below add descriptors to it.
        if (bitmapDescriptorList == null) {
            bitmapDescriptorList = new ArrayList<>();
        } else {
            clearBitmapDes();
        }
        updateMarker(session.getActionList());
        updateWh(session.getWarehouse_location());
        updateErrMarker(session.getErrInfo());
    }

    private void updateErrMarker(List<ErrInfo> actionList) {
        LatLng latLng;
        int index = 0;
        // Only records with both coordinates non-zero get a marker, and index counts only those,
        // so labels stay consecutive: for records at (0,0), (31.2,121.4) and (30.1,120.2) the
        // markers read "1" and "2".
        for (ErrInfo errInfo : actionList) {
            if (errInfo.getLatitude() != 0 && errInfo.getLongitude() != 0) {
                latLng = new LatLng(errInfo.getLatitude(), errInfo.getLongitude());
                index++;
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.createMapMarkerIcon
                        (AbnormityRouteMapActivity.this, String.valueOf(index), R.drawable.common_marker_bg));
                bitmapDescriptorList.add(descriptor);
                MarkerOptions options = new MarkerOptions().
                        position(latLng).
                        icon(descriptor);
                Marker marker = aMap.addMarker(options);
                marker.setTitle(errInfo.getContent());
                // The attached ErrInfo is what the info window adapter reads to show this record's
                // content.
                marker.setObject(errInfo);
            }
        }
    }

    private void updateMarker(List<CoordinateItem> coordinateItemList) {
        for (CoordinateItem coordinateItem : coordinateItemList) {
            // Items with a zero latitude or longitude are skipped, as are those for which
            // createMarker returns null.
            if (coordinateItem.getLatitude() != 0 && coordinateItem.getLongitude() != 0) {
                MarkerOptions options = createMarker(
                        new LatLng(coordinateItem.getLatitude(), coordinateItem.getLongitude()),
                        coordinateItem);
                if (options != null) {
                    aMap.addMarker(options);
                }
            }
        }
    }

    private MarkerOptions createMarker(LatLng latLng, CoordinateItem item) {
        // A marker is built only when the item supplies a positive icon resource id; otherwise
        // null tells updateMarker to add nothing.
        if (item.getMarkerIconRes() > 0) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), item.getMarkerIconRes()));
            bitmapDescriptorList.add(descriptor);
            return new MarkerOptions().
                    position(latLng).
                    icon(descriptor);
        } else {
            return null;
        }

    }

    private void updateWh(WhInfo whInfo) {
        // A warehouse with either coordinate exactly 0 gets no marker.
        if (whInfo.getLatitude() == 0 || whInfo.getLongitude() == 0) {
            return;
        }
        LatLng latLng = new LatLng(whInfo.getLatitude(), whInfo.getLongitude());
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.waybill_detail_wh));
        bitmapDescriptorList.add(descriptor);
        MarkerOptions options = new MarkerOptions().
                position(latLng).
                icon(descriptor);
        aMap.addMarker(options);
    }

    private void clearBitmapDes() {
        // Returns early when the list is null, so onDestroy can call it even if no descriptors
        // were collected; afterwards the list is null, not empty.
        if (null == bitmapDescriptorList) {
            return;
        }
        for (BitmapDescriptor des : bitmapDescriptorList) {
            des.recycle();
        }
        bitmapDescriptorList.clear();
        bitmapDescriptorList = null;
    }

    private void updateMapRoute(List<List<ExcepLatLng>> pathList, List<LatLng> actionList) {
        drivingRouteOverlay = new AbnormityRtOverLay(AbnormityRouteMapActivity.this,
                aMap, pathList);
        // Node icons are hidden; point markers come from this activity's own marker methods
        // instead.
        drivingRouteOverlay.setNodeIconVisibility(false);
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.addActionList(actionList);
        // zoomToSpan is deferred to onMapLoaded while the map is not ready yet.
        if (loaded) {
            drivingRouteOverlay.zoomToSpan();
        } else {
            needZoom = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormity_route_mapview;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown, and the collected marker
        // bitmaps are recycled after it.
        if (mapview != null) {
            mapview.onDestroy();
        }
        super.onDestroy();
        clearBitmapDes();
    }

    @OnClick({R.id.zoom_in, R.id.zoom_out, R.id.back})
    public void onClick(View view) {
        // Back leaves through onBackPressed; the zoom buttons stand in for the built-in zoom
        // controls disabled in initView.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.zoom_in:
                zoomIn();
                break;
            case R.id.zoom_out:
                zoomOut();
                break;
        }
    }

    private void zoomIn() {
        // Animates the camera one zoom level in; zoomOut below does the reverse.
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    private void zoomOut() {
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }


}
