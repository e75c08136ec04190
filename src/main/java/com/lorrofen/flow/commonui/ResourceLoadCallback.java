package com.lorrofen.flow.commonui;

import com.lorrofen.flow.data.model.statistics.ResourceLoadTimeCostEntity;

/**
 * 资源消耗时间回调，用以记录资源加载的时间
 */
public interface ResourceLoadCallback {

    /**
     * 资源开始请求
     *
     * @param resource     url或ID
     * @param resourceType 资源类型
     */
    void onResourceRequested(Object resource, ResourceLoadTimeCostEntity.ResourceType resourceType);

    /**
     * 资源加载完成
     *
     * @param resource     url或ID
     * @param costTime     请求花费时间
     * @param resourceType 资源类型
     */
    void onResourceLoaded(Object resource, long costTime, ResourceLoadTimeCostEntity.ResourceType resourceType);

}
