/*
 * Persists three booleans recording whether a red-dot hint has been shown in the user profile, the
 * profile editor and the add-school prompt. The values are read into fields at construction and
 * default to false. Each setter updates its field and then writes all three back. This keeps the
 * fields and storage in step as long as every change goes through the setters.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.data.persistence.AbstractDataProvider;

/**
 * 配置信息缓存
 */
public class EditProfileDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_edit_user_info_data";
    private static final String KEY_HAS_SHOW_RED_IN_USER_PROFILE = "key_has_show_red_in_user_profile";
    private static final String KEY_HAS_SHOW_RED_IN_EDIT_PROFILE = "key_has_show_red_in_edit_profile";
    private static final String KEY_HAS_SHOW_RED_IN_ADD_SCHOOL = "key_has_show_red_in_add_school";

    // 是否在个人主页显示过小红点
    private boolean hasShowRedInUserProfile;
    // 是否在编辑个人资料显示过小红点
    private boolean hasShowRedInEditProfile;
    // 是否在填写学校提示过小红点
    private boolean hasShowRedInAddSchool;

    public boolean isHasShowRedInUserProfile() {
        return hasShowRedInUserProfile;
    }

    public boolean isHasShowRedInEditProfile() {
        return hasShowRedInEditProfile;
    }

    public boolean isHasShowRedInAddSchool() {
        return hasShowRedInAddSchool;
    }

    public EditProfileDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // loadData must follow this assignment because it reads sharedPreferences.
        loadData();
    }

    public void setHasShowRedInAddSchool(boolean hasShowRedInAddSchool) {
        this.hasShowRedInAddSchool = hasShowRedInAddSchool;
        saveData();
    }

    public void setHasShowRedInEditProfile(boolean hasShowRedInEditProfile) {
        this.hasShowRedInEditProfile = hasShowRedInEditProfile;
        saveData();
    }

    public void setHasShowRedInUserProfile(boolean hasShowRedInUserProfile) {
        this.hasShowRedInUserProfile = hasShowRedInUserProfile;
        saveData();
    }

    @Override
    public void saveData() {
        // Because all three are written together, any setter call also re-stores the other two
        // current in-memory values. This overwrites any change another instance made to the same
        // file in the meantime.
        sharedPreferences.edit()
                .putBoolean(KEY_HAS_SHOW_RED_IN_USER_PROFILE, hasShowRedInUserProfile)
                .putBoolean(KEY_HAS_SHOW_RED_IN_EDIT_PROFILE, hasShowRedInEditProfile)
                .putBoolean(KEY_HAS_SHOW_RED_IN_ADD_SCHOOL, hasShowRedInAddSchool)
                .apply();
    }

    @Override
    protected void loadData() {
        // An absent key reads as false, so on a fresh install every hint counts as not yet shown.
        hasShowRedInUserProfile = sharedPreferences.getBoolean(KEY_HAS_SHOW_RED_IN_USER_PROFILE, false);
        hasShowRedInEditProfile = sharedPreferences.getBoolean(KEY_HAS_SHOW_RED_IN_EDIT_PROFILE, false);
        hasShowRedInAddSchool = sharedPreferences.getBoolean(KEY_HAS_SHOW_RED_IN_ADD_SCHOOL, false);
    }

}
