package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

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
        FeedShareHelper.access$10800(helper, share, (FeedShareResponse.ShareUserBean) o);
    }
}
