/*
 * Base Retrofit callback that turns a response or a transport error into calls on overridable
 * hooks. onResponse requires bodies to extend CommonResponse. It calls success for a null body or
 * an OK body, and lets responseOnFailure send a body to failureWithResponse. Every other case is
 * parsed into a CommonResponse from the body or the error body. onFailure sorts transport errors
 * into JSON-parse, offline, connect/timeout and other. failureInner optionally shows a toast and
 * then calls failure(int), failureWithMessageToShow and checkShouldShowRepeatLoginDialog, in that
 * order. Subclasses must implement success; every other hook does nothing by default.
 */
package com.lorrofen.flow.data.http;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.R;
import com.lorrofen.flow.data.event.NetworkErrorTipEvent;
import com.lorrofen.flow.data.model.CommonResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<T> implements Callback<T> {
    private static final String TAG = "TAG";

    /** 永久禁言状态 */
    public static final int FOREVER_BANNED_STATE = 999;
    /** 需要检查登录状态，不弹出错误提示 */
    public static final int CHECK_LOGIN_STATE = 10002;

    /** 评论两次过快 */
    public static final int ERR0R_CODE_COMMENT_TOO_FAST = 10007;
    /** 评论已到达上限 */
    public static final int ERROR_CODE_COMMENT_REACH_LIMIT = 10008;
    /** 评论存在敏感词 */
    public static final int ERROR_SENSITIVE_WORD = 10099;


    /**
     * True by default through the no-argument constructor. CHECK_LOGIN_STATE and empty messages
     * never show a toast.
     */
    private boolean showToastInFailure;
    /**
     * When positive, it is passed to ToastUtils.show with the message, except for
     * ERROR_SENSITIVE_WORD, which always uses the plain show.
     */
    private int delay;

    /** 当网络请求成功时的回调 */
    public abstract void success(T response);

    /** 请求失败的回调，返回错误码 */
    public void failure(int errorCode){}

    /**
     * 请求失败，返回错误的描述信息用于显示
     * @param errorCode
     */
    public void failure(int errorCode, String messageToShow){

    }

    /**
     * 返回true时视为请求失败，交由failureWithResponse处理
     */
    public boolean responseOnFailure(CommonResponse response) {
        // Checked before isOk, so an override can treat even an OK body as a failure.
        return false;
    }

    /**
     * 请求失败，返回服务端的json数据，用于解析数据并处理错误信息。这个方法没有自动执行toast的逻辑，如果需要提示需要自行处理
     * @param response
     */
    public void failureWithResponse(T response){};

    protected void checkShouldShowRepeatLoginDialog(int code) {

    }

    public void failureWithMessageToShow(String messageToShow) {
    }

    /**
     * Defaults to calling failure(int) and ignores the body, message and throwable.
     */
    public void failure(int errorCode, @Nullable T body, String message, @Nullable Throwable throwable) {
        this.failure(errorCode);
    }

    public ResponseCallback() {
        this(true);
    }

    public ResponseCallback(boolean showToastInFailure) {
        this.showToastInFailure = showToastInFailure;
    }

    public ResponseCallback(boolean showToastInFailure, int delay) {
        this.showToastInFailure = showToastInFailure;
        this.delay = delay;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // A non-null body that is not a CommonResponse throws from inside the callback instead
            // of reaching any hook.
            if (response.body() != null && !(response.body() instanceof CommonResponse)) {
                throw new IllegalStateException("Define your API response as a sub class of CommonResponse");
            }
            // For example an empty 2xx body: success receives null, so success implementations
            // must handle null.
            if (response.body() == null) {
                success(null);
                return;
            } else {
                CommonResponse commonResponse = (CommonResponse)response.body();
                if (responseOnFailure(commonResponse)) {
                    failureWithResponse(response.body());
                    return;
                }

                // A 2xx body that is not OK falls through to the error parsing below. There
                // parseMessageFromResponse returns this same body, and its code and message drive
                // failureInner.
                if (commonResponse.isOk()) {
                    success(response.body());
                    return;
                }
            }
        }

        // 出现错误，解析错误信息
        CommonResponse errorResponse = parseMessageFromResponse(response, getErrorBodyString(response));
        if (errorResponse == null) {
            failureInner(0, ResourceUtils.getString(R.string.http_error_server_down));
        } else {
            // A negative code is reported as code 0 with an empty message, so failureInner shows
            // no toast but still runs the hooks.
            if (errorResponse.getErrorCode() < 0) {
                Log.e(TAG, "服务端异常码解析有误");
                failureInner(0, "");
                return;
            }
            if (!TextUtils.isEmpty(errorResponse.getErrMsg())) {
                failureInner(errorResponse.getErrorCode(), errorResponse.getErrMsg());
            } else {
                failureInner(errorResponse.getErrorCode(), errorResponse.getErrMsg());
            }
        }
    }

    /**
     * Any Throwable during parsing or casting becomes null, so the caller falls back to the
     * server-down message instead of crashing.
     */
    private CommonResponse parseMessageFromResponse(Response<T> response, String errorBodyString) {
        // 即便解析message失败了，也不能蒙蔽错误，这里catch(Throwable)
        try {
            if (response.isSuccessful()) {
                return (CommonResponse) response.body();
            }
            return new Gson().fromJson(errorBodyString, CommonResponse.class);
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * string() reads the whole error body, so it is called only once per response. An IOException
     * leaves the result null.
     */
    private String getErrorBodyString(Response<T> response) {
        String errorBodyString = null;
        if (response.errorBody() != null) {
            try {
                errorBodyString = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return errorBodyString;
    }

    @Override
    public void onFailure(final Call<T> call, Throwable t) {
        // A body that failed to deserialize gets the generic request-failed message through
        // failureInner, including its toast and all hooks.
        if (t instanceof JsonParseException) {
            failureInner(0, ResourceUtils.getString(R.string.http_request_failed));
            t.printStackTrace();
            return;
        }

        // When offline, failure(0) and failure(0, message) are called directly. A
        // NetworkErrorTipEvent replaces the toast, and neither failureWithMessageToShow nor
        // checkShouldShowRepeatLoginDialog runs on this path.
        if (!NetworkUtils.isNetworkConnected(ContextHolder.getContext())) {
            failure(0);
            failure(0, ResourceUtils.getString(R.string.http_error_network));

            if (showToastInFailure) {
                EventBus.getDefault().post(new NetworkErrorTipEvent(ResourceUtils.getString(R.string.http_error_network)));
            }
            return;
        }

        // Connection refused or timed out while the network is up is handled like the offline
        // case, but with the server-down message.
        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
            failure(0);
            failure(0, ResourceUtils.getString(R.string.http_error_server_down));
            if (showToastInFailure) {
                EventBus.getDefault().post(new NetworkErrorTipEvent(ResourceUtils.getString(R.string.http_error_server_down)));
            }
            return;
        }

        // Every other throwable gets the generic request-failed message.
        failureInner(0, ResourceUtils.getString(R.string.http_request_failed));
    }

    /**
     * Example: with delay 2000, code 10007 shows the message via show(message, 2000), code 10099
     * via show(message), and code 10002 shows nothing. All three still reach the hooks.
     * failure(int, String) is not called here, only in the onFailure network branches.
     */
    private void failureInner(int errorCode, String errorMessage) {
        if (showToastInFailure && errorCode != CHECK_LOGIN_STATE) {
            if (!TextUtils.isEmpty(errorMessage)) {
                if (delay > 0 && errorCode != ERROR_SENSITIVE_WORD) {
                    ToastUtils.show(errorMessage, delay);
                } else {
                    ToastUtils.show(errorMessage);
                }
            }
        }
        failure(errorCode);
        failureWithMessageToShow(errorMessage);
        checkShouldShowRepeatLoginDialog(errorCode);
    }
}
