package com.lorrofen.flow.commonui.stateLayout;

import android.view.View;

/**
 * The taps a StateLayout reports; override the ones of interest.
 */
public abstract class StateEventAdapter {

    /** The footer offering more replies was tapped. */
    public void onExpandClick(View expandView) {
    }

    /** The footer offering to fold the replies was tapped. */
    public void onCollapseClick(View collapseView) {
    }

    /** The footer of a failed load was tapped. */
    public void onRetryClick(View failedView) {
    }
}
