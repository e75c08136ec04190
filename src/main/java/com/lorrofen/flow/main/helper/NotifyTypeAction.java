/*
 * Adapts RedDotHelper.handleNotifyType to an Rx Action1 by binding a helper, an anchor view and a
 * container view, so each emitted notify type is handed on with them.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.data.model.type.AppIMNotifyType;

final class NotifyTypeAction implements rx.functions.Action1 {
    private final RedDotHelper redDotHelper;
    private final View anchorView;
    private final View containerView;

    private NotifyTypeAction(RedDotHelper redDotHelper, View anchorView, View containerView) {
        this.redDotHelper = redDotHelper;
        this.anchorView = anchorView;
        this.containerView = containerView;
    }

    public static rx.functions.Action1 of(RedDotHelper redDotHelper, View anchorView, View containerView) {
        return new NotifyTypeAction(redDotHelper, anchorView, containerView);
    }

    @Override
    public void call(Object o) {
        // Any emitted value that is not an AppIMNotifyType makes this cast throw
        // ClassCastException.
        RedDotHelper.handleNotifyType(redDotHelper, anchorView, containerView, (AppIMNotifyType) o);
    }
}
