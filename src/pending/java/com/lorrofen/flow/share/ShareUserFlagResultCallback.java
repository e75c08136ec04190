package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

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
        FeedShareHelper.access$11200(helper, enabled, (FeedShareResponse.ShareUserBean) o);
    }
}
