// Stand-in for com.effective.android.panel.view.panel.IPanelView (PanelSwitchHelper library, not served by any
// registry): a panel that can take the keyboard's place. The app registers no panel views, so nothing
// implements it here; listeners only see the type.
package com.effective.android.panel.view.panel;

public interface IPanelView {
}
