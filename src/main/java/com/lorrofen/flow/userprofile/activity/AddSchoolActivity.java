package com.lorrofen.flow.userprofile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.userprofile.fragment.AddSchoolFragment;
import com.lorrofen.flow.userprofile.fragment.AddSchoolFromFindFriendFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 学校: edits the user's school, its visible range and in-school status. Opened from the profile
 * editor it hands the changes back (request code 291); opened from elsewhere it saves them itself
 * from the title bar's save text. From find-friends it hosts the find-friends variant.
 */
public class AddSchoolActivity extends BaseSwipeBackActivity {

    public static void start(Activity activity, UserInfoDataEntity userInfo, boolean modifyHasLimit, boolean canGoToUserSchool, boolean saveOnPage) {
        startFromActivity(activity, userInfo, modifyHasLimit, canGoToUserSchool, saveOnPage);
    }

    public static void startFromActivity(Activity activity, UserInfoDataEntity userInfo, boolean modifyHasLimit, boolean canGoToUserSchool, boolean saveOnPage) {
        Bundle bundle = buildBundle(userInfo, modifyHasLimit, canGoToUserSchool);
        bundle.putBoolean("key_save_on_page", saveOnPage);
        ActivityLauncher.startActivityForResult(activity, AddSchoolActivity.class, bundle, 291);
    }

    public static void startFromSchema(Context context, UserInfoDataEntity userInfo, boolean modifyHasLimit, boolean canGoToUserSchool) {
        Bundle bundle = buildBundle(userInfo, modifyHasLimit, canGoToUserSchool);
        bundle.putBoolean("key_save_on_page", true);
        ActivityLauncher.startContextActivityWithBundle(context, AddSchoolActivity.class, bundle);
    }

    /**
     * Without the right to modify the school, the page only tells that it can't be added for now.
     */
    public static void startFromFindFriend(Context context, UserInfoDataEntity userInfo, boolean canModifySchool) {
        Bundle bundle = buildBundle(userInfo, false, canModifySchool);
        bundle.putBoolean("key_from_find_friend", true);
        bundle.putBoolean("key_is_delete_school_info", !canModifySchool);
        ActivityLauncher.startContextActivityWithBundle(context, AddSchoolActivity.class, bundle);
    }

    private static Bundle buildBundle(UserInfoDataEntity userInfo, boolean modifyHasLimit, boolean canGoToUserSchool) {
        Bundle bundle = new Bundle();
        if (userInfo != null) {
            if (userInfo.getSchoolInfo() != null) {
                bundle.putString("key_school_name", userInfo.getSchoolInfo().getName());
            }
            bundle.putInt("key_school_range_type_id", userInfo.getPrivacySchool());
            bundle.putInt("key_is_in_school", userInfo.getIsInSchool());
        }
        bundle.putBoolean("key_school_modify_has_limit", modifyHasLimit);
        bundle.putBoolean("key_can_go_to_user_school", canGoToUserSchool);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("key_from_find_friend", false)) {
            fragment = (AddSchoolFromFindFriendFragment) Fragment.instantiate(this, AddSchoolFromFindFriendFragment.class.getName());
        } else {
            fragment = (AddSchoolFragment) Fragment.instantiate(this, AddSchoolFragment.class.getName());
            if (getIntent().getBooleanExtra("key_save_on_page", false)) {
                titleBar.getRightText().setText(ResourceUtils.getString(R.string.text_save));
                titleBar.getRightText().setOnClickListener(v -> ((AddSchoolFragment) fragment).saveProfile());
            }
        }
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_user_school);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The school picker is started from this activity; its result (182) belongs to the page.
        if (requestCode == 182) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
