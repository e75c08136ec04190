package com.lorrofen.flow.tool.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.tool.fragment.FeedPictureEffectFragment;

/**
 * Picture effects with music: hosts FeedPictureEffectFragment, which reads the draft from
 * "key_send_feed_info" and gives it back the same way as this screen's result. It slides in from
 * the bottom (ActivityLauncher) and leaves the same way.
 */
public class FeedPictureEffectActivity extends BaseMonitorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (FeedPictureEffectFragment) Fragment.instantiate(this, FeedPictureEffectFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    protected void finishWithAnim() {
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }
}
