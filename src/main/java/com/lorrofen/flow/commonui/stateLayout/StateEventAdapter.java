package com.lorrofen.flow.commonui.stateLayout;

import android.view.View;

/**
 * Taps on a StateLayout, one method per state that can be tapped; a subclass overrides those it
 * handles.
 */
public abstract class StateEventAdapter {

    /**
     * Tapped while more items can be expanded (SATE_COMPLETE).
     */
    public void onExpandClick(View expandView) {
    }

    /**
     * Tapped while everything is shown (SATE_EMPTY).
     */
    public void onCollapseClick(View collapseView) {
    }

    /**
     * Tapped after a failed load (SATE_ERROR).
     */
    public void onRetryClick(View failedView) {
    }
}
