package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards menu view clicks to the owner's handler, passing the clicked view.
 */
final class ForbidPasteClickListener implements View.OnClickListener {

    private final FlowForbidPasteEditText owner;

    private ForbidPasteClickListener(FlowForbidPasteEditText owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FlowForbidPasteEditText owner) {
        return new ForbidPasteClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.requestFocus();
        owner.setFocusable(true);
        owner.setFocusableInTouchMode(true);
    }
}
