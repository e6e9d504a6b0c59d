// Stand-in for the face-liveness SDK's LFSensorManager: listens to the light sensor, if there is one.
package com.welvarex.liveness.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LFSensorManager {

    private final SensorManager sensorManager;

    public LFSensorManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void registerListener(SensorEventListener listener) {
        Sensor light = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light != null) {
            sensorManager.registerListener(listener, light, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregisterListener(SensorEventListener listener) {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }
}
