package com.lorrofen.flow.tool.mvp.presenter;

import android.widget.PopupWindow;

/**
 * Stateless dismiss listener shared as one instance.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {

    private static final PopupDismissListener INSTANCE = new PopupDismissListener();

    private PopupDismissListener() {
    }

    public static PopupWindow.OnDismissListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDismiss() {
        SendFeedMorePreviewPresenter.access$10000();
    }
}
