/*
 * Shows recently uploaded location logs on an AMap map as a route of dot markers joined by a
 * polyline. The constructor starts a background HandlerThread whose looper hosts myHandler. Once
 * the map has loaded, onMapLoaded posts refreshRouteRunnable to that handler. The runnable fetches
 * logs from RemoteServiceManager, parses their JSON point lists off the UI thread, and hands the
 * points back to the UI thread for sorting and drawing. The volatile threadRun flag, cleared in
 * onDestroy, ends the wait-for-handler retry loop, makes a late-preparing looper quit itself, and
 * skips drawing once the screen is gone.
 */
package com.nortevex.driver.components.debug.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.fenlavel.location.utils.LocMath;
import com.fenlavel.tms.bean.TmsLocationBean;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.debug.bean.TmsLog;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TMSLocationShowMapGDActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener {
    private AMap aMap;

    /**
     * Used as the polyline width, as the radius of the marker circle (the bitmap is twice this on
     * each side), and as the base for both z-indexes.
     */
    public static final int STROKE_WIDTH = 6;
    /**
     * Upper limit on how many of the newest points drawRoute passes on for drawing.
     */
    public static final int DRAW_COUNT = 200;
    /**
     * Does two jobs: refreshRoute inspects at most this many logs, and drawLatLngRoute grows each
     * marker by one pixel for every this many markers.
     */
    public static final int DIVIDER = 50;

    @BindView(R.id.map)
    MapView map;

    /**
     * Assigned on the tms_ui thread in onLooperPrepared and read on the UI thread, so it stays
     * null until that thread is ready and is nulled again in onDestroy.
     */
    Handler myHandler;

    /**
     * Runs on the tms_ui looper through myHandler, so the remote log fetch and the JSON parsing
     * stay off the UI thread.
     */
    Runnable refreshRouteRunnable = new Runnable() {
        @Override
        public void run() {
            tmsLogs = RemoteServiceManager.getInstance().getTmsLogs();
            refreshRoute(tmsLogs);
        }
    };

    /**
     * Field initializers run before this body, so thread already exists here; the handler can
     * become ready before or after the map loads, which is why onMapLoaded polls for it.
     */
    public TMSLocationShowMapGDActivity() {
        thread.start();
    }

    private HandlerThread thread = new HandlerThread("tms_ui", 10000) {
        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            // If onDestroy has already cleared the flag, the looper is quit here so the thread
            // ends instead of idling with no handler.
            if (!threadRun) {
                getLooper().quit();
                return;
            }
            initHandler(getLooper());
        }
    };

    final void initHandler(Looper looper) {
        myHandler = new TMSLocationShowMapGDActivity_Handler(this, looper);
    }

    /**
     * Written on the UI thread and read on the tms_ui thread and inside posted runnables, hence
     * volatile.
     */
    volatile boolean threadRun = true;

    @Override
    public void onClick(View v) {
    }

    List<TmsLog> tmsLogs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_track;
    }

    /**
     * The MapView needs each activity lifecycle call forwarded to it; onCreate must come before
     * getMap.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        map.onCreate(savedInstanceState);// 此方法必须重写
        aMap = map.getMap();
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新绘制加载地图
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停地图的绘制
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        // 销毁地图
        map.onDestroy();
        super.onDestroy();
        // Dropping any pending refresh before the looper quits keeps a parse from starting after
        // the screen is gone.
        if (myHandler != null) {
            myHandler.removeCallbacks(refreshRouteRunnable);
            myHandler = null;
        }
        stopTmsThread();
    }

    /**
     * Clearing the flag first covers both orders: a looper that is already running is quit here,
     * and one that prepares later quits itself in onLooperPrepared.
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
        // 保存地图当前的状态
        map.onSaveInstanceState(outState);
    }

    /**
     * Sorts in place from oldest to newest by collect time, then walks back from the last index to
     * collect at most DRAW_COUNT points, so the list is newest first. With 350 beans it takes
     * indices 349 down to 150, which is 200 points. With 120 beans, end is -80 and the i >= 0
     * check limits it to all 120. Three or more beans are needed, or only a toast is shown.
     */
    private void drawRoute(List<TmsLocationBean> locBeans) {

        // 从早到晚排序
        Collections.sort(locBeans, new Comparator<TmsLocationBean>() {

            @Override
            public int compare(TmsLocationBean bean1, TmsLocationBean bean2) {
                if (bean1.getCollectTime() > bean2.getCollectTime()) {
                    return 1;
                }
                if (bean1.getCollectTime() == bean2.getCollectTime()) {
                    return 0;
                }

                return -1;
            }
        });

        if (locBeans.size() > 2) {

            List<LatLng> points = new ArrayList<>();
            // 全部从后往前画 或者从前往后画 取决于上面排序
            int begin = locBeans.size() - 1;
            int end = locBeans.size() - DRAW_COUNT;

            // Both ends are inclusive, so begin - end + 1 equals DRAW_COUNT.
            for (int i = begin; i >= end; i--) {

                if (i >= 0) {
                    TmsLocationBean bean = locBeans.get(i);
                    if (bean != null) {
                        // Converts the location library's LatLng into the AMap LatLng type through
                        // LocMath.
                        points.add(convert(bean.toLatLng()));
                    }
                }
            }

            drawLatLngRoute(points);
        } else {
            UIUtil.showToast("点的数量不足三个");
        }
    }

    private LatLng convert(com.fenlavel.location.base.LatLng latlng) {
        return LocMath.convertLatLng(latlng);
    }

    /**
     * Produces a 12 by 12 bitmap holding a filled sky-blue circle of radius 6 centred at (6, 6);
     * each marker scales this base image.
     */
    private Bitmap createBitmap() {
        int color = getResources().getColor(R.color.skyblue);
        int size = STROKE_WIDTH * 2;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Starts from fully transparent pixels, so the corners outside the circle stay
        // see-through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        canvas.drawCircle(STROKE_WIDTH, STROKE_WIDTH, STROKE_WIDTH, paint);
        return bitmap;
    }

    /**
     * Clearing the map first keeps repeated refreshes from stacking old markers and lines.
     */
    private void drawLatLngRoute(List<LatLng> points) {
        UIUtil.showToast("近50次上传记录中点的数量：" + points.size());
        aMap.clear();

        int i = 0;

        Bitmap bitmap = createBitmap();
        List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
        for (LatLng point : points) {
            MarkerOptions options = new MarkerOptions();
            i++;
            options.position(point);
            options.anchor(0.5f, 0.5f);
            // Marker z-index 12 is above the polyline's 8, so the dots draw on top of the line.
            options.zIndex(STROKE_WIDTH * 2);
            // Integer division makes the size 6 + i / 50. Markers 1 to 49 are 6 px and markers 50
            // to 99 are 7 px; the 200th marker is 10 px. Because points is newest first, older
            // points get the larger dots.
            options.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap
                    , STROKE_WIDTH + i / DIVIDER, STROKE_WIDTH + i / DIVIDER, true)));
            markers.add(options);
        }

        // The true flag asks the map to move the camera so the added markers are in view.
        aMap.addMarkers(markers, true);

        PolylineOptions line = new PolylineOptions();
        line.addAll(points);
        line.color(getResources().getColor(R.color.blue));
        line.width(STROKE_WIDTH);
        // Integer arithmetic gives 6 * 4 / 3 = 8.
        line.zIndex(STROKE_WIDTH * 4 / 3);
        aMap.addPolyline(line);

    }

    @Override
    public void onMapLoaded() {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                if (threadRun) {
                    if (myHandler != null) {
                        myHandler.post(refreshRouteRunnable);
                    } else {
                        map.postDelayed(this, 1000l);
                    }
                }
            }
        };

        runnable.run();
    }

    /**
     * Runs on the tms_ui thread. Only the first DIVIDER logs are inspected, and only those with
     * state 1 are parsed: from 80 logs, at most 50 are read. Each content must be a JSON object
     * whose "list" array holds bean JSON. A log or entry that fails to parse is skipped by the
     * catch blocks, and the remaining points are kept.
     */
    final void refreshRoute(List<TmsLog> list) {
        List<TmsLocationBean> locBeans = new ArrayList<>();
        int count = list.size();

        for (int i = 0; i < DIVIDER && i < count; i++) {

            try {
                TmsLog log = list.get(i);
                if (log.state != 1) {
                    continue;
                }

                JSONObject object = JSON.parseObject(log.content);
                JSONArray array = object.getJSONArray("list");
                int size = array.size();
                for (int j = 0; j < size; j++) {
                    try {
                        TmsLocationBean locBean = JSON.parseObject(array.getString(j), TmsLocationBean.class);

                        locBeans.add(locBean);
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {

            }
        }

        // 地图和Toast在UI线程上画, 页面已销毁就不画
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again on the UI thread, because the activity may have been destroyed
                // between parsing and this runnable running.
                if (threadRun) {
                    drawRoute(locBeans);
                }
            }
        });
    }

}
