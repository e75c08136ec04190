/*
 * Wraps UserProfileEditorFragment.onEditorRunnable as a Runnable, binding both a fragment and a
 * ProfileEditorView at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.userprofile.mvp.view.ProfileEditorView;

final class UserProfileEditorRunnable implements Runnable {

    private final UserProfileEditorFragment fragment;
    /**
     * Captured when the Runnable is built, so a delayed run still uses this view reference rather
     * than one looked up later.
     */
    private final ProfileEditorView view;

    private UserProfileEditorRunnable(UserProfileEditorFragment fragment, ProfileEditorView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static Runnable create(UserProfileEditorFragment fragment, ProfileEditorView view) {
        return new UserProfileEditorRunnable(fragment, view);
    }

    @Override
    public void run() {
        // Runs on whatever thread executes the Runnable; no thread switching is done here.
        UserProfileEditorFragment.onEditorRunnable(fragment, view);
    }
}
