/*
 * Click listener that holds one BaseShareActivity and passes each click, with the clicked view, to
 * the static BaseShareActivity.onQZoneClick for that instance.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class BaseShareClickListener implements View.OnClickListener {

    private final BaseShareActivity base;

    private BaseShareClickListener(BaseShareActivity base) {
        this.base = base;
    }

    public static View.OnClickListener create(BaseShareActivity base) {
        return new BaseShareClickListener(base);
    }

    @Override
    public void onClick(View v) {
        BaseShareActivity.onQZoneClick(base, v);
    }
}
