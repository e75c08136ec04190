/*
 * Builds the settings screen. initViews binds the views, wires each entry to the screen it opens
 * and shows the cached city; onResume shows the city again. Logout can pass through a one-time
 * bind-phone prompt, then a confirmation dialog, then the server logout and the NIM logout. The
 * server call's success and failure paths both wipe shared preferences and restart the welcome
 * screen, so local sign-out happens whatever the server answers.
 */
package com.lorrofen.flow.setting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.SettingItem;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.SimpleWithUserIdRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.persistence.SharedPreferenceProvider;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.data.persistence.provider.SettingPageDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.setting.activity.AboutPageActivity;
import com.lorrofen.flow.setting.activity.AccountSafeActivity;
import com.lorrofen.flow.setting.activity.CommonSettingActivity;
import com.lorrofen.flow.setting.activity.PrivacySettingActivity;
import com.lorrofen.flow.setting.activity.SettingMyLocationActivity;
import com.lorrofen.flow.setting.activity.UserFeedBackActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.BlackListUsersActivity;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.location.LocationHelper;
import com.lorrofen.flow.video.activity.VideoAfterLookActivity;
import com.lorrofen.flow.webview.business.NotifyManagerWebViewActivity;
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 个人页 - 设置页 子页面
 */

public class SettingPageFragment extends BaseFragment {
    /**
     * These fields are null until ButterKnife.bind in initViews fills them, and they are null
     * again after unbind.
     */
    @Bind(R.id.scrollview)
    ScrollView container;
    @Bind(R.id.container_flow_id)
    LinearLayout containerFlowId;
    @Bind(R.id.text_flow_id)
    TextView textFlowId;
    @Bind(R.id.item_feedback)
    SettingItem itemFeedback;
    @Bind(R.id.item_about_us)
    SettingItem itemAboutUs;
    @Bind(R.id.item_black_list)
    SettingItem itemBlackList;
    @Bind(R.id.item_notify_manager)
    SettingItem itemNotifyManager;
    @Bind(R.id.text_login_out)
    TextView textLoginOut;
    @Bind(R.id.item_privacy_setting)
    SettingItem itemPrivacySetting;
    @Bind(R.id.item_common_setting)
    SettingItem itemCommonSetting;
    @Bind(R.id.item_account_safe)
    SettingItem itemAccount;
    @Bind(R.id.item_after_look)
    SettingItem itemAfterLook;
    @Bind(R.id.item_vip)
    SettingItem itemVip;

    @Bind(R.id.item_my_location)
    SettingItem itemMyLocation;
    @Bind(R.id.text_my_location_tip)
    TextView textMyLocationTip;
    @Bind(R.id.text_current_location_address)
    TextView textCurrentAddress;
    @Bind(R.id.layout_my_location)
    RelativeLayout layoutMyLocation;

    private SettingPageDataProvider settingPageProvider;
    /**
     * Assigned in initViews and read by the logout click and by dismissBindPhoneTip, so neither
     * may run before initViews.
     */
    SharedPreferenceProvider sharedPreferenceProvider;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Must come first, because every later step in this method dereferences the bound fields.
        ButterKnife.bind(this, view);

        sharedPreferenceProvider = FlowApplication.getSharedPreferenceProvider();
        settingPageProvider = sharedPreferenceProvider.getSettingPageDataProvider();

        // The ID is read once from the hosting activity's intent and captured by the copy
        // listener, which copies it under the label "nickId".
        final String flowId = getActivity().getIntent().getStringExtra("key_flow_id");
        textFlowId.setText(flowId);
        containerFlowId.setOnClickListener(v -> {
            ClipboardUtils.copyText(v.getContext(), "nickId", flowId);
            ToastUtils.show(R.string.text_copy_flow_id_tip);
        });
        // The bind-phone prompt appears only when the stored user has an empty phone and the guide
        // flag still asks for it. Otherwise the logout confirmation opens directly. In the prompt,
        // only the ignore button goes on to the logout dialog.
        textLoginOut.setOnClickListener(v -> {
            UserInfoDataEntity userInfo = sharedPreferenceProvider.getUserInfoDataProvider().getUserInfoData();
            // 退出登录时，检测在安装后是否已提醒过绑定手机号码，如果未绑定，则弹窗提示绑定手机号码
            boolean shouldShowBinging = sharedPreferenceProvider.getAppGuideDataProvider().isShouldShowBindPhoneNumber();
            if (TextUtils.isEmpty(userInfo.getPhone()) && shouldShowBinging) {
                showBindPhoneTip(aVoid -> {
                    // 退出按钮(点击忽略)
                    showLogoutDialog();
                });
            } else {
                showLogoutDialog();
            }
        });
        itemAboutUs.setOnClickListener(v -> AboutPageActivity.start(getContext()));
        itemFeedback.setOnClickListener(v -> UserFeedBackActivity.start(getContext()));
        itemBlackList.setOnClickListener(v -> BlackListUsersActivity.start(getActivity()));
        itemPrivacySetting.setOnClickListener(v -> PrivacySettingActivity.start(getActivity()));
        itemCommonSetting.setOnClickListener(v -> CommonSettingActivity.Companion.launch(getActivity()));
        itemNotifyManager.setOnClickListener(v -> {
            NotifyManagerWebViewActivity.launch(getActivity());
        });
        itemAfterLook.setOnClickListener(v -> {
            VideoAfterLookActivity.launch(getActivity());
            VideoAfterLookActivity.reportAfterLookClick(1);
        });

