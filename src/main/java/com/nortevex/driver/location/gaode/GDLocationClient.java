/*
 * Wraps the AMap location SDK client behind the app's LocationClient interface. The constructor
 * rejects null arguments, creates an AMapLocationClient, builds one option object and installs it
 * together with a listener. Every fix the SDK delivers is logged, wrapped in a GaodeLocationData
 * and passed to the LocationCheckListener. The option object is kept and shared, so setScanSpan
 * changes it in place and applies it again. start and requestLocation both begin updates,
 * stopLocationClient stops them, and onDestory releases the SDK client.
 */
package com.nortevex.driver.location.gaode;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nortevex.driver.location.DriverLocation;
import com.nortevex.driver.location.LocationCheckListener;
import com.nortevex.driver.location.LocationClient;
import com.nortevex.driver.location.LocationData;
import com.nortevex.driver.location.LocationHelper.LocationWithAddrCallback;
import com.nortevex.driver.util.LogUtil;

public class GDLocationClient implements LocationClient {
    private final AMapLocationClient mLocationClient;

    private final AMapLocationClientOption aMapLocationClientOption;

    final LocationCheckListener mListener;

    public GDLocationClient(Context context, LocationCheckListener listener) {
        // Both arguments are required: the listener is called from every SDK callback, and the
        // context is needed to build the SDK client.
        if (listener == null || context == null) {
            throw new NullPointerException();
        }

        this.mListener = listener;

        mLocationClient = new AMapLocationClient(context);

        // Options must exist before initialize runs, because initialize hands them to the client.
        aMapLocationClientOption = buildOptions();

        initialize();
    }

    private void initialize() {
        mLocationClient.setLocationOption(aMapLocationClientOption);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtil.i("location type = " + aMapLocation.getLocationType()
                        + ",location = " + aMapLocation.getLatitude() + ":" + aMapLocation.getLongitude()
                        + ",speed = " + aMapLocation.getSpeed());
                // Every callback is forwarded, including failed fixes; GaodeLocationData reports a
                // failure through a negative getLocType.
                mListener.onReceiveLocation(convert(aMapLocation));
            }

            private LocationData convert(AMapLocation aMapLocation) {
                return new GaodeLocationData(aMapLocation);
            }
        });
    }

    private AMapLocationClientOption buildOptions() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous mode means updates keep arriving at the interval set through setScanSpan
        // instead of stopping after one fix.
        option.setOnceLocation(false);
        option.setLocationCacheEnable(false);
        option.setNeedAddress(false);
        option.setWifiScan(true);
        option.setSensorEnable(true);
        return option;
    }

    @Override
    public void setScanSpan(int millisecond) {
        aMapLocationClientOption.setInterval(millisecond);
        // The interval is written to the shared option object, which is then set on the client
        // again so the client gets the new value.
        mLocationClient.setLocationOption(aMapLocationClientOption);
    }

    @Override
    public void start() {
        mLocationClient.startLocation();
    }

    @Override
    public void requestLocation() {
        // This is the same call as start, so with once-location disabled it begins continuous
        // updates rather than taking a single fix.
        mLocationClient.startLocation();
    }

    @Override
    public boolean isStarted() {
        return mLocationClient.isStarted();
    }

    @Override
    public void stopLocationClient() {
        mLocationClient.stopLocation();
    }

    @Override
    public void onDestory() {
        mLocationClient.onDestroy();
    }

    @Override
    public void getLocationWithAddr(DriverLocation oldLocation, LocationWithAddrCallback callback) {
    }
}
