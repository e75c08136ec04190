/*
 * Loads the channel value stored in a marker file under the flow files directory, as a shared
 * Callable; it returns an empty string when the file is absent, which SplashLauncher treats as no
 * one-key login.
 */
package com.lorrofen.flow.splash.startup;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;

import java.util.concurrent.Callable;

/**
 * IO加载渠道号
 */
final class ChannelInfoLoader implements Callable {

    private static final ChannelInfoLoader INSTANCE = new ChannelInfoLoader();

    private ChannelInfoLoader() {
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() throws Exception {
        String markerPath = PathConfig.flowFilesPath + "@0.0.0.0.0.0";
        String value;
        if (!FileUtils2.fileExists(markerPath)) {
            value = "";
        } else {
            value = FileUtils2.readStringFromFile(markerPath);
        }
        return value;
    }
}