        // The red dot shows while the account guide has not been seen and the user lacks WeChat or
        // a phone. For example, WeChat bound but no phone shows it, while both bound hides it.
        if (!FlowApplication.getAppGuideDataProvider().isHasGuideAccountInSetting()
                && (!FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().isBindingWeiChat()
                || TextUtils.isEmpty(FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getPhone()))) {
            // 条件为：没有绑定微信，或没有绑定手机号
            itemAccount.getViewMainTextRed().setVisibility(View.VISIBLE);
        }
        itemAccount.setOnClickListener(v -> {
            // The guide is marked as seen only when the dot was visible at the tap, which keeps
            // the dot hidden on later visits; the dot is then hidden for this view either way.
            if (itemAccount.getViewMainTextRed().getVisibility() == View.VISIBLE) {
                FlowApplication.getAppGuideDataProvider().setHasGuideAccountInSetting(true);
            }
            itemAccount.getViewMainTextRed().setVisibility(View.GONE);
            AccountSafeActivity.start(getActivity());
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_ACCOUNT_SAFE);
        });
        // The VIP entry exists only when the VIP feature is enabled, but its listener is set
        // regardless.
        itemVip.setVisibility(ProfileHelper.isVipFuncEnabled() ? View.VISIBLE : View.GONE);
        itemVip.setOnClickListener(v -> {
             SimpleShareWebViewActivity.vipCenterLaunch(getActivity());
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_SETTING_VIP_CENTER);
        });
        // refreshLocation also runs on every onResume, so a location changed on another screen
        // shows up when the user comes back.
        refreshLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLocation();

    }

    /**
     * Prefers the cached VIP-chosen address. When one is present, the tip reads current location
     * or roam location according to its isCurrentLocation flag, and the text shows its city name.
     * Otherwise it falls back to the cached GeoLocation's name. When that name is empty, it starts
     * a nearest-POI search whose callback fills in the city name later.
     */
    private void refreshLocation() {
        HomePageDataProvider provider = FlowApplication.getHomePageDataProvider();
        final GeoLocation cacheLocation = provider.getCacheLocation();
        final ItemAddressInfoData cacheVipSelectLocation = provider.getCacheVipSelectLocation();
        // The whole location row is hidden unless the user is VIP or the feature is enabled, yet
        // its text is still filled below.
        layoutMyLocation.setVisibility(ProfileHelper.isVipOrFuncEnabled() ? View.VISIBLE : View.GONE);
        if (cacheVipSelectLocation != null) {
            textMyLocationTip.setVisibility(View.VISIBLE);
            textMyLocationTip.setText(ResourceUtils.getString(cacheVipSelectLocation.isCurrentLocation()
                    ? R.string.text_current_location_tip : R.string.text_my_roam_location));
            textCurrentAddress.setText(cacheVipSelectLocation.getCityname());
        } else {
            // The search runs only for a cached location with an empty name. A missing location
            // skips it.
            if (cacheLocation != null && TextUtils.isEmpty(cacheLocation.getName())) {
                LocationHelper locationHelper = LocationHelper.create();
                // If the search reports back after the empty name is set below, its city name
                // replaces it.
                locationHelper.searchNearestPoi(cacheLocation.getLatitude(), cacheLocation.getLongitude(), poiItem -> {
                    textCurrentAddress.setText(poiItem.getCityName());
                });
            }
            // With no cached location, the tip is hidden and the address text is set to the empty
            // string.
            textMyLocationTip.setVisibility(cacheLocation != null ? View.VISIBLE : View.GONE);
            textCurrentAddress.setText(cacheLocation == null ? "" : cacheLocation.getName());
        }
        // Re-set on each refresh, replacing the previous listener; this fragment is passed as the
        // caller.
        itemMyLocation.setOnClickListener(v -> SettingMyLocationActivity.start(this, false));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_page;
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Only the positive button acts: it
     * runs the server logout and then the NIM logout, while the negative button just closes the
     * dialog.
     */
    final void showLogoutDialog() {
        new FlowAlertDialog.AlertDialogBuilder(getActivity())
                .setCancelable2(false)
                .setMessageRes(R.string.text_login_out_tip)
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.confirm)
                .setPositiveListener((dialog, action) -> {
                    // 退出账号登陆
                    logoutAccount();
                    // 退出网易的登陆
                    logoutNim();
                })
                .build()
                .show();
    }

    /**
     * Both buttons close the dialog through dismissBindPhoneTip, which clears the guide flag, so
     * the prompt appears at most once. Only the ignore button calls bindCallback, always with
     * null. The bind button opens phone binding and does not continue to logout.
     */
    private void showBindPhoneTip(Callback2<Void> bindCallback) {
        View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_bind_phone_number_tip);
        FlowAlertDialog editDialog = new FlowAlertDialog.AlertDialogBuilder(getActivity(), FlowAlertDialog.Type.CUSTOM)
                .setCancelable2(false)
                .setCustomView(view)
                .setMessage("")
                .setHorizontalMargin(50)
                .setBackgroundRes(R.drawable.shape_white_8dp_radius_bg)
                .build();
        editDialog.show();

        // 忽略
        view.findViewById(R.id.text_cancel).setOnClickListener(v -> {
            dismissBindPhoneTip(editDialog);
            bindCallback.call(null);
        });

        // 绑定手机
        TextView tvGotoBind = (TextView) view.findViewById(R.id.text_goto_bind_phone_num);
        tvGotoBind.setOnClickListener(v -> {
            dismissBindPhoneTip(editDialog);
            RegisterOrResetPwdActivity.start(v.getContext(), RegisterOrResetPwdActivity.Type.BIND_PHONE);
        });
    }

    /**
     * Persists the cleared flag right after closing the dialog, so the next logout skips the
     * prompt even after a restart.
     */
    private void dismissBindPhoneTip(FlowAlertDialog editDialog) {
        editDialog.dismiss();
        sharedPreferenceProvider.getAppGuideDataProvider().setShouldShowBindPhoneNumber(false);
        sharedPreferenceProvider.getAppGuideDataProvider().saveData();
    }

    /**
     * Signs out of the NIM service, then clears the stored NIM data.
     */
    final void logoutNim() {
        AuthService service = NIMClient.getService(AuthService.class);
        service.logout();
        // 清除网易云信数据
        FlowApplication.getSharedPreferenceProvider().getNimInfoDataProvider().clearAll();
    }

    /**
     * The live identity type is cleared before the request is sent. The current user id is read
     * from preferences to build the logout body. The reply arrives asynchronously through enqueue.
     */
    final void logoutAccount() {
        SharedPreferenceProvider sharedPreferenceProvider = FlowApplication.getSharedPreferenceProvider();
        sharedPreferenceProvider.getLiveDataProvider().setLiveIdentityType(null);
        long currentUserId = sharedPreferenceProvider.getUserInfoDataProvider().getCurrentUserId();
        // Both callbacks below use this local provider, which shadows the field of the same name.
        FlowApplication.getHttpManager().getUserService().logout(new CommonPostBody(new SimpleWithUserIdRequest(currentUserId))).
                enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                    @Override
                    public void success(CommonResponse response) {
                        onLogoutSuccess(response);
                    }

                    @Override
                    public void failure(int statusCode) {
                        // 无论退出是否成功均清空数据
                        sharedPreferenceProvider.clearAll();
                        // Same result as success, except that the logger header is left unchanged.
                        WelcomeActivity.restart(getActivity(), true);
                    }

                    // Resets the logger header to the empty string between wiping preferences and
                    // restarting the welcome screen.
                    public void onLogoutSuccess(CommonResponse response) {
                        // 无论退出是否成功均清空数据
                        sharedPreferenceProvider.clearAll();
                        FlowLogger.updateHeader("");
                        WelcomeActivity.restart(getActivity(), true);
                    }
                });
    }
}
