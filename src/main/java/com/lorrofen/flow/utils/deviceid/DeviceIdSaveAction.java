/*
 * Receives the string read by DeviceIdCallable and, when it is non-empty, stores it through
 * DeviceIdManager.storeDeviceId.
 */
package com.lorrofen.flow.utils.deviceid;

import android.text.TextUtils;

import rx.functions.Action1;

final class DeviceIdSaveAction implements Action1 {

    private final DeviceIdManager manager;

    private DeviceIdSaveAction(DeviceIdManager manager) {
        this.manager = manager;
    }

    public static Action1 create(DeviceIdManager manager) {
        return new DeviceIdSaveAction(manager);
    }

    @Override
    public void call(Object fileDeviceId) {
        // A null or empty file value leaves the stored id unchanged.
        if (!TextUtils.isEmpty((String) fileDeviceId)) {
            manager.storeDeviceId((String) fileDeviceId);
        }
    }
}
