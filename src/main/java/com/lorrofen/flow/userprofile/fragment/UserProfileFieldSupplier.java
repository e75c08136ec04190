/*
 * Returns whatever UserProfileFragment's likeTipModel field holds at the moment call runs, wrapped
 * as an RxJava Func0 supplier.
 */
package com.lorrofen.flow.userprofile.fragment;

import rx.functions.Func0;

final class UserProfileFieldSupplier implements Func0 {

    private final UserProfileFragment fragment;

    private UserProfileFieldSupplier(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Func0 create(UserProfileFragment fragment) {
        return new UserProfileFieldSupplier(fragment);
    }

    @Override
    public Object call() {
        // The field is read on each call rather than at construction, so later assignments to it
        // on the fragment are seen.
        return fragment.likeTipModel;
    }
}
