// Stand-in for the Alibaba Cloud live pusher (camera capture and RTMP push). No camera or encoder
// runs here: the preview renders nothing, and start/stop only record whether it is previewing.
package com.alivc.live.pusher;

import android.view.SurfaceView;

public class AlivcLivePusher {

    private boolean previewing;

    public void startPreview(SurfaceView surfaceView) {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }
}
