// Stand-in for com.effective.android.panel.interfaces.ContentScrollMeasurer (PanelSwitchHelper library, not
// served by any registry): says how far a content view moves up while the keyboard is open.
package com.effective.android.panel.interfaces;

public interface ContentScrollMeasurer {
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
