package com.lorrofen.flow.userprofile.action;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.userprofile.request.BlackListRequest;
import com.lorrofen.flow.data.model.userprofile.response.BlackListResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

/**
 * Puts users into the current user's black list and takes them out again, and keeps whether the
 * user on the open chat or profile is in it.
 */
public class BlacklistManager {

    private static boolean blacklisted;

    public static boolean getBlacklisted() {
        return blacklisted;
    }

    public static void setBlacklisted(boolean isBlacklisted) {
        blacklisted = isBlacklisted;
    }

    /**
     * The callback, if any, gets Boolean.TRUE when the server took the user in, else Boolean.FALSE.
     */
    public static void addToBlacklist(long userId, Callback2 callback) {
        FlowApplication.getHttpManager().getUserService().addUserInBlacklist(buildBody(userId))
                .enqueue(new BlacklistResponseListener(true, callback));
    }

    public static void removeFromBlacklist(long userId, Callback2 callback) {
        FlowApplication.getHttpManager().getUserService().removeUserInBlacklist(buildBody(userId))
                .enqueue(new BlacklistResponseListener(false, callback));
    }

    private static CommonPostBody buildBody(long userId) {
        long meId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        return new CommonPostBody(new BlackListRequest(meId, userId));
    }

    static class BlacklistResponseListener extends RepeatLoginResponseListener<BlackListResponse> {

        private final boolean add;
        private final Callback2 callback;

        BlacklistResponseListener(boolean add, Callback2 callback) {
            this.add = add;
            this.callback = callback;
        }

        @Override
        public void success(BlackListResponse response) {
            boolean ret = response.getData() != null && response.getData().isRet();
            if (ret) {
                blacklisted = add;
                ToastUtils.show(response.getData().getDesc());
            }
            if (callback != null) {
                callback.call(ret);
            }
        }

        @Override
        public void failure(int errorCode) {
            if (callback != null) {
                callback.call(Boolean.FALSE);
            }
        }
    }
}
