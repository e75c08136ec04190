package com.lorrofen.flow.userprofile.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.userprofile.fragment.VisitorLikeMeFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 我的访客: the users who visited the current user's profile.
 */
public class MyVisitorActivity extends BaseSwipeBackActivity {

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, MyVisitorActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = VisitorLikeMeFragment.newInstance(this, VisitorLikeMeFragment.FromType.VISITOR);
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_my_visitors);
    }
}
