/*
 * A Runnable that calls HotVideoFragment.loadDeferred on the bound fragment, so the call can be
 * posted to a handler or executor and run later.
 */
package com.lorrofen.flow.video.fragment;

final class HotVideoDeferredTask implements Runnable {

    private final HotVideoFragment fragment;

    private HotVideoDeferredTask(HotVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HotVideoFragment fragment) {
        return new HotVideoDeferredTask( fragment );
    }

    @Override
    public void run() {
        HotVideoFragment.loadDeferred(this.fragment);
    }
}
