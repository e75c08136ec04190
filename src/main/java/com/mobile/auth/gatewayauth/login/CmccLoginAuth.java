/*
 * Login authentication on top of BaseAuth, built around an AuthnHelper set up with the caller's
 * timeout. The private constructor is reached through the static native factory, and the remaining
 * login steps are native. Many package-level static accessors read or set the fields inherited
 * from BaseAuth: monitor, tokenMonitor, authType, the listeners, currentToken, secretKey,
 * requestId and sessionId. closeLoginActivity is the one flow written in Java. When closing the
 * login screen does not succeed, it fills in the same failure on both monitors and reports them.
 */
package com.mobile.auth.gatewayauth.login;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.mobile.auth.gatewayauth.BaseAuth;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.utils.ExceptionUtils;
import com.mobile.auth.gatewayauth.utils.LogUtils2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 登录鉴权api, 主要功能是执行登录鉴权流程
 */
public class CmccLoginAuth extends BaseAuth {

    private static CmccLoginAuth instance = null;
    private AuthnHelper authHelper;
    private TokenListener tokenListener;
    /**
     * Activity that closeLoginActivity tries to close; when it is null, closing records and
     * reports a failure instead.
     */
    private LoginAuthActivity loginActivity;
    private String loginToken;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    /**
     * Each accessor returns the named field unchanged; several exist for the same field, such as
     * monitor and tokenMonitor, and any of them may be used interchangeably.
     */
    static MonitorStruct access$9600(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static int access$9700(CmccLoginAuth auth) {
        return auth.authType;
    }

    static MonitorStruct access$9800(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static int access$9900(CmccLoginAuth auth) {
        return auth.authType;
    }

    static MonitorStruct access$10000(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static int access$10100(CmccLoginAuth auth) {
        return auth.authType;
    }

    static PreLoginResultListener access$10200(CmccLoginAuth auth) {
        return auth.preLoginListener;
    }

    static String access$10300(CmccLoginAuth auth) {
        return auth.currentToken;
    }

    static MonitorStruct access$10400(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static String access$10500(CmccLoginAuth auth) {
        return auth.currentToken;
    }

    static MonitorStruct access$10600(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static String access$10700(CmccLoginAuth auth) {
        return auth.currentToken;
    }

    static String access$10800(CmccLoginAuth auth) {
        return auth.currentToken;
    }

    static String access$10900(CmccLoginAuth auth) {
        return auth.secretKey;
    }

    static Context access$11000(CmccLoginAuth auth) {
        return auth.context;
    }

    static MonitorStruct access$11100(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static int access$11200(CmccLoginAuth auth) {
        return auth.authType;
    }

    static MonitorStruct access$11300(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static int access$11400(CmccLoginAuth auth) {
        return auth.authType;
    }

    static TokenResultListener access$11500(CmccLoginAuth auth) {
        return auth.resultListener;
    }

    static TokenResultListener access$11600(CmccLoginAuth auth) {
        return auth.resultListener;
    }

    static String access$11700(CmccLoginAuth auth) {
        return auth.secretKey;
    }

    static TokenResultListener access$11800(CmccLoginAuth auth) {
        return auth.resultListener;
    }

    static TokenResultListener access$11900(CmccLoginAuth auth) {
        return auth.resultListener;
    }

    /**
     * Assigns currentToken and returns the same value, so a caller can set the field and use the
     * value in one expression.
     */
    static String access$12000(CmccLoginAuth auth, String currentToken) {
        auth.currentToken = currentToken;
        return currentToken;
    }

    /**
     * Forwards to the inherited sendResult, giving outside code access to it; access$12400 does
     * the same.
     */
    static void access$12100(CmccLoginAuth auth, String s, String s1, String s2) {
        auth.sendResult(s, s1, s2);
    }

    static TokenResultListener access$12200(CmccLoginAuth auth) {
        return auth.resultListener;
    }

    /**
     * Forwards the message to the inherited handleFailure.
     */
    static void access$12300(CmccLoginAuth auth, String s) {
        auth.handleFailure(s);
    }

    static void access$12400(CmccLoginAuth auth, String s, String s1, String s2) {
        auth.sendResult(s, s1, s2);
    }

    static int access$12500(CmccLoginAuth auth) {
        return auth.authType;
    }

    /**
     * Assigns loginToken and returns the value, like the currentToken setter above.
     */
    static String access$12600(CmccLoginAuth auth, String loginToken) {
        auth.loginToken = loginToken;
        return loginToken;
    }

    static TokenResultListener access$12700(CmccLoginAuth auth) {
        return auth.resultListener;
    }

    static MonitorStruct access$12800(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static MonitorStruct access$12900(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static MonitorStruct access$13000(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static MonitorStruct access$13100(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static MonitorStruct access$13200(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static String access$13300(CmccLoginAuth auth) {
        return auth.requestId;
    }

    static MonitorStruct access$13400(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static MonitorStruct access$13500(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static MonitorStruct access$13600(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static MonitorStruct access$13700(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static MonitorStruct access$13800(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static MonitorStruct access$13900(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static MonitorStruct access$14000(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static MonitorStruct access$14100(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static String access$14200(CmccLoginAuth auth) {
        return auth.requestId;
    }

    static MonitorStruct access$14300(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static String access$14400(CmccLoginAuth auth) {
        return auth.sessionId;
    }

    static MonitorStruct access$14500(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static MonitorStruct access$14600(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static MonitorStruct access$14700(CmccLoginAuth auth) {
        return auth.monitor;
    }

    static MonitorStruct access$14800(CmccLoginAuth auth) {
        return auth.tokenMonitor;
    }

    static MonitorStruct access$14900(CmccLoginAuth auth) {
        return auth.monitor;
    }

    /**
     * Private, so instances come only from inside this class, through the static native factory.
     * The timeout is applied twice: to the helper through setOverTime and to the inherited timeout
     * field. The helper is fetched with the application context rather than the context passed in.
     */
    private CmccLoginAuth(Context context, TokenResultListener listener, String appId, String appSecret, int timeout) {
        this.context = context;
        this.resultListener = listener;
        this.appId = appId;
        this.appSecret = appSecret;
        this.authHelper = AuthnHelper.getInstance(this.context.getApplicationContext());
        this.authHelper.setOverTime(timeout);
        this.timeout = timeout;
        // secretKey and accessToken start as empty strings rather than null.
        secretKey = "";
        accessToken = "";
        // Runs last, after every field above is set.
        a();
    }

    public static native CmccLoginAuth a(Context context, TokenResultListener tokenResultListener, String str, String str2, int i);
    public static native void i();
    @Override
    public native void a();
    @Override
    public native void a(Context context, String str);
    @Override
    public native void a(String str);
    public native void a(LoginAuthActivity loginAuthActivity);
    public native void d(String str);
    public native void a(AuthThemeConfig authThemeConfig);
    @Override
    public native void a(String str, int i, PreLoginResultListener preLoginResultListener);
    @Override
    public native void a(boolean z, String str, String str2);
    @Override
    public native void b();
    @Override
    public native void c();

    /**
     * Returns false and does nothing when the base class declines the close request. Otherwise it
     * tries to invoke a no-argument method of the login activity by reflection and returns true.
     * True is returned even when that call fails and a failure is reported, unless an Error
     * escapes.
     */
    @Override
    public boolean closeLoginActivity(String str) {
        if (super.closeLoginActivity(str)) {
            if (this.loginActivity != null) {
                try {
                    try {
                        // getDeclaredMethod finds only methods declared on LoginAuthActivity
                        // itself, not inherited ones; setAccessible allows the call even when that
                        // method is not public.
                        Method declaredMethod = LoginAuthActivity.class.getDeclaredMethod("");
                        declaredMethod.setAccessible(true);
                        declaredMethod.invoke(this.loginActivity);
                        return true;
                    } catch (NoSuchMethodException e) {
                        LogUtils2.error(ExceptionUtils.getStackTrace(e));
                    } catch (IllegalAccessException e2) {
                        LogUtils2.error(ExceptionUtils.getStackTrace(e2));
                    } catch (InvocationTargetException e3) {
                        LogUtils2.error(ExceptionUtils.getStackTrace(e3));
                    } catch (Exception e4) {
                        LogUtils2.error(ExceptionUtils.getStackTrace(e4));
                    }
                } catch (Throwable th) {
                    this.monitor.setSuccess(false);
                    TokenRet tokenRet = new TokenRet();
                    tokenRet.setVendorName("");
                    tokenRet.setCode("");
                    tokenRet.setMsg("cmcc getLoginToken failed");
                    this.monitor.setFailRet(JSON.toJSONString(tokenRet));
                    this.monitor.setEndTime(System.currentTimeMillis());
                    this.tokenMonitor.setSuccess(false);
                    this.tokenMonitor.setFailRet(monitor.getFailRet());
                    this.tokenMonitor.setEndTime(System.currentTimeMillis());
                    reportMonitor(monitor, this.authType);
                    reportMonitor(tokenMonitor, this.authType);
                    throw th;
                }
                // Reached only after the reflective call failed. It marks monitor as failed with a
                // TokenRet serialized by fastjson as its fail text, copies that text and a fresh
                // end time to tokenMonitor, and reports both under authType. Unlike the
                // null-activity branch, no sendResult follows.
                this.monitor.setSuccess(false);
                TokenRet tokenRet2 = new TokenRet();
                tokenRet2.setVendorName("");
                tokenRet2.setCode("");
                tokenRet2.setMsg("cmcc getLoginToken failed");
                this.monitor.setFailRet(JSON.toJSONString(tokenRet2));
                this.monitor.setEndTime(System.currentTimeMillis());
                this.tokenMonitor.setSuccess(false);
                // tokenMonitor reuses monitor's fail JSON, so both reports carry the same failure
                // text.
                this.tokenMonitor.setFailRet(monitor.getFailRet());
                this.tokenMonitor.setEndTime(System.currentTimeMillis());
                reportMonitor(monitor, this.authType);
                reportMonitor(tokenMonitor, this.authType);
            } else {
                this.monitor.setSuccess(false);
                TokenRet tokenRet3 = new TokenRet();
                tokenRet3.setVendorName("");
                tokenRet3.setCode("");
                tokenRet3.setMsg("cmcc activity is null");
                this.monitor.setFailRet(JSON.toJSONString(tokenRet3));
                this.monitor.setEndTime(System.currentTimeMillis());
                this.tokenMonitor.setSuccess(false);
                this.tokenMonitor.setFailRet(monitor.getFailRet());
                this.tokenMonitor.setEndTime(System.currentTimeMillis());
                reportMonitor(monitor, this.authType);
                reportMonitor(tokenMonitor, this.authType);
                sendResult("", "", "");
            }
            // True here means only that the base class accepted the request, not that the screen
            // was closed.
            return true;
        }
        return false;
    }
}
