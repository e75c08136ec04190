package com.lorrofen.flow.nim;

import com.lorrofen.flow.FlowApplication;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * Keeps the IM login in step with the app's user.
 */
public class NimHelper {

    private static boolean observersRegistered;

    /**
     * A new app login has its own IM account: fetch it and log in.
     */
    public static void onUserLogin() {
        NIMInitializer.createUserAndLogin();
    }

    /**
     * Logs in again when the IM link is not logged in.
     */
    public static void checkLoginState() {
        if (NIMInitializer.isSdkReady() && NIMClient.getStatus() == StatusCode.LOGINED) {
            return;
        }
        NIMInitializer.init();
    }

    /**
     * When the SDK gives up logging in by itself (kicked out, forbidden, bad token), the stored
     * account is dropped and a fresh one is fetched.
     */
    public static void registerObservers() {
        if (observersRegistered || !NIMInitializer.isSdkReady()) {
            return;
        }
        observersRegistered = true;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus((Observer<StatusCode>) status -> {
            if (status.wontAutoLogin()) {
                FlowApplication.getSharedPreferenceProvider().getNimInfoDataProvider().clearAll();
                NIMInitializer.createUserAndLogin();
            }
        }, true);
    }
}
