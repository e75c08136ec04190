/*
 * Runs the welcome screen where a user signs in, offering WeChat login, phone login and links to
 * the terms and privacy pages. initViews binds the views, stores an empty user record, loads the
 * quick-login key, wires the buttons, asks for permissions and builds authHelper. A phone tap goes
 * through startPhoneLogin to authHelper.getLoginToken. The token listener set up in initAuthHelper
 * parses the result, and on success requestLoginWithToken trades the token for an account and
 * routes to the main tabs or a stored schema. secretKey must be loaded before initAuthHelper, and
 * authHelper must exist before startPhoneLogin or onDestroy run.
 */
package com.lorrofen.flow.login.fragment;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.abtest.FlowAbTest;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.PropertiesLoader;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.Serializers;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.LoginRequest;
import com.lorrofen.flow.data.model.login.request.PhoneTokenRequest;
import com.lorrofen.flow.data.model.login.response.LoginResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.login.activity.ForeignMobilePhoneActivity;
import com.lorrofen.flow.login.activity.LoginActivity;
import com.lorrofen.flow.login.activity.PerfectInfoActivity;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;
import com.lorrofen.flow.login.activity.UserHelperActivity;
import com.lorrofen.flow.login.helper.LoginManager;
import com.lorrofen.flow.login.helper.PhoneZoneHelper;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.activity.WebViewPageActivity;
import com.lorrofen.flow.nim.NIMInitializer;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.share.WxShareHelper;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FilterResourceDownloader;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.TargetPageLoader;
import com.lorrofen.flow.utils.UserUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.daltanex.videoplayer.utils.Debuger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import rx.functions.Action1;

public class WelcomeFragment extends BaseFragment {

    @Bind(R.id.text_user_helper)
    TextView textUserHelper;

    @Bind(R.id.text_terms_of_use)
    TextView textTermsOfUse;

    @Bind(R.id.text_terms_of_private)
    TextView textTermsOfPrivate;

    @Bind(R.id.image_flow_logo)
    ImageView imageFlowLogo;

    @Bind(R.id.layout_wechat_phone_bottom)
    LinearLayout layoutWecharPhoeBottom;

