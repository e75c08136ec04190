/*
 * RxJava action that casts each emitted value to String and passes it, with the owner captured at
 * creation, to LongVideoSendFeedPreviewFragment.AnonymousClass4.access$9700. A value that is not a
 * String throws ClassCastException.
 */
package com.lorrofen.flow.tool.fragment;

import rx.functions.Action1;

final class LongVideoSendFeedStringListener implements Action1 {
    private final LongVideoSendFeedPreviewFragment.AnonymousClass4 fragment;

    private LongVideoSendFeedStringListener(LongVideoSendFeedPreviewFragment.AnonymousClass4 owner) {
        this.fragment = owner;
    }

    public static Action1 create(LongVideoSendFeedPreviewFragment.AnonymousClass4 owner) {
        return new LongVideoSendFeedStringListener(owner);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        LongVideoSendFeedPreviewFragment.AnonymousClass4.access$9700(this.fragment, (String) obj);
    }
}
