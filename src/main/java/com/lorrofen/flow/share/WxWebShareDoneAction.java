/*
 * Hands each value from an RxJava stream, cast to Void, to ShareFileTarget.finishShare along with
 * the target captured by the private constructor, which only create calls.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

final class WxWebShareDoneAction implements Action1 {
    private final ShareFileTarget shareFileTarget;

    private WxWebShareDoneAction(ShareFileTarget shareFileTarget) {
        this.shareFileTarget = shareFileTarget;
    }

    public static Action1 create(ShareFileTarget shareFileTarget) {
        return new WxWebShareDoneAction(shareFileTarget);
    }

    @Override
    public void call(Object value) {
        // Same target type as WxMiniProgramShareDoneAction, but it calls finishShare rather than
        // handleResult.
        ShareFileTarget.finishShare(this.shareFileTarget, (Void) value);
    }
}
