/*
 * Click listener that, on each click, requests focus for the owning edit text and then makes it
 * focusable, including in touch mode. It acts on the owner, not on the clicked view v.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

final class ForbidPasteBoldClickListener implements View.OnClickListener {

    private final FlowForbidPasteAndAutoBoldEditText owner;

    private ForbidPasteBoldClickListener(FlowForbidPasteAndAutoBoldEditText owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FlowForbidPasteAndAutoBoldEditText owner) {
        return new ForbidPasteBoldClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.requestFocus();
        owner.setFocusable(true);
        owner.setFocusableInTouchMode(true);
    }
}
