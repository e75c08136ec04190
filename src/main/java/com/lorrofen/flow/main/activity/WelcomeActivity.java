/*
 * Hosts WelcomeFragment with swipe-back disabled and offers two launch helpers: a plain start from
 * any context, and one that can reset the task and slide the screen in from the bottom.
 */
package com.lorrofen.flow.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.main.fragment.WelcomeFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 引导页和登录页的Activity
 * 
 */

public class WelcomeActivity extends BaseActivity {

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, WelcomeActivity.class);
    }

    public static void startWithFlag(Activity context, boolean withFlag) {
        // A null or finishing activity cannot start anything itself, so the app context is used
        // instead, without the flags or the slide animation.
        if (context == null || context.isFinishing()) {
            ActivityLauncher.startContextActivity(AppContextHolder.getContext(), WelcomeActivity.class);
            return;
        }
        Intent launchIntent = new Intent(context, WelcomeActivity.class);
        if (withFlag) {
            // NEW_TASK together with CLEAR_TASK finishes every activity in the current task,
            // leaving the welcome screen as its only entry.
            launchIntent.setFlags(launchIntent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(launchIntent);
        // The enter animation slides up from the bottom, and 0 means no exit animation for the
        // outgoing screen.
        context.overridePendingTransition(R.anim.slide_in_from_bottom, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置不可滑动返回
        setSwipeBackEnable(false);
        fragment = (WelcomeFragment) Fragment.instantiate(this, WelcomeFragment.class.getName());
        showFragment(fragment);
    }

}
