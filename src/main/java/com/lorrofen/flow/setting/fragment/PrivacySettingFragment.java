/*
 * Shows five privacy switches, seeds each from the cached app-config user settings, and sends
 * every toggle to the user service. The download and nearby switches write the new value to the
 * config provider at once. After the server answers ok, they also write it as 1 or 0 into the
 * cached user info, and a nearby change clears the current user's city feed cache. The other three
 * switches share one key/value request, and its success handler updates the UserSettings object
 * captured in initViews. The success handlers shown do nothing when the response is not ok.
 */
package com.lorrofen.flow.setting.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.SettingItemSwitch;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.frontend.request.FrontEndKVRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.userprofile.request.ForbidInNearByRequest;
import com.lorrofen.flow.data.model.userprofile.request.ForbidSaveFeedVideoRequest;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.persistence.provider.AppConfigDataProvider;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.lorrofen.flow.data.room.city.CityFeedCache;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.setting.PrivateUserSettingType;
import com.lorrofen.flow.utils.UserUtils;

public class PrivacySettingFragment extends BaseFragment {

    /**
     * These package-visible fields are filled by the generated ViewBinder during ButterKnife.bind
     * in initViews, so they are null before that call.
     */
    @Bind(R.id.item_switch_forbid_save)
    SettingItemSwitch itemSwitchForbidSave;
    @Bind(R.id.item_switch_city_feed_visible)
    SettingItemSwitch itemSwitchCityFeedVisible;
    @Bind(R.id.item_switch_limit_find_me_by_phone)
    SettingItemSwitch itemSwitchLimitFindMe;
    @Bind(R.id.item_switch_enable_comment_by_follow_me)
    SettingItemSwitch itemSwitchFollowedComment;
    @Bind(R.id.item_switch_fold_stranger_chat)
    SettingItemSwitch itemSwitchFoldStrangerChat;

