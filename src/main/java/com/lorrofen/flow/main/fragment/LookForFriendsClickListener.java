/*
 * On click, opens settings for the look-for-friends fragment's activity, then dismisses the
 * notification guide through its shared manager.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.common.SettingsUtils;

final class LookForFriendsClickListener implements View.OnClickListener {

    private final LookForFriendsFragment fragment;

    private LookForFriendsClickListener(LookForFriendsFragment lookForFriendsFragment) {
        this.fragment = lookForFriendsFragment;
    }

    public static View.OnClickListener create(LookForFriendsFragment lookForFriendsFragment) {
        return new LookForFriendsClickListener(lookForFriendsFragment);
    }

    @Override
    public void onClick(View view) {
        SettingsUtils.openSettings(fragment.getActivity());
        // Runs after openSettings returns, within the same click, so the guide is closed only
        // after settings has been opened.
        NotificationGuideManager.getInstance().dismissGuide();
    }
}
