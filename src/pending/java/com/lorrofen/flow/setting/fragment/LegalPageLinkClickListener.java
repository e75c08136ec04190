/*
 * Forwards each click to LegalPageFragment.onLinkClick with the clicked view, keeping only the
 * fragment reference.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class LegalPageLinkClickListener implements View.OnClickListener {
    private final LegalPageFragment fragment;

    private LegalPageLinkClickListener(LegalPageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances come only from here; each call returns a new
     * listener bound to the given fragment.
     */
    public static View.OnClickListener create(LegalPageFragment fragment) {
        return new LegalPageLinkClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onLinkClick(view);
    }
}
