/*
 * Click listener that passes every click, with the clicked view, to the owning FlowAlertDialog's
 * lambda$initViews$4, storing only that owner.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

final class AlertThirdClickListener implements View.OnClickListener {

    private final FlowAlertDialog owner;

    private AlertThirdClickListener(FlowAlertDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FlowAlertDialog owner) {
        return new AlertThirdClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.lambda$initViews$4(v);
    }
}
