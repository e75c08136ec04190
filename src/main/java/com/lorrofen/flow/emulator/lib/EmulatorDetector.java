/*
 * Decides asynchronously whether the app runs on an emulator and reports the answer through a
 * BooleanCallback. check first runs local device checks and reports true at once if any of them
 * fails. Otherwise it binds to EmulatorCheckService, asks through IEmulatorCheck once connected,
 * and then unbinds. setCallback must be called before check.
 */
package com.lorrofen.flow.emulator.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lorrofen.flow.emulator.IEmulatorCheck;
import com.lorrofen.flow.emulator.lib.device.DeviceCheck;
import com.lorrofen.flow.emulator.lib.jni.EmulatorCheckService;

public class EmulatorDetector {

  private Context context;

  private BooleanCallback callback;

  private final ServiceConnection connection = new ServiceConnection() {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      IEmulatorCheck check = IEmulatorCheck.Stub.asInterface(service);
      if (check != null && callback != null) {
        try {
          boolean isEmulator = check.isEmulator();
          callback.onResult(isEmulator);
        } catch (RemoteException e) {
          e.printStackTrace();
          // A failed remote call is reported as an emulator, so an error never counts as a real
          // device.
          callback.onResult(true);
        } finally {
          // Unbinding in finally releases the binding whether the call returned or threw, so one
          // check holds one binding.
          context.unbindService(this);
        }
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
  };

  public EmulatorDetector(Context context) {
    this.context = context.getApplicationContext();
  }

  public void setCallback(BooleanCallback callback) {
    this.callback = callback;
  }

  public void check() {
    if (callback == null) {
      Log.e("TAG", "先设置回调监听器");
      return;
    }

    if (!isSafeEnvironment()) {
      callback.onResult(true);
      return;
    }

    Intent intent = new Intent(context, EmulatorCheckService.class);
    context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
  }

  /**
   * 检查设备安全性
   */
  private boolean isSafeEnvironment() {
    // All three checks must pass. The && stops at the first failure; for example, a missing light
    // sensor means the Bluetooth check never runs.
    return DeviceCheck.hasValidDeviceId(context)
        && DeviceCheck.hasLightSensor(context)
        && DeviceCheck.hasBluetooth();
  }

}
