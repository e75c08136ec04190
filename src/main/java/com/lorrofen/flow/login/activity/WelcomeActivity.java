package com.lorrofen.flow.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.login.fragment.WelcomeFragment;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.MainTabNavigator;

/**
 * 登录页：承载 login.fragment.WelcomeFragment
 */
public class WelcomeActivity extends BaseActivity {

    public static void start(Activity activity) {
        ActivityLauncher.startActivity(activity, WelcomeActivity.class);
    }

    /**
     * With clearTask the pages below are dropped, so back does not return to them.
     */
    public static void start(Activity activity, boolean clearTask) {
        Intent intent = new Intent();
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        ActivityLauncher.startActivityWithIntent(activity, WelcomeActivity.class, intent, false);
    }

    /**
     * After logout: the login page opens in a fresh task, from the application when the page that
     * asked is already gone.
     */
    public static void restart(Activity activity, boolean clearTask) {
        Context context = activity == null || activity.isFinishing() ? ContextHolder.getContext() : activity;
        Intent intent = new Intent();
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        ActivityLauncher.startActivityWithIntent(context, WelcomeActivity.class, intent, false);
    }

    /**
     * A deep link that needs a login: the schema is kept and replayed when the main tabs open
     * after login; an empty schema opens the plain login page.
     */
    public static void startWithToken(Context context, String schema) {
        MainTabNavigator.setPendingSchema(schema);
        ActivityLauncher.startActivityWithIntent(context, WelcomeActivity.class, new Intent(), false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置不可滑动返回
        setSwipeBackEnable(false);
        fragment = (WelcomeFragment) Fragment.instantiate(this, WelcomeFragment.class.getName());
        replaceFragment(fragment);
    }
}
