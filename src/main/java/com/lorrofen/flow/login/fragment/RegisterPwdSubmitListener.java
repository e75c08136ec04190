/*
 * Builds the change-phone page URL from the web base URL plus the current user's nick ID, then
 * launches SimpleShareWebViewActivity from the fragment's activity.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity;
import com.lorrofen.flow.data.http.ServerUrls;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

/**
 * Click listener bound to one RegisterOrResetPwdFragment that opens the change-phone web page.
 */
final class RegisterPwdSubmitListener implements View.OnClickListener {
    
    private final RegisterOrResetPwdFragment fragment;
    
    private RegisterPwdSubmitListener(RegisterOrResetPwdFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(RegisterOrResetPwdFragment fragment) {
        return new RegisterPwdSubmitListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        // User info is read at click time, so it reflects the login state when the button is
        // pressed.
        UserInfoDataEntity userInfoData = FlowApplication.getUserInfoDataProvider().getUserInfoData();
        // Without user info, the flowId parameter stays empty and the URL ends in "#/?flowId=".
        // With a nick ID of 123 it ends in "flowId=123".
        String url = ServerUrls.getWebUrl(true, false) + "/web/change-phone/index.html#/?flowId="
                + (userInfoData == null ? "" : userInfoData.getNickId());
        SimpleShareWebViewActivity.launch(this.fragment.getActivity(), url);
    }
}
