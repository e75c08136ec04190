/*
 * RxJava Action1 that holds one ShareFileCallback and passes it, with the emitted File, to the
 * static ShareFileCallback.handleShareFile; a non-null emission that is not a File throws
 * ClassCastException.
 */
package com.lorrofen.flow.share;

import java.io.File;

final class ShareFileAction implements rx.functions.Action1 {

    private final UserProfileWebShare.ShareFileCallback callback;

    private ShareFileAction(UserProfileWebShare.ShareFileCallback callback) {
        this.callback = callback;
    }

    public static rx.functions.Action1 create(UserProfileWebShare.ShareFileCallback callback) {
        return new ShareFileAction(callback);
    }

    @Override
    public void call(Object o) {
        File outputFile = (File) o;
        UserProfileWebShare.ShareFileCallback.handleShareFile(callback, outputFile);
    }
}
