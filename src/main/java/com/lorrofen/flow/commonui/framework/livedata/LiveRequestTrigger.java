package com.lorrofen.flow.commonui.framework.livedata;

import android.arch.lifecycle.LiveData;

/**
 * Starts requests and delivers their results through one LiveData that observers keep.
 */
public interface LiveRequestTrigger<RequestType, ResultType> {

    void load(RequestType request);

    LiveData<LiveDataResult<ResultType>> getLiveData();
}
