/*
 * Posted by AsyncLoadFragment.restoreState, it does the fragment's deferred load: it inflates the
 * view stub, then runs onLazyInit and loadData, reading and setting the fragment's package-private
 * flags so this runnable loads a view's data at most once.
 */
package com.lorrofen.flow.commonui.framework.fragment;

final class AsyncLoadRunnable implements Runnable {

    private final AsyncLoadFragment owner;

    private AsyncLoadRunnable(AsyncLoadFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(AsyncLoadFragment owner) {
        return new AsyncLoadRunnable(owner);
    }

    @Override
    public void run() {
        // A fragment that was removed before the posted runnable ran gets neither stub nor data.
        if (!owner.isAdded()) {
            return;
        }
        // The stub is inflated at most once per view, and only while loading is allowed.
        if (!owner.viewStubInflated && owner.allowLoad) {
            owner.viewStubInflated = true;
            owner.inflateViewStub();
        }
        if (!owner.dataLoaded) {
            owner.onLazyInit();
            if (owner.allowLoad) {
                owner.dataLoaded = true;
                owner.loadData();
            }
        }
    }
}
