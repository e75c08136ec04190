/*
 * Builds the share dialog's arguments from the fragment's current fields each time a view is
 * clicked.
 */
package com.lorrofen.flow.collect.fragment;

import android.view.View;
import com.lorrofen.flow.share.ShareDialogController;
import com.lorrofen.flow.common.ViewUtils;

/**
 * Opens the share dialog for the fragment's detail on click. Each instance is tied to one fragment.
 */
final class DetailStaggeredViewClickListener implements View.OnClickListener {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredViewClickListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Fields are read at click time, so shareConfigInfos reflects the latest
        // DetailStaggeredDetailCallListener update. pageType 1 passes 20 and any other value
        // passes 19. The 253 dp height is converted to pixels first.
        ShareDialogController.create().show(this.fragment.getActivity(),
                ViewUtils.dpToPxFromApp(253), this.fragment.pageType == 1 ? 20 : 19, this.fragment.detailId, false, this.fragment.shareConfigInfos);
    }

}
