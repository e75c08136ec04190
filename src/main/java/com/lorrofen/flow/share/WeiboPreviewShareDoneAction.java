/*
 * Passes each Void value from an RxJava stream to ShareVideoTarget.handleResult, along with the
 * target captured when create built this action; only null can arrive as Void.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class WeiboPreviewShareDoneAction implements Action1 {
    private final ShareVideoTarget shareVideoTarget;

    private WeiboPreviewShareDoneAction(ShareVideoTarget shareVideoTarget) {
        this.shareVideoTarget = shareVideoTarget;
    }

    public static Action1 create(ShareVideoTarget shareVideoTarget) {
        return new WeiboPreviewShareDoneAction(shareVideoTarget);
    }

    @Override
    public void call(Object value) {
        ShareVideoTarget.handleResult(this.shareVideoTarget, (Void) value);
    }
}
