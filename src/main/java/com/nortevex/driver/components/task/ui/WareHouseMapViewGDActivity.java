/*
 * Shows a warehouse on an AMap map. launchWHMapActivity packs the address, coordinates, marker
 * icon and title into the intent, and initView reads them back to center the camera and place a
 * marker with its info window open. The MapView's lifecycle calls are forwarded from initView,
 * onResume, onPause and onDestroy.
 */
package com.nortevex.driver.components.task.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;

/**
 * 仓库位置地图 (高德): a marker at the warehouse with its address.
 */
public class WareHouseMapViewGDActivity extends BaseActivity {

    MapView mapView;
    TextView titleTv;

    public static void launchWHMapActivity(Context context, String address, double latitude, double longitude) {
        // The short form uses the default warehouse icon and a null title, and the null title
        // keeps the layout's own title text.
        launchWHMapActivity(context, address, latitude, longitude, R.drawable.map_warehouse_icon, null);
    }

    public static void launchWHMapActivity(Context context, String address, double latitude, double longitude,
            int markerRes, String title) {
        Intent intent = new Intent(context, WareHouseMapViewGDActivity.class);
        intent.putExtra("addr", address);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("marker", markerRes);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouse_map_gd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The map view must get onCreate with the saved state before getMap is used below.
        mapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (title != null) {
            titleTv.setText(title);
        }
        // Missing coordinates default to 0, which places the marker at latitude 0, longitude 0.
        LatLng wareHouseLatLng = new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
        AMap aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(wareHouseLatLng, 16));
        Marker marker = aMap.addMarker(new MarkerOptions().position(wareHouseLatLng)
                .icon(BitmapDescriptorFactory.fromResource(intent.getIntExtra("marker", R.drawable.map_warehouse_icon)))
                .title(intent.getStringExtra("addr")));
        // Opens the info window at once, so the address title shows without a tap.
        marker.showInfoWindow();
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
        mapView.onDestroy();
        super.onDestroy();
    }

    public void close(View view) {
        finish();
    }
}
