/*
 * Passes each Void value emitted by an RxJava stream to ShareFileTarget.handleResult, along with
 * the ShareFileTarget instance supplied to create; only null can be emitted as Void.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class WxMiniProgramShareDoneAction implements Action1 {
    private final ShareFileTarget shareFileTarget;

    private WxMiniProgramShareDoneAction(ShareFileTarget shareFileTarget) {
        this.shareFileTarget = shareFileTarget;
    }

    public static Action1 create(ShareFileTarget shareFileTarget) {
        return new WxMiniProgramShareDoneAction(shareFileTarget);
    }

    @Override
    public void call(Object value) {
        ShareFileTarget.handleResult(this.shareFileTarget, (Void) value);
    }
}
