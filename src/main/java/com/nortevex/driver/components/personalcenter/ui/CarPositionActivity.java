/*
 * Shows the car's current position on a map screen. initView creates the request control, puts a
 * fresh TransportPathMapFragment into the R.id.fragment container, and then calls loadData.
 * loadData asks the server for the car's position. When the response is OK, it either plots the
 * car on that fragment or shows a notice dialog that closes the screen once dismissed. The
 * LocationSource callbacks and the lifecycle overrides add nothing of their own.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.amap.api.maps.LocationSource;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.components.arrangement.bean.transportpath.PointBean;
import com.nortevex.driver.components.arrangement.ui.transportpath.TransportPathMapFragment;
import com.nortevex.driver.components.personalcenter.api.CarPositionControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.DialogUtil;

public class CarPositionActivity extends BaseActivity implements LocationSource {
    private CarPositionControl carPositionControl;
    /**
     * Set in initView before loadData runs, because the response callback in loadData calls
     * addCarPosition on it.
     */
    TransportPathMapFragment fragment;

    /**
     * Builds an explicit intent with no extras, so this screen needs no arguments, and lets
     * AppUtil do the launch.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CarPositionActivity.class);
        AppUtil.startActivityWithIntent(context, intent);
    }

    @Override
    public void initView(Bundle bundle) {
        carPositionControl = new CarPositionControl();
        fragment = TransportPathMapFragment.builder().build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
        // Runs last, so that both carPositionControl and fragment are assigned before the request
        // callback can use them.
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_car_position;
    }

    /**
     * activate and deactivate are empty, so this class never hands location updates to the
     * listener it receives.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @OnClick(R.id.ttv_back)
    public void back() {
        finish();

    }

    private void loadData() {
        // Only the OK callback is overridden here, so an error response shows neither the car nor
        // the notice dialog from this method.
        carPositionControl.getCarCurrentPosition(new NetListener<PointBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<PointBean> responseObj) {
                PointBean pointBean = responseObj.getData();
                // The car is plotted only when isOnline is exactly 1. Any other value shows the
                // notice dialog, as does a response without data, and the screen closes once that
                // dialog is dismissed.
                if (pointBean != null && pointBean.getIsOnline() == 1) {
                    fragment.addCarPosition(pointBean);
                } else {
                    DialogUtil.showTransportPathNoticeDialog(CarPositionActivity.this, null,
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                }
            }
        });
    }

    /**
     * onPause, onResume, onDestroy and onSaveInstanceState only call super and add no state of
     * their own.
     */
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
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }
}
