/*
 * Click listener that holds an Activity rather than a fragment. Each click passes that activity
 * and the clicked view to the static ChatPageFragment.handleActivityClick.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.app.Activity;
import android.view.View;

final class ChatPageActivityClickListener implements View.OnClickListener {
    private final Activity activity;

    private ChatPageActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(Activity activity) {
        return new ChatPageActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        ChatPageFragment.handleActivityClick(this.activity, view);
    }
}
