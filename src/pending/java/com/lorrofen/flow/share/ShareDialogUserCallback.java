/*
 * Starts the image fetch for a share of one ShareUserBean. The share type picks the source, and
 * the loaded file goes to either FeedShareWeiboPhotoCallback or FeedShareWeiboCoverCallback. That
 * callback also gets the user and the captured LoadingDialog, so the dialog is kept here only to
 * be handed on to whichever callback finishes the share.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.common.ResourceUtils;

/**
 * Action1 adapter forwarding a ShareUserBean together with the loading dialog captured at
 * creation.
 */
final class ShareDialogUserCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final LoadingDialog dialog;

    private ShareDialogUserCallback(FeedShareHelper helper, LoadingDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, LoadingDialog dialog) {
        return new ShareDialogUserCallback(helper, dialog);
    }

    @Override
    public void call(Object o) {
        // Every type other than HOT_VIDEO and HOT_VIDEO_PLAY loads the feed photo path directly
        // through the offline URL loader. The two hot-video types take the else branch.
        if (helper.getShareType() != FeedShareHelper.Builder.FeedShareType.HOT_VIDEO && helper.getShareType() != FeedShareHelper.Builder.FeedShareType.HOT_VIDEO_PLAY) {
            LoaderFactory.newOfflineUrlLoader(helper.getActivity(), helper.getFeedPhotoPath(((FeedShareResponse.ShareUserBean) o)), helper.offlineType, "")
                    .load(new FeedShareWeiboPhotoCallback(helper, ((FeedShareResponse.ShareUserBean) o), dialog));
        } else {
            // Hot-video shares build a CDN URL for the video cover from the same photo path at
            // CDN_STYLE_256, with the path passed through toStringSafe first. The plain offline
            // loader then fetches that URL.
            String coverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                    ResourceUtils.toStringSafe(helper.getFeedPhotoPath(((FeedShareResponse.ShareUserBean) o))), FlowCDNFileStyle.CDN_STYLE_256, false);
            LoaderFactory.newOfflineLoader(helper.getActivity(), coverUrl, helper.offlineType, "")
                    .load(new FeedShareWeiboCoverCallback(helper, ((FeedShareResponse.ShareUserBean) o), dialog));
        }
    }
}
