/*
 * Wraps a presenter and a layout into a Runnable that calls HotLongVideoPresenter.updateLayout
 * with that layout when run, so the update can be handed to anything that schedules a Runnable.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.widget.LinearLayout;

final class LayoutUpdateRunnable implements Runnable {

    private final HotLongVideoPresenter presenter;
    private final LinearLayout layout;

    private LayoutUpdateRunnable(HotLongVideoPresenter presenter, LinearLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    /**
     * Creates a new instance on each call and shares no state between instances.
     */
    public static Runnable create(HotLongVideoPresenter presenter, LinearLayout layout) {
        return new LayoutUpdateRunnable(presenter, layout);
    }

    @Override
    public void run() {
        presenter.updateLayout(layout);
    }
}
