/*
 * Draws the recent TMS upload trail on an AMap map. A TmsThread started in the constructor
 * supplies a background looper. Once the map loads, fetching logs and parsing their JSON run there
 * through myHandler, and drawing is posted back to the UI thread. The threadRun flag is cleared in
 * onDestroy and checked at each stage, so work stops after the screen is gone. Points are sorted
 * by collect time and capped at the DRAW_COUNT newest. They are drawn as circle markers whose size
 * steps up along the list, joined by a polyline.
 */
package com.nortevex.driver.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.nortevex.driver.R;
import com.fenlavel.tms.bean.TmsLocationBean;
import com.nortevex.driver.components.debug.bean.TmsLog;
import com.nortevex.driver.location.LocationUtil;
import com.fenlavel.tms.TmsThread;
import com.fenlavel.tms.TmsDao;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.nortevex.driver.util.RemoteServiceManager;

public class TMSLocationShowMapGDActivity extends ActivityBase implements View.OnClickListener, AMap.OnMapLoadedListener {

    Handler myHandler;
    List<TmsLog> tmsLogs;
    MapView map;
    private AMap aMap;
    /**
     * onLooperPrepared runs on the new thread. If the activity was destroyed first, the looper
     * quits at once so the thread does not linger; otherwise a handler is bound to it. myHandler
     * is set here and read from the UI thread in onMapLoaded, which polls until it is non-null.
     */
    private TmsThread thread = new TmsThread() {
        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            if (!threadRun) { // Quit early if the activity has already been destroyed
                getLooper().quit();
            } else {
                myHandler = new Handler(getLooper());
            }
        }
    };

    //页面销毁后置为false
    volatile boolean threadRun = true;

    /**
     * Starting the thread in the constructor lets its looper get ready while the layout and map
     * view are still being created.
     */
    public TMSLocationShowMapGDActivity() {
        thread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showmap_tms_gd);
        map = (MapView) findViewById(R.id.map);
        // MapView needs its lifecycle forwarded, here and in onResume, onPause, onDestroy and
        // onSaveInstanceState, or the map does not render or release resources correctly.
        map.onCreate(savedInstanceState);
        aMap = map.getMap();
        aMap.setOnMapLoadedListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        stopTmsThread();
    }

    /**
     * The flag is cleared before quitting. If the looper is not ready yet, onLooperPrepared sees
     * false and quits it itself, and posted runnables also check the flag.
     */
    private void stopTmsThread() {
        threadRun = false;
        if (thread.getLooper() != null) {
            thread.getLooper().quit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    private void drawRoute(List<TmsLocationBean> locations) {
        // Sorts ascending by collect time so the newest points sit at the tail. Comparing instead
        // of subtracting avoids overflow on large time values.
        Collections.sort(locations, new Comparator<TmsLocationBean>() {
            @Override
            public int compare(TmsLocationBean lhs, TmsLocationBean rhs) {
                return lhs.getCollectTime() > rhs.getCollectTime() ? 1
                        : (lhs.getCollectTime() < rhs.getCollectTime() ? -1 : 0);
            }
        });

        // Fewer than three points only shows a toast, and the map is left unchanged.
        if (locations.size() > 2) {
            List<LatLng> latLngList = new ArrayList<>();
            int size = locations.size();
            int limit = size - DRAW_COUNT;
            TmsLocationBean tmsLocationBean;
            // Walks backwards from the last index, keeping at most DRAW_COUNT newest points, so
            // latLngList runs newest first. With size 250, limit is 50 and indices 249..50 give
            // 200 points. With size 120, limit is -80, so the i >= 0 bound stops at 0 and all 120
            // are kept. Null beans are skipped.
            for (int i = size - 1; i >= limit && i >= 0; i--) {
                tmsLocationBean = locations.get(i);

                if (tmsLocationBean != null) {
                    latLngList.add(convert(tmsLocationBean.toLatLng()));
                }
            }
            drawLatLngRoute(latLngList);
        } else {
            UIUtil.showToast("点的数量不足三个");
        }
    }

    /**
     * Maps the app's own LatLng type to AMap's LatLng through LocationUtil.
     */
    private LatLng convert(com.nortevex.driver.location.LatLng latLng) {
        return LocationUtil.convertLatLng(latLng);
    }

    /**
     * Makes a 12x12 ARGB template: a filled, anti-aliased circle of radius 6 on a cleared
     * transparent background, scaled per marker later.
     */
    private Bitmap createBitmap() {
        int color = getResources().getColor(R.color.orange);
        int radius = 6;

        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);

        canvas.drawCircle(radius, radius, radius, paint);
        return bitmap;
    }

    public static final int DIVIDER = 50;
    public static final int STROKE_WIDTH = 6;
    public static final int DRAW_COUNT = 200;

    private void drawLatLngRoute(List<LatLng> latlngList) {
        UIUtil.showToast("近50次上传记录中点的数量：" + latlngList.size());

        // Clears earlier markers and lines so repeated draws do not stack.
        aMap.clear();
        Bitmap bitmap = createBitmap();
        ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
        MarkerOptions options;
        int index = 0;
        for (LatLng latLng : latlngList) {
            options = new MarkerOptions();
            index++;
            options.position(latLng);
            options.anchor(0.5f, 0.5f);
            options.zIndex(12f);

            // Marker side in pixels is index / 50 + 6, using integer division, with index starting
            // at 1. Indices 1–49 give 6 px, 50–99 give 7 px, and 200 gives 10 px. Because the list
            // is newest first, older points get slightly larger dots.
            options.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, index / DIVIDER
                    + STROKE_WIDTH, index / DIVIDER + STROKE_WIDTH, true)));

            markers.add(options);
        }

        aMap.addMarkers(markers, true);

        PolylineOptions lineOptions = new PolylineOptions();
        lineOptions.addAll(latlngList);
        lineOptions.color(getResources().getColor(R.color.common_new_style_color));
        lineOptions.width(STROKE_WIDTH);
        // The line's z-index of 8 is below the markers' 12, so the dots draw on top of the route.
        lineOptions.zIndex(8f);
        aMap.addPolyline(lineOptions);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMapLoaded() {
        // The runnable runs immediately on the UI thread. While the background handler is not
        // ready, it reposts itself on the map view every 1000 ms, and it stops once the handler
        // exists or threadRun is false.
        new Runnable() {
            @Override
            public void run() {
                if (threadRun) {
                    if (myHandler != null) {
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                tmsLogs = RemoteServiceManager.getInstance().getTmsLogs();
                                refreshRoute(tmsLogs);
                            }
                        });
                    } else {
                        map.postDelayed(this, 1000);
                    }
                }
            }
        }.run();
    }

    /**
     * Runs on the background thread. It scans at most the first DIVIDER (50) logs and skips any
     * whose state is not 1. For each remaining log it parses the "list" array of the JSON content
     * into location beans. A malformed entry drops only that point, and a malformed log drops only
     * that log.
     */
    final void refreshRoute(List<TmsLog> tmsLogs) {
        List<TmsLocationBean> locations = new ArrayList<>();
        int lenght = tmsLogs.size();
        TmsLog tmsLog;
        for (int i = 0; i < DIVIDER; i++) {
            // 显示50次上传的中点点数量
            if (i >= lenght) {
                break;
            }
            try {
                tmsLog = tmsLogs.get(i);
                if (tmsLog.state != 1) { //未发送或者发送失败忽略
                    continue;
                }
                JSONObject json = JSON.parseObject(tmsLog.content);
                JSONArray jsonArray = json.getJSONArray("list");

                int length = jsonArray.size();
                for (int j = 0; j < length; j++) {
                    try {
                        TmsLocationBean temp = JSON.parseObject(jsonArray.getString(j), TmsLocationBean.class);

                        locations.add(temp);
                    } catch (Exception e) {
                        // ignore
                    }

                }
            } catch (Exception e) {

            }
        }
        // 地图和Toast在UI线程上画, 页面已销毁就不画
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (threadRun) {
                    drawRoute(locations);
                }
            }
        });
    }
}
