package com.lorrofen.flow.userprofile.chat;

import android.content.Context;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.userprofile.activity.ChatPageActivity;
import com.lorrofen.flow.userprofile.helper.PageActionReporter;

/**
 * Says hi from a list of people: opens the chat with a user known only by id, avatar and name,
 * without loading the profile first.
 */
public class ChatLauncher {

    public static void openChat(Context context, long userId, String avatar, String userName, String chatExtraInfo,
                                PageActionReporter.ActionEvent actionEvent, int parentType) {
        UserInfoDataEntity userInfoDataEntity = new UserInfoDataEntity();
        userInfoDataEntity.setUserId(userId);
        userInfoDataEntity.setAvatarPath(avatar);
        userInfoDataEntity.setNickName(userName);
        ChatPageActivity.startWithParentType(context, userInfoDataEntity, chatExtraInfo, actionEvent, parentType, false);
    }

    /**
     * For callers that report the click themselves.
     */
    public static void openChat(Context context, long userId, String avatar, String userName, String chatExtraInfo) {
        openChat(context, userId, avatar, userName, chatExtraInfo,
                new PageActionReporter.ActionEvent(PageUserActionStatisticsData.ActionType.INVALID_ACTION), -1);
    }
}
