/*
 * Adapts DeviceIdManager.resolveDeviceId to an Observable.OnSubscribe, which keepUseDeviceId hands
 * to ThreadUtils.runVoidTask. The subscriber argument is ignored.
 */
package com.lorrofen.flow.utils.deviceid;

import rx.Observable;

final class DeviceIdLoadAction implements Observable.OnSubscribe {

    private final DeviceIdManager manager;

    private DeviceIdLoadAction(DeviceIdManager manager) {
        this.manager = manager;
    }

    public static Observable.OnSubscribe create(DeviceIdManager manager) {
        return new DeviceIdLoadAction(manager);
    }

    @Override
    public void call(Object o) {
        // Any Throwable from the preference store or the file is swallowed, so a failed resolve
        // ends silently.
        try {
            manager.resolveDeviceId();
        } catch (Throwable ignored) {
        }
    }
}
