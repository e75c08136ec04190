/*
 * RxJava Action1 that holds one UserProfileWebShare and passes it, with the emitted
 * ProfileShareData, to UserProfileWebShare.handleProfileShareData; an emission of any other
 * non-null type fails the cast with ClassCastException.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.userprofile.response.ProfileShareResponse;

final class ProfileShareDataAction implements rx.functions.Action1 {

    private final UserProfileWebShare share;

    private ProfileShareDataAction(UserProfileWebShare share) {
        this.share = share;
    }

    public static rx.functions.Action1 create(UserProfileWebShare share) {
        return new ProfileShareDataAction(share);
    }

    @Override
    public void call(Object shareData) {
        UserProfileWebShare.handleProfileShareData(share, (ProfileShareResponse.ProfileShareData) shareData);
    }
}
