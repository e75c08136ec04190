/*
 * Acts only when firstView is not yet selected. It then stores the value GenderType.NONE reports
 * as the filter's gender and calls FilterDialogUtils.setTabSelected with all three views,
 * firstView first.
 */
package com.lorrofen.flow.utils;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.type.GenderType;

/**
 * Same three views and filter as the other pair listeners, but a click sets the gender filter to
 * none.
 */
final class TextPairFilterAnyGenderClickListener implements View.OnClickListener {

    private final TextView firstView;
    private final LookFriendsCardRequest.RecFilter filter;
    private final TextView secondView;
    private final TextView thirdView;

    private TextPairFilterAnyGenderClickListener(TextView firstView, LookFriendsCardRequest.RecFilter filter, TextView secondView, TextView thirdView) {
        this.firstView = firstView;
        this.filter = filter;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public static View.OnClickListener create(TextView firstView, LookFriendsCardRequest.RecFilter filter, TextView secondView, TextView thirdView) {
        return new TextPairFilterAnyGenderClickListener(firstView, filter, secondView, thirdView);
    }

    @Override
    public void onClick(View view) {
        // Skipping an already selected first view stops repeated clicks from rewriting the gender
        // or updating the views again.
        if (!firstView.isSelected()) {
            // The stored value is whatever GenderType.NONE.getGender returns, not the enum itself.
            filter.setFilterGender(GenderType.NONE.getGender());
            FilterDialogUtils.setTabSelected(firstView, secondView, thirdView);
        }
    }
}
