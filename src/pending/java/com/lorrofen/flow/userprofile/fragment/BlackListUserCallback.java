/*
 * Adapts the untyped Callback2 to removeUser on the held BlackListUsersFragment by casting the
 * argument to UserInfoDataEntity.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.Callback2;

final class BlackListUserCallback implements Callback2 {

    private final BlackListUsersFragment fragment;

    private BlackListUserCallback(BlackListUsersFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(BlackListUsersFragment fragment) {
        return new BlackListUserCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // Any other type throws ClassCastException here; a null is passed through.
        fragment.removeUser((UserInfoDataEntity) o);
    }
}
