/*
 * Adapts an RxJava Action1 to a static handler on AddSchoolFromFindFriendFragment, passing the
 * stored fragment and the input. The cast to Void can only succeed for null.
 */
package com.lorrofen.flow.userprofile.fragment;

import rx.functions.Action1;

final class AddSchoolFromFindFriendCallback implements Action1 {
    private final AddSchoolFromFindFriendFragment fragment;

    private AddSchoolFromFindFriendCallback(AddSchoolFromFindFriendFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(AddSchoolFromFindFriendFragment fragment) {
        return new AddSchoolFromFindFriendCallback(fragment);
    }

    @Override
    public void call(Object input) {
        AddSchoolFromFindFriendFragment.handleVoidResult(this.fragment, (Void) input);
    }
}
