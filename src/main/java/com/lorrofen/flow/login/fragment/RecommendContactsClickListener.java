/*
 * Click listener bound to one RegisterRecommendContactsFragment. It reports a guide click, sends
 * the selected contacts, opens the next recommendation page chosen by an intent flag, and finishes
 * the host activity.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.utils.SimplePageNavigator;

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
        FlowUBCLogin.eventGuideClick(this.fragment.source, "data2", "contact");
        // A missing key_has_school_user extra counts as false, which leads to the talent page
        // instead of the schoolmate page.
        boolean hasSchoolUser = this.fragment.getActivity().getIntent().getBooleanExtra("key_has_school_user", false);
        this.fragment.sendSelectedContacts();
        if (hasSchoolUser) {
            SimplePageNavigator.openRecommendSchoolMateFrom(this.fragment.source, "contact");
        } else {
            SimplePageNavigator.openRecommendTalent(this.fragment.source, "contact");
        }
        // The activity is finished only after the next page has been opened.
        this.fragment.getActivity().finish();
    }
}
