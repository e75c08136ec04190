package com.lorrofen.flow.commonui.framework.livedata;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

/**
 * LiveRequestTrigger whose subclass makes one LiveData per request; the newest request's LiveData
 * feeds the result, and a late answer to an older request is no longer heard.
 */
public abstract class LiveRequestHandler<RequestType, ResultType> implements LiveRequestTrigger<RequestType, ResultType> {

    private final MediatorLiveData<LiveDataResult<ResultType>> result = new MediatorLiveData<>();

    private LiveData<LiveDataResult<ResultType>> source;

    @MainThread
    @Override
    public void load(RequestType request) {
        if (source != null) {
            result.removeSource(source);
        }
        source = createLiveData(request);
        result.addSource(source, new Observer<LiveDataResult<ResultType>>() {
            @Override
            public void onChanged(LiveDataResult<ResultType> value) {
                result.setValue(value);
            }
        });
    }

    @Override
    public LiveData<LiveDataResult<ResultType>> getLiveData() {
        return result;
    }

    /**
     * Sends the request and gives the LiveData that its answer will be set on.
     */
    @NonNull
    @MainThread
    protected abstract LiveData<LiveDataResult<ResultType>> createLiveData(RequestType request);
}
