package com.lorrofen.flow.tool.fragment;

import java.util.List;

/**
 * Rx Action1 that delivers an emitted List to onAlbumContentBindViews. The raw cast does not check
 * element types.
 */
final class CoverChooseListAction implements rx.functions.Action1 {
    private final CoverChooseFragment fragment;

    private CoverChooseListAction(CoverChooseFragment coverChooseFragment) {
        this.fragment = coverChooseFragment;
    }

    public static rx.functions.Action1 create(CoverChooseFragment coverChooseFragment) {
        return new CoverChooseListAction(coverChooseFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.fragment.onAlbumContentBindViews((List) obj);
    }
}
