/*
 * Gives haptic feedback on a long press of a brand tag without consuming the event.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

final class BrandTagLongClickListener implements View.OnLongClickListener {
    private final BrandTagPresenter presenter;

    private BrandTagLongClickListener(BrandTagPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnLongClickListener create(BrandTagPresenter presenter) {
        return new BrandTagLongClickListener(presenter);
    }

    @Override
    public boolean onLongClick(View v) {
        // 震动
        Vibrator vibrator = (Vibrator) presenter.view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Skipped when the device has no vibrator service.
        if (vibrator != null) {
            vibrator.vibrate(70);
        }
        // Returning false leaves the long press unhandled, so the view's own long-click handling
        // still runs.
        return false;
    }
}
