/*
 * Click listener that holds one SubjectPopupWindow and dismisses it on each click;
 * SubjectPopupWindow attaches it to its close image through create.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.view.View;

/**
 * Closes the window on click.
 */
final class DismissClickListener implements View.OnClickListener {

    private final SubjectPopupWindow window;

    private DismissClickListener(SubjectPopupWindow window) {
        this.window = window;
    }

    public static View.OnClickListener create(SubjectPopupWindow window) {
        return new DismissClickListener(window);
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
