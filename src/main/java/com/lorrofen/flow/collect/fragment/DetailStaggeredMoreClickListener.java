/*
 * Turns a view click into a request for the fragment's delete dialog.
 */
package com.lorrofen.flow.collect.fragment;

import android.view.View;

/**
 * Forwards clicks to DetailStaggeredFragment.showDeleteDialog. Each instance is tied to one fragment.
 */
final class DetailStaggeredMoreClickListener implements View.OnClickListener {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredMoreClickListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredMoreClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Nothing is removed here. The click only asks the fragment to show the dialog, and the
        // listener keeps no state of its own.
        this.fragment.showDeleteDialog();
    }

}
