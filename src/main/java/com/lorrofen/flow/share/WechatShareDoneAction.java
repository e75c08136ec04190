package com.lorrofen.flow.share;

/**
 * Callback that closes the share sheet after a WeChat chat share.
 */
final class WechatShareDoneAction implements rx.functions.Action1 {

    private final RankStarShare share;

    private WechatShareDoneAction(RankStarShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(RankStarShare share) {
        return new WechatShareDoneAction(share);
    }

    @Override
    public void call(Object o) {
        share.dismissDialog();
    }
}
