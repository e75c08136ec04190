package com.lorrofen.flow.userprofile.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.LookForFriendsFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * The look-for-friends cards on a page of their own, outside the main tab.
 */
public class LookForFriendsActivity extends BaseSwipeBackActivity {

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, LookForFriendsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LookForFriendsFragment lookForFriendsFragment = LookForFriendsFragment.newInstance();
        // No pager here to leave the cards' swipes to or to tell of the guide; the fragment still calls both.
        lookForFriendsFragment.setLoadCallback((startY, endY) -> { });
        lookForFriendsFragment.setGuideListener(v -> { });
        fragment = lookForFriendsFragment;
        // Shown alone, not in a pager: the deferred fragment loads once it is told it is visible.
        fragment.setUserVisibleHint(true);
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_look_for_friend);
    }
}
