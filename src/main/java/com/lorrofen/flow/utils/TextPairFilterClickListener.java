package com.lorrofen.flow.utils;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.type.GenderType;

/**
 * Click listener over three text views and a filter; a click while the first view is unselected
 * sets the gender filter to female and selects the first view over the other two.
 */
final class TextPairFilterClickListener implements View.OnClickListener {

    private final TextView firstView;
    private final LookFriendsCardRequest.RecFilter filter;
    private final TextView secondView;
    private final TextView thirdView;

    private TextPairFilterClickListener(TextView firstView, LookFriendsCardRequest.RecFilter filter, TextView secondView, TextView thirdView) {
        this.firstView = firstView;
        this.filter = filter;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public static View.OnClickListener create(TextView firstView, LookFriendsCardRequest.RecFilter filter, TextView secondView, TextView thirdView) {
        return new TextPairFilterClickListener(firstView, filter, secondView, thirdView);
    }

    @Override
    public void onClick(View view) {
        if (!firstView.isSelected()) {
            filter.setFilterGender(GenderType.FEMALE.getGender());
            FilterDialogUtils.setTabSelected(firstView, secondView, thirdView);
        }
    }
}
