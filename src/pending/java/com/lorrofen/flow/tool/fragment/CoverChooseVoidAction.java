/*
 * Adapts an Action1 that carries no data to the album-click method on the captured
 * CoverChooseFragment.
 */
package com.lorrofen.flow.tool.fragment;

final class CoverChooseVoidAction implements rx.functions.Action1 {
    private final CoverChooseFragment fragment;

    private CoverChooseVoidAction(CoverChooseFragment coverChooseFragment) {
        this.fragment = coverChooseFragment;
    }

    public static rx.functions.Action1 create(CoverChooseFragment coverChooseFragment) {
        return new CoverChooseVoidAction(coverChooseFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // Void has no instances, so only null passes this cast, and any other item throws
        // ClassCastException.
        this.fragment.onAlbumClick((Void) obj);
    }
}
