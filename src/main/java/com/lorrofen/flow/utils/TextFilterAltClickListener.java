/*
 * Acts only when firstView is not yet selected, so clicking an already selected view changes
 * nothing. Otherwise it sets the shared filter's city flag to true and calls
 * FilterDialogUtils.setTabSelected with firstView and then secondView.
 */
package com.lorrofen.flow.utils;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;

/**
 * Same captured views and filter as TextFilterClickListener, but a click turns the city filter on
 * instead.
 */
final class TextFilterAltClickListener implements View.OnClickListener {

    private final TextView firstView;
    private final LookFriendsCardRequest.RecFilter filter;
    private final TextView secondView;

    private TextFilterAltClickListener(TextView firstView, LookFriendsCardRequest.RecFilter filter, TextView secondView) {
        this.firstView = firstView;
        this.filter = filter;
        this.secondView = secondView;
    }

    public static View.OnClickListener create(TextView firstView, LookFriendsCardRequest.RecFilter filter, TextView secondView) {
        return new TextFilterAltClickListener(firstView, filter, secondView);
    }

    @Override
    public void onClick(View view) {
        // The selection state of firstView is the only guard. The filter is not read, so a
        // selected view with an unset flag stays as is.
        if (!firstView.isSelected()) {
            filter.setFilterCity(true);
            FilterDialogUtils.setTabSelected(firstView, secondView);
        }
    }
}
