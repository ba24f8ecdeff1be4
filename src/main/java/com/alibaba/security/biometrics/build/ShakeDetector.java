/*
 * Turns three-axis sensor events into a shaking flag. At most one sample is taken per 70 ms, and
 * its change from the previous sample is divided by the elapsed time, scaled, and compared with a
 * threshold. The result is stored for isShaking and passed to the listener on each sample taken.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {
    /* 摇一摇阈值，小于阈值则不算 */
    private int threshold = 1000;
    private Context context;
    private long lastTimestamp;
    private float lastX, lastY, lastZ;

    private boolean shaking;
    private ShakeListener listener;

    public ShakeDetector(Context context) {
        super();
        this.context = context;
    }

    /**
     * @return 是否在摇晃
     */
    public boolean isShaking() {
        return shaking;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // lastTimestamp starts at 0, so the first event always passes the gap check and is
        // compared against zeroed last values.
        long gabTime = currentTime - lastTimestamp;

        // 两次检测的时间间隔
        if (gabTime >= 70) {
            lastTimestamp = currentTime;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;

            lastX = x;
            lastY = y;
            lastZ = z;

            // 获得x,y,z加速度总和
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / gabTime * 10000;

            // Reset on each sample, so the flag reflects only the latest one. A total change of 10
            // over 100 ms gives 10/100*10000 = 1000 and counts as shaking, while a change of 5
            // gives 500 and does not.
            shaking = false;
            // 达到速度阈值，通知监听器
            if (speed >= threshold) {
                shaking = true;
            }

            if (listener != null) {
                listener.onShake(shaking);
            }
        }
    }

    public interface ShakeListener {

        void onShake(boolean isShaking);
    }
}
