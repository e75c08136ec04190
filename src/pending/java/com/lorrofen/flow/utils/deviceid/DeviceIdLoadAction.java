package com.lorrofen.flow.utils.deviceid;

import rx.d_2;

/**
 * Runs resolveDeviceId on a background task, swallowing every failure so it cannot crash the
 * caller.
 */
final class DeviceIdLoadAction implements d_2.a {

    private final DeviceIdManager manager;

    private DeviceIdLoadAction(DeviceIdManager manager) {
        this.manager = manager;
    }

    public static d_2.a create(DeviceIdManager manager) {
        return new DeviceIdLoadAction(manager);
    }

    @Override
    public void call(Object o) {
        try {
            manager.resolveDeviceId();
        } catch (Throwable ignored) {
        }
    }
}
