/*
 * Click listener holding a boolean fixed at creation. Each click calls the presenter's
 * onToggleClick with that flag and the clicked view, so true and false need separate instances.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    private final SendFeedContentPresenter presenter;
    private final boolean enabled;

    private ToggleClickListener(SendFeedContentPresenter presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    public static View.OnClickListener create(SendFeedContentPresenter presenter, boolean enabled) {
        return new ToggleClickListener(presenter, enabled);
    }

    @Override
    public void onClick(View view) {
        presenter.onToggleClick(enabled, view);
    }
}
