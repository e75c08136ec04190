/*
 * An Rx Action1 that casts its argument to Void. It then passes that value, together with the
 * LikeTipHelper stored at creation, to LikeTipHelper.markLaunching.
 */
package com.lorrofen.flow.main.helper;

import rx.functions.Action1;

final class LikeTipCallback implements Action1 {
    private final LikeTipHelper helper;

    private LikeTipCallback(LikeTipHelper helper) {
        this.helper = helper;
    }

    public static Action1 create(LikeTipHelper helper) {
        return new LikeTipCallback(helper);
    }

    @Override
    public void call(Object o) {
        LikeTipHelper.markLaunching(helper, ((Void) o));
    }
}
