/*
 * Forwards the visibility helper's show event to SubjectActiveFragment.onShown for the captured
 * fragment; ActiveActionCallback handles the matching hide event.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.main.helper.VisibilityHelper;

final class ActiveStateCallback
    implements VisibilityHelper.OnShowListener
{
    private final SubjectActiveFragment fragment;
    
    private ActiveStateCallback(final SubjectActiveFragment subjectActiveFragment) {
        this.fragment = subjectActiveFragment;
    }
    
    public static VisibilityHelper.OnShowListener create(final SubjectActiveFragment subjectActiveFragment) {
        return new ActiveStateCallback(subjectActiveFragment);
    }
    
    @Override
    public void onShow() {
        SubjectActiveFragment.onShown(this.fragment);
    }
}
