/*
 * Implements the recycler load listener and forwards each onLoad to
 * SubjectActiveFragment.onListLoad for the captured fragment.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.commonui.recyclerview.RecyclerCallbacks;

final class ActiveRefreshCallback
    implements RecyclerCallbacks.RecyclerLoadListener
{
    private final SubjectActiveFragment fragment;
    
    private ActiveRefreshCallback(final SubjectActiveFragment subjectActiveFragment) {
        this.fragment = subjectActiveFragment;
    }
    
    public static RecyclerCallbacks.RecyclerLoadListener create(final SubjectActiveFragment subjectActiveFragment) {
        return new ActiveRefreshCallback(subjectActiveFragment);
    }
    
    /**
     * Pairs with ActiveLoadCallback, which handles the refresh event instead.
     */
    @Override
    public void onLoad() {
        SubjectActiveFragment.onListLoad(this.fragment);
    }
}
