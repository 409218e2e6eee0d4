// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// SDK.Event.EvenSDK, shake detection with the accelerometer, the screen-off broadcast, and the two
// listeners that receive what the accessibility service reports.
package com.xiaoyi.intentsdklibrary.SDK.Event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.xiaoyi.intentsdklibrary.Bean.NowActivityNameBean;
import com.xiaoyi.intentsdklibrary.ScreenTextBean;

public class EvenSDK {
    /**
     * The shake number is the strength a shake must exceed, in units of 0.02 m/s² of acceleration
     * beyond gravity: the default 500 needs 10 m/s² more than gravity, a larger number a harder shake.
     */
    private static final float SHAKE_UNIT = 0.02f;
    /** The lowest strength that counts, so that holding the phone still never counts as a shake. */
    private static final int MIN_SHAKE_NUM = 50;
    /** A new shake counts only after this long without a reading above the threshold. */
    private static final long REARM_MS = 800;

    public static volatile OnScreenTextListener mOnScreenTextListener;
    public static volatile OnActivityNameListener mOnActivityNameListener;

    private static final EvenSDK ourInstance = new EvenSDK();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SensorManager mSensorManager;
    private volatile ShakeListener mShakeListener;
    private Context mScreenContext;
    private BroadcastReceiver mScreenReceiver;

    public static EvenSDK getInstance() {
        return ourInstance;
    }

    private EvenSDK() {
    }

    /**
     * Listens to the accelerometer and calls back on the main thread once per shake stronger than
     * shakeNum. Replaces any earlier registration.
     */
    public synchronized void setOnShakeListener(Context context, int shakeNum, OnShakeNum onShakeNum) {
        stopSetOnShakeListener();
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            return;
        }
        mShakeListener = new ShakeListener(Math.max(shakeNum, MIN_SHAKE_NUM) * SHAKE_UNIT, onShakeNum);
        mSensorManager.registerListener(mShakeListener, sensor, SensorManager.SENSOR_DELAY_GAME, mHandler);
    }

    public synchronized void stopSetOnShakeListener() {
        if (mSensorManager != null && mShakeListener != null) {
            mSensorManager.unregisterListener(mShakeListener);
        }
        mShakeListener = null;
    }

    /**
     * Reports {@link ScreenType#SCREEN_OFF} each time the screen goes off. Replaces any earlier listener.
     */
    public synchronized void setOnScreenListener(Context context, final OnScreenEventListener listener) {
        if (mScreenReceiver != null) {
            try {
                mScreenContext.unregisterReceiver(mScreenReceiver);
            } catch (IllegalArgumentException e) {
                // Registered by an earlier Application of this process, gone with it.
            }
        }
        mScreenContext = context.getApplicationContext();
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    listener.onResult(ScreenType.SCREEN_OFF);
                }
            }
        };
        mScreenContext.registerReceiver(mScreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    private class ShakeListener implements SensorEventListener {
        private final float mThreshold;
        private final OnShakeNum mOnShakeNum;
        private boolean mOver;
        private long mLastOverTime;

        ShakeListener(float threshold, OnShakeNum onShakeNum) {
            mThreshold = threshold;
            mOnShakeNum = onShakeNum;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float strength = Math.abs((float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
            if (strength <= mThreshold) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            // Every reading above the threshold belongs to the same shake until the phone has been
            // calm for REARM_MS, so one shake gives one callback.
            boolean newShake = !mOver || now - mLastOverTime > REARM_MS;
            mOver = true;
            mLastOverTime = now;
            // Registered with the main-thread handler, so this runs on the main thread.
            if (newShake && mOnShakeNum != null) {
                mOnShakeNum.onResult(true, Sensor.TYPE_ACCELEROMETER);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    public interface OnShakeNum {
        void onResult(boolean shakeState, int type);
    }

    public interface OnScreenEventListener {
        void onResult(ScreenType screenType);
    }

    public interface OnScreenTextListener {
        void onResult(ScreenTextBean screenTextBean);
    }

    public interface OnActivityNameListener {
        void onResult(NowActivityNameBean nowActivityNameBean);
    }

    public enum ScreenType {
        SCREEN_OFF
    }
}
