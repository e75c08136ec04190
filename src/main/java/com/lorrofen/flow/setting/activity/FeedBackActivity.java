/*
 * A titled screen that hosts a FeedBackFragment. onCreate creates the fragment by class name and
 * passes it to replaceFragment. getTitleText supplies the feed_back_helper string for the title
 * bar, and start opens the screen from any Context through ActivityLauncher.
 */
package com.lorrofen.flow.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity;
import com.lorrofen.flow.setting.fragment.FeedBackFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

public class FeedBackActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first so the base activity is set up before the inherited fragment
        // field is assigned and placed.
        fragment = (FeedBackFragment) Fragment.instantiate(this, FeedBackFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return StringUtils2.getString(R.string.feed_back_helper);
    }

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, FeedBackActivity.class);
    }
}
