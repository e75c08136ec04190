/*
 * Click listener that closes the popup dialog it was created with, whichever view is clicked.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class HotVideoFilterClickListener implements View.OnClickListener {
    /**
     * The one dialog this listener dismisses; bound at creation and never replaced.
     */
    private final PopupDialog filter;

    private HotVideoFilterClickListener(PopupDialog filter) {
        this.filter = filter;
    }

    public static View.OnClickListener create(PopupDialog filter) {
        return new HotVideoFilterClickListener(filter);
    }

    @Override
    public void onClick(View view) {
        filter.dismiss();
    }
}
