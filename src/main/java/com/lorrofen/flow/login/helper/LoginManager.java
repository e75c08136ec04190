/*
 * Runs password and token logins against the user service and stores the returned user profile
 * locally. Both requests are sent asynchronously. On success the user data is saved first and then
 * a target schema is loaded. The success callback fires only when that schema is empty; otherwise
 * the schema is opened through SchemeRouter. saveUserInfo also updates the download and
 * nearby-feed flags, the app config, the logger header and the analytics user id.
 */
package com.lorrofen.flow.login.helper;

import android.text.TextUtils;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.CryptoUtils;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.LoginRequest;
import com.lorrofen.flow.data.model.login.request.QuickLoginRequest;
import com.lorrofen.flow.data.model.login.response.LoginResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.persistence.SharedPreferenceProvider;
import com.lorrofen.flow.data.persistence.provider.AppConfigDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;
import com.lorrofen.flow.utils.TargetPageLoader;
import com.lorrofen.flow.utils.UserUtils;

import retrofit2.Call;

public class LoginManager {

    /**
     * Plain factory; LoginManager has no fields, so instances share no state.
     */
    public static LoginManager newInstance() {
        return new LoginManager();
    }

    public void saveUserInfo(UserInfoDataEntity userInfoDataEntity) {
        SharedPreferenceProvider sharedPreferenceProvider = FlowApplication.getSharedPreferenceProvider();
        sharedPreferenceProvider.getUserInfoDataProvider().updateUserInfoData(userInfoDataEntity);
        AppConfigDataProvider appConfigDataProvider = sharedPreferenceProvider.getAppConfigDataProvider();
        // The stored flags are true only when the server value is exactly 1.
        appConfigDataProvider.updateForbidDownload(userInfoDataEntity.getForbidDownload() == 1);
        appConfigDataProvider.updateForbidCityFeedVisible(userInfoDataEntity.getForbidInNearby() == 1);
        appConfigDataProvider.updateAppConfigData(userInfoDataEntity.getAppConfig());
        // The log header uses the nick id, while analytics below uses the numeric user id as text.
        FlowLogger.updateHeader(userInfoDataEntity.getNickId());
        String userId = String.valueOf(userInfoDataEntity.getUserId());
        FlowUBCManager.getInstance().setUserId(userId);
    }

    /**
     * 登录
     *
     * @param account         账户
     * @param rawPassword     密码
     * @param deviceId        设备标识
     * @param loginSuccess    登录成功
     * @param loginErrorCache 异常回调
     */
    public void login2(String account, final String rawPassword, String deviceId, final Callback2<Void> loginSuccess, final Callback2<Integer> loginErrorCache) {
        // The raw password is encrypted with a public key before it is sent; the raw value stays
        // captured for the success path.
        String encryptedPassword = CryptoUtils.encryptWithPublicKey(ContextHolder.getContext(), rawPassword);
        LoginRequest loginRequest = new LoginRequest(account, encryptedPassword, ResourceUtils.toStringSafe(deviceId));
        CommonPostBody<LoginRequest> post = new CommonPostBody<>(loginRequest);
        Call<LoginResponse> call = FlowApplication.getHttpManager().getUserService().login(post);
        // The start time is kept for the elapsed-time report in both callbacks.
        long loginReqTime = System.currentTimeMillis();
        call.enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object object) {
                handleLoginResponse((LoginResponse) object);
            }

            public void handleLoginResponse(LoginResponse response) {
                UserInfoDataEntity userInfo = response.getData();
                final String password = userInfo.getPassword();
                // Keeps the password returned by the server, or stores a hash of the raw password
                // when none came back.
                userInfo.setPassword(TextUtils.isEmpty(password) ? HashUtils.hash(rawPassword) : password);
                //保存用户信息
                saveUserInfo(userInfo);
                // loginSuccess is called with null only if no target schema comes back; otherwise
                // the schema is opened and loginSuccess is not called.
                TargetPageLoader.create().loadTargetSchema(SchemaRedirectCallback.wrap(loginSuccess));

                FlowUBCLogin.eventLoginSuccess("mobile", "login", UserUtils.getCurrentUserIdText());
                NetServiceStatisticsReporter.INSTANCE.reportElapsed(6, response, loginReqTime);
            }

            @Override
            public void failure(int errorResponse) {
                // The error code is handed on unchanged, and the failure is then reported with the
                // same start time.
                loginErrorCache.call(errorResponse);
                NetServiceStatisticsReporter.INSTANCE.reportElapsedFail(6, errorResponse, loginReqTime);
            }
        });
    }


    /**
     * Token login by user id. Unlike login2 it touches no password and sends no analytics events
     * or timing reports, and on failure it calls loginError with null, dropping the error code.
     */
    public void quickLogin2(long userId, String token, final Callback2<Void> loginSuccess, final Callback2<Void> loginError) {
        QuickLoginRequest request = new QuickLoginRequest(token, userId);
        CommonPostBody<QuickLoginRequest> quickRequest = new CommonPostBody<>(request);
        FlowApplication.getHttpManager().getUserService().quickLogin(quickRequest).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object object) {
                handleQuickLoginResponse((LoginResponse) object);
            }

            public void handleQuickLoginResponse(LoginResponse response) {
                //保存用户信息
                saveUserInfo(response.getData());
                // Same redirect rule as login2: loginSuccess runs only when no schema comes back.
                TargetPageLoader.create().loadTargetSchema(QuickLoginSchemaRedirectCallback.wrap(loginSuccess));
            }

            @Override
            public void failure(int errorResponse) {
                loginError.call(null);
            }
        });
    }

}
