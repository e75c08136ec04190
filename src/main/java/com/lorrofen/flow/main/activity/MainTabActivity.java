package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.main.MainTabType;
import com.lorrofen.flow.main.fragment.MainTabFragment;
import com.lorrofen.flow.utils.MainTabNavigator;

/**
 * 首页：承载 MainTabFragment 及其各 tab。启动参数由 MainTabNavigator 写入 intent，
 * 登录前留下的 schema 在这里回放。
 */
public class MainTabActivity extends BaseActivity {

    private RelativeLayout rootRelativeLayout;
    private boolean pageResumed;

    public static void start(Context context, boolean clearTask) {
        MainTabNavigator.startMainTab(context, clearTask);
    }

    public static void start(Context context, boolean clearTask, boolean fromRegister) {
        MainTabNavigator.startMainTabFollow(context, clearTask, fromRegister);
    }

    public static void start(Context context, boolean clearTask, MainTabType tabType, boolean fromRegister) {
        MainTabNavigator.startMainTabOfType(context, clearTask, tabType, fromRegister);
    }

    public static void start(Context context, boolean allowNetworkRequest, boolean clearTask, boolean fromSendFeedPageToHomePage) {
        MainTabNavigator.startMainTabFull(context, allowNetworkRequest, clearTask, MainTabType.FOLLOW.getTabName(), "", fromSendFeedPageToHomePage);
    }

    /**
     * 登录完成后进入首页
     */
    public static void launch(Context context, boolean clearTask) {
        MainTabNavigator.startMainTab(context, clearTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (MainTabFragment) Fragment.instantiate(this, MainTabFragment.class.getName());
        replaceFragment(fragment);
        // A schema left by a logged-out deep link or a push is replayed on top of the tabs.
        if (MainTabNavigator.attachPendingSchema(getIntent())) {
            MainTabNavigator.handleSchemaPush(this, getIntent());
        }
    }

    @Override
    protected View createContentView(FrameLayout container) {
        rootRelativeLayout = new RelativeLayout(this);
        rootRelativeLayout.addView(container, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootRelativeLayout;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MainTabNavigator.handleSchemaPush(this, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageResumed = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The feed tabs see each touch first (comment input, picture zoom); a taken touch goes no further.
        if (fragment instanceof MainTabFragment && ((MainTabFragment) fragment).dispatchFeedTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public RelativeLayout getRootRelativeLayout() {
        return rootRelativeLayout;
    }

    /**
     * The tab page the user sees, or null before the tabs are built.
     */
    public BaseFragment getCurrentFragment() {
        return fragment instanceof MainTabFragment ? ((MainTabFragment) fragment).getCurrentFragment() : null;
    }

    public boolean isPageResumed() {
        return pageResumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The @ picker of a comment input's KeyboardView is started from this activity; its result
        // (383) belongs to the page, which hands it to its feed tab.
        if (requestCode == 383) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
