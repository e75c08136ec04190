/*
 * Prepares sharing for one ranking row, reusing a cached image file when one exists. shareRankStar
 * derives a file path from a hash of the row's channel, tag, rank and like-count text. If that
 * file exists it calls the finish callback at once; otherwise it shows a loading dialog and asks
 * the server for the celebrity share config. The callback receives a photo value, the target file
 * path and a title, and what it does with them is up to the caller.
 */
package com.lorrofen.flow.main.helper;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.main.response.RankStarResponse;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.mvp.model.ItemStarRankDetailDataModel;
import com.lorrofen.flow.utils.LoadingDialogUtils;

/**
 * <p>
 * StarRankList  ShareHelper
 *
 */

public class StarRankShareHelper {

    private StarRankShareHelper() {
    }

    public static StarRankShareHelper newInstance() {
        return new StarRankShareHelper();
    }

    /**
     * RankStar Item Share
     */
    public void shareRankStar(final Activity activity, final ItemStarRankDetailDataModel itemStarRankDataModel, rx.functions.Action3<String, String, String> shareFinishCallback) {

        // Rows without detail or person data return without calling the callback or showing the
        // dialog.
        if (itemStarRankDataModel == null || itemStarRankDataModel.getItemStarRankDetail() == null) {
            return;
        }

        if (itemStarRankDataModel.getItemStarRankDetail().getSimplePersonDetail() == null) {
            return;
        }

        //Cache
        String digestName = buildShareFileName(itemStarRankDataModel);
        String shareImageFileName = PathConfig.flowRankStarPath + digestName + ".jpg";

        // A cache hit skips the network request entirely.
        boolean tryShareOk = tryShareCachedImage(shareFinishCallback, shareImageFileName);
        if (!tryShareOk) {
            LoadingDialogUtils.showProgressDialogWithStyle(
                    activity, 0, ResourceUtils.getString(R.string.text_rank_share_loading),
                    R.style.NoBgDialogStyle, true
            );

            // Every exit of requestShareConfig except a matching share channel dismisses the
            // dialog shown above.
            requestShareConfig(shareImageFileName, itemStarRankDataModel.getChannelId(), itemStarRankDataModel.getItemStarRankDetail().getSimplePersonDetail(), itemStarRankDataModel.tab, shareFinishCallback);
        }

    }

    @NonNull
    private String buildShareFileName(ItemStarRankDetailDataModel itemStarRankDataModel) {
        //Digest
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.valueOf(itemStarRankDataModel.getChannelId()));//Channel
        stringBuilder.append(itemStarRankDataModel.getRankTag());//Tag
        stringBuilder.append(itemStarRankDataModel.getItemStarRankDetail().getRank());//Rank
        stringBuilder.append(itemStarRankDataModel.getItemStarRankDetail().getLikeCountStr());//LikeCountStr
        return HashUtils.hash(stringBuilder.toString());
    }


    /**
     * Returns true only after the callback ran for an existing file, with empty strings for photo
     * and title. An exception from the existence check or from the callback is printed and treated
     * as a miss, so the caller falls back to the network request.
     */
    private boolean tryShareCachedImage(rx.functions.Action3<String, String, String> shareFinishCallback, String shareImageFileName) {
        try {
            if (FileUtils2.fileExists(shareImageFileName)) {
                shareFinishCallback.call("", shareImageFileName, "");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requests the share config for the row's user, channel and tab. The first entry whose share
     * channel is "5" triggers the callback with its celebrity photo, the cache path and its title,
     * and that path leaves the loading dialog open.
     */
    private void requestShareConfig(final String shareImageFileName, final int channelId, final ItemStarRankDetailEntity.SimplePersonDetail simplePersonDetail, final String tab, final rx.functions.Action3<String, String, String> shareFinishCallback) {
        FlowApplication.getHttpManager().getFeedService()
                .celebrityShare(simplePersonDetail.getUserId(), channelId, tab)
                .enqueue(new RepeatLoginResponseListener<RankStarResponse>() {
                    @Override
                    public void success(RankStarResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(RankStarResponse response) {

                        // A not-ok or empty response dismisses the loading dialog and returns.
                        if (!response.isOk() || response.getData() == null || !ObjectUtils.isNotEmpty(response.getData().getCelebrityShareConfigList())) {
                            LoadingDialogUtils.dismissAll();
                            return;
                        }

                        for (RankStarResponse.CelebrityShareConfig celebrityShareConfig : response.getData().getCelebrityShareConfigList()) {
                            if ("5".equals(celebrityShareConfig.getShareChannel())) {
                                String sharePhoto = celebrityShareConfig.getCelebrityPhoto();
                                shareFinishCallback.call(sharePhoto, shareImageFileName, celebrityShareConfig.getShareTitle());
                                return;
                            }
                        }
                        // Reached when no entry has share channel "5", so the callback never runs.
                        LoadingDialogUtils.dismissAll();
                    }

                    @Override
                    public void failure(int errorCode) {
                        // The superclass handling runs before the dialogs are dismissed.
                        super.failure(errorCode);
                        LoadingDialogUtils.dismissAll();
                    }
                });
    }
}
