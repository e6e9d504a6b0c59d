/*
 * Shows one warehouse on a Baidu map, with its address in a bubble above the marker. Callers start
 * it through launchThis, which packs the address and coordinates into the intent. onCreate reads
 * them back and then sets up the map, so the parsed position exists before the view setup uses it.
 * The marker icon's height is recorded while the marker is drawn, and is later used to lift the
 * bubble above the icon. Tapping the marker reopens the bubble, and tapping the map hides it.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nortevex.driver.R;
import com.nortevex.driver.util.LogUtil;

public class WareHouseMapViewActivity extends ActivityBase {
    @ViewInject(R.id.bmapView)
    private MapView mapView;
    BaiduMap baiduMap;

    private String wareHouseLocation;
    private double latitude;
    private double longitude;
    /**
     * Pixel height of the marker icon, set in drawMapMark. It stays 0 if decoding the icon fails
     * before it is read.
     */
    private int markerHeight;
    /**
     * Built from the intent extras; both the camera and the marker use it.
     */
    private LatLng wareHouseLatlng;

    public static void launchThis(final Context context, final String address, final double latitude,
            final double longitude) {
        // A failure to start the activity is logged rather than thrown, so callers get no signal.
        try {
            Intent intent = new Intent(context, WareHouseMapViewActivity.class);
            intent.putExtra("addr", address);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_warehouse_map_view);
        ViewUtils.inject(this);
        // Order matters: initializeView reads wareHouseLatlng, which is set here.
        extractParams();
        initializeView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer is turned off before the map view is destroyed, and mapView is then
        // cleared.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @OnClick(R.id.sub_activity_back)
    public void close(final View view) {
        closeInternal();
    }

    private void closeInternal() {
        finish();
    }

    private void extractParams() {
        Intent intent = getIntent();
        wareHouseLocation = intent.getStringExtra("addr");
        // A missing coordinate defaults to 0, which places the marker at latitude/longitude 0,0.
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
        wareHouseLatlng = new LatLng(latitude, longitude);
    }

    private void initializeView() {
        mapView.showZoomControls(true);
        baiduMap = mapView.getMap();
        // baiduMap is assigned only here, so onDestroy depends on onCreate having reached this
        // point.
        baiduMap.setMyLocationEnabled(true);

        // Zoom level 16 is applied first; the next call then moves only the center, onto the
        // warehouse.
        MapStatus mapStatus = new MapStatus.Builder().zoom(16).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.animateMapStatus(mapStatusUpdate);

        updateMapStatus(wareHouseLatlng);
        drawMapMark();
    }

    private void updateMapStatus(final LatLng latLng) {
        try {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            baiduMap.animateMapStatus(mapStatusUpdate);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    private void drawMapMark() {
        try {
            // Decoding the icon here yields both the marker image and its height for the bubble
            // offset.
            Bitmap locBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_warehouse_icon);
            markerHeight = locBitmap.getHeight();
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(locBitmap);
            MarkerOptions markerOptions = new MarkerOptions().position(wareHouseLatlng).icon(bitmapDescriptor);
            baiduMap.addOverlay(markerOptions);

            showPopView(wareHouseLatlng);
        } catch (Exception e) {
            LogUtil.e(e);
        }

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                showPopView(marker.getPosition());
                // Returning false reports the click as not consumed by this listener.
                return false;
            }

        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the map closes the bubble.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // POI taps are reported as not consumed, and the bubble is left as is.
                return false;
            }
        });

    }

    /**
     * 显示气泡
     */
    final void showPopView(final LatLng latLng) {
        // Sizes and colors come from resources, in pixels, so the bubble follows the app's
        // dimensions.
        Resources res = this.res;
        int padding = res.getDimensionPixelSize(R.dimen.padding_normal);
        int paddingSmall = res.getDimensionPixelSize(R.dimen.padding_small);
        int textSize = res.getDimensionPixelSize(R.dimen.text_little);
        int textColor = res.getColor(R.color.map_marker_text);
        int maxTextWidth = res.getDimensionPixelSize(R.dimen.map_marker_max_text_width);

        // A new TextView is built on every call, showing the warehouse address whichever position
        // is passed.
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(wareHouseLocation);
        textView.setBackgroundResource(R.drawable.map_marker_text_bg);
        textView.setPadding(padding, paddingSmall, padding, paddingSmall);
        // Pixels match the pixel size from getDimensionPixelSize. Scaled units would
        // enlarge it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        // Long addresses wrap at the maximum width instead of widening the bubble.
        textView.setMaxWidth(maxTextWidth);

        // A negative offset lifts the bubble by the icon height. For example, a 60-pixel icon puts
        // it 60 pixels above the point, so it sits over the marker instead of covering it.
        int yOffset = -markerHeight;
        InfoWindow mInfoWindow = new InfoWindow(textView, latLng, yOffset);
        LogUtil.i("mInfoWindow=" + mInfoWindow);
        baiduMap.showInfoWindow(mInfoWindow);

    }

}
