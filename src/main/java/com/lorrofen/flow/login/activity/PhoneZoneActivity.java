package com.lorrofen.flow.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.login.fragment.PhoneZoneFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Calling-code list (PhoneZoneFragment). The chosen area goes back to the calling activity under
 * "key_phone_zone" with request code {@link #REQUEST_CODE}, also when it was picked on the search
 * page.
 */
public class PhoneZoneActivity extends BaseSwipeBackActivity {

    public static final int REQUEST_CODE = 960;

    public static void start(Activity activity) {
        ActivityLauncher.startActivityForResult(activity, PhoneZoneActivity.class, null, REQUEST_CODE);
    }

    public static void launch(Activity activity) {
        start(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (PhoneZoneFragment) Fragment.instantiate(this, PhoneZoneFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An area picked on the search page is this page's result too.
        if (resultCode == RESULT_OK && requestCode == PhoneZoneSearchActivity.REQUEST_CODE) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
