/*
 * Continues a QQ or Qzone share once the cover download ends; the panel closes when the QQ helper
 * calls back. On success, saveImageToFile copies the downloaded image to a new file, which is
 * shared, and the download is then deleted. On failure an empty path makes saveImageToFile share
 * the launcher icon instead.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.listener.Callback2;

final class QqShareCallback implements Callback2 {
    private final MusicSharePanel panel;
    private final QQShareUtils.Share share;
    private final String imagePath;

    private QqShareCallback(MusicSharePanel panel, QQShareUtils.Share share, String imagePath) {
        this.panel = panel;
        this.share = share;
        this.imagePath = imagePath;
    }

    public static Callback2 create(MusicSharePanel panel, QQShareUtils.Share share, String imagePath) {
        return new QqShareCallback(panel, share, imagePath);
    }

    @Override
    public void call(Object result) {
        // The download listener always passes a Boolean here.
        Boolean success = (Boolean) result;
        QQShareUtils.create(panel.activity, panel)
                .setCallback(DismissOnQqShareCallback.create(panel))
                .share2(
                        share,
                        panel.sharePanelData.getTitle(),
                        panel.sharePanelData.getText(),
                        panel.saveImageToFile(success ? imagePath : ""),
                        panel.sharePanelData.getUrl()
                );
        if (success) {
            FileUtils2.deleteFile(imagePath);
        }
    }
}
