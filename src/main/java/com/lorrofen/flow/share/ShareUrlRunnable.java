/*
 * Puts off SchoolBibiPicShare.saveUrlImage, for a url and Callback2 listener fixed at creation,
 * into a Runnable so the save can be posted and run later.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.listener.Callback2;

final class ShareUrlRunnable implements Runnable {
    private final SchoolBibiPicShare picShare;
    private final String url;
    private final Callback2 listener;

    private ShareUrlRunnable(SchoolBibiPicShare picShare, String url, Callback2 listener) {
        this.picShare = picShare;
        this.url = url;
        this.listener = listener;
    }

    public static Runnable create(SchoolBibiPicShare picShare, String url, Callback2 listener) {
        return new ShareUrlRunnable(picShare, url, listener);
    }

    @Override
    public void run() {
        picShare.saveUrlImage(url, listener);
    }
}
