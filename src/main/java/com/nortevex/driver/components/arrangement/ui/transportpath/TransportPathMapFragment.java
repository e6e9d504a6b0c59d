package com.nortevex.driver.components.arrangement.ui.transportpath;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.bean.transportpath.LocationPointRespBean;
import com.nortevex.driver.components.arrangement.bean.transportpath.PointBean;
import com.nortevex.driver.components.map.base.BottomCardMapFragment;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.BitmapUtil.IPointCreator;
import com.nortevex.driver.util.BitmapUtil.IPointCreator.Point;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a transport trip on the map. It shows point markers labelled with one character, order
 * markers whose icon depends on check-in, and the route line. addMarker and addTransPath each
 * remove what their previous call drew, so repeated polling redraws without piling up.
 * addCarPosition adds a vehicle marker and starts a reverse geocode. The result, in
 * onRegeocodeSearched, stores the address in addressStr and calls initInfoWindow, which sets up
 * the bubble and click handling and opens the bubble on currentMarker. currentMarker and
 * addressStr are shared by these steps and the listeners.
 */
public class TransportPathMapFragment extends BottomCardMapFragment implements OnGeocodeSearchListener {
    //当前显示气泡的marker
    Marker currentMarker;
    //当前点的地址
    String addressStr = "";
    // The point markers and the route of the last poll, taken off before the next poll draws its own.
    final List<Marker> pointMarkers = new ArrayList<>();
    /**
     * Null until the first addTransPath call, then kept so the next call can remove that route.
     */
    TransportPathOverLay transportPathOverLay;

    /**
     * 初始化卡片以及卡片内容
     */
    @Override
    protected void inflaterCardView() {
        super.inflaterCardView();
    }

