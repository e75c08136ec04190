/*
 * Opens the account and security screen as a swipe-back activity: start launches it, onCreate
 * shows a new AccountSafeFragment as the whole content, and getTitleText takes the title from a
 * string resource.
 */
package com.lorrofen.flow.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.setting.fragment.AccountSafeFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * @Description 账号与安全activity
 */

public class AccountSafeActivity extends BaseSwipeBackActivity{

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, AccountSafeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created by class name and kept in the inherited fragment field before replaceFragment
        // puts it on screen.
        fragment = (AccountSafeFragment) Fragment.instantiate(this, AccountSafeFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_account_safe);
    }
}
