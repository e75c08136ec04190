// Stand-in for the loader of the AR face engine's native library (beauty, filters and stickers on
// the camera picture). loadSoFile reports the engine loaded, as on a device that has it; the AR
// renderer stand-ins (RecordController, IDumixRenderer) draw nothing.
package com.baidu.minivideo.arface;

public class ARControllerProxy {

    private static boolean soLoaded;

    public static boolean isSoLoaded() {
        return soLoaded;
    }

    public static void loadSoFile() {
        soLoaded = true;
    }
}
