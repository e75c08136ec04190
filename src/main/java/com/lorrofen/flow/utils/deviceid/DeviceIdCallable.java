/*
 * Wraps DeviceIdManager.readDeviceIdFile in a Callable. resolveDeviceId passes it to
 * ThreadUtils.runCallable together with DeviceIdSaveAction.
 */
package com.lorrofen.flow.utils.deviceid;

import java.util.concurrent.Callable;

final class DeviceIdCallable implements Callable {

    private final DeviceIdManager manager;

    private DeviceIdCallable(DeviceIdManager manager) {
        this.manager = manager;
    }

    public static Callable create(DeviceIdManager manager) {
        return new DeviceIdCallable(manager);
    }

    @Override
    public Object call() {
        return manager.readDeviceIdFile();
    }
}
