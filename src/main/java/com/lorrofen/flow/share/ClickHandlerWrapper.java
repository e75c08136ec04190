/*
 * Click listener that hands each click and the clicked view to the static
 * BaseShareActivity.onWechatCircleClick, together with the activity given to create.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ClickHandlerWrapper implements View.OnClickListener {
    private final BaseShareActivity handler;

    private ClickHandlerWrapper(BaseShareActivity handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(BaseShareActivity handler) {
        return new ClickHandlerWrapper(handler);
    }

    @Override
    public void onClick(android.view.View view) {
        BaseShareActivity.onWechatCircleClick(handler, view);
    }
}
