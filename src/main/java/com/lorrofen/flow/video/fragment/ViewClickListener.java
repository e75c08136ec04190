package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * Holds only a view and hides it on each click.
 */
final class ViewClickListener implements View.OnClickListener {
    private final View view;

    private ViewClickListener(View view) {
        this.view = view;
    }

    public static View.OnClickListener create(View view) {
        return new ViewClickListener(view);
    }

    @Override
    public void onClick(View clicked) {
        view.setVisibility(View.GONE);
    }
}
