/*
 * A click listener that captures a controller, an activity, a popup dialog and a string at
 * creation. On each click it passes them, followed by the clicked view, to
 * ShareController.access$13500.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.view.View;
import com.lorrofen.flow.commonui.widget.PopupDialog;

final class ShareDialogClickListener implements View.OnClickListener {
    private final ShareController outer;
    private final Activity activity;
    private final PopupDialog holder;
    private final String text;

    private ShareDialogClickListener(ShareController outer, Activity activity, PopupDialog holder, String text) {
        this.outer = outer;
        this.activity = activity;
        this.holder = holder;
        this.text = text;
    }

    public static View.OnClickListener create(ShareController outer, Activity activity, PopupDialog holder,
            String text) {
        return new ShareDialogClickListener(outer, activity, holder, text);
    }

    @Override
    public void onClick(View view) {
        // Arguments go in the order controller, activity, dialog, text, view. This order must
        // match the target's parameter list, because the two String-free middle slots would not be
        // caught by type if swapped with a compatible type.
        ShareController.access$13500(outer, activity, holder, text, view);
    }
}
