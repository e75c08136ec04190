/*
 * Click listener that forwards each click, with its view, to the owning FlowAlertDialog's
 * lambda$initViews$3, holding nothing but the owner.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

final class AlertSecondClickListener implements View.OnClickListener {

    private final FlowAlertDialog owner;

    private AlertSecondClickListener(FlowAlertDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FlowAlertDialog owner) {
        return new AlertSecondClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.lambda$initViews$3(v);
    }
}
