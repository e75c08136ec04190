/*
 * Static checks of device hardware and identity that EmulatorDetector combines: a light sensor, a
 * named Bluetooth adapter, and a device id other than a fixed placeholder string. The id comes
 * from a chain of readers tried in order, with TelephonyManager as the final source.
 */
package com.lorrofen.flow.emulator.lib.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceCheck {


  public static boolean hasLightSensor(Context context) {
    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
  }

  public static boolean hasBluetooth() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // An adapter whose name is null or empty fails the same way as a missing adapter.
    return adapter != null && !TextUtils.isEmpty(adapter.getName());
  }

  /**
   * 设备id不是全零时视为有效
   */
  public static boolean hasValidDeviceId(Context context) {
    // Any other value counts as valid, including an empty id returned by the fallback chain.
    return !"000000000000000".equals(getDeviceId(context));
  }

  // 依次尝试各个来源，取第一个非空的设备id
  private static String getDeviceId(Context context) {
    String deviceId = DeviceIdReader.readPreferredId(context);
    if (TextUtils.isEmpty(deviceId)) deviceId = AltDeviceIdReader.readPreferredId(context);
    if (TextUtils.isEmpty(deviceId)) deviceId = DeviceIdReader.readSecondaryId(context);
    if (TextUtils.isEmpty(deviceId)) deviceId = AltDeviceIdReader.readSecondaryId(context);
    if (TextUtils.isEmpty(deviceId)) deviceId = AltDeviceIdReader.readTertiaryId(context);
    if (TextUtils.isEmpty(deviceId)) deviceId = DeviceIdReader.readLastResortId(context);
    if (TextUtils.isEmpty(deviceId)) {
      TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // Without a telephony service the chain ends with an empty id, which hasValidDeviceId still
      // accepts.
      if (systemService == null) return "";
      deviceId = systemService.getDeviceId();
    }
    return deviceId;
  }

}
