/*
 * Forwards each over-scroll drag event to ItemNearOnlinePresenter.handleOverScrollDrag, together
 * with the presenter and over-scroll layout captured at creation. The static handler uses them to
 * turn the see-more arrow and to mark the layout as dragging. addSeeMoreFooter creates one
 * instance for each footer it adds.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.overscroll.OverScrollListener;
import com.lorrofen.flow.commonui.overscroll.OverScrollRelativeLayout;
import com.lorrofen.flow.commonui.overscroll.OverScrollState;

final class OverScrollDragListener implements OverScrollListener {

    private final ItemNearOnlinePresenter presenter;
    private final OverScrollRelativeLayout overScrollLayout;

    private OverScrollDragListener(ItemNearOnlinePresenter presenter, OverScrollRelativeLayout overScrollLayout) {
        this.presenter = presenter;
        this.overScrollLayout = overScrollLayout;
    }

    public static OverScrollListener create(ItemNearOnlinePresenter presenter, OverScrollRelativeLayout overScrollLayout) {
        return new OverScrollDragListener(presenter, overScrollLayout);
    }

    @Override
    public void onOverScroll(OverScrollState overScrollState, int overScrollOffset, float dragOffset) {
        ItemNearOnlinePresenter.handleOverScrollDrag(presenter, overScrollLayout, overScrollState, overScrollOffset, dragOffset);
    }
}
