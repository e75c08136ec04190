package com.lorrofen.flow.userprofile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.userprofile.fragment.SimpleListPageFragment;
import com.lorrofen.flow.userprofile.type.PageType;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * The people I follow who also follow another user, under the title the caller gives.
 */
public class UserFollowActivity extends BaseSwipeBackActivity {

    public static void start(String title, long toUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        bundle.putLong("key_user_to_userid", toUserId);
        bundle.putInt("key_page_type", PageType.USER_FOLLOW.getPageValue());
        ActivityLauncher.startContextActivityWithBundle(AppContextHolder.getContext(), UserFollowActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (SimpleListPageFragment) Fragment.instantiate(this, SimpleListPageFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("key_title");
    }
}
