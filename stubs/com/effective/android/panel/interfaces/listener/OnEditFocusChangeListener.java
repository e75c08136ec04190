// Stand-in for com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener (PanelSwitchHelper
// library, not served by any registry): hears an input field gaining or losing focus.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnEditFocusChangeListener {
    void onFocusChange(View view, boolean hasFocus);
}
