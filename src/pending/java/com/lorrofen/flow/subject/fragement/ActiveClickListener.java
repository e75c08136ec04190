/*
 * Routes a view click to SubjectActiveFragment.onViewClicked, passing the captured fragment and
 * the clicked view.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;

final class ActiveClickListener implements View.OnClickListener
{
    private final SubjectActiveFragment fragment;
    
    private ActiveClickListener(final SubjectActiveFragment subjectActiveFragment) {
        this.fragment = subjectActiveFragment;
    }
    
    public static View.OnClickListener create(final SubjectActiveFragment subjectActiveFragment) {
        return new ActiveClickListener(subjectActiveFragment);
    }
    
    /**
     * One instance can serve several views, because the view argument identifies which one was
     * clicked.
     */
    public void onClick(final View view) {
        SubjectActiveFragment.onViewClicked(this.fragment, view);
    }
}
