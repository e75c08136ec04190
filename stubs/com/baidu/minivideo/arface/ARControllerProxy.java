package com.baidu.minivideo.arface;

/**
 * Loads the native library of the AR face engine (beauty, filters and stickers on the camera
 * picture) before the camera pages use it.
 *
 * Device edge: the engine is native code, and no native library of it is part of this build, so
 * loadSoFile finds nothing to load and isSoLoaded stays false; the callers then close the camera
 * tool page or go on without AR, as they do when loading fails on a device.
 */
public class ARControllerProxy {

    private static boolean soLoaded;

    public static boolean isSoLoaded() {
        return soLoaded;
    }

    public static void loadSoFile() {
        soLoaded = false;
    }
}
