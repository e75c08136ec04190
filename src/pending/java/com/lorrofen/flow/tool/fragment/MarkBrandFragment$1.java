/*
 * Handles each tap on the complete button that gets through the throttle: it refreshes the top
 * brand list and schedules the result snapshot.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.SimpleSubscriber;

final class MarkBrandFragment$1 extends SimpleSubscriber<Void> {
    final MarkBrandFragment fragment;

    MarkBrandFragment$1(MarkBrandFragment markBrandFragment) {
        this.fragment = markBrandFragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onNext(Void aVoid) {
        MarkBrandFragment.access$5600(this.fragment);
    }
}
