package com.lorrofen.flow.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.event.BindWxEvent;
import com.lorrofen.flow.data.event.MonitorStateEvent;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.WeixinLoginRequest;
import com.lorrofen.flow.data.model.login.response.BindAccountResponse;
import com.lorrofen.flow.data.model.login.response.WeixinLoginData;
import com.lorrofen.flow.data.model.login.response.WeixinLoginResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.login.activity.PerfectInfoActivity;
import com.lorrofen.flow.login.helper.LoginManager;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.nim.NIMInitializer;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.utils.TargetPageLoader;
import com.lorrofen.flow.utils.UserUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * The page WeChat returns to with its answer. An auth code of the login request ("flow_wx_login")
 * logs in through /user/wechat/login, or opens the registration of a new WeChat user; one of the
 * bind request ("wx_state_bind") binds WeChat to the current account through /user/bindWeiChat; a
 * share result goes to the open page as a MonitorStateEvent. The page closes once it is handled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String STATE_LOGIN = "flow_wx_login";
    private static final String STATE_BIND = "wx_state_bind";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An intent that WeChat did not send has nothing to handle.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            // A refused or cancelled auth changes nothing.
            if (authResp.errCode == BaseResp.ErrCode.ERR_OK && STATE_LOGIN.equals(authResp.state)) {
                loginWithWeixin(authResp.code);
                return;
            }
            if (authResp.errCode == BaseResp.ErrCode.ERR_OK && STATE_BIND.equals(authResp.state)) {
                bindWeixin(authResp.code);
                return;
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            EventBus.getDefault().post(new MonitorStateEvent(MonitorStateEvent.WX_SHARE, baseResp.errCode));
        }
        finish();
    }

    private void loginWithWeixin(String code) {
        CommonPostBody body = new CommonPostBody(new WeixinLoginRequest(code));
        FlowApplication.getHttpManager().getUserService().wechatLogin(body).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object response) {
                handleLoginResponse((WeixinLoginResponse) response);
            }

            public void handleLoginResponse(WeixinLoginResponse response) {
                WeixinLoginData data = response.getData();
                if (data == null) {
                    finish();
                    return;
                }
                // A WeChat user without an account completes a profile first.
                if (data.getRegistered() != 1) {
                    PerfectInfoActivity.launchWithWeixin(WXEntryActivity.this, data);
                    finish();
                    return;
                }
                LoginManager.newInstance().saveUserInfo(data.getUserDetail());
                NIMInitializer.createUserAndLogin();
                FlowUBCLogin.eventLoginSuccess("weixin", "login", UserUtils.getCurrentUserIdText());
                TargetPageLoader.create().loadTargetSchema(WxEntryCallback.create(WXEntryActivity.this));
            }

            @Override
            public void failure(int errorCode) {
                finish();
            }
        });
    }

    /**
     * After the login: the pending target page when there is one, else the main tabs.
     */
    final void openTargetPage(String schema) {
        if (TextUtils.isEmpty(schema)) {
            MainTabActivity.launch(this, true);
        } else {
            SchemeRouter.open(ContextHolder.getContext(), schema, "");
        }
        finish();
    }

    private void bindWeixin(String code) {
        CommonPostBody body = new CommonPostBody(new WeixinLoginRequest(code));
        FlowApplication.getHttpManager().getUserService().wechatBind(body).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object response) {
                handleBindResponse((BindAccountResponse) response);
            }

            public void handleBindResponse(BindAccountResponse response) {
                BindWxEvent bindWxEvent = new BindWxEvent();
                bindWxEvent.setBind(true);
                // checkResult 0 is a bound account; otherwise this WeChat belongs to another one.
                if (response.getData() != null && response.getData().getCheckResult() == 0) {
                    if (response.getData().getUserDetail() != null) {
                        LoginManager.newInstance().saveUserInfo(response.getData().getUserDetail());
                    }
                    bindWxEvent.setSuccess(true);
                    bindWxEvent.setUserInfo(response.getData().getUserDetail());
                }
                EventBus.getDefault().post(bindWxEvent);
                finish();
            }

            @Override
            public void failure(int errorCode) {
                finish();
            }
        });
    }
}
