/*
 * A click listener holding only a ShareController; each click passes that controller and the
 * clicked view to ShareController.access$11000.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareConfirmClickListener implements View.OnClickListener {
    private final ShareController outer;

    private ShareConfirmClickListener(ShareController outer) {
        this.outer = outer;
    }

    public static View.OnClickListener create(ShareController outer) {
        return new ShareConfirmClickListener(outer);
    }

    @Override
    public void onClick(View view) {
        ShareController.access$11000(outer, view);
    }
}
