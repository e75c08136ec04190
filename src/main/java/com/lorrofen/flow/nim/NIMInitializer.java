package com.lorrofen.flow.nim;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.im.request.NIMLoginReportRequest;
import com.lorrofen.flow.data.model.im.request.NIMUserCreateRequest;
import com.lorrofen.flow.data.model.im.response.NIMUserCreateResponse;
import com.lorrofen.flow.data.persistence.provider.NIMInfoDataProvider;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.utils.UserUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 网易云信: the IM account (accid and token) comes from our server (/flowim/createIMUser) and is
 * kept in NIMInfoDataProvider; the SDK logs in with it, and failures are reported to
 * /flowim/loginRecord.
 */
public class NIMInitializer {

    private static boolean sdkInited;

    /**
     * Logs in with the stored IM account, or asks the server for one when none is stored.
     */
    public static void init() {
        NIMInfoDataProvider nimInfo = FlowApplication.getSharedPreferenceProvider().getNimInfoDataProvider();
        if (TextUtils.isEmpty(nimInfo.getUserID()) || TextUtils.isEmpty(nimInfo.getToken())) {
            createUserAndLogin();
        } else {
            login(new LoginInfo(nimInfo.getUserID(), nimInfo.getToken()));
        }
    }

    /**
     * Gets the current user's IM account from the server, stores it and logs in with it.
     */
    public static void createUserAndLogin() {
        long userId = UserUtils.getCurrentUserId2();
        if (userId == 0) {
            return;
        }
        NIMUserCreateRequest request = NIMUserCreateRequest.builder().userID(String.valueOf(userId)).build();
        FlowApplication.getHttpManager().getNimService().createNIMUser(new CommonPostBody(request))
                .enqueue(new ResponseCallback<NIMUserCreateResponse>() {
            @Override
            public void success(NIMUserCreateResponse response) {
                if (response == null || response.getData() == null) {
                    reportLogin("createIMUser: no data", -1);
                    return;
                }
                NIMUserCreateResponse.DataBean data = response.getData();
                FlowApplication.getSharedPreferenceProvider().getNimInfoDataProvider().updateUserToken(data.getAccid(), data.getToken());
                login(new LoginInfo(data.getAccid(), data.getToken()));
            }

            @Override
            public void failure(int errorCode) {
                reportLogin("createIMUser failed", errorCode);
            }
        });
    }

    /**
     * Starts the SDK in this process on first use; true once it is started.
     */
    static boolean isSdkReady() {
        if (!sdkInited) {
            NIMClient.init(ContextHolder.getContext(), null, new SDKOptions());
            sdkInited = true;
        }
        return sdkInited;
    }

    static void login(LoginInfo loginInfo) {
        if (!isSdkReady()) {
            return;
        }
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                FlowLogger.LOGGER.debug("NIM", "login %s", info.getAccount());
            }

            @Override
            public void onFailed(int code) {
                reportLogin("login failed", code);
            }

            @Override
            public void onException(Throwable throwable) {
                reportLogin(String.valueOf(throwable), -1);
            }
        });
    }

    static void reportLogin(String desc, int errorCode) {
        FlowApplication.getHttpManager().getNimService().loginRecord(new CommonPostBody(new NIMLoginReportRequest(desc, errorCode)))
                .enqueue(new ResponseCallback<SimpleBooleanResponse>() {
            @Override
            public void success(SimpleBooleanResponse response) {
            }
        });
    }
}