    /**
     * Nothing happens for an empty point. The latitude and longitude strings are parsed with
     * Double.valueOf, so text that is not a number throws NumberFormatException. The vehicle
     * marker is not added to pointMarkers, so addMarker never removes it.
     */
    public void addCarPosition(PointBean data) {
        //添加当前车辆的坐标
        if (!data.isEmpty()) {
            LatLng pos = new LatLng(Double.valueOf(data.getLatitude()), Double.valueOf(data.getLongitude()));
            currentMarker = aMap.addMarker(new MarkerOptions()
                    .position(pos).icon(BitmapDescriptorFactory.fromBitmap(orderBitmap("车"))));
            GeocodeSearch geocoderSearch = new GeocodeSearch(getActivity());
            geocoderSearch.setOnGeocodeSearchListener(this);
            LatLonPoint latLonPoint = new LatLonPoint(Double.valueOf(data.getLatitude()), Double.valueOf(data.getLongitude()));
            // Asks for the address around this point with radius 200 in AMap's coordinate system.
            // The answer arrives later in onRegeocodeSearched on this listener.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);

            //缩放到当前点
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(pos, 18, 0, 0));
            aMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Needs currentMarker to be non-null, because the last line opens its bubble. Running it after
     * addCarPosition meets that need.
     */
    public void initInfoWindow() {
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            //显示气泡内容的textview
            private TextView textView;

            @Override
            public View getInfoWindow(Marker marker) {
                try {
                    if (textView == null) {
                        textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_second_order_info_window, null);
                    }
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    textView.setText(addressStr);
                    return textView;
                } catch (ClassCastException ex) {
                    // A layout root that is not a TextView gives null here instead of a crash.
                    return null;
                }
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Each tap toggles that marker's bubble and tracks it as currentMarker. Returning
                // true marks the tap as handled, so only this toggle runs.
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
                // A map tap hides the open bubble but leaves currentMarker set.
                if (currentMarker != null && currentMarker.isInfoWindowShown()) {
                    currentMarker.hideInfoWindow();
                }
            }
        });
        currentMarker.showInfoWindow();
    }

    public void addMarker(LocationPointRespBean data) {
        // Clears the markers from the previous poll before drawing this poll's set.
        for (Marker marker : pointMarkers) {
            marker.remove();
        }
        pointMarkers.clear();
        //添加签到点坐标
        PointBean checkIn = data.getCheckIn();
        // getCheckIn, getDeparture, getWarehouse and getComplete are called with no null check, so
        // the response must always fill them; only the orders list may be null.
        if (!checkIn.isEmpty()) {
            LatLng pos = new LatLng(Double.valueOf(checkIn.getLatitude()), Double.valueOf(checkIn.getLongitude()));
            pointMarkers.add(aMap.addMarker(new MarkerOptions()
                    .position(pos).icon(BitmapDescriptorFactory.fromBitmap(orderBitmap("签")))));
        }
        //添加离港点坐标
        PointBean daparture = data.getDeparture();
        if (!daparture.isEmpty()) {
            LatLng pos = new LatLng(Double.valueOf(daparture.getLatitude()), Double.valueOf(daparture.getLongitude()));
            pointMarkers.add(aMap.addMarker(new MarkerOptions()
                    .position(pos).icon(BitmapDescriptorFactory.fromBitmap(orderBitmap("离")))));
        }
        //添加仓库坐标
        PointBean warehouse = data.getWarehouse();
        if (!warehouse.isEmpty()) {
            LatLng pos = new LatLng(Double.valueOf(warehouse.getLatitude()), Double.valueOf(warehouse.getLongitude()));
            pointMarkers.add(aMap.addMarker(new MarkerOptions()
                    .position(pos).icon(BitmapDescriptorFactory.fromBitmap(orderBitmap("仓")))));

        }
        //添加完成点坐标
        PointBean complete = data.getComplete();
        if (!complete.isEmpty()) {
            LatLng pos = new LatLng(Double.valueOf(complete.getLatitude()), Double.valueOf(complete.getLongitude()));
            pointMarkers.add(aMap.addMarker(new MarkerOptions()
                    .position(pos).icon(BitmapDescriptorFactory.fromBitmap(orderBitmap("完")))));
        }
        //添加订单签到点坐标
        List<PointBean> orders = data.getOrders();
        if (orders != null && orders.size() > 0) {
            for (PointBean point : orders) {
                if (!point.isEmpty()) {
                    LatLng pos = new LatLng(Double.valueOf(point.getLatitude()), Double.valueOf(point.getLongitude()));
                    int resid;
                    // An isCheckIn of 1 picks the checked icon. Any other value, including 0,
                    // picks the unchecked icon, and order markers carry no label text.
                    if (point.getIsCheckIn() == 1) {//已点
                        resid = R.mipmap.ic_map_marker_2019;
                    } else {//未点
                        resid = R.mipmap.order_unchecked;
                    }
                    pointMarkers.add(aMap.addMarker(new MarkerOptions()
                            .position(pos).icon(BitmapDescriptorFactory.fromBitmap(orderBitmap(resid, "")))));
                }
            }
        }

    }

    public void addTransPath(List<PointBean> list) {
        // Each call takes the last route off and draws the given points as the new one.
        if (transportPathOverLay != null) {
            transportPathOverLay.removeFromMap();
        }
        // The new overlay gets this poll's point list; addRoutePath is what puts it on the map.
        transportPathOverLay = new TransportPathOverLay(getActivity(), aMap, list);
        transportPathOverLay.addRoutePath();

    }


    /**
     * Uses ic_map_marker_2019 as the background behind the given label.
     */
    private Bitmap orderBitmap(String str) {
        return orderBitmap(R.mipmap.ic_map_marker_2019, str);
    }

    private Bitmap orderBitmap(int resId, String str) {
        Bitmap bitmap = BitmapUtil.createMapMarkerIcon(getActivity(), str, resId, new IPointCreator() {
            @Override
            public Point getPoint(int width, int height) {
                // The text is centered horizontally and placed text size plus one twentieth of the
                // height down. For example, height 110 with text size 45 gives y = 45 + 110 / 20 =
                // 45 + 5 = 50, since the division is on integers.
                float y = (float) getTextSize() + (height / 20);
                return new Point(((float) width / 2.0f), y);
            }

            @Override
            public int getTextSize() {
                return UIUtil.dip2px(15f);
            }

            @Override
            public int getTextColor(Context context) {
                return context.getResources().getColor(R.color.white_ffffff);
            }
        });
        return bitmap;
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    public static class FragmentBuilder extends BottomCardMapFragment.FragmentBuilder<TransportPathMapFragment> {
        @Override
        public TransportPathMapFragment build() {
            // Passes the args collected by the base builder into the fragment.
            TransportPathMapFragment fragment = new TransportPathMapFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public BottomCardMapFragment.FragmentBuilder showCompassIcon(boolean showCompassIcon) {
            return super.showCompassIcon(showCompassIcon);
        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult geocodeResult, int i) {
        // Only a success code updates the address and opens the bubble. On failure, addressStr
        // keeps its old value and no bubble is shown.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            //地址
            addressStr = geocodeResult.getRegeocodeAddress().getFormatAddress();
            initInfoWindow();
        }

    }

    /**
     * Forward geocoding is never requested here, so this callback is left empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
