package com.lorrofen.flow.commonui.framework.livedata;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.lorrofen.flow.commonui.framework.livedata.model.Resource;

/**
 * Loads with a subclass's fetch and reports each load on one LiveData: loading first, then the
 * fetched data, or an error when the fetch gave none. Only the newest fetch is heard.
 */
public abstract class LiveDataLoader<RequestType, ResultType> {

    private final MediatorLiveData<LoadState<ResultType>> state = new MediatorLiveData<>();

    private LiveData<Resource<ResultType>> source;

    @MainThread
    public void load(RequestType param) {
        if (source != null) {
            state.removeSource(source);
        }
        state.setValue(LoadState.<ResultType>loading());
        source = fetch(param);
        state.addSource(source, new Observer<Resource<ResultType>>() {
            @Override
            public void onChanged(Resource<ResultType> resource) {
                if (resource != null && resource.data != null) {
                    state.setValue(LoadState.success(resource.data));
                } else {
                    state.setValue(LoadState.<ResultType>error());
                }
            }
        });
    }

    public LiveData<LoadState<ResultType>> asLiveData() {
        return state;
    }

    @NonNull
    @MainThread
    protected abstract LiveData<Resource<ResultType>> fetch(RequestType param);
}
