package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Click listener that sends clicks to the owner's handler, passing the clicked view.
 */
final class ExpandableTextClickListener implements View.OnClickListener {

    private final CustomExpandableTextView owner;

    private ExpandableTextClickListener(CustomExpandableTextView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomExpandableTextView owner) {
        return new ExpandableTextClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.toggleExpanded(v);
    }
}
