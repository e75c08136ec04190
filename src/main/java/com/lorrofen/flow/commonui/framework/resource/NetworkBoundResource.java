/*
 * Base for loaders that publish results through one MediatorLiveData of Resource wrappers.
 * Subclasses implement load, and the abstract hooks supply the data source, decide whether to
 * fetch, and save a fetched result off the main thread. Observers read the stream from
 * getResultLiveData.
 */
package com.lorrofen.flow.commonui.framework.resource;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;

/**
 * 网络与DB绑定的Resource
 */
public abstract class NetworkBoundResource<RequestType, ResultType> {

    // Resource按获取状态分类修饰的结果
    protected final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public abstract void load(RequestType request);

    /**
     * 刷新数据，以空的请求参数重新加载
     */
    @MainThread
    public void refresh() {
        // load receives a null request, so load and the hooks must accept null.
        load(null);
    }

    /**
     * 获取Resource的数据流
     */
    public final LiveData<Resource<ResultType>> getResultLiveData() {
        return result;
    }

    // 通过request返回ResultType的数据流的LiveData
    @NonNull
    @MainThread
    protected abstract LiveData<ApiResult<ResultType>> loadFromDb(RequestType request);

    // 是否应该请求获取新的数据， request为请求参数，计算dbResult返回为是否应该初始化请求
    @MainThread
    protected abstract boolean shouldFetch(RequestType request, @Nullable ResultType dbResult);

    // 根据request保存网络请求获取result到数据库当中
    @WorkerThread
    protected abstract void saveCallResult(RequestType request, @NonNull ResultType result);

}
