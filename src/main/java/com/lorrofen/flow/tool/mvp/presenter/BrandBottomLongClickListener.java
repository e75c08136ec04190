/*
 * Gives haptic feedback on a long press of a brand row without consuming the event.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

final class BrandBottomLongClickListener implements View.OnLongClickListener {

    private final BrandBottomPresenter presenter;

    private BrandBottomLongClickListener(BrandBottomPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnLongClickListener create(BrandBottomPresenter presenter) {
        return new BrandBottomLongClickListener(presenter);
    }

    @Override
    public boolean onLongClick(View v) {
        // 震动
        Vibrator vibrator = (Vibrator) presenter.view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null when the device has no vibrator service, so the
        // vibration is skipped then.
        if (vibrator != null) {
            // Vibrates for 70 milliseconds.
            vibrator.vibrate(70);
        }
        // Returning false reports the long press as unhandled, so the view's own long-click
        // handling still runs after the vibration.
        return false;
    }
}
