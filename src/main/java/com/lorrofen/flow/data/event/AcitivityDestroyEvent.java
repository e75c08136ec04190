/*
 * Holds one Activity reference, set only by the constructor and read through getActivity; nothing
 * here checks for null.
 */
package com.lorrofen.flow.data.event;

import android.app.Activity;

public class AcitivityDestroyEvent {

    public Activity getActivity() {
        return activity;
    }

    private Activity activity;

    public AcitivityDestroyEvent(Activity activity) {
        this.activity = activity;
    }
}
