/*
 * View click listener that forwards every click, with the clicked view and the captured fragment,
 * to the static NoticeMessageFragment.handleOnClick.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class NoticeMessageOnClickListener implements View.OnClickListener {
    private final NoticeMessageFragment fragment;

    private NoticeMessageOnClickListener(NoticeMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NoticeMessageFragment fragment) {
        return new NoticeMessageOnClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        NoticeMessageFragment.handleOnClick(fragment, view);
    }
}
