/*
 * Shared, stateless Rx action that discards its emission. LocationDetailTitleClickListener passes
 * it as the uncollect callback.
 */
package com.lorrofen.flow.main.fragment;

final class LocationDetailToggleAction implements rx.functions.Action1 {

    private static final LocationDetailToggleAction INSTANCE = new LocationDetailToggleAction();

    private LocationDetailToggleAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object unused) {
        // The emitted value is ignored.
    }
}
