/*
 * Shows a transport event's trip on a map and refreshes it by polling. initView adds the map
 * fragment, reads the event bean from the intent and calls loadData. loadData sends two requests
 * with the same event id: one for the marked points and mileage, one for the route trace. While
 * the response has no completion point, it schedules a message through TransportPathHandler, which
 * calls loadData again ten seconds later. onDestroy drops any pending message.
 */
package com.nortevex.driver.components.arrangement.ui.transportpath;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.LocationSource;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.api.TransportPathControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.transportpath.LocationPointRespBean;
import com.nortevex.driver.components.arrangement.bean.transportpath.LocationTraceRespBean;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.calterel.android.netframework.ResponseData;

import java.text.DecimalFormat;

public class TransportPathActivity extends BaseActivity implements LocationSource {

    /**
     * Message code that TransportPathHandler matches to call loadData again.
     */
    static final int WHAT_MSG_LOADDATA = 0x101;

    private ArrangeInfoBean currentBean;


    /**
     * The handler that carries the delayed poll; onDestroy clears its queued WHAT_MSG_LOADDATA
     * message.
     */
    TransportPathHandler mHandler = new TransportPathHandler(this);

    @BindView(R.id.tv_mileage)
    protected TextView tvMileage;
    TransportPathMapFragment fragment;


    private TransportPathControl transportPathControl;

    /**
     * Passes the bean as a Serializable extra under "extra_data", the same key initView reads
     * back.
     */
    public static void startActivity(Context context, ArrangeInfoBean bean) {
        Intent historyIntent = new Intent(context, TransportPathActivity.class);
        historyIntent.putExtra("extra_data", bean);
        AppUtil.startActivityWithIntent(context, historyIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transport_path;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        transportPathControl = new TransportPathControl();

        // The fragment must be assigned before loadData runs, because both response callbacks draw
        // onto it.
        fragment = TransportPathMapFragment.builder().build();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.user_home_fragment_container, fragment);
        transaction.commit();
        // Read before loadData because both requests are keyed by this bean's trans event id; a
        // missing extra gives null here.
        currentBean = (ArrangeInfoBean) getIntent().getSerializableExtra("extra_data");
        loadData();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * Each call issues both requests again, so every poll refreshes the markers and the route. The
     * two responses may arrive in either order, and each one touches only its own part of the
     * screen.
     */
    void loadData() {
        transportPathControl.getLocationPoints(
                currentBean.getTransEventId(), new NetListener<LocationPointRespBean>(null) {
                    @Override
                    protected void onControlResponseOk(ResponseData<LocationPointRespBean> res) {
                        LocationPointRespBean data = res.getData();
                        int mileage = data.getMileage();
                        DecimalFormat dft = new DecimalFormat("0.00");
                        // Divides the mileage by 1000 and keeps two decimals, so a mileage of
                        // 12340 is shown as "12.34".
                        String s = dft.format(mileage / 1000f);

                        tvMileage.setText(getString(R.string.lf_tp_mileage, s));
                        fragment.addMarker(data);
                        // keep polling until the trip has a completion point
                        if (data.getComplete().isEmpty()) {
                            // Waits 10 * 1000 ms, that is ten seconds. The handler then calls
                            // loadData, which reschedules itself if the completion point is still
                            // empty.
                            mHandler.sendEmptyMessageDelayed(WHAT_MSG_LOADDATA, 10 * 1000);
                        }
                    }
                });

        transportPathControl.getLocationTrace(
                currentBean.getTransEventId(), new NetListener<LocationTraceRespBean>(null) {
                    @Override
                    protected void onControlResponseOk(ResponseData<LocationTraceRespBean> res) {
                        LocationTraceRespBean data = res.getData();
                        // The fragment takes down the previous route before drawing this one, so
                        // repeated polls do not stack lines.
                        fragment.addTransPath(data.getList());
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removing the queued message stops a poll from reaching this activity after it is
        // destroyed.
        mHandler.removeMessages(WHAT_MSG_LOADDATA);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }


    /**
     * Both LocationSource methods are empty, so this activity never pushes location updates to the
     * map.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }
}
