package com.lorrofen.flow.login.activity;

import android.app.Activity;

import com.lorrofen.flow.setting.activity.UserFeedBackActivity;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * "Help" on the login page: the app's feedback and help web page, as settings shows it.
 */
public class UserHelperActivity extends UserFeedBackActivity {

    public static void start(Activity activity) {
        ActivityLauncher.startActivity(activity, UserHelperActivity.class);
    }
}
