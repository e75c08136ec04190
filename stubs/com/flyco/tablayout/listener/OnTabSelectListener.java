// Stand-in for com.flyco.tablayout.listener.OnTabSelectListener (FlycoTabLayout, not served by any
// registry): hears a tap on a tab that was not selected (onTabSelect) or was already selected (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
