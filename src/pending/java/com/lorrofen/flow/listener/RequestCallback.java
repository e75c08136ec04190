package com.lorrofen.flow.listener;

import com.lorrofen.flow.data.http.ResponseCallback;

/**
 * A response callback: {@link ResponseCallback} under this name.
 */
public abstract class RequestCallback<T> extends ResponseCallback<T> {
}
