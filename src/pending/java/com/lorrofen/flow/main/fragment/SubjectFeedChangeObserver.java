/*
 * Observes a LiveData of Resource for a SubjectFeedFragment and forwards every change to the
 * fragment's static onDataChanged.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class SubjectFeedChangeObserver implements Observer {

    private final SubjectFeedFragment fragment;

    private SubjectFeedChangeObserver(SubjectFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer newInstance(SubjectFeedFragment fragment) {
        return new SubjectFeedChangeObserver(fragment);
    }

    @Override
    public void onChanged(Object resource) {
        // The raw Observer type means the value must be a Resource at run time.
        SubjectFeedFragment.onDataChanged(fragment, (Resource) resource);
    }
}
