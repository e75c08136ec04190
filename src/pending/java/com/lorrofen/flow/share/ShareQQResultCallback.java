/*
 * Runs a QQ share with a loading dialog open. The dialog is shown first, then loadCoverAndCall is
 * tried with a callback that shares the loaded path with the Share object, the user and the
 * dialog. If that returns false, the video itself is fetched and handed to
 * FeedShareQqVideoCallback with the same dialog.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.commonui.widget.LoadingDialog;

/**
 * Same captures and cast as ShareQQCallback, but routed to a different target method.
 */
final class ShareQQResultCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final QQShareUtils.Share share;

    private ShareQQResultCallback(FeedShareHelper helper, QQShareUtils.Share share) {
        this.helper = helper;
        this.share = share;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, QQShareUtils.Share share) {
        return new ShareQQResultCallback(helper, share);
    }

    @Override
    public void call(Object o) {
        final LoadingDialog dialog = helper.showLoadingDialog();
        // A false return means the cover route was not taken, so the video loader below is the
        // fallback. On true, the lambda alone carries the share.
        if (!helper.loadCoverAndCall(((FeedShareResponse.ShareUserBean) o), path -> helper.shareWithMask(share, path, ((FeedShareResponse.ShareUserBean) o), dialog))) {
            LoaderFactory.newVideoLoader(helper.getActivity(), helper.shareModel, "")
                    .load(new FeedShareQqVideoCallback(helper, dialog, share, ((FeedShareResponse.ShareUserBean) o)));
        }
    }
}
