// Stand-in for CameraView 1.x: what the opened camera supports. No camera opens here, so it
// supports no flash mode.
package com.otaliastudios.cameraview;

import java.util.Collections;
import java.util.Set;

public class CameraOptions {

    public Set<Flash> getSupportedFlash() {
        return Collections.emptySet();
    }
}
