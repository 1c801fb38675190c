/*
 * Samples the default accelerometer on demand and keeps a short history of formatted x,y,z
 * readings. getReading registers this listener, waits up to about a second for onSensorChanged to
 * flag a reading, formats the three axes and then unregisters. listenerCount lets overlapping
 * readers share one registration. record appends each reading to a bounded list, and getHistory
 * joins that list.
 */
package device2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 加速度传感器
 *
 */
public final class MotionSensor implements SensorEventListener {

    private static volatile MotionSensor instance;

    private SensorManager sensorManager = null;
    /**
     * Number of getReading calls currently holding the registration; the listener stays attached
     * only while this is above zero.
     */
    private int listenerCount;
    /**
     * Set to 1 by onSensorChanged and reset to 0 at the end of each getReading; volatile so the
     * polling loop sees the sensor thread's write.
     */
    private volatile int hasReading = 0;
    /**
     * Last reported axes; these start as zeros, so a read made before any event has arrived
     * formats as "0.0,0.0,0.0".
     */
    private volatile float[] values = new float[3];
    private List<String> history = new ArrayList<String>();

    private MotionSensor(Context context) {
        Context appCtx = context.getApplicationContext();
        if (appCtx != null) {
            try {
                sensorManager = (SensorManager) appCtx
                        .getSystemService(Context.SENSOR_SERVICE);
            } catch (Throwable e) {
            }
        }
    }

    public static MotionSensor getInstance(Context context) {
        if (instance == null) {
            synchronized (MotionSensor.class) {
                if (instance == null) {
                    instance = new MotionSensor(context);
                }
            }
        }

        return instance;
    }

    // 注册
    private synchronized void register() {
        try {
            if (sensorManager != null) {
                if (listenerCount == 0) {
                    Sensor accel = sensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    if (!sensorManager.registerListener(this, accel,
                            SensorManager.SENSOR_DELAY_NORMAL)) {
                        return;
                    }
                }

                listenerCount++;
            }
        } catch (Exception e) {
        }
    }

    // 取消注册
    private synchronized void unregister() {
        try {
            if (sensorManager != null && listenerCount > 0) {
                // The listener is removed when the last user leaves. A use whose registration
                // failed was not counted, so it leaves the count as it is.
                listenerCount--;

                if (listenerCount == 0) {
                    sensorManager.unregisterListener(this);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        values = event.values;
        hasReading = 1;
    }

    /**
     * @return x,y,z
     */
    public String getReading() {
        String motion = null;

        try {
            register();

            synchronized (this) {
                int count = 0;
                // onSensorChanged sets the flag without notify, so each wait(100) runs out and the
                // loop checks the flag again; after 10 tries, about one second, it gives up and
                // uses the last stored values.
                while (hasReading == 0) {
                    if (count >= 10) {
                        break;
                    }

                    wait(100);
                    count++;
                }
            }
        } catch (Throwable e) {
        }

        try {
            DecimalFormat df = new DecimalFormat("0.0");
            // With pattern 0.0, the values {0.12, 9.81, -1.5} become "0.1,9.8,-1.5".
            motion = df.format(values[0]) + "," + df.format(values[1]) + ","
                    + df.format(values[2]);
        } catch (Throwable e) {
        } finally {
            unregister();
            hasReading = 0;
        }

        return motion;
    }

    // 保存运行状态值
    public synchronized void record() {
        String motion = getReading();
        if (motion == null) {
            return;
        }

        history.add(motion);

        try {
            int size = history.size();
            // Once a 21st entry is added, the list is cut to its newest 10, so from then on it
            // holds between 10 and 20 entries.
            if (size > 20) {
                List<String> newHistory = new ArrayList<String>(history
                        .subList(size - 10, size));
                history.clear();
                history = newHistory;
            }
        } catch (Throwable e) {
        }
    }

    // 获取 运行状态历史
    public synchronized String getHistory() {
        String h = "";

        int size = history.size();
        if (size <= 0) {
            return "";
        } else if (size == 1) {
            return history.get(0);
        }

        try {
            // At most the newest 10 entries are joined; with 12 entries, startIndex is 2 and
            // entries 2 to 11 are used.
            int startIndex = size - 10;
            if (startIndex <= 0) {
                startIndex = 0;
            }

            List<String> temp = history.subList(startIndex, size);
            h = "";
            for (int i = 0; i < temp.size(); i++) {
                // Readings are separated by '|' since each one already uses commas between its
                // axes.
                h += temp.get(i) + "|";
            }

            h = h.substring(0, h.length() - 1);
        } catch (Throwable e) {
        }

        return h;
    }
}
