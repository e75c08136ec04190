/*
 * Watches one load's source LiveData and turns its first value into the final Resource. The result
 * is either an error carrying the fallback data, or the fetched data published with status 4,
 * which isSuccess reports, and then saved.
 */
package com.lorrofen.flow.commonui.framework.resource;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.R;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;

/**
 * 网络请求到结果类
 */
final class ResultObserver implements Observer{

    private final ResourceLoader owner;
    private final LiveData source;
    private final Object request;
    /**
     * Data sent with an error: the dbResult that ResourceLoader passes, which is null.
     */
    private final Object fallback;

    private ResultObserver(ResourceLoader owner, LiveData source, Object request, Object fallback) {
        this.owner = owner;
        this.source = source;
        this.request = request;
        this.fallback = fallback;
    }

    public static Observer create(ResourceLoader owner, LiveData source, Object request, Object fallback) {
        return new ResultObserver(owner, source, request, fallback);
    }

    @Override
    public void onChanged(Object item) {
        // 数据请求结束前移除网络请求数据源的观察者
        owner.result.removeSource(source);
        final ApiResult apiResult = (ApiResult) item;

        // A null value counts as a failure, the same as an unsuccessful one.
        if (apiResult == null || !apiResult.isSuccess()) {
            // 请求失败时，携带原有数据返回错误
            owner.result.setValue(Resource.error(ResourceUtils.getString(R.string.remote_load_error), fallback));
            // Returning here skips the save, so a failed fetch leaves stored data untouched.
            return ;
        }

        // 将结果替换为网络请求到的数据
        owner.result.setValue(Resource.failureWithData(apiResult.getData()));
        // 将对应的网络请求ApiResult保存到数据库当中
        owner.deliverResult(request, apiResult);
    }
}
