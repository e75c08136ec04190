/*
 * Hosts the add-topic page and is started for a result under request code 2991, so the caller can
 * match the answer in its onActivityResult. Swipe-back is off, no title bar is used, and all
 * content comes from one AddSubjectFragment placed in onCreate.
 */
package com.lorrofen.flow.subject.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.subject.fragement.AddSubjectFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

public class AddSubjectActivity extends BaseSwipeBackActivity {

    public static void start(Activity activity) {
        ActivityLauncher.startActivityForResult(activity, AddSubjectActivity.class, new Bundle(), 2991);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setSwipeBackEnable(false);
        fragment = (AddSubjectFragment) Fragment.instantiate(this, AddSubjectFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so closing plays this slide-down exit, while 0 leaves the
        // revealed page unanimated.
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }
}
