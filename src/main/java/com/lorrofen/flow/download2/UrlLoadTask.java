/*
 * Loads a file either directly from a url into a file path, or, when built with an OSS key, by
 * first resolving the key to a private URL.
 */
package com.lorrofen.flow.download2;

import android.text.TextUtils;

import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;

/**
 * 基于URL或OSS key的下载任务
 *
 */
public final class UrlLoadTask extends AbstractLoadTask {

    UrlLoadTask(String url, String filePath) {
        super(url, filePath, "");
    }

    UrlLoadTask(String ossKey, OfflineType type) {
        super("", "", ossKey);
        this.offlineType = type;
    }

    UrlLoadTask(String ossKey) {
        super("", "", ossKey);
    }

    @Override
    public void start(LoadCallback callback) {
        // With no OSS key, the base flow returns the existing file or downloads the url. An empty
        // filePath makes that flow fail at once.
        if (TextUtils.isEmpty(ossKey)) {
            super.start(callback);
        } else {
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_1080, ossKey, UrlLoadCallback.create(this, callback));
        }
    }

}
