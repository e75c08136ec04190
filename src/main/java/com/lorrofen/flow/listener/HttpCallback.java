package com.lorrofen.flow.listener;

/**
 * A response callback of the app: {@link RepeatLoginResponseListener} under this name.
 */
public class HttpCallback<T> extends RepeatLoginResponseListener<T> {
}
