/*
 * Listens to the accelerometer between start and stop. onSensorChanged drops readings where every
 * axis is under the threshold, then drops hits that come within the interval after the last
 * accepted one, and only then calls the listener. With no listener set, shakes still move the
 * timer but are not reported.
 */
package cc.galdavio.youyitong.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇检测：加速度传感器任一方向超过阈值即算摇了一次，两次之间至少间隔一秒
 */
public class ShakeUtils implements SensorEventListener {

    /** m/s², about twice the earth's gravity */
    private static final float SHAKE_THRESHOLD = 19f;
    private static final long SHAKE_INTERVAL_MILLIS = 1000;

    private SensorManager mSensorManager;
    private OnShakeListener mOnShakeListener;
    /**
     * Starts one interval in the past, so a shake at elapsedRealtime 0 already passes: 0 - (-1000)
     * = 1000.
     */
    private long mLastShakeTime = -SHAKE_INTERVAL_MILLIS;

    public ShakeUtils(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        mOnShakeListener = onShakeListener;
    }

    public void start() {
        if (mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // On a device without an accelerometer, start does nothing and raises no error.
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3) {
            return;
        }
        if (Math.abs(event.values[0]) < SHAKE_THRESHOLD && Math.abs(event.values[1]) < SHAKE_THRESHOLD
                && Math.abs(event.values[2]) < SHAKE_THRESHOLD) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // For hits at 5000, 5600 and 6000 ms, the second is dropped (600 < 1000) and the third
        // fires, since only accepted shakes move mLastShakeTime.
        if (now - mLastShakeTime < SHAKE_INTERVAL_MILLIS) {
            return;
        }
        mLastShakeTime = now;
        if (mOnShakeListener != null) {
            mOnShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
