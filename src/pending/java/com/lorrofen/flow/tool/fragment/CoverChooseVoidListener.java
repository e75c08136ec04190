/*
 * Calls noCheckAllPermission on the captured CoverChooseFragment each time the Action1 fires,
 * using no payload beyond the cast.
 */
package com.lorrofen.flow.tool.fragment;

final class CoverChooseVoidListener implements rx.functions.Action1 {
    private final CoverChooseFragment fragment;

    private CoverChooseVoidListener(CoverChooseFragment coverChooseFragment) {
        this.fragment = coverChooseFragment;
    }

    public static rx.functions.Action1 create(CoverChooseFragment coverChooseFragment) {
        return new CoverChooseVoidListener(coverChooseFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // Only null survives the Void cast, and a non-null item throws ClassCastException before
        // the fragment is reached.
        this.fragment.noCheckAllPermission((Void) obj);
    }
}
