/*
 * Hands each emitted UserProfile to UserProfileEditorFragment.onEditorCallback, together with a
 * fragment and a ProfileEditorView captured when the callback was created.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.room.userprofile.cache.UserProfile;
import com.lorrofen.flow.userprofile.mvp.view.ProfileEditorView;
import rx.functions.Action1;

final class UserProfileEditorCallback implements Action1 {

    private final UserProfileEditorFragment fragment;
    /**
     * Bound at creation, so every profile this callback receives is applied against this same view
     * reference, even if the fragment later uses a different one.
     */
    private final ProfileEditorView view;

    private UserProfileEditorCallback(UserProfileEditorFragment fragment, ProfileEditorView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static Action1 create(UserProfileEditorFragment fragment, ProfileEditorView view) {
        return new UserProfileEditorCallback(fragment, view);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException if the emission is not a UserProfile; null passes
        // through.
        UserProfileEditorFragment.onEditorCallback(fragment, view, (UserProfile) object);
    }
}
