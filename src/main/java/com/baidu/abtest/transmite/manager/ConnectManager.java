package com.baidu.abtest.transmite.manager;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.NetworkUtils;

/**
 * 当前网络状态
 */
public class ConnectManager {

    private static final ConnectManager sInstance = new ConnectManager();

    public static ConnectManager getInstance() {
        return sInstance;
    }

    public boolean isConnected() {
        return NetworkUtils.isNetworkConnected(ContextHolder.getContext());
    }

    public boolean isWifi() {
        return NetworkUtils.isWifiConnected(ContextHolder.getContext());
    }
}
