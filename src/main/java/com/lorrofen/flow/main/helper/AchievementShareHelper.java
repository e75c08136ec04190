/*
 * Shares a user's achievement picture. When the user has an achievement, shareAchievement builds a
 * hashed key for that day and reuses a cached image stored under that key if one exists. Otherwise
 * it shows a loading dialog and asks the feed service for share configs. The Action3 callback
 * receives the picture URL, the local file path and the share title; the cached-image path passes
 * empty strings for the URL and title. The class holds no state, and each getInstance call builds
 * a new helper.
 */
package com.lorrofen.flow.main.helper;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.RankStarResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.LoadingDialogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action3;

public class AchievementShareHelper {

    private AchievementShareHelper() {
    }

    public static AchievementShareHelper getInstance() {
        return new AchievementShareHelper();
    }

    /**
     * 触发大明星榜单分享
     */
    public void shareAchievement(Activity activity, UserInfoDataEntity userInfoData, Action3<String, String, String> callback) {
        // Without an achievement there is nothing to share, so the callback never runs and no
        // dialog is shown.
        if (userInfoData == null || TextUtils.isEmpty(userInfoData.getAchievement())) {
            return;
        }

        String storeKey = buildShareKey(userInfoData);
        // The same key always gives the same file path, which is how a later call on the same day
        // finds the cached image.
        final String filePath = PathConfig.flowProfileSharePath + storeKey + ".jpg";

        // 使用缓存的图片进行分享
        if (tryLoadCachedImage(callback, filePath)) return;

        // 显示 Loading 对话框
        LoadingDialogUtils.showLoadingDelayed(activity, ResourceUtils.getString(R.string.text_rank_share_loading));

        // 请求大明星分享配置并触发分享
        requestCelebrityShare(filePath, userInfoData.getUserId(), callback);
    }

    /**
     * 存储 key 组成：userId+成就+当前日期
     */
    @NonNull
    private String buildShareKey(UserInfoDataEntity userInfoData) {
        // Because the date is part of the key, a cache file is reused only on the day it was
        // keyed. For user 42 with achievement "star", the input is "42star" followed by that day's
        // yyyy-MM-dd string, and that input is then hashed.
        String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String achievementKey = userInfoData.getUserId() + userInfoData.getAchievement() + nowDate;
        return HashUtils.hash(achievementKey);
    }

    /**
     * 尝试加载缓存的图片
     */
    private boolean tryLoadCachedImage(Action3<String, String, String> callback, String filePath) {
        // Any exception from the file check or from the callback is caught and reported as no
        // cache, so the caller then falls back to the network request.
        try {
            if (FileUtils2.fileExists(filePath)) {
                callback.call("", filePath, "");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 调用接口请求大明星分享
     */
    private void requestCelebrityShare(final String filePath, long userId, final Action3<String, String, String> callback) {
        FlowApplication.getHttpManager().getFeedService().achievementShare(userId).enqueue(new RepeatLoginResponseListener<RankStarResponse>() {
            @Override
            public void success(RankStarResponse responseData) {
                // If no config matches, or the response is not ok, the callback does not run and
                // the loading dialog is dismissed here.
                if (responseData.isOk() && responseData.getData() != null && ObjectUtils.isNotEmpty(responseData.getData().getCelebrityShareConfigList())) {
                    for (RankStarResponse.CelebrityShareConfig celebrityShareConfig : responseData.getData().getCelebrityShareConfigList()) {
                        // Only the first config whose share channel equals "5" is used. On that
                        // match the method returns without dismissing the loading dialog.
                        if ("5".equals(celebrityShareConfig.getShareChannel())) {
                            String picUrl = celebrityShareConfig.getCelebrityPhoto();
                            callback.call(picUrl, filePath, celebrityShareConfig.getShareTitle());
                            return;
                        }
                    }
                }
                LoadingDialogUtils.dismissAll();
            }

            @Override
            public void failure(int reason) {
                super.failure(reason);
                LoadingDialogUtils.dismissAll();
            }
        });
    }

}
