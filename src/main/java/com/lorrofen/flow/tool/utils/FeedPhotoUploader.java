/*
 * Uploads a feed post's local photos and swaps their paths for the returned object keys.
 * Separately, it walks a list of photo paths through OssManager.download to map each path to a
 * resulting file path. Both flows fill the shared uploadedKeys map and clear it once they report,
 * and uploadPhotoPaths also keeps its position in uploadIndex, so one instance should run one
 * upload at a time. Results reach callers only through the Callback2 arguments.
 */
package com.lorrofen.flow.tool.utils;

import android.text.TextUtils;

import com.baidu.flow.upload.FlowUploader;
import com.baidu.flow.upload.callback.UploadCallback;
import com.baidu.flow.upload.data.UploadErrorMessage;
import com.baidu.flow.upload.data.UploadImageInfo;
import com.baidu.flow.upload.data.UploadSourceInfo;
import com.baidu.flow.upload.task.UploadFileTask;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.CoordinateUtils;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.oss.OssManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FeedPhotoUploader {
    /**
     * Maps each source path to its result: the object key in uploadPhotos, or the downloaded file
     * path in uploadPhotoPaths.
     */
    private HashMap<String, String> uploadedKeys = new HashMap<>();
    /**
     * Position of the next path in uploadPhotoPaths, reset to 0 once the list is done.
     */
    private int uploadIndex;

    public void uploadPhotos(final ItemPrepareSendFeedData toPost,
                              final Callback2<Float> progressCallback,
                              final Callback2<ItemPrepareSendFeedData> successCallback,
                              final Callback2<Void> failureCallback) {
        List<ItemPrepareSendFeedData.ItemSendPostPhoto> photos = toPost.getSendPostPhotos();
        // A null or empty photo list counts as failure, reported with a null argument.
        if (CollectionUtils.isEmpty(photos)) {
            failureCallback.call(null);
            return;
        }
        List<UploadSourceInfo> sources = new ArrayList<>();
        for (int i = 0; i < photos.size(); i ++) {
            ItemPrepareSendFeedData.ItemSendPostPhoto photo = photos.get(i);
            // Photos with an empty path are left out of the upload; having no key, they are later
            // dropped from the post.
            if (photo != null && !TextUtils.isEmpty(photo.getPhoto())) {
                sources.add(new UploadImageInfo(photo.getPhoto(), 2));
            }
        }
        FlowUploader.INSTANCE.builder()
                .addTask(sources)
                .setUploadCallback(new UploadCallback() {
                    @Override
                    public void onProgress(@NotNull UploadFileTask task, int progress) {
                        // Each raw progress value passes through CoordinateUtils.percentOf with 95
                        // before it reaches progressCallback.
                        progressCallback.call(CoordinateUtils.percentOf(progress, 95));
                    }

                    @Override
                    public void onSuccess(@Nullable UploadFileTask task, @NotNull List<? extends UploadSourceInfo> uploadInfo) {
                        // Failure is reported unless CollectionUtils.hasNonEmptyFirst accepts the
                        // result list.
                        if (!CollectionUtils.hasNonEmptyFirst(uploadInfo)) {
                            failureCallback.call(null);
                            return;
                        }
                        for (UploadSourceInfo info: uploadInfo) {
                            if (info != null) {
                                uploadedKeys.put(info.getPath(), info.getObjKey());
                            }
                        }
                        // Must follow the loop, because the rewrite reads the keys just stored.
                        replaceWithUploadedKeys(toPost);
                        successCallback.call(toPost);
                        // Clears keys after the callback, so the next use starts from an empty map.
                        uploadedKeys.clear();
                    }

                    @Override
                    public void onFailed(@Nullable UploadErrorMessage errorMessage, int index, @NotNull List<? extends UploadSourceInfo> failedTasks) {
                         // Any failure report from the uploader fails the whole post with a null
                         // argument.
                         failureCallback.call(null);
                    }
                })
                .startUpload();
    }

    public void uploadPhotoPaths(final List<String> paths,
                                  final Callback2<Map<String, String>> successCallback,
                                  final Callback2<Void> failureCallback) {
        // An empty or null path list succeeds at once with an empty map.
        if (CollectionUtils.isEmpty(paths)) {
            successCallback.call(new HashMap<String, String>());
            return;
        }
        // Reached after the last path. For example, three paths finish at uploadIndex 3, which
        // resets to 0; the call then fails if no path got a file, or otherwise hands over a copy
        // of the map before clearing it.
        if (uploadIndex >= paths.size()) {
            uploadIndex = 0;
            if (!CollectionUtils.isMapNotEmpty(uploadedKeys))  {
                failureCallback.call(null);
            } else {
                successCallback.call(new HashMap<>(uploadedKeys));
                uploadedKeys.clear();
            }
            return;
        } else {
            final String photoPath = paths.get(uploadIndex);
            // An empty path is logged and skipped by recursing with the next index.
            if (TextUtils.isEmpty(photoPath)) {
                FlowLogger.toolLogger.log("Tool", "检查本地图片文件缺失");
                uploadIndex++;
                uploadPhotoPaths(paths, successCallback, failureCallback);
            } else {
                // A random UUID serves as the temporary name passed to OssManager.download.
                final String tmpName = UUID.randomUUID().toString();
                OssManager.download(OssFileServerType.FEED_IMG_1080, photoPath, tmpName, new SimpleCallback() {
                    @Override
                    public void onDone() {
                        // onDone advances to the next path without recording anything for this
                        // one.
                        uploadIndex++;
                        uploadPhotoPaths(paths, successCallback, failureCallback);
                    }

                    @Override
                    public void onResult(String filePath) {
                        // onResult records the path against the returned file path, then advances.
                        uploadedKeys.put(photoPath, filePath);
                        uploadIndex++;
                        uploadPhotoPaths(paths, successCallback, failureCallback);
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the post's photo list from only those photos whose path has a key. For example,
     * three photos with two keys give a two-item list holding the keys, with width, height, brands
     * and EXIF info copied from the originals.
     */
    private void replaceWithUploadedKeys(final ItemPrepareSendFeedData toPost) {
        List<ItemPrepareSendFeedData.ItemSendPostPhoto> posts = new ArrayList<>();
        for (ItemPrepareSendFeedData.ItemSendPostPhoto post: toPost.getSendPostPhotos()) {
            String newKey = uploadedKeys.get(post.getPhoto());
            if (!TextUtils.isEmpty(newKey)) {
                ItemPrepareSendFeedData.ItemSendPostPhoto newPost = new ItemPrepareSendFeedData.ItemSendPostPhoto();
                newPost.setPhoto(newKey);
                newPost.setWidth(post.getWidth());
                newPost.setHeight(post.getHeight());
                newPost.setBrands(post.getBrands());
                newPost.setExifInfo(post.getExifInfo());
                posts.add(newPost);
            }
        }

        toPost.setSendPostPhotos(posts);
    }
}
