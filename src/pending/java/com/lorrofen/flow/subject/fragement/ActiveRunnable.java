/*
 * Wraps the fragment in a Runnable whose run method calls SubjectActiveFragment.onDelayedRun once
 * per run.
 */
package com.lorrofen.flow.subject.fragement;

final class ActiveRunnable
    implements Runnable
{
    private final SubjectActiveFragment fragment;
    
    private ActiveRunnable(final SubjectActiveFragment subjectActiveFragment) {
        this.fragment = subjectActiveFragment;
    }
    
    public static Runnable create(final SubjectActiveFragment subjectActiveFragment) {
        return new ActiveRunnable(subjectActiveFragment);
    }
    
    @Override
    public void run() {
        SubjectActiveFragment.onDelayedRun(this.fragment);
    }
}
