/*
 * Loads the image for a share of one ShareUserBean and passes its local path to
 * helper.shareWithFlag, along with the flag fixed at creation and the user. Ordinary share types
 * load the feed photo path directly. The two hot-video types load a video cover URL built at
 * CDN_STYLE_NONE, where ShareQQCallback uses CDN_STYLE_256. No failure handling is added beyond
 * DefaultLoadCallback.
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
 * Action1 adapter forwarding a ShareUserBean together with a boolean flag fixed at creation.
 */
final class ShareUserFlagCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final boolean enabled;

    private ShareUserFlagCallback(FeedShareHelper helper, boolean enabled) {
        this.helper = helper;
        this.enabled = enabled;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, boolean enabled) {
        return new ShareUserFlagCallback(helper, enabled);
    }

    @Override
    public void call(Object o) {
        // Only HOT_VIDEO and HOT_VIDEO_PLAY take the cover branch.
        if (helper.getShareType() != FeedShareHelper.Builder.FeedShareType.HOT_VIDEO && helper.getShareType() != FeedShareHelper.Builder.FeedShareType.HOT_VIDEO_PLAY) {
            LoaderFactory.newOfflineUrlLoader(helper.getActivity(), helper.getFeedPhotoPath(((FeedShareResponse.ShareUserBean) o)), helper.offlineType, "").load(new DefaultLoadCallback() {
                @Override
                public void success(String s) {
                    // null is passed where ShareUserFlagResultCallback passes its loading dialog,
                    // since none is opened on this path.
                    helper.shareWithFlag(enabled, s, ((FeedShareResponse.ShareUserBean) o), null);
                }
            });
        } else {
            // Both branches end in the same shareWithFlag call; only the source URL and loader
            // differ.
            String coverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                    ResourceUtils.toStringSafe(helper.getFeedPhotoPath(((FeedShareResponse.ShareUserBean) o))), FlowCDNFileStyle.CDN_STYLE_NONE, false);
            LoaderFactory.newOfflineLoader(helper.getActivity(), coverUrl, helper.offlineType, "").load(new DefaultLoadCallback() {
                @Override
                public void success(String s) {
                    // The flag captured at creation is used here, whatever the caller's state is
                    // when the load completes.
                    helper.shareWithFlag(enabled, s, ((FeedShareResponse.ShareUserBean) o), null);
                }
            });
        }
    }
}
