package com.lorrofen.flow.commonui.framework.livedata.result;

import com.lorrofen.flow.commonui.framework.livedata.LiveDataResult;

/**
 * The result of a request that succeeded, with its response.
 */
public class LiveSuccessResult<T> extends LiveDataResult<T> {

    public LiveSuccessResult(T data) {
        super(data);
    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
