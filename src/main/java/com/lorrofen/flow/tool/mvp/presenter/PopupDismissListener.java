/*
 * Records that the picture-drag tip was shown when its popup is dismissed.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.widget.PopupWindow;
import com.lorrofen.flow.FlowApplication;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Holds no state, so one shared instance serves every popup.
     */
    private static final PopupDismissListener INSTANCE = new PopupDismissListener();

    private PopupDismissListener() {
    }

    public static PopupWindow.OnDismissListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDismiss() {
        // The flag is set on any dismissal, however the popup was closed.
        FlowApplication.getAppGuideDataProvider().setShowPublishPictureDragTip(true);
    }
}
