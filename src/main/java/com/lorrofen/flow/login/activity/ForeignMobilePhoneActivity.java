package com.lorrofen.flow.login.activity;

import android.app.Activity;

import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Phone login for numbers the one-tap carrier login can't take (other countries, or no carrier
 * token): the same page as LoginActivity, where the area code can be chosen.
 */
public class ForeignMobilePhoneActivity extends LoginActivity {

    public static void launch(Activity activity) {
        ActivityLauncher.startActivity(activity, ForeignMobilePhoneActivity.class);
    }
}
