package com.lorrofen.flow.commonui.framework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrofen.flow.commonui.R;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;

/**
 * Screen that hosts one BaseFragment in a container built in code. Subclasses put their page
 * fragment into {@link #fragment} and show it with replaceFragment or showFragment; new intents and
 * key presses go to that fragment first, and the back press goes to it alone.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String KEY_CONTAINER_ID = "base_activity_container_id";

    protected BaseFragment fragment;

    private int containerId;
    private boolean appseeSessionKeepAlive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A recreated screen keeps the container's id, so the fragments the system restores find
        // their container again.
        containerId = savedInstanceState != null ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
        container.setId(containerId);
        View contentView = createContentView(container);
        contentView.setFitsSystemWindows(fitsSystemWindows());
        setContentView(contentView);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    /**
     * Builds the screen around the fragment container; the plain screen is the container alone.
     */
    protected View createContentView(FrameLayout container) {
        return container;
    }

    /**
     * Whether the content keeps clear of the status bar; full-screen pages return false.
     */
    protected boolean fitsSystemWindows() {
        return true;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    /**
     * Puts the fragment into the container in place of whatever it held.
     */
    protected void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    protected void showFragment(Fragment fragment) {
        showFragment(fragment, null, false);
    }

    /**
     * Shows the fragment in the container, with the given arguments when there are any; with
     * addToBackStack, back brings the previous content again.
     */
    protected void showFragment(Fragment fragment, Bundle arguments, boolean addToBackStack) {
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (fragment != null) {
            fragment.handleIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment sees the key first; it returns true when it used it.
        if (fragment != null && fragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // A pager host rebuilt after a rotation shows the fragments the system restored, not the
        // new one in the field, which never joins the screen: back then closes the page as before.
        // Content put on the back stack by showFragment goes first, as the system pops it.
        if (fragment != null && fragment.isAdded() && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        finishWithAnim();
    }

    /**
     * The exit transition of every finish; pages that leave without one override it empty.
     */
    protected void finishWithAnim() {
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    /**
     * A plain screen has no swipe-back; BaseSwipeBackActivity applies it to its layout.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    /**
     * Set while the page sends the user out to another app or a system screen and back; no session
     * recorder is linked into this build, so the flag is only kept here.
     */
    public void setAppseeSessionKeepAlive(boolean keepAlive) {
        appseeSessionKeepAlive = keepAlive;
    }
}
