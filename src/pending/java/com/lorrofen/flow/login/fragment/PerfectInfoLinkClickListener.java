/*
 * Click listener tied to one fragment and one link string fixed at creation. Each click calls
 * PerfectInfoFragment.handleLinkClick with both and the clicked view.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

final class PerfectInfoLinkClickListener implements View.OnClickListener {
    private final PerfectInfoFragment fragment;
    private final String link;

    private PerfectInfoLinkClickListener(PerfectInfoFragment fragment, String link) {
        this.fragment = fragment;
        this.link = link;
    }

    /**
     * A separate instance is needed for each distinct link.
     */
    public static View.OnClickListener of(PerfectInfoFragment fragment, String link) {
        return new PerfectInfoLinkClickListener(fragment, link);
    }

    @Override
    public void onClick(View v) {
        PerfectInfoFragment.handleLinkClick(fragment, link, v);
    }
}
