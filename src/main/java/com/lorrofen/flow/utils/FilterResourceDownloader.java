/*
 * Fetches a fixed list of filter resources one at a time as a chain: each step skips, deletes or
 * downloads one entry, and the download's listener calls nextResource to move the shared index on.
 * Past the last entry it schedules FilterInitTask and resets the index to 0. Remote URLs come from
 * OssManager, and DownloadPathCallback runs each download.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.filterutils.util.TaskScheduler;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.tool.download.CacheDownloadListener;

import java.io.File;

public class FilterResourceDownloader {

    private static String[] resourceNames = {
            "videoFilter.zip",
            "theSnow.zip",
            "theLights.zip",
            "the1895.zip",
            "static_filters.zip",
            "NotoSansHans-Medium.otf",
            "act_redraw_res.zip"
    };

    /**
     * Position in resourceNames of the step in progress; nextResource pre-increments it.
     */
    private static int resourceIndex;

    public static void downloadFrom(int index) {
        if (index >= resourceNames.length) {
            onAllDownloaded();
            resourceIndex = 0;
        } else {
            String res = resourceNames[index];

            // Effect resources are removed instead of downloaded when music is disabled
            if (isMusicDisabled() && isSpecialEffectZip(res)) {
                // For example theSnow.zip removes the folder filtersPath + theSnow, the name with
                // .zip stripped.
                FileUtils2.deleteRecursively(new File(PathConfig.filtersPath + res.replace(".zip", "")));
                nextResource();
                return;
            }

            // Only the first entry, videoFilter.zip, goes under videoFilterPath; all others go
            // under filtersPath.
            String path = index != 0 ? PathConfig.filtersPath + res : PathConfig.videoFilterPath + res;
            // An existing file counts as done and is not fetched again.
            if (FileUtils2.fileExists(path)) {
                nextResource();
                return;
            }
            downloadToFile(res, path, null);
        }
    }

    private static boolean isSpecialEffectZip(String res) {
        return "theSnow.zip".equals(res)
                || "theLights.zip".equals(res)
                || "the1895.zip".equals(res);
    }

    private static void downloadToFile(final String res, String path, final CacheDownloadListener listener) {
        OssManager.getPrivateUrl(OssFileServerType.EFFECT_ZIP_RESOURCE, res, DownloadPathCallback.of(path, listener));
    }

    static void nextResource() {
        downloadFrom(++resourceIndex);
    }

    private static void onAllDownloaded() {
        TaskScheduler.execute(2, FilterInitTask.getInstance());
    }

    static boolean isMusicDisabled() {
        AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        // A missing app config counts as music enabled.
        return appConfig != null && appConfig.isMusicDisable();

    }
}
