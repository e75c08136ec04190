package com.lorrofen.flow.commonui.recyclerview.stickyDecoration;

/**
 * Callbacks of {@link PowerfulStickyDecoration}.
 */
public final class StickyDecorationCallbacks {

    private StickyDecorationCallbacks() {
    }

    /**
     * A tap on a drawn group header: the first position of the group and the id of the tapped
     * child view of the header (the header's own id when no child with an id was hit).
     */
    public interface StickyItemCallback {
        void onStickyItemChanged(int pos, int groupId);
    }
}
