package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.LookForFriendPraisedFragment;
import com.lorrofen.flow.utils.ActivityUtils;

/**
 * Hosts LookForFriendPraisedFragment on the given tab: 0 the users who praised me, 1 the mutual
 * praises. The tab reaches the fragment as its "key_page_type" argument.
 */
public class PraisedTabActivity extends BaseSwipeBackActivity {

    public static void start(Context context, int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_page_type", tab);
        ActivityUtils.start(context, bundle, PraisedTabActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (LookForFriendPraisedFragment) Fragment.instantiate(this,
                LookForFriendPraisedFragment.class.getName(), getIntent().getExtras());

        showFragment(fragment);
    }

    /**
     * An empty string leaves the page without a title.
     */
    @Override
    protected final String getPageTitle() {
        return "";
    }
}
