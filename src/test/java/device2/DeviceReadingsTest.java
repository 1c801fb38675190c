package device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Battery status and history from the sticky broadcast; accelerometer readings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceReadingsTest {

    /**
     * The scale is 200, so a level of 57 reads as 28 percent (57 × 100 / 200 = 28.5, cut to 28).
     */
    private static void sendBattery(Context context, int level, int plugged) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    @Test
    public void readsBatteryStatusAndKeepsTheNewestTen() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryMonitor monitor = BatteryMonitor.getInstance(app);
        // Before any battery broadcast, the status is "-10001".
        assertEquals("-10001", monitor.getStatus());

        sendBattery(app, 57, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals(28, monitor.getBatteryLevel());
        assertEquals(2, monitor.getChargingState());
        // The status "20028" is charging state 2 followed by level 28.
        assertEquals("20028", monitor.getStatus());

        // Levels 2 to 24 in steps of 2 give twelve records of 1 to 12 percent. Only the newest
        // ten, 3 to 12, stay.
        for (int level = 2; level <= 24; level += 2) {
            sendBattery(app, level, 0);
            monitor.record();
        }
        assertEquals("3,4,5,6,7,8,9,10,11,12", monitor.getHistory());
    }

    @Test
    public void readsTheAccelerometerAfterAFailedRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        MotionSensor motion = MotionSensor.getInstance(app);

        sensors.setForceListenersToFail(true);
        // When registration fails, the reading comes back as zeros instead of waiting.
        assertEquals("0.0,0.0,0.0", motion.getReading());

        sensors.setForceListenersToFail(false);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        // This thread waits up to 2 s for the listener, then sends one event. getReading blocks
        // until that event arrives.
        Thread device = new Thread(() -> {
            for (int i = 0; i < 200 && !sensors.hasListener(motion, accelerometer); i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {1.23f, -4.56f, 9.81f}).build());
        });
        device.start();
        // Each value is rounded to one decimal: 1.23 to 1.2, -4.56 to -4.6, 9.81 to 9.8.
        assertEquals("1.2,-4.6,9.8", motion.getReading());
        device.join();
        // The listener is removed once a reading is taken.
        assertFalse(sensors.hasListener(motion));
    }
}
