/*
 * Configures the AR face SDK at startup and refreshes its resource directory. init points the SDK
 * at rootPath + "duar", hands over license, key info and the grading and quality JSON from
 * FaceConfig, then, on a background thread, empties that directory and copies the arsource assets
 * into it.
 */
package com.lorrofen.flow.capture.arface;

import android.content.Context;

import com.baidu.minivideo.arface.ArFaceSdk;
import com.baidu.minivideo.arface.DuArResConfig;
import com.core.glcore.util.FileUtil;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ThreadUtils;

import java.io.File;

public final class ArResourceInitializer {
    public static DuArResConfig resConfig = null;
    private static String resDir = null;

    public static void init(Context context) {
        // Set before the background task starts, which reads it when copying.
        resDir = PathConfig.rootPath + "duar";
        DuArResConfig.RES_COPY_NEEN  = true;
        FlowApplication.getHomePageDataProvider().saveDuarDataTag(true);
        resConfig = new DuArResConfig(resDir);
        ArFaceSdk.setResConfig(resConfig);
        ArFaceSdk.setArLicense(ArLicense.key);
        ArFaceSdk.init(context);
        ArFaceSdk.setArKeyInfo("", "", "");
        ArFaceSdk.setGradingConfig(FaceConfig.getClassification());
        ArFaceSdk.setQualityConfig(FaceConfig.getQuality());
        // The copy runs off the calling thread, so init returns before the resource files are in
        // place.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                clearAndCopy(resDir);
            }
        });
    }

    /**
     * 清空 dstDir 目录后将 arsource 的内容拷贝到该目录
     *
     * @param dstDir 拷贝目标目录
     * @return 拷贝结果
     */
    private static boolean clearAndCopy(String dstDir) {
        FileUtil.deleteFile(new File(dstDir));
        AssetsCopier assetsCopy = new AssetsCopier(ContextHolder.getContext());
        return assetsCopy.copy("arsource", new File(dstDir));

    }

}
