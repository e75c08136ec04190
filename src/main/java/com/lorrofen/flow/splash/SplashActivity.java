/*
 * Hosts the splash screen by placing a SplashFragment in the base activity's container, and fades
 * out on finish.
 */
package com.lorrofen.flow.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Runs before the fragment is created, so this path never builds a SplashFragment.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 从后台被带到前台时直接关闭
            finish();
            return;
        }

        fragment = (SplashFragment) Fragment.instantiate(this, SplashFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit fades out with no enter animation, applied right after super.finish().
        overridePendingTransition(0, R.anim.anim_alpha_out);
    }
}
