/*
 * Forwards each click to SubjectDetailsNewFragment.onViewClicked with the clicked view, so one
 * listener can be shared by several views of that fragment.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;

final class DetailsClickListener implements View.OnClickListener
{
    private final SubjectDetailsNewFragment fragment;
    
    private DetailsClickListener(final SubjectDetailsNewFragment subjectDetailsNewFragment) {
        this.fragment = subjectDetailsNewFragment;
    }
    
    public static View.OnClickListener create(final SubjectDetailsNewFragment subjectDetailsNewFragment) {
        return new DetailsClickListener(subjectDetailsNewFragment);
    }
    
    public void onClick(final View view) {
        SubjectDetailsNewFragment.onViewClicked(this.fragment, view);
    }
}
