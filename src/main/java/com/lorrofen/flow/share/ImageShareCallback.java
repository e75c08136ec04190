/*
 * Continues a WeChat share once the cover download ends. It shares the web page with the panel's
 * URL, title and text plus the downloaded image path, and the helper closes the panel through its
 * callback. The share runs whether or not the download succeeded. The downloaded file is deleted
 * only when the download succeeded, right after the share call returns.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.listener.Callback2;

final class ImageShareCallback implements Callback2 {
    private final MusicSharePanel panel;
    private final boolean timeline;
    private final String imagePath;

    private ImageShareCallback(MusicSharePanel panel, boolean timeline, String imagePath) {
        this.panel = panel;
        this.timeline = timeline;
        this.imagePath = imagePath;
    }

    public static Callback2 create(MusicSharePanel panel, boolean timeline, String imagePath) {
        return new ImageShareCallback(panel, timeline, imagePath);
    }

    @Override
    public void call(Object result) {
        // The download listener in MusicSharePanel passes true on completion and false on error.
        Boolean success = (Boolean) result;
        WxShareHelper.create()
                .setCallback(DismissOnWeiboShareCallback.create(panel))
                .shareWxWeb(timeline, panel.sharePanelData.getUrl(), imagePath, panel.sharePanelData.getTitle(), panel.sharePanelData.getText());
        if (success) {
            FileUtils2.deleteFile(imagePath);
        }
    }
}
