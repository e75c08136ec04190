/*
 * Error callback for a cache load that ignores the error and starts a network refresh of the first
 * page instead.
 */
package com.lorrofen.flow.main.helper;

import rx.functions.Action1;

final class ReloadAction implements Action1 {
    private final RecommendFeedHelper2 helper;

    private ReloadAction(RecommendFeedHelper2 helper) {
        this.helper = helper;
    }

    public static Action1 create(RecommendFeedHelper2 helper) {
        return new ReloadAction(helper);
    }

    @Override
    public void call(Object throwable) {
        helper.refresh();
    }
}
