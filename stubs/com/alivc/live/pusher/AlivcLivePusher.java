// Stand-in for the Alibaba Cloud live pusher (camera capture and RTMP push). No camera or encoder
// runs here: the preview renders nothing and no stream leaves the device; the calls only record
// what the pusher was asked to do (previewing, the url it was asked to push to).
package com.alivc.live.pusher;

import android.view.SurfaceView;

public class AlivcLivePusher {

    private boolean previewing;
    private String pushUrl;

    public void startPreview(SurfaceView surfaceView) {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void startPush(String url) {
        pushUrl = url;
    }

    public void stopPush() {
        pushUrl = null;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
