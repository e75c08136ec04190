package com.lorrofen.flow.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.login.fragment.RegisterGuideFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * New-user guide to a first post (RegisterGuideFragment); "source" names the page that opened it
 * for the statistics.
 */
public class RegisterGuideActivity extends BaseSwipeBackActivity {

    public static void start(Activity activity, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        ActivityLauncher.startActivityWithBundle(activity, RegisterGuideActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (RegisterGuideFragment) Fragment.instantiate(this, RegisterGuideFragment.class.getName());
        replaceFragment(fragment);
    }

    /**
     * The guide shows its own title.
     */
    @Override
    public boolean useTitle() {
        return false;
    }
}
