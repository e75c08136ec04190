/*
 * Holds the draft of a feed post and drives its publication. Text, topic, role and local photo
 * changes are pushed to the registered bottom presenters and, where present, the bottom models,
 * while the draft itself lives in publishData. Publishing runs in stages: each local photo is kept
 * as is or copied as a compressed PNG, the resulting paths are uploaded, the returned addresses
 * are paired with image sizes, and the post request is sent. uploadIndex and uploadedPaths carry
 * state across these asynchronous steps and are reset once a run ends.
 */
package com.lorrofen.flow.bibi.feed;

import android.graphics.Bitmap;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.data.SchoolBibiPublishData;
import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;
import com.lorrofen.flow.bibi.mvp.model.SchoolBibiPublishBottomModel;
import com.lorrofen.flow.bibi.mvp.presenter.PublishBottomPresenter;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.data.event.BibiPublishSuccessEvent;
import com.lorrofen.flow.data.http.service.SchoolBibiService;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;
import com.lorrofen.flow.data.model.bibi.common.ItemBibiPhoto;
import com.lorrofen.flow.data.model.bibi.request.BibiPublishFeedRequest;
import com.lorrofen.flow.data.model.bibi.response.BibiPublishRoleInfoResponse;
import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.tool.utils.FeedPhotoUploader;
import com.lorrofen.flow.utils.location.LocationHelper;
import com.nanchen.compresshelper.CompressHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BibiPublishManager {

    /**
     * Index of the next local photo for uploadNextPhoto; set back to 0 after the last one is
     * handled.
     */
    int uploadIndex;
    /**
     * Paths to upload, in the same order as the local list: originals or saved compressed copies;
     * also the keys looked up in buildPhotoList.
     */
    List<String> uploadedPaths = new ArrayList<>();

    FeedPhotoUploader imageCompressor = new FeedPhotoUploader();
    SchoolBibiService bibiService =
            FlowApplication.getHttpManager().getSchoolBibiService();

    SchoolBibiPublishData publishData = new SchoolBibiPublishData();
    private SchoolBibiRoleData roleData = new SchoolBibiRoleData();

    private LinkedList<PublishBottomPresenter> itemViews = new LinkedList<>();
    private LinkedList<SchoolBibiPublishBottomModel> bottomModels = new LinkedList<>();

    public LinkedList<PublishBottomPresenter> getItemViews() {
        return itemViews;
    }

    public LinkedList<SchoolBibiPublishBottomModel> getBottomModels() {
        return bottomModels;
    }

    public SchoolBibiPublishData getPublishData() {
        return publishData;
    }

    public BibiPublishManager() {
        // The location is stored as {longitude, latitude}, in that order.
        LocationHelper.create().locate(location -> {
            double[] geoLocation = {location.getLongitude(), location.getLatitude()};
            publishData.setLocation(geoLocation);
        });
    }

    public void updateContent(String content) {
        // Content is saved into the draft only while at least one presenter is registered; with
        // none, the call changes nothing.
        if (!CollectionUtils.isEmpty(itemViews)) {
            for (PublishBottomPresenter itemView : itemViews) {
                itemView.updateInputCount(content);
            }
            publishData.setBeepContent(content);
        }
    }

    public void addLocalPicPaths(List<String> albumPaths) {
        if (publishData != null) {
            publishData.getLocalPicPathList().addAll(albumPaths);
            notifyLocalPicChanged();
        }
    }

    public void removeLocalPic(String path) {
        if (publishData != null && !CollectionUtils.isEmpty(publishData.getLocalPicPathList())) {
            Iterator<String> iterator = publishData.getLocalPicPathList().iterator();
            // Removes every entry equal to path, not just the first, then refreshes the photo
            // buttons.
            while (iterator.hasNext()) {
                if (iterator.next().equals(path)) {
                    iterator.remove();
                }
            }
            notifyLocalPicChanged();
        }
    }

    public void notifyPicPathsChanged() {
        if (!CollectionUtils.isEmpty(itemViews)) {
            List<String> pathList = publishData.getLocalPicPathList();
            for (PublishBottomPresenter itemView : itemViews) {
                itemView.onChoosePhotos(pathList);
            }
        }
    }

    public void updateRoleData(SchoolBibiRoleData roleData) {
        // Role data reaches the models only when presenters exist; the roleData field itself is
        // left unchanged.
        if (!CollectionUtils.isEmpty(itemViews)) {
            for (PublishBottomPresenter itemView : itemViews) {
                itemView.bindRole(roleData);
            }
            if (!CollectionUtils.isEmpty(bottomModels)) {
                for (SchoolBibiPublishBottomModel bottomModel : bottomModels) {
                    bottomModel.setRoleData(roleData);
                }
            }
        }
    }

    public void publish(Callback2<Boolean> callback) {
        // Step 1 gathers upload-ready paths into uploadedPaths; step 2 uploads them and gets a map
        // from each path to its remote address; step 3 posts the feed.
        uploadNextPhoto(publishData.getLocalPicPathList(), aVoid -> {
            imageCompressor.uploadPhotoPaths(uploadedPaths, map -> {
                BibiPublishFeedRequest request =
                        new BibiPublishFeedRequest(
                                publishData.getBeepTopic(),
                                publishData.getBeepContent(),
                                buildPhotoList(map),
                                publishData.getLocation());
                bibiService.submitBibiPublish(new CommonPostBody(request))
                        .enqueue(new RepeatLoginResponseListener<ItemBibiFeedDetailResponse>() {
                            @Override
                            public void success(ItemBibiFeedDetailResponse response) {
                                // The caller gets true before the success event is posted, and the
                                // event is posted only when the response carries data.
                                callback.call(true);
                                uploadedPaths.clear();
                                if (response != null && response.getData() != null) {
                                    BibiFeedEntity feed = response.getData().getFeed();
                                    BibiPublishSuccessEvent successEvent = new BibiPublishSuccessEvent(feed);
                                    EventBus.getDefault().post(successEvent);
                                }
                            }

                            @Override
                            public void failureWithMessageToShow(String message) {
                                ToastUtils.show(message);
                                callback.call(false);
                                uploadedPaths.clear();
                            }
                        });
            }, ignored -> {
                // Upload failure: a generic toast, false to the caller, and the gathered paths
                // dropped so a retry starts from an empty list.
                ToastUtils.show(R.string.text_publish_fail_tip);
                callback.call(false);
                uploadedPaths.clear();
            });
        });


    }

    final void uploadNextPhoto(List<String> sourcePaths, Callback2<Void> callback) {
        // Recursion ends once every path is handled; with an empty list the callback fires at
        // once. The index is reset only after the callback returns.
        if (uploadIndex == sourcePaths.size()) {
            callback.call(null);
            uploadIndex = 0;
        } else {
            String path = sourcePaths.get(uploadIndex);
            // A state of 0 keeps the original file; any other state makes a compressed copy first.
            if (BitmapSaveUtils.getCompressState(path) == 0) {
                //无需压缩，直接使用原路径
                uploadedPaths.add(path);
                uploadIndex++;
                uploadNextPhoto(sourcePaths, callback);
            } else {
                // Scales to at most 1080 by 1080 at quality 95; this compression runs on the
                // calling thread, and only the PNG save goes through ThreadUtils, whose result
                // continues the chain at the next index.
                Bitmap compressedBitmap = new CompressHelper.Builder(ContextHolder.getContext()).setQuality(95).setMaxWidth(1080).setMaxHeight(1080).build().compressToBitmap(new File(path));
                // A random UUID names the saved file, so each compressed copy gets its own name.
                ThreadUtils.runCallable(() -> BitmapSaveUtils.saveBitmapToDir(
                        UUID.randomUUID().toString(),
                        compressedBitmap,
                        Bitmap.CompressFormat.PNG), savedPath -> {
                    uploadedPaths.add(savedPath);
                    uploadIndex++;
                    uploadNextPhoto(sourcePaths, callback);
                });
            }
        }
    }

    public void updateTopic(String topic) {
        // The draft's topic is set only when both presenters and bottom models exist; each model's
        // own publish data gets the topic too.
        if (!CollectionUtils.isEmpty(itemViews)) {
            for (PublishBottomPresenter itemView : itemViews) {
                itemView.showBeepTopic(topic);
            }
            if (!CollectionUtils.isEmpty(bottomModels)) {
                for (SchoolBibiPublishBottomModel bottomModel : bottomModels) {
                    SchoolBibiPublishData data = bottomModel.getPublishData();
                    data.setBeepTopic(topic);
                    bottomModel.setPublishData(data);
                }
                publishData.setBeepTopic(topic);
            }
        }
    }

    private List<ItemBibiPhoto> buildPhotoList(Map<String, String> map) {
        //以本地路径取出上传后的地址，并附上图片尺寸
        List<ItemBibiPhoto> photoList = new ArrayList<>();
        // Builds one photo per uploaded path in upload order; the address comes from the map,
        // while width and height are read from the local file at that path.
        for (String sourcePath : uploadedPaths) {
            String srcPath = map.get(sourcePath);
            ItemBibiPhoto bibiPhoto = new ItemBibiPhoto();
            bibiPhoto.setPhoto(srcPath);
            MediaSizeInfo mediaSizeInfo = AlbumPhotoUtils.getImageSize(sourcePath);
            bibiPhoto.setWidth(mediaSizeInfo.getWidth());
            bibiPhoto.setHeight(mediaSizeInfo.getHeight());
            photoList.add(bibiPhoto);
        }
        return photoList;
    }

    /**
     * The callback always receives the same roleData instance: filled from the response when data
     * is present, otherwise left as it was.
     */
    public void loadRoleInfo(Callback2<SchoolBibiRoleData> callback) {
        bibiService.getPublishBibiRoleInfo()
                .enqueue(new RepeatLoginResponseListener<BibiPublishRoleInfoResponse>() {
                    @Override
                    public void success(BibiPublishRoleInfoResponse response) {
                        if (response != null && response.getData() != null) {
                            BibiPublishRoleInfoResponse.BibiPublishRoleInfo data = response.getData();
                            BibiUserInfo beepUser = data.getBeepUser();
                            // Role and avatar are taken from getBeepUser only when it is present.
                            if (beepUser != null) {
                                roleData.setRoleId(beepUser.getRole());
                                roleData.setRoleAvatar(beepUser.getAvatarPath());
                            }
                            roleData.setSchoolName(data.getDisSchoolInfo());
                            roleData.setRoleName(data.getRandomName());
                            callback.call(roleData);
                        } else {
                            callback.call(roleData);
                        }
                    }

                    @Override
                    public void failure(int statusCode) {
                        callback.call(roleData);
                    }
                });
    }

    /**
     * Passes the whole local list so each presenter can redraw its photo button.
     */
    private void notifyLocalPicChanged() {
        if (!CollectionUtils.isEmpty(itemViews)) {
            for (PublishBottomPresenter itemView : itemViews) {
                itemView.updatePhotoButton(publishData.getLocalPicPathList());
            }
        }
    }
}
