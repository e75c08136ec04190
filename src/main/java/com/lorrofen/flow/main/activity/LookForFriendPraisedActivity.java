/*
 * Opens a swipe-back page that hosts a single liked-by-friends fragment and shows no title.
 */
package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.LookForFriendPraisedFragment;
import com.lorrofen.flow.utils.ActivityUtils;

public class LookForFriendPraisedActivity extends BaseSwipeBackActivity {

    public static void start(Context context) {
        // The bundle is empty, so the page receives no extras from this entry point.
        Bundle bundle = new Bundle();
        ActivityUtils.start(context, bundle, LookForFriendPraisedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigns the inherited fragment field before showFragment displays it.
        fragment = (LookForFriendPraisedFragment) Fragment.instantiate(this,
                LookForFriendPraisedFragment.class.getName());

        showFragment(fragment);
    }

    @Override
    protected final String getPageTitle() {
        return "";
    }
}
