package com.lorrofen.flow.utils;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;

/**
 * Click listener holding two text views and a filter; a click while the first view is unselected
 * turns the city filter off and selects the first view over the second.
 */
final class TextFilterClickListener implements View.OnClickListener {

    private final TextView firstView;
    private final LookFriendsCardRequest.RecFilter filter;
    private final TextView secondView;

    private TextFilterClickListener(TextView firstView, LookFriendsCardRequest.RecFilter filter, TextView secondView) {
        this.firstView = firstView;
        this.filter = filter;
        this.secondView = secondView;
    }

    public static View.OnClickListener create(TextView firstView, LookFriendsCardRequest.RecFilter filter, TextView secondView) {
        return new TextFilterClickListener(firstView, filter, secondView);
    }

    @Override
    public void onClick(View view) {
        if (!firstView.isSelected()) {
            filter.setFilterCity(false);
            FilterDialogUtils.setTabSelected(firstView, secondView);
        }
    }
}
