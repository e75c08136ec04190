/*
 * A click listener that holds a ShareController and passes it, with the clicked view, to
 * ShareController.access$11100.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareDismissClickListener implements View.OnClickListener {
    private final ShareController outer;

    private ShareDismissClickListener(ShareController outer) {
        this.outer = outer;
    }

    public static View.OnClickListener create(ShareController outer) {
        return new ShareDismissClickListener(outer);
    }

    @Override
    public void onClick(View view) {
        ShareController.access$11100(outer, view);
    }
}
