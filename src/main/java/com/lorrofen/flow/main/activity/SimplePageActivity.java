package com.lorrofen.flow.main.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.SimpleNavigationPage;

/**
 * Hosts one page of SimpleNavigationPage, chosen by "key_simple_page_value" (SimplePageNavigator
 * builds the extras). The pages read their other extras from this activity's intent.
 */
public class SimplePageActivity extends BaseSwipeBackActivity {

    /**
     * Opens the page from the screen the user is on (the application context when there is none).
     */
    public static void start(Bundle bundle) {
        Context context = ContextHolder.getActivity() != null ? ContextHolder.getActivity() : ContextHolder.getContext();
        ActivityLauncher.startContextActivityWithBundle(context, SimplePageActivity.class, bundle);
    }

    public static void start(Activity activity, Bundle bundle, int requestCode) {
        ActivityLauncher.startActivityForResult(activity, SimplePageActivity.class, bundle, requestCode);
    }

    public static void start(Fragment fragment, Bundle bundle, int requestCode) {
        ActivityLauncher.startFragmentForResult(fragment, SimplePageActivity.class, bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("key_override_pending_transition", false)) {
            // Started without a screen of its own, the page sets its enter transition itself.
            overridePendingTransition(R.anim.open_next, R.anim.close_main);
        }
        SimpleNavigationPage page = SimpleNavigationPage.getPageByValue(getIntent().getIntExtra("key_simple_page_value", 0));
        if (page == null) {
            finish();
            return;
        }
        setSwipeBackEnable(getIntent().getBooleanExtra("key_swipe_back_enable", true));
        fragment = (BaseFragment) Fragment.instantiate(this, page.getClz().getName(), getIntent().getExtras());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("key_simple_page_title");
    }

    @Override
    protected void finishWithAnim() {
        if (getIntent().getBooleanExtra("key_slide_in_from_bottom", false)) {
            // A page that slid in from the bottom leaves the same way.
            overridePendingTransition(0, R.anim.slide_out_from_bottom);
        } else {
            super.finishWithAnim();
        }
    }
}
