/*
 * Loads the image for a QQ share of one ShareUserBean and passes its local path to
 * helper.shareWithMask with the captured Share object and the user. The share type chooses the
 * source: the feed photo path for ordinary types, or a CDN_STYLE_256 video cover for the two
 * hot-video types. Only success is overridden, so failure handling is whatever DefaultLoadCallback
 * provides.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.download2.LoadCallback.DefaultLoadCallback;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.common.ResourceUtils;

/**
 * Action1 adapter casting its argument to ShareUserBean and forwarding it with the captured QQ
 * share object.
 */
final class ShareQQCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final QQShareUtils.Share share;

    private ShareQQCallback(FeedShareHelper helper, QQShareUtils.Share share) {
        this.helper = helper;
        this.share = share;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, QQShareUtils.Share share) {
        return new ShareQQCallback(helper, share);
    }

    @Override
    public void call(Object o) {
        // HOT_VIDEO and HOT_VIDEO_PLAY are the only types that fall to the else branch.
        if (helper.getShareType() != FeedShareHelper.Builder.FeedShareType.HOT_VIDEO && helper.getShareType() != FeedShareHelper.Builder.FeedShareType.HOT_VIDEO_PLAY) {
            LoaderFactory.newOfflineUrlLoader(helper.getActivity(), helper.getFeedPhotoPath(((FeedShareResponse.ShareUserBean) o)), helper.offlineType, "").load(new DefaultLoadCallback() {
                @Override
                public void success(String s) {
                    // null fills the slot that ShareQQResultCallback fills with its loading
                    // dialog, because no dialog is shown on this path.
                    helper.shareWithMask(share, s, ((FeedShareResponse.ShareUserBean) o), null);
                }
            });
        } else {
            // The cover URL is built from the same photo path, so both branches end in the same
            // shareWithMask call. Only the fetched file differs.
            String coverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                    ResourceUtils.toStringSafe(helper.getFeedPhotoPath(((FeedShareResponse.ShareUserBean) o))), FlowCDNFileStyle.CDN_STYLE_256, false);
            LoaderFactory.newOfflineLoader(helper.getActivity(), coverUrl, helper.offlineType, "").load(new DefaultLoadCallback() {
                @Override
                public void success(String s) {
                    helper.shareWithMask(share, s, ((FeedShareResponse.ShareUserBean) o), null);
                }
            });
        }
    }
}
