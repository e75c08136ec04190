/*
 * Download listener that reports resource load timing through ResourceLoadTracker. It reports a
 * start and a completion only when a resource type other than none was supplied and FileUtils2
 * finds no existing file for the task URL. When such a file exists, it logs a cache hit instead.
 * The remaining callbacks do nothing.
 */
package com.lorrofen.flow.tool.download;

import android.util.Log;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.data.model.statistics.ResourceLoadTimeCostEntity;
import com.lorrofen.flow.main.startup.ResourceLoadTracker;
import com.liulishuo.filedownloader.BaseDownloadTask;

public class CacheDownloadListener extends ResourceLoadTracker {

    private ResourceLoadTimeCostEntity.ResourceType resourceType;

    /**
     * Leaves resourceType null, so this listener never reports timing and only logs cache hits.
     */
    public CacheDownloadListener() {
    }

    public CacheDownloadListener(ResourceLoadTimeCostEntity.ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    protected void started(BaseDownloadTask task) {
        if (resourceType != null && resourceType != ResourceLoadTimeCostEntity.ResourceType.none && !FileUtils2.fileExists(task.getUrl()))
            onResourceRequested(task.getUrl(), resourceType);
        else if (FileUtils2.fileExists(task.getUrl())) {
            Log.e("TAG", "走缓存了 = " + task.getUrl());
        }
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void completed(BaseDownloadTask task) {
        // The loaded size comes from getSmallFileTotalBytes, the library's int-sized byte count.
        if (resourceType != null && resourceType != ResourceLoadTimeCostEntity.ResourceType.none && !FileUtils2.fileExists(task.getUrl()))
            onResourceLoaded(task.getUrl(), task.getSmallFileTotalBytes(), resourceType);
        else if (FileUtils2.fileExists(task.getUrl())) {
            Log.e("TAG", "走缓存了 = " + task.getUrl());
        }
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {

    }

    @Override
    public void warn(BaseDownloadTask task) {

    }
}
