/*
 * A click listener that forwards the captured ShareController and the clicked view to
 * ShareController.access$11200 on every click.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareCopyClickListener implements View.OnClickListener {
    private final ShareController outer;

    private ShareCopyClickListener(ShareController outer) {
        this.outer = outer;
    }

    public static View.OnClickListener create(ShareController outer) {
        return new ShareCopyClickListener(outer);
    }

    @Override
    public void onClick(View view) {
        ShareController.access$11200(outer, view);
    }
}