    /**
     * Both providers come from FlowApplication in initViews. The save helpers and listeners rely
     * on them being set there first.
     */
    private UserInfoDataProvider userInfoDataProvider;
    AppConfigDataProvider appConfigDataProvider;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privacy_setting_page;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);

        appConfigDataProvider = FlowApplication.getAppConfigDataProvider();
        userInfoDataProvider = FlowApplication.getUserInfoDataProvider();

        // This single UserSettings instance is captured by three of the listeners below. Their
        // success callbacks change it in place rather than through the provider.
        AppConfigResponse.UserSettings userSettings = appConfigDataProvider.getConfigData().getUserSettings();

        // Each switch is checked before its listener is attached, so seeding the starting state
        // cannot fire a server request.
        itemSwitchForbidSave.setSwitchChecked(userSettings.isForbidDownload());
        itemSwitchForbidSave.setOnCheckedChangeListener((itemSwitch, isChecked) -> {
            // The local config changes before the request, so it holds the new value even while
            // the request is pending or if it never succeeds.
            appConfigDataProvider.updateForbidDownload(isChecked);
            requestForbidSaveFeedVideo(isChecked);
        });

        itemSwitchCityFeedVisible.setSwitchChecked(userSettings.isForbidInNearby());
        itemSwitchCityFeedVisible.setOnCheckedChangeListener((itemSwitch, isChecked) -> {
            appConfigDataProvider.updateForbidCityFeedVisible(isChecked);
            requestForbidInNearby(isChecked);
        });

        itemSwitchLimitFindMe.setSwitchChecked(userSettings.isLimitFindMeByPhoneNo());
        itemSwitchLimitFindMe.setOnCheckedChangeListener((itemSwitch, isChecked) -> {
            appConfigDataProvider.updateLimitFindMeByPhoneNo(isChecked);
            // This switch updates the provider immediately. After success, the callback sets the
            // privacy-hide-phone value on userSettings.
            requestPrivateUserSetting(PrivateUserSettingType.LIMIT_FIND_BY_PHONE, isChecked, userSettings);
        });

        itemSwitchFollowedComment.setSwitchChecked(userSettings.isForbidComment());
        // Unlike the switches above, nothing is written locally here. The value changes only in
        // requestPrivateUserSetting's success handler.
        itemSwitchFollowedComment.setOnCheckedChangeListener((itemSwitch, isChecked) ->
                requestPrivateUserSetting(PrivateUserSettingType.FORBID_COMMENT, isChecked, userSettings));

        itemSwitchFoldStrangerChat.setSwitchChecked(userSettings.isFoldStrangerChat());
        itemSwitchFoldStrangerChat.setOnCheckedChangeListener((itemSwitch, isChecked) ->
                requestPrivateUserSetting(PrivateUserSettingType.FOLD_STRANGER_CHAT, isChecked, userSettings));
    }

    /**
     * Reads the cached user info entity, stores the flag as 1 for true and 0 for false, and writes
     * the whole entity back. It is called only after the server accepts the change.
     */
    private void saveForbidDownload(boolean isForbid) {
        UserInfoDataEntity userInfoDataEntity = userInfoDataProvider.getUserInfoData();
        userInfoDataEntity.setForbidDownload(isForbid ? 1 : 0);
        userInfoDataProvider.updateUserInfoData(userInfoDataEntity);
    }

    final void saveForbidInNearby(boolean isForbid) {
        UserInfoDataEntity userInfoDataEntity = userInfoDataProvider.getUserInfoData();
        userInfoDataEntity.setForbidInNearby(isForbid ? 1 : 0);
        userInfoDataProvider.updateUserInfoData(userInfoDataEntity);
    }

    /**
     * Sends the nearby flag for the user id from UserUtils, encoded as 1 or 0. The city feed cache
     * is purged only after an ok response.
     */
    final void requestForbidInNearby(final boolean isForbid) {
        FlowApplication.getHttpManager().getUserService()
                .forbidInSameCity(new CommonPostBody(new ForbidInNearByRequest(UserUtils.getCurrentUserId2(), isForbid ? 1 : 0)))
                .enqueue(new RepeatLoginResponseListener<SimpleBooleanResponse>() {
                    @Override
                    public void success(SimpleBooleanResponse response) {
                        // The user-info save and the cache purge happen only on an ok response.
                        // The purge callback is empty, so its result is ignored.
                        if (response.isOk()) {
                            saveForbidInNearby(isForbid);
                            // 删除同城数据
                            CityFeedCache.getInstance().deleteBefore(UserUtils.getCurrentUserId2(), result -> {
                            });
                        }
                    }
                });
    }

    /**
     * The user id here is read through the shared-preference provider, not UserUtils as in
     * requestForbidInNearby.
     */
    final void requestForbidSaveFeedVideo(final boolean isForbid) {
        long userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        ForbidSaveFeedVideoRequest forbidSaveFeedVideoRequest = new ForbidSaveFeedVideoRequest(userId, isForbid ? 1 : 0);
        FlowApplication.getHttpManager().getUserService()
                .forbidSaveFeedVideo(new CommonPostBody(forbidSaveFeedVideoRequest))
                .enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                    @Override
                    public void success(CommonResponse response) {
                        if (response.isOk()) {
                            saveForbidDownload(isForbid);
                        }
                    }
                });
    }

    /**
     * Posts one key/value pair: the key comes from type.getOptionKey() and the value is 1 when
     * isForbid is true, else 0. For example, FORBID_COMMENT with true sends value 1.
     */
    final void requestPrivateUserSetting(final PrivateUserSettingType type, final boolean isForbid, final AppConfigResponse.UserSettings userSettings) {
        FrontEndKVRequest frontEndKVRequest = new FrontEndKVRequest(type.getOptionKey(), isForbid ? 1 : 0);
        FlowApplication.getHttpManager().getUserService()
                .updatePrivateUserSetting(new CommonPostBody(frontEndKVRequest))
                .enqueue(new RepeatLoginResponseListener<SimpleBooleanResponse>() {
                    @Override
                    public void success(SimpleBooleanResponse response) {
                        // Both an ok status and non-null data are required. Any other response
                        // leaves userSettings unchanged.
                        if (response.isOk() && response.getData() != null) {
                            switch (type) {
                                case LIMIT_FIND_BY_PHONE:
                                    userSettings.setPrivacyHidePhone(isForbid ? 1 : 0);
                                    break;
                                case FORBID_COMMENT:
                                    userSettings.setForbidComment(isForbid ? 1 : 0);
                                    break;
                                case FOLD_STRANGER_CHAT:
                                    // Folding stranger chat also records the current time in
                                    // milliseconds alongside the 1 or 0 flag.
                                    userSettings.setStrangerChatTime(System.currentTimeMillis());
                                    userSettings.setFoldStrangerChat(isForbid ? 1 : 0);
                                    break;
                            }
                        }
                    }
                });
    }
}
