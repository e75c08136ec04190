/*
 * Click listener that forwards each click, with the clicked view, to the owning FlowAlertDialog's
 * lambda$initViews$2, keeping no state of its own.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

final class AlertFirstClickListener implements View.OnClickListener {

    private final FlowAlertDialog owner;

    private AlertFirstClickListener(FlowAlertDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FlowAlertDialog owner) {
        return new AlertFirstClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.lambda$initViews$2(v);
    }
}
