package com.lorrofen.flow.emulator.lib.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Reads the device id through TelephonyManager's public calls. Each read gives "" when there is
 * no telephony service, no permission or no such id.
 */
class DeviceIdReader {

  /**
   * The id of the first slot.
   */
  static String readPreferredId(Context context) {
    TelephonyManager manager = telephony(context);
    try {
      if (manager == null) return "";
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return orEmpty(manager.getDeviceId(0));
      return orEmpty(manager.getDeviceId());
    } catch (SecurityException e) {
      return "";
    }
  }

  /**
   * The id of the second slot.
   */
  static String readSecondaryId(Context context) {
    TelephonyManager manager = telephony(context);
    try {
      if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return "";
      return orEmpty(manager.getDeviceId(1));
    } catch (SecurityException e) {
      return "";
    }
  }

  /**
   * The MEID of a CDMA device.
   */
  static String readLastResortId(Context context) {
    TelephonyManager manager = telephony(context);
    try {
      if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return "";
      return orEmpty(manager.getMeid());
    } catch (SecurityException e) {
      return "";
    }
  }

  private static TelephonyManager telephony(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  static String orEmpty(String id) {
    return id == null ? "" : id;
  }
}
