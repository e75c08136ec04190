/*
 * A click listener that sends the captured ShareController and the clicked view to
 * ShareController.access$10900 each time it is clicked.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareOuterClickListener implements View.OnClickListener {
    private final ShareController outer;

    private ShareOuterClickListener(ShareController outer) {
        this.outer = outer;
    }

    public static View.OnClickListener create(ShareController outer) {
        return new ShareOuterClickListener(outer);
    }

    @Override
    public void onClick(View view) {
        ShareController.access$10900(outer, view);
    }
}
