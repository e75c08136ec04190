/*
 * Opens a user's profile page on an optional tab for URIs whose host is "user_profile". It matches
 * the host itself in canHandle and does the work in dispatch.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.schema.handler.BaseSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

/**
 * 用户主页
 */

public class UserProfileSchemaHandler extends BaseSchemaHandler {
    @Override
    public boolean canHandle(Uri uri) {
        return "user_profile".equals(uri.getHost());
    }

    @Override
    protected void dispatch(Uri uri, CommonData commonData, Navigator navigator) {
        String userIdString = getQueryValue(uri, "user_id");
        String tab = getQueryValue(uri, "tab");

        // Only a non-zero parsed id opens the profile, and an id of 0 is treated as no user.
        long userId = ProfileHelper.parseLongSafe(userIdString);
        if (userId != 0) {
            UserProfileActivity.startWithSelectedTab(ContextHolder.getContext(), userId, tab);
        }

    }
}
