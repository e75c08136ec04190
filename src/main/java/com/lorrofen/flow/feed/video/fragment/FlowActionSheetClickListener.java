/*
 * Closes FlowActionSheetDialogFragment on any click. It dismisses the dialog first and then calls
 * hideSoftInput, ignoring which view was clicked.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.view.View;

final class FlowActionSheetClickListener implements View.OnClickListener {
    private final FlowActionSheetDialogFragment fragment;

    private FlowActionSheetClickListener(FlowActionSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FlowActionSheetDialogFragment fragment) {
        return new FlowActionSheetClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        fragment.hideSoftInput();
    }
}
