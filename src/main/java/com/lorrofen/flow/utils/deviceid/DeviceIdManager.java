/*
 * Computes a hashed device id and keeps it in sync between the user-info preference store and a
 * file named hdi.info under PathConfig.rootPath. keepUseDeviceId must run first: it fills the
 * deviceId field and schedules resolveDeviceId through DeviceIdLoadAction. resolveDeviceId prefers
 * the stored value and copies it to the file. Otherwise it stores the freshly computed id and
 * schedules a file read through DeviceIdCallable, paired with DeviceIdSaveAction, which stores any
 * non-empty file value.
 */
package com.lorrofen.flow.utils.deviceid;

import android.text.TextUtils;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ThreadUtils;

/**
 * Project: Flow
 * Description:
 *
 * 设备标识管理：根据设备信息生成标识，并在系统信息(sharedpreferences)与本地文件之间同步保存。
 */

public class DeviceIdManager {

    private String deviceId;

    public void keepUseDeviceId() {
        // The id is recomputed and hashed on every call. saveDeviceId and the empty-store branch
        // of resolveDeviceId read this field, so they depend on this method having run.
        deviceId = HashUtils.hash(ClipboardUtils.getDeviceId(ContextHolder.getContext()));
        FlowUBCManager.getInstance().setOldDeviceId(deviceId);
        ThreadUtils.runVoidTask(DeviceIdLoadAction.create(this));
    }

    /**
     * 获得deviceId，系统保存-本地文件保存-重新生成
     */
    final void resolveDeviceId() {
        String useDeviceId = readStoredDeviceId();
        if (!TextUtils.isEmpty(useDeviceId)) {
            writeDeviceIdFile(useDeviceId);
        } else {
            // Nothing is stored yet, so the computed id is saved right away and then the file is
            // read. A non-empty file value is stored by DeviceIdSaveAction.
            storeDeviceId(deviceId);
            ThreadUtils.runCallable(DeviceIdCallable.create(this), DeviceIdSaveAction.create(this));
        }
    }

    /**
     * 保存到系统信息文件中
     */
    final void storeDeviceId(String deviceId) {
        FlowApplication.getUserInfoDataProvider().setUseDeviceId(deviceId);

        FlowApplication.getUserInfoDataProvider().saveData();
    }

    private String readStoredDeviceId() {
        return FlowApplication.getUserInfoDataProvider().getUseDeviceId();
    }

    /**
     * 从本地文件中读取deviceId
     */
    final String readDeviceIdFile() {
        // readDeviceIdFile and writeDeviceIdFile build the same path, so the two must change
        // together.
        String deviceIdFilePath = PathConfig.rootPath + "hdi.info";
        return FileUtils2.readStringFromFile(deviceIdFilePath);
    }

    private void writeDeviceIdFile(String deviceID) {
        String deviceIdFilePath = PathConfig.rootPath + "hdi.info";
        FileUtils2.writeStringToFile(deviceIdFilePath, deviceID);
    }

    public void saveDeviceId() {
        writeDeviceIdFile(deviceId);
    }
}
