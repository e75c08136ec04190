/*
 * A click listener that forwards the clicked View and the bound HotVideoPlayFragment to the static
 * handleBack.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

final class HotVideoPlayBackListener implements View.OnClickListener {

    private final HotVideoPlayFragment fragment;

    private HotVideoPlayBackListener(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HotVideoPlayFragment fragment) {
        return new HotVideoPlayBackListener( fragment );
    }

    @Override
    public void onClick(View v) {
        HotVideoPlayFragment.handleBack(this.fragment, v);
    }
}
