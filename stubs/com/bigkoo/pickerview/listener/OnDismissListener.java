// Stand-in for com.bigkoo.pickerview.listener.OnDismissListener (Android-PickerView, not served by any
// registry): hears that a picker was closed; gets the picker.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
