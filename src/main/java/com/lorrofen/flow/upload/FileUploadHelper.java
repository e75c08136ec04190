package com.lorrofen.flow.upload;

import com.baidu.flow.upload.FlowUploader;
import com.baidu.flow.upload.callback.UploadCallback;
import com.baidu.flow.upload.data.UploadErrorMessage;
import com.baidu.flow.upload.data.UploadImageInfo;
import com.baidu.flow.upload.data.UploadSourceInfo;
import com.baidu.flow.upload.data.UploadVideoInfo;
import com.baidu.flow.upload.data.UploadZipFileInfo;
import com.baidu.flow.upload.task.UploadFileTask;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.log.FlowLogger;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileUploadHelper {
    public static void upload(final OssFileServerType ossFileServerType, final String filePath, final SimpleCallback callback) {
        UploadSourceInfo uploadSourceInfo = null;
        if (ossFileServerType == OssFileServerType.AVATAR) {
            uploadSourceInfo = new UploadImageInfo(filePath, 1);
        } else if (ossFileServerType == OssFileServerType.FEED_IMG_1080 ||
                ossFileServerType == OssFileServerType.FEED_IMG_512 ||
                ossFileServerType == OssFileServerType.FEED_IMG_256) {
            uploadSourceInfo = new UploadImageInfo(filePath, 2);
        } else if (ossFileServerType == OssFileServerType.VIDEO ||
                ossFileServerType == OssFileServerType.VIDEO_ON_DEMAND) {
            uploadSourceInfo = new UploadVideoInfo(filePath, 4);
        } else if (ossFileServerType == OssFileServerType.VIDEO_COVER) {
            uploadSourceInfo = new UploadImageInfo(filePath, 3);
        } else if (ossFileServerType == OssFileServerType.CRASH_LOG) {
            uploadSourceInfo = new UploadZipFileInfo(filePath, 6);
        }

        if (uploadSourceInfo == null) {
            FlowLogger.toolLogger.log("Tool", "上传失败，资源类型错误：%s", ossFileServerType.toString());
            return;
        }

        FlowUploader.INSTANCE.builder()
                .addTask(uploadSourceInfo)
                .setUploadCallback(new UploadCallback() {
                    @Override
                    public void onStart(@Nullable UploadFileTask task) {
                        super.onStart(task);
                    }

                    @Override
                    public void onProgress(@NotNull UploadFileTask task, int percent) {
                        if (callback != null) {

                        }
                    }

                    @Override
                    public void onSuccess(@Nullable UploadFileTask task, @NotNull List<? extends UploadSourceInfo> list) {
                        if (task != null) {
                            if (callback != null) {
                                callback.onResult(task.getBosKey());
                            }
                        }
                    }

                    @Override
                    public void onFailed(@Nullable UploadErrorMessage uploadErrorMessage, int errorCode, @NotNull List<? extends UploadSourceInfo> list) {
                        if (callback != null) {
                            callback.onDone();
                        }
                    }
                }).startUpload();
    }
}
