package com.lorrofen.flow.push.manager;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.persistence.provider.PushDataProvider;

/**
 * Keeps the Huawei push token in the push preferences; PushManager2 sends it with the Umeng token.
 */
public class PushTokenManager {

    private static final PushTokenManager INSTANCE = new PushTokenManager();

    private PushTokenManager() {
    }

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    public void saveToken(String token) {
        PushDataProvider pushData = FlowApplication.getPushDataProvider();
        pushData.setHuaweiDeviceToken(token);
        pushData.saveData();
    }
}
