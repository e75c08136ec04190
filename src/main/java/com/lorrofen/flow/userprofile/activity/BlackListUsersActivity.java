package com.lorrofen.flow.userprofile.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.userprofile.fragment.BlackListUsersFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 黑名单, opened from the settings page.
 */
public class BlackListUsersActivity extends BaseSwipeBackActivity {

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, BlackListUsersActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (BlackListUsersFragment) Fragment.instantiate(this, BlackListUsersFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return "黑名单";
    }
}
