/*
 * Callback2 bound to a FilterSelectedListener, not a fragment, despite the field's name. It passes
 * each selected RecFilter to that listener type's static lambda$selected$4.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.listener.Callback2;

final class LookForFriendsFilterAction implements Callback2 {

    private final LookForFriendsFragment.FilterSelectedListener fragment;

    private LookForFriendsFilterAction(LookForFriendsFragment.FilterSelectedListener filterSelectedListener) {
        this.fragment = filterSelectedListener;
    }

    public static Callback2 create(LookForFriendsFragment.FilterSelectedListener filterSelectedListener) {
        return new LookForFriendsFilterAction(filterSelectedListener);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // A value that is not a RecFilter fails this cast.
        LookForFriendsFragment.FilterSelectedListener.lambda$selected$4(fragment, (LookFriendsCardRequest.RecFilter) obj);
    }
}
