package com.baidu.abtest.transmite.manager;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lorrofen.flow.common.ContextHolder;

/**
 * 电池状态，读取系统粘性广播ACTION_BATTERY_CHANGED
 */
public class BatteryStatusManager {

    /** 低于该百分比视为低电量 */
    private static final int LOW_BATTERY_PERCENT = 15;

    private static final BatteryStatusManager sInstance = new BatteryStatusManager();

    public static BatteryStatusManager getIntance() {
        return sInstance;
    }

    private Intent getBatteryStatus() {
        return ContextHolder.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public boolean isCharging() {
        Intent status = getBatteryStatus();
        if (status == null) {
            return false;
        }
        int state = status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL;
    }

    public boolean isLowBattery() {
        Intent status = getBatteryStatus();
        if (status == null) {
            return false;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level >= 0 && scale > 0 && level * 100 / scale < LOW_BATTERY_PERCENT;
    }
}
