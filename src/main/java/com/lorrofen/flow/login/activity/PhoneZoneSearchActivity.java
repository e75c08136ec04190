package com.lorrofen.flow.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.login.fragment.PhoneZoneSearchFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Search over the calling codes (PhoneZoneSearchFragment); the chosen area comes back to
 * PhoneZoneActivity with request code {@link #REQUEST_CODE}.
 */
public class PhoneZoneSearchActivity extends BaseSwipeBackActivity {

    public static final int REQUEST_CODE = 961;

    /**
     * The extras of the list page's intent are passed on.
     */
    public static void start(Activity activity, Intent intent) {
        ActivityLauncher.startActivityForResult(activity, PhoneZoneSearchActivity.class, intent == null ? null : intent.getExtras(), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (PhoneZoneSearchFragment) Fragment.instantiate(this, PhoneZoneSearchFragment.class.getName());
        replaceFragment(fragment);
    }
}
