package com.lorrofen.flow.capture.file;

import com.lorrofen.flow.common.PathConfig;

import java.io.File;

/**
 * Folders of the video capture page: where AR resources are unpacked and where recordings go.
 */
public class CaptureFileManager {

    /**
     * The app's root folder, under which the AR resources are unpacked into "duar", the same
     * folder ArResourceInitializer configures.
     */
    public static File getArResourceDir() {
        return new File(PathConfig.rootPath);
    }

    public static File getVideoDir() {
        File dir = new File(PathConfig.captureVideoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
