/*
 * Handles the "chat_page" host by building a user entity from the "nick_name", "avatar" and
 * "user_id" query values and opening a chat page with that user.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.userprofile.activity.ChatPageActivity;

public class ChatPageSchemaHandler extends SingleHostSchemaHandler {
    public ChatPageSchemaHandler() {
        super("chat_page");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        try {
            UserInfoDataEntity dataEntity = new UserInfoDataEntity();
            dataEntity.setNickName(getQueryValue(uri, "nick_name"));
            dataEntity.setAvatarPath(getQueryValue(uri, "avatar"));
            // A missing or non-numeric user_id throws here, and the catch below drops the whole
            // request, so no chat page opens; for example, user_id=abc opens nothing.
            dataEntity.setUserId(Long.valueOf(getQueryValue(uri, "user_id")));
            ChatPageActivity.start(ContextHolder.getContext(), dataEntity, false);
        } catch (Exception ignored) {
        }
    }
}
