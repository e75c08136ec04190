package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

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
        FeedShareHelper.access$11100(helper, enabled, (FeedShareResponse.ShareUserBean) o);
    }
}
