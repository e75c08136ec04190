package com.lorrofen.flow.listener;

/**
 * A {@link com.lorrofen.flow.data.http.ResponseCallback} whose successful response goes to
 * {@link #onSuccess}.
 */
public abstract class ResponseCallback<T> extends com.lorrofen.flow.data.http.ResponseCallback<T> {

    public abstract void onSuccess(T result);

    @Override
    public void success(T response) {
        onSuccess(response);
    }
}
