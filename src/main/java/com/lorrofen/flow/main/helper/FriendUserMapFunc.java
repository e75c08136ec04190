/*
 * flatMap step of loadContactFriends that changes each FriendUser in place. It sets the channel
 * name to the contact friend string and the avatar URL from the avatar path through OssManager
 * with the AVATAR server type, then re-emits the same object as a one-item Observable.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;

import rx.Observable;

final class FriendUserMapFunc implements rx.functions.Func1 {
    private static final FriendUserMapFunc instance = new FriendUserMapFunc();

    private FriendUserMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object response) {
        FriendUserListResponse.FriendUser withoutChannelFriendUser = (FriendUserListResponse.FriendUser) response;
        withoutChannelFriendUser.setChannelName(ResourceUtils.getString(R.string.text_contact_friend));
        withoutChannelFriendUser.setAvatarUrl(OssManager.getUrl(false, OssFileServerType.AVATAR, withoutChannelFriendUser.getAvatarPath()));
        return Observable.just(withoutChannelFriendUser);
    }
}
