/*
 * Decides whether GIFs play, using the user's Wi-Fi auto-play setting, the current Wi-Fi state and
 * one process-wide flag.
 */
package com.lorrofen.flow.tool.utils

import com.lorrofen.flow.FlowApplication
import com.lorrofen.flow.common.ContextHolder
import com.lorrofen.flow.common.NetworkUtils

object GifAutoPlayManager {

    private var autoPlayDisabled = false

    /**
     * Returns true only when the setting is on and Wi-Fi is connected.
     */
    fun shouldAutoPlay(): Boolean {
        val autoPlayGifOnWifi = FlowApplication.getSharedPreferenceProvider().settingPageDataProvider.isAutoPlayGifOnWifi
        val wifiConnected = NetworkUtils.isWifiConnected(ContextHolder.getContext())
        return autoPlayGifOnWifi && wifiConnected
    }

    fun disableAutoPlay() {
        autoPlayDisabled = true
    }

    /**
     * Returns true when disableAutoPlay has not been called and Wi-Fi is off. Once the flag is
     * set, it always returns false.
     */
    fun isPlayBlocked(): Boolean {
        return !autoPlayDisabled && !NetworkUtils.isWifiConnected(ContextHolder.getContext())
    }
}
