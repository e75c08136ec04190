/*
 * Adapts SchoolBibiPicShare to ResultListener. Each result message passes unchanged to
 * shareMessage on the instance given to create.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.listener.ResultListener;

final class ShareMessageListener implements ResultListener {
    private final SchoolBibiPicShare picShare;

    private ShareMessageListener(SchoolBibiPicShare picShare) {
        this.picShare = picShare;
    }

    public static ResultListener create(SchoolBibiPicShare picShare) {
        return new ShareMessageListener(picShare);
    }

    @Override
    public void onResult(String message) {
        picShare.shareMessage(message);
    }
}
