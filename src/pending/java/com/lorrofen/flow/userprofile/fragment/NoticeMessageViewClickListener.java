/*
 * Stateless click listener kept as one shared instance; because it captures no fragment, every
 * click goes to the static NoticeMessageFragment.onViewClick with only the clicked view.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class NoticeMessageViewClickListener implements View.OnClickListener {
    private static final NoticeMessageViewClickListener INSTANCE = new NoticeMessageViewClickListener();

    private NoticeMessageViewClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        NoticeMessageFragment.onViewClick(view);
    }
}
