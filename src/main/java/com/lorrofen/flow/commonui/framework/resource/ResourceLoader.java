/*
 * Implements load by publishing a first Resource, then adding the loadFromDb LiveData as a source
 * of result, watched by a ResultObserver. That observer publishes the outcome and calls
 * deliverResult, which saves the data on a background thread. shouldFetch defaults to true and
 * saveCallResult to doing nothing.
 */
package com.lorrofen.flow.commonui.framework.resource;

import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;

public abstract class ResourceLoader<RequestType, ResultType> extends NetworkBoundResource<RequestType, ResultType>{

    @Override
    public void load(RequestType request) {
        // dbResult is never read from anywhere, so shouldFetch always sees null and the first
        // value published carries null data.
        ResultType dbResult = null;

        if (shouldFetch(request, dbResult)) {
            fetchAndObserve(request, dbResult);
        }
    }

    // 从网络中获取结果并把结果和dbResult的数据流一起发给前端
    private void fetchAndObserve(final RequestType request, ResultType dbResult) {
        // 从DB中拿到数据
        final LiveData<ApiResult<ResultType>> dbSource = loadFromDb(request);
        // 处理dbResult，首次使用dbResult分流status等于SUCCESS后再替换为网络请求到dbResult
        result.setValue(Resource.success(dbResult));
        // 将dbLiveData结果添加到result结果通知中，并清楚网络请求的数据源
        result.addSource(dbSource, ResultObserver.create(this, dbSource, request, dbResult));
    }

    @Override
    protected boolean shouldFetch(RequestType request, @Nullable ResultType dbResult) {
        return true;
    }

    @Override
    protected void saveCallResult(RequestType request, @NonNull ResultType result) {

    }

    /**
     * 处理网络线程中的结果
     */
    @MainThread
    void deliverResult(final RequestType request, final ApiResult<ResultType> apiResult) {
        // The save runs in the background, matching saveCallResult's WorkerThread contract.
        ThreadUtils.runInBackground(ResultDeliverer.create(this, request, apiResult));
    }

}
