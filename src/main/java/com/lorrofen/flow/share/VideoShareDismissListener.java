/*
 * Implements PopupWindow.OnDismissListener by calling dismissProgress on the VideoSubjectShare
 * passed to the static subjectShare factory, once for each dismissal of the popup it is attached
 * to.
 */
package com.lorrofen.flow.share;

import android.widget.PopupWindow;

final class VideoShareDismissListener implements PopupWindow.OnDismissListener {
    private final VideoSubjectShare subjectShare;

    private VideoShareDismissListener(VideoSubjectShare subjectShare) {
        this.subjectShare = subjectShare;
    }

    public static PopupWindow.OnDismissListener subjectShare(VideoSubjectShare subjectShare) {
        return new VideoShareDismissListener(subjectShare);
    }

    @Override
    public void onDismiss() {
        subjectShare.dismissProgress();
    }
}
