/*
 * Runs a flag-driven share with a loading dialog shown first. loadCoverAndCall is tried with a
 * callback that calls shareWithFlag with the flag, loaded path, user and dialog. If that returns
 * false, the video is loaded instead and handed to FeedShareWechatVideoCallback with the same
 * dialog and flag.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.commonui.widget.LoadingDialog;

/**
 * Same captures as ShareUserFlagCallback, but forwarding to a separate target method.
 */
final class ShareUserFlagResultCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final boolean enabled;

    private ShareUserFlagResultCallback(FeedShareHelper helper, boolean enabled) {
        this.helper = helper;
        this.enabled = enabled;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, boolean enabled) {
        return new ShareUserFlagResultCallback(helper, enabled);
    }

    @Override
    public void call(Object o) {
        // The dialog is opened before either route so that both can receive it.
        final LoadingDialog dialog = helper.showLoadingDialog();
        // A false return selects the video fallback below; on true the lambda alone completes the
        // share.
        if (!helper.loadCoverAndCall(((FeedShareResponse.ShareUserBean) o), path -> helper.shareWithFlag(enabled, path, ((FeedShareResponse.ShareUserBean) o), dialog))) {
            LoaderFactory.newVideoLoader(helper.getActivity(), helper.shareModel, "")
                    .load(new FeedShareWechatVideoCallback(helper, dialog, enabled, ((FeedShareResponse.ShareUserBean) o)));
        }
    }
}
