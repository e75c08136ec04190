/*
 * Handles the "add_school" host by opening the add-school page for the signed-in user, together
 * with two flags from ProfileHelper about school changes.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.userprofile.activity.AddSchoolActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

public class AddSchoolSchemaHandler extends SingleHostSchemaHandler {


    public AddSchoolSchemaHandler() {
        super("add_school");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        UserInfoDataEntity userInfoData = FlowApplication.getUserInfoDataProvider().getUserInfoData();
        // Without cached user info nothing is opened and the request is dropped silently, because
        // the activity is handed the whole cached user entity.
        if (userInfoData != null) {
            AddSchoolActivity.startFromSchema(ContextHolder.getContext(), userInfoData,
                    ProfileHelper.hasSchoolChangeFrequency(), ProfileHelper.canChangeSchool());
        }
    }
}
