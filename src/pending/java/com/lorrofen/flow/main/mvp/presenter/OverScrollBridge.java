/*
 * Adapts the over-scroll listener interface to HotLongVideoPresenter. Each callback is forwarded
 * to the presenter's onOverScroll with the layout this bridge was built for added first. This lets
 * a single presenter method tell which layout scrolled.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.overscroll.OverScrollListener;
import com.lorrofen.flow.commonui.overscroll.OverScrollRelativeLayout;
import com.lorrofen.flow.commonui.overscroll.OverScrollState;

final class OverScrollBridge implements OverScrollListener {

    private final HotLongVideoPresenter presenter;
    private final OverScrollRelativeLayout layout;

    private OverScrollBridge(HotLongVideoPresenter presenter, OverScrollRelativeLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    public static OverScrollListener create(HotLongVideoPresenter presenter, OverScrollRelativeLayout layout) {
        return new OverScrollBridge(presenter, layout);
    }

    @Override
    public void onOverScroll(OverScrollState overScrollState, int overscrollState, float overScrollPxY) {
        // The state object, the int state and the pixel offset are passed through unchanged and in
        // the same order.
        presenter.onOverScroll(layout, overScrollState, overscrollState, overScrollPxY);
    }
}
