/*
 * Sizes video views from preview dimensions, caches on-demand videos by a hash of their key, and
 * measures how much of a view is on screen. Both fit methods share one rule: videos up to the cap
 * ratio fill the screen width and scale their height. Taller videos cap height at the ratio times
 * screen width and shrink width to match, clamped to screen width. resolveVideoPath strips
 * everything from the first underscore before hashing, so it finds files that downloadVideo saved
 * under that bare key; otherwise it returns the CDN URL.
 */
package com.lorrofen.flow.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.statistics.ResourceLoadTimeCostEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;

/**
 * 视频工具类
 */
public class MediaUtils {

    /**
     * 根据预览图的宽高，适配视频宽高
     *
     * @param previewWidth content width
     * @param previewHeight  content height
     * @return 适配好的宽高数组
     */
    public static int[] fitVideoSize(int previewWidth, int previewHeight) {
        int[] sizeResult = new int[2];
        // Float division: a zero width gives Infinity and takes the capped branch with width 0. A
        // zero width and height give NaN, which takes the else branch and yields height 0.
        float originRatio = (float) previewHeight / (float) previewWidth;
        //视频竖图，超过最高比例
        if (originRatio > 1.25F) {
            // For example, with a 1080 screen and a 720×1280 preview (ratio 1.78), the height is
            // capped at 1350 and the width becomes 720 × 1350/1280 = 759.
            sizeResult[1] = (int) (ViewUtils.getAppScreenWidth() * 1.25F);
            sizeResult[0] = clampWidth((int) (previewWidth * ((float) sizeResult[1] / (float) previewHeight)));
        } else {
            //视频正确或横图，未超过最大比例
            float availedHeight = (float) ViewUtils.getAppScreenWidth() / (float) previewWidth * (float) previewHeight;
            sizeResult[0] = ViewUtils.getAppScreenWidth();
            sizeResult[1] = (int) availedHeight;
        }
        return sizeResult;
    }

    public static int[] fitVideoSizeForRatio(int previewWidth, int previewHeight, int recRatio) {
        int[] sizeResult = new int[2];
        float originRatio = (float) previewHeight / (float) previewWidth;
        // recRatio divided by the screen width becomes the cap ratio; for example, 1440 over 1080
        // gives 1.33. The same two branches as fitVideoSize then apply.
        float ratio = recRatio * 1.0f / FeedViewUtils.getScreenWidth();
        //视频竖图，超过最高比例
        if (originRatio > ratio) {
            sizeResult[1] = (int) (ViewUtils.getAppScreenWidth() * ratio);
            sizeResult[0] = clampWidth((int) (previewWidth * ((float) sizeResult[1] / (float) previewHeight)));
        } else {
            //视频正确或横图，未超过最大比例
            float availedHeight = (float) ViewUtils.getAppScreenWidth() / (float) previewWidth * (float) previewHeight;
            sizeResult[0] = ViewUtils.getAppScreenWidth();
            sizeResult[1] = (int) availedHeight;
        }

        return sizeResult;
    }

    private static int clampWidth(int width) {
        // Only the upper bound is enforced; narrower widths pass through unchanged.
        return width > ViewUtils.getAppScreenWidth() ? ViewUtils.getAppScreenWidth() : width;
    }

    public static boolean isTallVideo(int previewWidth, int previewHeight) {
        double originRatio = (double) previewHeight / (double) previewWidth;
        // True when height/width is at most 1.25, the same inputs that take fitVideoSize's
        // uncapped branch; for example, 720×1280 (ratio 1.78) returns false.
        return !(originRatio > 1.25);
    }

    public static void downloadVideo(String videoKey) {
        final String videoPath = PathConfig.mediaCachePath + HashUtils.hash(videoKey) + ".mp4";
        // If the cache file already exists, the download is skipped entirely.
        if (!FileUtils2.fileExists(videoPath)) {
            String downUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_ON_DEMAND), ResourceUtils.toStringSafe(videoKey), FlowCDNFileStyle.CDN_STYLE_NONE, false);
            final DownloadTask downloadTask = FlowApplication.getDownloadManager().createTask(downUrl, videoPath);
            // The task is released on both outcomes, but only completion also runs the base
            // listener's handling.
            downloadTask.setListener2(new CacheDownloadListener(ResourceLoadTimeCostEntity.ResourceType.video) {
                @Override
                public void completed(BaseDownloadTask task) {
                    super.completed(task);
                    downloadTask.release();
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    downloadTask.release();
                }
            });
            downloadTask.start();
        }
    }

    public static String resolveVideoPath(String videoKeyWidthRatio) {
        // The key is the text before the first underscore; a string without one is used whole, and
        // an empty string gives an empty key.
        String[] split = videoKeyWidthRatio.split("_");
        String videoUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_ON_DEMAND), ResourceUtils.toStringSafe(split[0]), FlowCDNFileStyle.CDN_STYLE_NONE, false);
        return getCachedVideoPath(videoUrl, split[0]);
    }

    private static String getCachedVideoPath(String videoUrl, String videoKeyWidthRatio) {
        final String videoPath = PathConfig.mediaCachePath + HashUtils.hash(videoKeyWidthRatio) + ".mp4";
        File videoFile = new File(videoPath);
        // Existence is the only check: a present file always wins over the URL.
        if (videoFile.exists()) {
            return videoFile.getAbsolutePath();
        } else {
            return videoUrl;
        }
    }

    @FloatRange(from = 0.0, to = 1.0)
    public static float getVisibleRatio(@NonNull View view) {
        Rect visibleRect = new Rect();
        view.getDrawingRect(visibleRect);
        // The drawing rect gives the view's full size, so this is its total area in pixels.
        int totalArea = visibleRect.width() * visibleRect.height();

        int visibleArea = 0;
        Rect globalRect = new Rect();
        // getGlobalVisibleRect returns false when nothing is on screen, which leaves the visible
        // area at 0. For example, a 100×200 view with a 100×50 strip on screen gives 0.25; a
        // zero-sized view returns 0 rather than dividing by zero.
        if (view.getGlobalVisibleRect(globalRect, new Point()) && totalArea > 0) {
            visibleArea = globalRect.height() * globalRect.width();
        }

        return totalArea > 0 ? (float) visibleArea / (float) totalArea : 0.0F;
    }
}
