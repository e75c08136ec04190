package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.mobile.auth.gatewayauth.model.InitResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One-tap login by the phone number of the SIM: the carrier's gateway, reached over the mobile
 * network, hands out a token for the number, which the app's server exchanges for a login. This
 * build reaches no carrier gateway, so no token is ever handed out: every token request answers
 * through the failure callback, and the app goes on with its other ways to log in. The device
 * checks (SIM and mobile network) are real.
 */
public class PhoneNumberAuthHelper {

    // The reason a token request fails; it is no token result.
    private static final String NO_GATEWAY = "carrier gateway unreachable";

    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthRegisterXmlConfig> registerXmlConfigs = new ArrayList<>();
    private TokenResultListener tokenResultListener;
    private String secretKey;
    private boolean loggerEnable;
    private AuthUIConfig authUIConfig;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The helper of the app; the listener gets the answers of the token requests from now on.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.tokenResultListener = listener;
        return instance;
    }

    /**
     * The app's key for the one-tap service.
     */
    public void setAuthSDKInfo(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        registerXmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        registerXmlConfigs.clear();
    }

    /**
     * Views added in code: the app adds none, so there is nothing to remove.
     */
    public void removeAuthRegisterViewConfig() {
    }

    /**
     * Whether this device can be asked for its number: a ready SIM and a mobile network. The
     * masked number would come from the carrier, so it stays null.
     */
    public InitResult checkAuthEnvEnable() {
        return new InitResult(checkEnvAvailable(), null);
    }

    public boolean checkEnvAvailable() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Fetches the number ahead of the login page; no gateway answers, so it fails.
     */
    public void accelerateLoginPage(int timeoutSeconds, final PreLoginResultListener listener) {
        mainHandler.post(() -> listener.onTokenFailed(null, NO_GATEWAY));
    }

    /**
     * Asks the carrier for a login token; no gateway answers, so the listener hears of a failure
     * and no login page is shown.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        final TokenResultListener listener = tokenResultListener;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onTokenFailed(NO_GATEWAY);
            }
        });
    }

    /**
     * Closes the login page; none is open without a token.
     */
    public void quitLoginPage() {
    }

    /**
     * Hides the login page's spinner; none is shown without a login page.
     */
    public void hideLoginLoading() {
    }

    /**
     * The listener belongs to the page that is going away.
     */
    public void onDestroy() {
        tokenResultListener = null;
    }
}
