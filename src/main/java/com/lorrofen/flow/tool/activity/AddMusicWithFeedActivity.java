/*
 * Full-screen host for AddMusicWithFeedFragment, with no title text, no title bottom line and
 * fitsSystemWindows off. The fragment sets up the inherited header view itself. When an activity
 * started from here returns RESULT_OK with data, that result becomes this activity's own and it
 * finishes, sliding out toward the bottom.
 */
package com.lorrofen.flow.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity;
import com.lorrofen.flow.tool.fragment.AddMusicWithFeedFragment;
import com.lorrofen.flow.utils.ActivityUtils;

public class AddMusicWithFeedActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // fragment is the inherited field; it must be set and attached before setupTitleBar uses
        // headerView.
        fragment = (AddMusicWithFeedFragment) Fragment.instantiate(this, AddMusicWithFeedFragment.class.getName());
        replaceFragment(fragment);
        ((AddMusicWithFeedFragment)fragment).setupTitleBar(headerView);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish: 0 means no enter animation for the screen underneath, while this
        // one slides out downward.
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }

    @Override
    protected boolean shouldShowTitleBottomLine() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results leave this screen open.
        if (resultCode == RESULT_OK && data != null) {
            setResult(resultCode, data);
            ActivityUtils.finishActivity(this);
        }
    }
}
