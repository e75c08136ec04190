package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.utils.RegisterFlowHelper;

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
        FlowUBCLogin.eventGuideClick(this.fragment.source, "data2", "contact");
        boolean hasSchoolUser = this.fragment.getActivity().getIntent().getBooleanExtra("key_has_school_user", false);
        this.fragment.sendSelectedContacts();
        if (hasSchoolUser) {
            RegisterFlowHelper.goSchoolUserPage(this.fragment.source, "contact");
        } else {
            RegisterFlowHelper.goNextPage(this.fragment.source, "contact");
        }
        this.fragment.getActivity().finish();
    }
}
