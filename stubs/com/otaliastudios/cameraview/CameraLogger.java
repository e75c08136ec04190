// Stand-in for CameraView 1.x: the library's log level setting.
package com.otaliastudios.cameraview;

public class CameraLogger {

    public static final int LEVEL_VERBOSE = 0;

    private static int level;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }
}
