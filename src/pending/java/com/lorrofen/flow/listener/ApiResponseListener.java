package com.lorrofen.flow.listener;

import com.lorrofen.flow.data.http.ResponseCallback;

/**
 * A {@link ResponseCallback} that hands the successful response to {@link #onResponse(Object)} and
 * the error code to {@link #onFailure(int)}.
 */
public abstract class ApiResponseListener<T> extends ResponseCallback<T> {

    public abstract void onResponse(T response);

    public void onFailure(int errorCode) {
    }

    @Override
    public void success(T response) {
        onResponse(response);
    }

    @Override
    public void failure(int errorCode) {
        onFailure(errorCode);
    }
}
