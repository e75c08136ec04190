/*
 * Fetches the Huawei ad channel info and saves it through the user info provider, and is run in
 * the background by SplashLauncher's constructor. It acts only when the app channel equals
 * "huawei", ignoring case, and skips the fetch once a non-empty value is stored.
 */
package com.lorrofen.flow.splash.startup;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ChannelUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.huawei.hms.pps.AdChannelInfoClient;

/**
 * 初始化华为广告渠道
 */
final class InitAdChannelTask implements Runnable {

    private final static InitAdChannelTask INSTANCE = new InitAdChannelTask();

    private InitAdChannelTask() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        if ("Huawei".toLowerCase().equals(ChannelUtils.getChannel().toLowerCase())) {
            try {
                UserInfoDataProvider provider = FlowApplication.getUserInfoDataProvider();
                if (TextUtils.isEmpty(provider.getHuaweiAdChannelInfo())) {
                    AdChannelInfoClient.Info adChannelInfo = AdChannelInfoClient.getAdChannelInfo(ContextHolder.getContext(), false);
                    // A null result is stored as an empty string, so the emptiness check above
                    // stays true and the next run fetches again; any exception is printed and
                    // dropped.
                    provider.setHuaweiAdChannelInfo(adChannelInfo == null ? "" : adChannelInfo.getChannelInfo());
                    provider.saveData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
