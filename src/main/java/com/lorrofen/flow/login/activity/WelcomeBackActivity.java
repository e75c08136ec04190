package com.lorrofen.flow.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.data.model.login.response.OneKeyLoginInfoResponse;
import com.lorrofen.flow.login.fragment.WelcomeBackFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 欢迎回来：一键登录上次的账号，承载 WelcomeBackFragment
 */
public class WelcomeBackActivity extends BaseActivity {

    /**
     * The one-key login token and the last user, as the fragment reads them from the intent.
     */
    public static void start(Activity activity, String loginToken, OneKeyLoginInfoResponse.SimplePersonInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("key_quick_login_token", loginToken);
        intent.putExtra("key_quick_login_user_info", JsonUtils.getPlainGson().toJson(userInfo));
        ActivityLauncher.startActivityWithIntent(activity, WelcomeBackActivity.class, intent, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        fragment = (WelcomeBackFragment) Fragment.instantiate(this, WelcomeBackFragment.class.getName());
        replaceFragment(fragment);
    }
}
