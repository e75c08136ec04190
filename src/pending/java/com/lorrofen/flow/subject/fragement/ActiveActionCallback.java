/*
 * Forwards the visibility helper's hide event to SubjectActiveFragment.onHidden for the fragment
 * captured at creation.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.main.helper.VisibilityHelper;

final class ActiveActionCallback
    implements VisibilityHelper.OnHideListener
{
    private final SubjectActiveFragment fragment;
    
    private ActiveActionCallback(final SubjectActiveFragment subjectActiveFragment) {
        this.fragment = subjectActiveFragment;
    }
    
    public static VisibilityHelper.OnHideListener create(final SubjectActiveFragment subjectActiveFragment) {
        return new ActiveActionCallback(subjectActiveFragment);
    }
    
    /**
     * Keeps no state beyond the fragment, so each hide event makes exactly one static call.
     */
    @Override
    public void onHide() {
        SubjectActiveFragment.onHidden(this.fragment);
    }
}
