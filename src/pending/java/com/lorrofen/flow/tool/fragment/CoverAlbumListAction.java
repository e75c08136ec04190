/*
 * Delivers each list emitted to this Action1 to the captured CoverAlbumFragment's instance method
 * that binds album views.
 */
package com.lorrofen.flow.tool.fragment;

import java.util.List;

final class CoverAlbumListAction implements rx.functions.Action1 {
    private final CoverAlbumFragment fragment;

    private CoverAlbumListAction(CoverAlbumFragment coverAlbumFragment) {
        this.fragment = coverAlbumFragment;
    }

    public static rx.functions.Action1 create(CoverAlbumFragment coverAlbumFragment) {
        return new CoverAlbumListAction(coverAlbumFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The raw List cast is unchecked: only that the value is a List or null is verified, not
        // its element types.
        this.fragment.onAlbumListBindViews((List) obj);
    }
}
