/*
 * Implements the recycler refresh listener and forwards each onRefresh to
 * SubjectActiveFragment.onListRefresh with the captured fragment.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.commonui.recyclerview.RecyclerCallbacks;

final class ActiveLoadCallback
    implements RecyclerCallbacks.RecyclerRefreshListener
{
    private final SubjectActiveFragment fragment;
    
    private ActiveLoadCallback(final SubjectActiveFragment subjectActiveFragment) {
        this.fragment = subjectActiveFragment;
    }
    
    public static RecyclerCallbacks.RecyclerRefreshListener create(final SubjectActiveFragment subjectActiveFragment) {
        return new ActiveLoadCallback(subjectActiveFragment);
    }
    
    /**
     * Refresh events go to onListRefresh; the load event is handled by ActiveRefreshCallback,
     * which calls onListLoad.
     */
    @Override
    public void onRefresh() {
        SubjectActiveFragment.onListRefresh(this.fragment);
    }
}
