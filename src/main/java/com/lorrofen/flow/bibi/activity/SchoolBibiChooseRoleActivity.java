/*
 * Opens the role picker as a page for a result, showing a SchoolBibiChooseRoleFragment under a
 * titled header. The caller's current role is sent in as JSON under "key_role_data".
 * ItemSchoolBibiFeedDetailActivity and SchoolBibiSendFeedActivity read the chosen role back under
 * that same key when request code 8192 returns.
 */
package com.lorrofen.flow.bibi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;
import com.lorrofen.flow.bibi.fragment.SchoolBibiChooseRoleFragment;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Bibi选择角色
 */

public class SchoolBibiChooseRoleActivity extends BaseSwipeBackActivity {

    public static void start(Activity activity, SchoolBibiRoleData roleData) {
        Bundle bundle = new Bundle();
        // The role is passed as a JSON string so the bundle needs nothing beyond a String; a null
        // roleData is still serialized by Gson and not rejected here.
        String json = JsonUtils.getPlainGson().toJson(roleData);
        bundle.putString("key_role_data", json);
        ActivityLauncher.startActivityForResult(activity, SchoolBibiChooseRoleActivity.class, bundle, 8192);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.text_choose_role);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = ((SchoolBibiChooseRoleFragment) Fragment
                .instantiate(this, SchoolBibiChooseRoleFragment.class.getName()));
        replaceFragment(fragment);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((SchoolBibiChooseRoleFragment) fragment).setupTitleBar(headerView);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the page with no transition.
        overridePendingTransition(0,0);
    }
}
