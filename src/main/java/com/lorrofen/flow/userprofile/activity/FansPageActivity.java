package com.lorrofen.flow.userprofile.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.userprofile.fragment.SimpleListPageFragment;
import com.lorrofen.flow.userprofile.type.PageType;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 粉丝列表 of a user.
 */
public class FansPageActivity extends BaseSwipeBackActivity {

    public static void start(Context context, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_user_id", userId);
        bundle.putInt("key_page_type", PageType.FANS.getPageValue());
        ActivityLauncher.startContextActivityWithBundle(context, FansPageActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (SimpleListPageFragment) Fragment.instantiate(this, SimpleListPageFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return PageType.FANS.getTypeText();
    }
}
