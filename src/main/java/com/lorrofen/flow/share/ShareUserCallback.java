/*
 * Two share-user handlers for ShareController. The outer Action1 receives a ShareUserBean and asks
 * the controller to copy its share link with no loading dialog. The nested OnLoad reacts to a load
 * result. On success it requests a share URL for the loaded path, then copies the link with its
 * loading dialog and popup. On failure it closes the loading dialog.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.tool.utils.FeedToolUtils;

final class ShareUserCallback implements rx.functions.Action1 {
    private final ShareController outer;
    private final PopupDialog holder;

    private ShareUserCallback(ShareController outer, PopupDialog holder) {
        this.outer = outer;
        this.holder = holder;
    }

    public static rx.functions.Action1 create(ShareController outer, PopupDialog holder) {
        return new ShareUserCallback(outer, holder);
    }

    @Override
    public void call(Object o) {
        // Null stands in for the loading dialog that the OnLoad path supplies. A non-ShareUserBean
        // emission fails the cast.
        outer.copyShareLink((FeedShareResponse.ShareUserBean) o, null, holder);
    }

    /**
     * Only success and fail are overridden; other callbacks keep EmptyLoadCallback's behavior.
     */
    static class OnLoad extends LoadCallback.EmptyLoadCallback {
        private final PopupDialog dialog;
        private final LoadingDialog loadingDialog;
        private final FeedShareResponse.ShareUserBean shareUser;
        private final ShareController outer;

        OnLoad(ShareController outer, FeedShareResponse.ShareUserBean shareUser, LoadingDialog loadingDialog, PopupDialog dialog) {
            this.outer = outer;
            this.shareUser = shareUser;
            this.loadingDialog = loadingDialog;
            this.dialog = dialog;
        }

        @Override
        public void success(String path, String type) {
            // The controller's shareHelper must be non-null when a load succeeds, because its feed
            // id and nick id are read here to build the URL request.
            FeedToolUtils.getShareUrl(path, outer.shareHelper.getFeedId(), outer.shareHelper.getNickId(), shareUrl -> outer.copyShareLink(shareUser, loadingDialog, dialog));
        }

        @Override
        public void fail() {
            // The parent's fail runs first; then the loading dialog is dismissed through the
            // controller.
            super.fail();
            outer.dismissLoading(loadingDialog);
        }
    }
}
