/*
 * Loads an image for an offline type. It returns the offline copy if one exists, and otherwise
 * downloads the url to the offline path.
 */
package com.lorrofen.flow.download2;

import android.text.TextUtils;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.commonui.image.cache.OfflineImageHelper;
import com.lorrofen.flow.commonui.image.type.OfflineType;

/**
 * 离线加载任务
 *
 */
public class OfflineLoadTask extends AbstractLoadTask {

    public OfflineLoadTask(String url, OfflineType offlineType) {
        super(url, "", "");
        this.offlineType = offlineType;
    }

    @Override
    public void start(LoadCallback callback) {
        // An empty url falls back to the base start(), which fails at once because filePath is
        // also empty.
        if (TextUtils.isEmpty(url)) {
            super.start(callback);
        } else {
            final String offlinePath = OfflineImageHelper.resolveOfflinePath(url);
            if (FileUtils2.fileExists(offlinePath)) {
                callback.success(offlinePath);
            } else {
                download(url, getLocalImagePath(url), callback);
            }
        }

    }

}
