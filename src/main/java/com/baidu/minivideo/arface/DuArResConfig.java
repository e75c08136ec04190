package com.baidu.minivideo.arface;

/**
 * Where the AR engine's resources (models, beauty and sticker files) are unpacked.
 */
public class DuArResConfig {

    /** True when the resources must be copied (again) from the app's assets into resDir. */
    public static boolean RES_COPY_NEEN;

    private final String resDir;

    public DuArResConfig(String resDir) {
        this.resDir = resDir;
    }

    public String getResDir() {
        return resDir;
    }
}
