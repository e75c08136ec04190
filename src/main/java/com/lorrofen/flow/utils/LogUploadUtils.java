/*
 * Exports log files into the external cache directory and sends them on. Each entry point builds a
 * timestamped path for the current user and asks FlowLogger to export into it. It passes a
 * callback whose onComplete hands the path to a runnable run in the background. uploadLogFile
 * gives an existing file to OssManager under the crash-log server type and deletes it when either
 * transfer callback fires.
 */
package com.lorrofen.flow.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.oss.OssManager;

import java.io.File;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LogUploadUtils {

    public static void uploadPublishFlowLog(long lastPublishTime) {
        String filePath = buildLogFilePath("发布流程日志");
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long endTime = currentTimeMillis;
        long aDayAgo = endTime - TimeUnit.DAYS.toMillis(1);
        long startTime = aDayAgo;
        // The last publish time is used only if it is positive and earlier than now; otherwise the
        // window is the past 24 hours. For example, a time one hour ago exports one hour of logs,
        // while 0 or a future time exports a full day.
        if ((lastPublishTime > 0) && (lastPublishTime < endTime)) {
            startTime = lastPublishTime;
        }
        // Only entries carrying the tool logger's tag are exported.
        FlowLogger.exportFiltered(startTime, endTime, filePath, 0, 3,
                Collections.singletonList(FlowLogger.toolLogger.getTag()),
                new PublishFlowLogCallback(filePath));
    }

    public static void uploadPrivateMessageLog() {
        String filePath = buildLogFilePath("私信异常日志");
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long endTime = currentTimeMillis;
        long aDayAgo = endTime - TimeUnit.DAYS.toMillis(1);
        long startTime = aDayAgo;
        // Always covers the last 24 hours and is limited to the chat logger's tag.
        FlowLogger.exportFiltered(startTime, endTime, filePath, 0, 3,
                Collections.singletonList(FlowLogger.chatLogger.getTag()),
                new PrivateMessageLogCallback(filePath));
    }

    private static String getLogDirectory() {
        File dir = ContextHolder.getContext().getExternalCacheDir();
        // Falls back to the external storage root when the app's external cache directory is null.
        return dir == null ? Environment.getExternalStorageDirectory().getPath() : dir.getPath();
    }

    public static void uploadAllLogs() {
        ThreadUtils.runVoidTask(LogUploadAction.getInstance());
    }

    static void uploadLogFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // If the file does not exist, nothing is sent.
        OssManager.download(OssFileServerType.CRASH_LOG, filePath, file.getName(), new SimpleCallback() {
            @Override
            public void onResult(String s) {
                // The file is deleted in both callbacks, so the local copy goes away whichever one
                // fires.
                FileUtils2.deleteRecursively(file);
            }

            @Override
            public void onDone() {
                FileUtils2.deleteRecursively(file);
            }
        });
    }

    static String buildLogFilePath(String prefix) {
        String dir = getLogDirectory();
        if (TextUtils.isEmpty(dir)) {
            return "";
        }
        // Produces dir/log_<userId>_<prefix>_<time>.txt, formatted with Locale.CHINA. An empty
        // directory returns an empty string, which every caller here treats as a reason to abort.
        return String.format(Locale.CHINA, "%s/%s_%d_%s_%s.txt", dir, "log", UserUtils.getCurrentUserId2(), prefix, TimeFormatUtils.formatDateTime(System.currentTimeMillis()));
    }
}
