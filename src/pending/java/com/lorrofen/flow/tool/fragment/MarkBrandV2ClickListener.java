package com.lorrofen.flow.tool.fragment;

import android.view.View;

/**
 * Forwards brand screen clicks to the fragment's handler.
 */
final class MarkBrandV2ClickListener implements View.OnClickListener {
    private final MarkBrandV2Fragment fragment;

    private MarkBrandV2ClickListener(MarkBrandV2Fragment markBrandV2Fragment) {
        this.fragment = markBrandV2Fragment;
    }

    public static View.OnClickListener create(MarkBrandV2Fragment markBrandV2Fragment) {
        return new MarkBrandV2ClickListener(markBrandV2Fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MarkBrandV2Fragment.access$10200(this.fragment, view);
    }
}
