/*
 * Builds the welcome screen: register, login, terms links and, when WeChat is installed, a WeChat
 * login button. initView binds the views with ButterKnife, wires the buttons, requests storage and
 * phone-state permissions and reports a page-enter statistic. Path setup and the filter resource
 * download wait for the permission grant, and a refusal does nothing.
 */
package com.lorrofen.flow.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.login.activity.LoginActivity;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.main.activity.WebViewPageActivity;
import com.lorrofen.flow.share.WxShareHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FilterResourceDownloader;
import com.lorrofen.flow.utils.PermissionHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 引导页和登录页的Fragment
 * 
 */

public class WelcomeFragment extends BaseFragment {

    @Bind(R.id.text_register)
    TextView textRegister;
    @Bind(R.id.text_login)
    TextView textLogin;
    @Bind(R.id.text_terms_of_use)
    TextView textTermsOfUse;
    @Bind(R.id.text_terms_of_private)
    TextView textTermsOfPrivate;
    @Bind(R.id.layout_wechat_login)
    LinearLayout layoutWechatLogin;
    @Bind(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @Bind(R.id.not_wechat_space)
    Space notWechatSpace;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come before initButtons, which uses the bound fields.
        ButterKnife.bind(this, view);
        initButtons();
        // Only the success branch does work, so denying the permissions skips path setup and the
        // download.
        PermissionHelper.requestStorageAndPhoneState(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                PathConfig.initPaths(ContextHolder.getContext());
                FilterResourceDownloader.downloadFrom(0);
            }

            @Override
            public void onRequestPermissionFailure() {
            }
        }, new RxPermissions(getActivity()));
        // This runs on every initView, so a recreated view reports page entry again.
        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_PAGE, PageUserActionStatisticsData.PageType.WELCOME_PAGE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome_page;
    }

    private void initButtons() {
        // Exactly one of the WeChat block and its placeholder space is visible, both driven by
        // whether WeChat is installed.
        layoutWechat.setVisibility(WxShareHelper.create().isWxInstalled() ? View.VISIBLE : View.GONE);
        notWechatSpace.setVisibility((!WxShareHelper.create().isWxInstalled()) ? View.VISIBLE : View.GONE);
        layoutWechatLogin.setOnClickListener(v -> loginWithWechat());
        // Register starts RegisterOrResetPwdActivity in its phone-code registration mode.
        textRegister.setOnClickListener(v -> RegisterOrResetPwdActivity.start(getActivity(),
                RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE));
        textLogin.setOnClickListener(v -> LoginActivity.launch(getActivity()));
        // Both terms links open an in-app web page titled with the matching string resource.
        textTermsOfUse.setOnClickListener(v -> WebViewPageActivity.start(getActivity(),
                StringUtils2.getString(R.string.text_user_item), "https://m.app.example/web/rules/useRules.html"));
        textTermsOfPrivate.setOnClickListener(v -> WebViewPageActivity.start(getActivity(),
                StringUtils2.getString(R.string.text_privacy), "https://m.app.example/web/rules/privacyRules.html"));
    }

    /**
     * Sends a WeChat authorization request with the userinfo scope and a fixed state string.
     * Nothing happens if WeChat is not installed.
     */
    final void loginWithWechat() {
        // The false argument turns off the SDK's signature check for this API instance.
        IWXAPI mWXapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        if (mWXapi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "flow_wx_login";
            // The app id is registered with WeChat before sendReq, so the request is tied to it.
            mWXapi.registerApp("YOUR_WECHAT_APP_ID");
            mWXapi.sendReq(req);
        }
    }

}
