package com.lorrofen.flow.login.fragment;

import android.view.View;

/**
 * Click listener bound to one RegisterRecommendContactsFragment that passes each click on to it.
 */
final class RecommendContactsClickListener implements View.OnClickListener {
    
    private final RegisterRecommendContactsFragment fragment;
    
    private RecommendContactsClickListener(RegisterRecommendContactsFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(RegisterRecommendContactsFragment fragment) {
        return new RecommendContactsClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        // The clicked view is forwarded, so one listener can serve several views.
        RegisterRecommendContactsFragment.access$9600(this.fragment, view);
    }
}
