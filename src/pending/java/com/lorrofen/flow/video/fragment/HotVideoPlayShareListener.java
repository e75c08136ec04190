/*
 * A click listener that calls HotVideoPlayFragment.handleShare with the bound fragment and the
 * View that received the click.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

final class HotVideoPlayShareListener implements View.OnClickListener {

    private final HotVideoPlayFragment fragment;

    private HotVideoPlayShareListener(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HotVideoPlayFragment fragment) {
        return new HotVideoPlayShareListener( fragment );
    }

    @Override
    public void onClick(View v) {
        HotVideoPlayFragment.handleShare(this.fragment, v);
    }
}
