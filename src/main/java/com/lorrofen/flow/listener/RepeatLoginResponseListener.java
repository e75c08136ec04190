package com.lorrofen.flow.listener;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.login.activity.WelcomeActivity;

/**
 * A response callback that ends the local session when the server answers
 * {@link ResponseCallback#CHECK_LOGIN_STATE} (the login is no longer valid): the stored user data is
 * cleared and the app restarts at the welcome page, where the user logs in again.
 */
public class RepeatLoginResponseListener<T> extends ResponseCallback<T> {

    public RepeatLoginResponseListener() {
        super();
    }

    public RepeatLoginResponseListener(boolean showToastInFailure) {
        super(showToastInFailure);
    }

    public RepeatLoginResponseListener(boolean showToastInFailure, int delay) {
        super(showToastInFailure, delay);
    }

    @Override
    public void success(T response) {
        handleResponse(response);
    }

    /** Handles a successful response, for callers that do not override {@link #success}. */
    public void handleResponse(T response) {
        onResponse(response);
    }

    /** Handles a successful response, for callers that override neither of the above. */
    public void onResponse(T response) {
    }

    @Override
    protected void checkShouldShowRepeatLoginDialog(int code) {
        if (code == CHECK_LOGIN_STATE) {
            FlowApplication.getSharedPreferenceProvider().clearAll();
            WelcomeActivity.restart(ContextHolder.getActivity(), true);
        }
    }
}