    /**
     * Read from the QuickLoginSecretKey properties in initViews and handed to
     * authHelper.setAuthSDKInfo. It must be set before initAuthHelper runs.
     */
    private String secretKey;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_welcome_page;
    }

    @Override
    protected void initViews(View inflatedView, Bundle savedInstanceState) {
        // Must come first, because the listeners wired below dereference the bound views.
        ButterKnife.bind(this, inflatedView);

        // Stores a fresh, empty UserInfoDataEntity through LoginManager before any login attempt
        // starts.
        LoginManager.newInstance().saveUserInfo(new UserInfoDataEntity());

        // Loaded here, ahead of initAuthHelper below, because that method passes this value to
        // setAuthSDKInfo.
        secretKey = PropertiesLoader.load(getActivity(), "QuickLoginSecretKey").getProperty("key");

        bindClickListeners();
        // The loading view raised inside this call is dismissed in both the success and the
        // failure callback.
        requestStoragePermission();
        PhoneZoneHelper.getInstance().loadCountryData();
        //页面统计
        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_PAGE, PageUserActionStatisticsData.PageType.WELCOME_PAGE);

        // Depends on secretKey from above and on bindClickListeners having run, so the phone
        // button only reaches authHelper once it is built.
        initAuthHelper();

        // The help link uses the shared throttled-click helper, so repeated taps do not each open
        // UserHelperActivity.
        FeedViewUtils.setThrottledClickListener(textUserHelper, new Action1<Void>() {
            @Override
            public void call(Void o) {
                FlowUBCLogin.eventMainLoginClick("help");
                UserHelperActivity.start(getActivity());
            }
        });
    }

    private void requestStoragePermission() {
        // Loading is shown with a null message while the permission prompt is pending.
        showLoading(null);
        PermissionHelper.requestStorageAndPhoneState(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                dismissLoading();
                // Paths are initialised and the filter download started only after permission is
                // granted. On failure neither runs; only the loading view is removed.
                PathConfig.initPaths(ContextHolder.getContext());
                FilterResourceDownloader.downloadFrom(0);
            }

            @Override
            public void onRequestPermissionFailure() {
                dismissLoading();
            }
        }, new RxPermissions(getActivity()));
    }

    private void bindClickListeners() {
        FlowApplication.setLaunchTime(0L);
        // throttleFirst keeps just the first click in each one-second window, so a burst of taps
        // starts at most one WeChat request.
        RxView.clicks(layoutWecharPhoeBottom.findViewById(R.id.text_wechat_login)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                // The login event is logged only when WeChat is installed and the login actually
                // starts. Otherwise only a toast appears.
                if (!WxShareHelper.create().isWxInstalled()) {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_wechat_not_install));
                } else {
                    startWechatLogin();
                    //log-事件-点击微信登录
                    FlowUBCLogin.eventMainLoginClick("weixin");
                }
            }
        });
        RxView.clicks(layoutWecharPhoeBottom.findViewById(R.id.text_phone_login)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                // TextUtils.equals is null-safe and case-sensitive. Only the exact value "cn"
                // tries one-key login; any other value, including null, opens
                // ForeignMobilePhoneActivity. The mobile event is logged in both branches.
                if (android.text.TextUtils.equals(ClipboardUtils.getCountryCode(getActivity()), "cn")) {
                    startPhoneLogin();
                } else {
                    ForeignMobilePhoneActivity.launch(getActivity());
                }
                //log-事件-点击手机号登录
                FlowUBCLogin.eventMainLoginClick("mobile");
            }
        });
        textTermsOfUse.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //log-事件-点击服务条款
                FlowUBCLogin.eventMainLoginClick("clause");
                // The same two rule pages are passed to setAppPrivacyOne and setAppPrivacyTwo in
                // initAuthHelper, so the addresses must be kept in step.
                WebViewPageActivity.start(getActivity(), ResourceUtils.getString(R.string.text_user_item), "https://m.app.example/web/rules/useRules.html");
            }
        });
        textTermsOfPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //log-事件-点击隐私协议
                FlowUBCLogin.eventMainLoginClick("private");
                WebViewPageActivity.start(getActivity(), ResourceUtils.getString(R.string.text_privacy), "https://m.app.example/web/rules/privacyRules.html");
            }
        });

        imageFlowLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no other long-click handling follows.
                return true;
            }
        });
    }

    /******************** 一键登录 *******************/
    // 初始化authhelper
    PhoneNumberAuthHelper authHelper;

    /**
     * Set in initAuthHelper and refreshed at each phone tap in startPhoneLogin. It may be null, so
     * every reader checks it first.
     */
    private InitResult authEnvResult;
    /**
     * Builds authHelper with a token listener, applies the SDK key, checks the environment, sets
     * the auth page UI and replaces any custom views with the WeChat bottom bar. When nobody is
     * logged in, it also pre-accelerates the login page.
     */
    private void initAuthHelper() {
        authHelper = PhoneNumberAuthHelper.getInstance(getActivity(), new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String result) {
                // The handling is posted through ThreadUtils2 rather than run inside the SDK
                // callback, since it starts activities and touches the loading view.
                ThreadUtils2.post(new Runnable() {
                    @Override
                    public void run() {
                        PhoneTokenRequest phoneTokenRequest = Serializers.JsonUtils.fromJson(result,PhoneTokenRequest.class);

                        // A result that does not parse to a PhoneTokenRequest sends the user to
                        // phone-code registration and closes the auth page.
                        if(phoneTokenRequest == null) {
                            // 调起手机号一键注册
                            RegisterOrResetPwdActivity.start(getActivity(),RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE);
                            authHelper.quitLoginPage();
                            return;
                        }
                        String code = phoneTokenRequest.getCode();
                        // Only code 600000 leads to the server login and to dismissLoginPage. Any
                        // other code skips both.
                        if (code.equals("600000")) {

                            requestLoginWithToken(phoneTokenRequest.getToken());
                            // This hides the fragment's own loading view shown in startPhoneLogin,
                            // not the auth page. The auth page is closed later in the login
                            // callbacks.
                            dismissLoginPage();
                        }
                    }
                });

            }

            @Override
            public void onTokenFailed(final String result) {
                ThreadUtils2.post(new Runnable() {
                    @Override
                    public void run() {
                        // The SDK's loading indicator is hidden before any branch, so it never
                        // stays up after a failure.
                        authHelper.hideLoginLoading();
                        FlowLogger.toolLogger.log("Register", "获取token失败：" + result);

                        PhoneTokenRequest phoneTokenRequest = Serializers.JsonUtils.fromJson(result,PhoneTokenRequest.class);
                        if(phoneTokenRequest == null){
                            // 调起手机号一键注册
                            RegisterOrResetPwdActivity.start(getActivity(),RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE);
                            authHelper.quitLoginPage();
                            return;
                        }
                        String code = phoneTokenRequest.getCode();
                        // Code 700001 opens LoginActivity and still falls through to the block
                        // below, where the auth page is closed without a toast.
                        if(TextUtils.equals(code,"700001")){
                            FlowUBCLogin.eventMobileQuickLoginClick("other");
                            LoginActivity.launch(getActivity());
                        }

                        // 600007、600008 不做处理
                        if (!TextUtils.equals(code,"600007") && !TextUtils.equals(code,"600008")) {
                            if (!TextUtils.equals(code, "700000") && !TextUtils.equals(code, "700001")) {
                                ToastUtils.show(ResourceUtils.getString(R.string.text_quick_login_fail));
                                ForeignMobilePhoneActivity.launch(getActivity());
                            }
                            dismissLoginPage();
                            authHelper.quitLoginPage();
                        }
                    }
                });
            }
        });

        // Requires secretKey loaded in initViews.
        authHelper.setAuthSDKInfo(secretKey);
        // SDK logging is enabled only in debug mode.
        if (Debuger.getDebugMode()) {
            authHelper.setLoggerEnable(true);
        }
        // Initial environment check; startPhoneLogin repeats it on every tap.
        authEnvResult = authHelper.checkAuthEnvEnable();

        int waterscreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        // API level 26 alone gets SCREEN_ORIENTATION_BEHIND, which follows the activity beneath.
        // Every other level uses sensor portrait.
        if (Build.VERSION.SDK_INT == 26) {
            waterscreenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        //添加自定义授权页面UI配置
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()

                .setLightColor(true)

                .setNavReturnImgPath("icon_common_back")

                .setNavHidden(false)

                .setNavReturnHidden(false)

                .setNavColor(ResourceUtils.getColor(R.color.white))
                // 导航栏标题文字为空
                .setNavText("")

                .setWebNavColor(ResourceUtils.getColor(R.color.white))

                // 隐藏logo
                .setLogoHidden(true)

                // 手机号码
                .setNumberSize(30)

                .setNumFieldOffsetY(118)

                .setNumberColor(ResourceUtils.getColor(R.color.dark))

                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)

                // slogan
                .setSloganHidden(false)
                .setSloganTextSize(11)
                .setSloganOffsetY(158)

                // 一键登录按钮
                .setLogBtnOffsetY(253)
                .setLogBtnTextSize(20)
                .setLogBtnText(ResourceUtils.getString(R.string.text_quick_login))
                .setLogBtnBackgroundPath("bg_btn_dark_30_corner")

                // 切换账号
                .setSwitchOffsetY(334)
                .setSwitchAccTextSize(15)
                .setSwitchAccText(ResourceUtils.getString(R.string.text_switch_acc))

                // 隐私协议
                .setCheckboxHidden(true)
                .setPrivacyState(true)
                .setAppPrivacyOne(ResourceUtils.getString(R.string.text_terms_of_use), "https://m.app.example/web/rules/useRules.html")
                .setAppPrivacyTwo(ResourceUtils.getString(R.string.text_terms_of_private),"https://m.app.example/web/rules/privacyRules.html")
                .setAppPrivacyColor(ResourceUtils.getColor(R.color.gray_ABAFB3), ResourceUtils.getColor(R.color.flow_minor_d))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                .setScreenOrientation(waterscreenOrientation)

                .create()
        );

        // Clearing both kinds of custom config first leaves the WeChat bottom layout below as the
        // only one registered on the helper.
        authHelper.removeAuthRegisterViewConfig();
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_quick_login_with_wechat_bottom, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // findViewById resolves through the delegate, so it searches the custom
                        // bottom layout, not the fragment. WeChat presence is checked here as well
                        // as inside startWechatLogin.
                        findViewById(R.id.linear_wechat_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 统计：一键登录，微信登录
                                FlowUBCLogin.eventMobileQuickLoginClick("weixin");
                                //调用微信SDK
                                if (!WxShareHelper.create().isWxInstalled()) {
                                    ToastUtils.show(ResourceUtils.getString(R.string.text_wechat_not_install));
                                } else {
                                    startWechatLogin();
                                }
                            }
                        });

                    }
                }).build());

        // Pre-acceleration runs only when no user info is stored or its userId is 0. Both listener
        // methods are empty, so its outcome is not acted on.
        if(FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData() ==  null || FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData().getUserId() == 0L){
            authHelper.accelerateLoginPage(5, new PreLoginResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                }

                @Override
                public void onTokenFailed(String s, String s1) {
                }
            });
        }

        FlowAbTest.getInstance().getSwitch("flow_registered", true);

        FlowAbTest.getInstance().getRawSwitch();

    }

    /**
     * Sends the one-key token to the user service's login call. The same "4" and token go to
     * PerfectInfoActivity when the server answers with error 80002.
     */
    private void requestLoginWithToken(String token) {
        FlowLogger.toolLogger.log("Register", "一键注册获取上报 token 信息");
        LoginRequest request = new LoginRequest("4", token);
        CommonPostBody commonPostBody = new CommonPostBody(request);
        Call<LoginResponse> call = FlowApplication.getHttpManager().getUserService()
                .login(commonPostBody);
        // 统计登录用时
        long queryTime = System.currentTimeMillis();
        // queryTime is taken before enqueue, so reportElapsed and reportElapsedFail measure the
        // whole round trip of this call.
        call.enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object response) {
                LoginResponse loginResponse = (LoginResponse) response;
                UserInfoDataEntity userInfoDataEntity = loginResponse.getData();
                // User info is saved before NIM login, routing and the success event, and that
                // event reads the user id through UserUtils.
                LoginManager.newInstance().saveUserInfo(userInfoDataEntity);

                NIMInitializer.createUserAndLogin();
                TargetPageLoader.create().loadTargetSchema(new Callback2<String>() {
                    @Override
                    public void call(String value) {
                        // A null or empty schema opens MainTabActivity. Otherwise SchemeRouter
                        // routes the stored schema using the application context.
                        if (TextUtils.isEmpty(value)) {
                            MainTabActivity.launch(getActivity(), true);
                        } else {
                            SchemeRouter.route(ContextHolder.getContext(), value, "");
                        }
                    }

                });

                FlowUBCLogin.eventLoginSuccess("mobile", "login", UserUtils.getCurrentUserIdText());
                // 认证页面退出
                authHelper.quitLoginPage();

                NetServiceStatisticsReporter.INSTANCE.reportElapsed(6, loginResponse, queryTime);
            }

            @Override
            public void failure(int errorCode) {
                NetServiceStatisticsReporter.INSTANCE.reportElapsedFail(6, errorCode, queryTime);
                // Error 80002 opens PerfectInfoActivity with the same token to finish the account;
                // any other code only toasts. In both cases the auth page is then closed.
                if (errorCode == Integer.parseInt("80002")) {
                    PerfectInfoActivity.launchWithToken(getActivity(), 1, "4", token);
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_quick_authorization_server_login_fail));
                }
                // 认证页面退出
                authHelper.quitLoginPage();
            }
        });
    }

    /**
     * Public, and also reached from the WeChat button on the auth page. It does nothing when the
     * fragment is detached or the WeChat SDK reports no client installed.
     */
    public void startWechatLogin() {
        if (getActivity() != null) {
            //调用微信SDK
            final IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
            if (iwxapi.isWXAppInstalled()) {//是否已安装微信客户端
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state value is echoed back by WeChat in the auth response, so the reply can
                // be matched to this request.
                req.state = "flow_wx_login";
                //向微信sdk注册
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                iwxapi.sendReq(req);
                // Marks the next main-page entry as coming from WeChat login, but only once a
                // request has actually been sent.
                FlowApplication.setActionType(PageUserActionStatisticsData.ActionType.ENTER_MAIN_FROM_WX_LOGIN);
            }
        }
    }

    private void startPhoneLogin() {
        // Re-checked on every tap, because SIM and network state can change after initAuthHelper
        // ran.
        authEnvResult = authHelper.checkAuthEnvEnable();
        if (authEnvResult != null) {
            authEnvResult.getSimPhoneNumber();
        }
        // All three conditions must hold to get a token. The result then arrives in the
        // TokenResultListener from initAuthHelper, which dismisses this loading view.
        if (authEnvResult != null && authEnvResult.isCan4GAuth() && authHelper.checkEnvAvailable()) {
            // UBC 统计点击手机号码快捷登录
            FlowUBCLogin.eventMobileQuickLoginClick("local");
            showLoading(ResourceUtils.getString(R.string.text_quick_phone_loading));
            authHelper.getLoginToken(getActivity(), 5000);
        } else {
            // The 4G tip appears only when the environment explicitly reports no 4G auth. A null
            // result or a failed checkEnvAvailable goes to manual entry without a toast.
            if (authEnvResult != null && !authEnvResult.isCan4GAuth()) {
                ToastUtils.show(ResourceUtils.getString(R.string.text_register_4g_tip));
            }
            ForeignMobilePhoneActivity.launch(getActivity());// 跳转手机号码登录页
        }
    }

    /**
     * Despite its name, this dismisses only the fragment's loading view. It is skipped when the
     * activity is gone, finishing or destroyed, or when no loading is shown.
     */
    final void dismissLoginPage() {
        if (getActivity() != null && !getActivity().isFinishing()
                && !getActivity().isDestroyed() && isLoadingShown()) {
            dismissLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Assumes initViews ran and created authHelper. The helper is released before the base
        // class tears down.
        authHelper.onDestroy();
        super.onDestroy();
    }
}
