package com.lorrofen.flow.emulator.lib.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Reads the device id through TelephonyManager calls that the public API lacks on some systems,
 * found by reflection. Each read gives "" when the call is missing or fails.
 */
class AltDeviceIdReader {

  /**
   * The IMEI of the first slot.
   */
  static String readPreferredId(Context context) {
    return invoke(context, "getImei", 0);
  }

  /**
   * The IMEI of the second slot.
   */
  static String readSecondaryId(Context context) {
    return invoke(context, "getImei", 1);
  }

  /**
   * The device id by slot, on systems whose getDeviceId(int) is hidden.
   */
  static String readTertiaryId(Context context) {
    return invoke(context, "getDeviceId", 0);
  }

  private static String invoke(Context context, String methodName, int slot) {
    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (manager == null) return "";
    try {
      Method method = TelephonyManager.class.getMethod(methodName, int.class);
      Object id = method.invoke(manager, slot);
      return id instanceof String ? (String) id : "";
    } catch (Exception e) {
      return "";
    }
  }
}
