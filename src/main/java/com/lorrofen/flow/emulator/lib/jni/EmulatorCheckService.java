package com.lorrofen.flow.emulator.lib.jni;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorrofen.flow.emulator.IEmulatorCheck;
import com.lorrofen.flow.emulator.lib.ShellExecutor;

import java.io.File;

/**
 * Bound by EmulatorDetector: answers whether this device is an emulator, judged from the qemu
 * system property and the qemu device files that only emulators have.
 */
public class EmulatorCheckService extends Service {

  private static final String[] QEMU_FILES = {"/dev/socket/qemud", "/dev/qemu_pipe"};

  private final IEmulatorCheck.Stub binder = new IEmulatorCheck.Stub() {
    @Override
    public boolean isEmulator() {
      ShellExecutor.CommandResult result = ShellExecutor.execute("getprop ro.kernel.qemu", false);
      if (result.output != null && "1".equals(result.output.trim())) {
        return true;
      }
      for (String path : QEMU_FILES) {
        if (new File(path).exists()) {
          return true;
        }
      }
      return false;
    }

    @Override
    public void handleEmulator() {
      stopSelf();
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }
}
