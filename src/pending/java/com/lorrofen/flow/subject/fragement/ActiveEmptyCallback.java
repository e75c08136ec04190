/*
 * Bridges the recycler's empty-list notification to SubjectActiveFragment.onListEmpty for the
 * captured fragment.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.commonui.recyclerview.RecyclerCallbacks;

final class ActiveEmptyCallback
    implements RecyclerCallbacks.RecyclerEmptyListener
{
    private final SubjectActiveFragment fragment;
    
    private ActiveEmptyCallback(final SubjectActiveFragment subjectActiveFragment) {
        this.fragment = subjectActiveFragment;
    }
    
    public static RecyclerCallbacks.RecyclerEmptyListener create(final SubjectActiveFragment subjectActiveFragment) {
        return new ActiveEmptyCallback(subjectActiveFragment);
    }
    
    /**
     * Keeps no state beyond the fragment reference; each empty event makes one static call.
     */
    @Override
    public void onEmpty() {
        SubjectActiveFragment.onListEmpty(this.fragment);
    }
}
