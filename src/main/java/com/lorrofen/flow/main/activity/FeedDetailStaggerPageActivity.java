/*
 * Hosts a FeedDetailStaggerPageFragment on a swipe-back screen with no title bar. onCreate
 * installs the fragment, and pause, touch and finish are routed through it.
 */
package com.lorrofen.flow.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.FeedDetailStaggerPageFragment;

/**
 * Feed详情页-瀑布流样式
 */
public class FeedDetailStaggerPageActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (FeedDetailStaggerPageFragment) Fragment.instantiate(this, FeedDetailStaggerPageFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes ThreadUtils2 callbacks on every pause, after the base class has paused.
        ThreadUtils2.removeAllCallbacks();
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The swipe-back flag goes to handleTouchEvent first, and super.dispatchTouchEvent runs
        // only when the fragment returns false.
        return ((FeedDetailStaggerPageFragment) fragment).handleTouchEvent(ev, isSwipeBacking()) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Releases the fragment's resources before the base finish, and is skipped when no
        // fragment was created.
        if (fragment != null) {
            ((FeedDetailStaggerPageFragment) fragment).releaseResources();
        }
        super.finish();
    }
}
