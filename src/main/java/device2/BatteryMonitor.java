/*
 * Reads the battery level and plug state from the sticky ACTION_BATTERY_CHANGED broadcast,
 * obtained by registering a null receiver, and keeps a short history of combined status values.
 * The single shared instance keeps the Context passed to the first getInstance call. getStatus
 * packs plug state and level into one number, record appends it to a bounded list, and getHistory
 * joins the newest entries with commas. record and getHistory both lock the instance, so the list
 * is not changed while it is being read.
 */
package device2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池监视（单实例）
 *
 */
public class BatteryMonitor {

    private static volatile BatteryMonitor instance;
    private Context context = null;

    private List<String> history = new ArrayList<String>();

    private BatteryMonitor(Context context) {
        this.context = context;
    }

    public static BatteryMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor(context);
                }
            }
        }

        return instance;
    }

    /**
     * @return 电池电量百分比 | -1表示取电量失败
     */
    public int getBatteryLevel() {
        // 读取电池相关粘性广播信息
        Intent batteryInfoIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A null intent means no battery broadcast is available, which is reported as -1.
        if (batteryInfoIntent == null) {
            return -1;
        }

        // The ratio times 1000 is rounded, then integer-divided by 10, which truncates to a whole
        // percent: level 1 of scale 3 gives 333.3, rounded to 333, then 33; level 57 of scale 100
        // gives 57.
        return Math
                .round(
                        ((float) batteryInfoIntent.getIntExtra(
                                BatteryManager.EXTRA_LEVEL, -1) / (float) batteryInfoIntent
                                .getIntExtra(BatteryManager.EXTRA_SCALE, -1)) * 100.0f * 10.0f)
                / 10;
    }

    /**
     * @return 充电状态: 0(Not-Charging) | 1(AC) | 2(USB) | 4(Wireless) | -1(错误)
     */
    public int getChargingState() {
        // 读取电池相关粘性广播信息
        Intent batteryInfoIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryInfoIntent == null) {
            return -1;
        }

        return batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    }

    /**
     * @return 状态值: 充电状态 * 10000 + 电池电量百分比
     */
    @SuppressLint("DefaultLocale")
    public String getStatus() {
        // 充电状态 * 10000 + 电池电量百分比 | -10001表示错误
        int status = -10001;
        synchronized (this) {
            try {
                int chargingState = -1;
                int batteryLevel = -1;

                // 获取电池电量和充电状态
                chargingState = getChargingState();
                batteryLevel = getBatteryLevel();

                // 生成状态值
                status = chargingState * 10000 + batteryLevel;
            } catch (Exception e) {
            }

            // Example: plug state 2 (USB) and level 57 give "20057"; if both reads return -1, or
            // an exception is caught, the value is -10001.
            return status + "";
        }
    }

    // 保存状态值
    public synchronized void record() {
        String status = getStatus();
        if (status == null) {
            return;
        }

        history.add(status);

        try {
            int size = history.size();
            // Once a 21st entry is added, the list is cut to its newest 10, so from then on it
            // holds between 10 and 20 entries.
            if (size > 20) {
                List<String> newHistory = new ArrayList<String>(history.subList(size - 10, size));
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
                h += temp.get(i) + ",";
            }

            h = h.substring(0, h.length() - 1);
        } catch (Throwable e) {
        }

        return h;
    }
}
