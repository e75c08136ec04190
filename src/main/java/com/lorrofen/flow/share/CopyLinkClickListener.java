/*
 * Handles the copy-link row of the music share sheet: it copies the share text to the clipboard
 * and closes the sheet, and if the copy worked it reports the copy as a successful share.
 */
package com.lorrofen.flow.share;

import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.utils.UserUtils;

final class CopyLinkClickListener implements View.OnClickListener {
    private final MusicSharePanel panel;

    private CopyLinkClickListener(MusicSharePanel panel) {
        this.panel = panel;
    }

    public static View.OnClickListener create(MusicSharePanel panel) {
        return new CopyLinkClickListener(panel);
    }

    @Override
    public void onClick(View v) {
        // Joins title, a full-width comma, text, a space and URL; title "A", text "B" and url "u"
        // give "A，B u".
        String text = panel.sharePanelData.getTitle() + "，" + panel.sharePanelData.getText() + " " + panel.sharePanelData.getUrl();
        boolean success = UserUtils.copyToClipboard(text);
        // The sheet closes whether or not the copy worked.
        panel.shareDialog.dismiss();
        if (success) {
            // notifyResult(0) records completion under this channel and shows the share-success
            // toast, so a good copy shows two toasts.
            panel.shareResult.setShareChannel("6");
            panel.notifyResult(0);
            ToastUtils.show(R.string.text_copy_success);
        }
    }
}
