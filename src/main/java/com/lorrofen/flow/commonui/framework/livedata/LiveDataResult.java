package com.lorrofen.flow.commonui.framework.livedata;

/**
 * The outcome of one request, as a LiveRequestTrigger delivers it: the data and whether the request
 * succeeded.
 */
public abstract class LiveDataResult<T> {

    public final T data;

    protected LiveDataResult(T data) {
        this.data = data;
    }

    public abstract boolean isSuccess();
}
