// Stand-in for zxinglibrary's (com.yzq.zxinglibrary) ZxingConfig, which no registry serves: the scan
// screen's options, passed to CaptureActivity as the "zxingConfig" extra.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean fullScreenScan = true;
    private boolean showbottomLayout = true;
    private boolean showAlbum = true;
    private boolean showFlashLight = true;
    private int reactColor;
    private int scanLineColor;

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public void setShowFlashLight(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }
}
