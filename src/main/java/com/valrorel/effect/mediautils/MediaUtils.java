/*
 * Loads the yuvutils native library and then the MediaUtils native library when the class is first
 * initialized.
 */
package com.valrorel.effect.mediautils;

import com.core.glcore.util.Log4Cam;
import com.valrorel.baseutil.ContextHolder;
import com.getkeepsafe.relinker.ReLinker;

public class MediaUtils {

    static {
        try {
            System.loadLibrary("yuvutils");
            System.loadLibrary("MediaUtils");
        } catch (UnsatisfiedLinkError e) {
            Log4Cam.printStackTrace(e);
            // If either load fails, both are retried through ReLinker with ContextHolder's
            // Context.
            ReLinker.loadLibrary(ContextHolder.sContext, "yuvutils");
            ReLinker.loadLibrary(ContextHolder.sContext, "MediaUtils");
        }

    }
}
