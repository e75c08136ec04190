/*
 * Forwards view clicks to onCoverChoose on the captured CoverChooseFragment, calling it directly
 * on the instance rather than through a static helper.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class CoverChooseClickListener implements View.OnClickListener {
    private final CoverChooseFragment fragment;

    private CoverChooseClickListener(CoverChooseFragment coverChooseFragment) {
        this.fragment = coverChooseFragment;
    }

    public static View.OnClickListener create(CoverChooseFragment coverChooseFragment) {
        return new CoverChooseClickListener(coverChooseFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view is passed as is, so the handler can tell which view fired.
        this.fragment.onCoverChoose(view);
    }
}
