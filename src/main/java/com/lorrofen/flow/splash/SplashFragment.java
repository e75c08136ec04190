/*
 * Drives the splash screen: shows a saved or remote ad, or a bottom tip, then after a delay hands
 * off to SplashLauncher. All navigation goes through navigateAfterSplash, which resolves a local
 * scheme, waits for the target schema, requests storage and phone-state permission and then
 * launches. The timer, skip button and ad tap share adShown, so a tap stops the pending timer from
 * navigating. While the privacy dialog is pending, the timer starts only after consent.
 */
package com.lorrofen.flow.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCAppStart;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.data.model.ad.SplashAdResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.persistence.provider.SplashAdDataProvider;
import com.lorrofen.flow.launcherbadge.BadgeManager;
import com.lorrofen.flow.login.helper.FirstComeDialogHelper;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.splash.startup.SplashLauncher;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.TargetPageLoader;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.deviceid.DeviceIdManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashFragment extends BaseFragment {
    @Bind(R.id.image_splash_ad)
    FlowImageView imageSplashAd;
    @Bind(R.id.image_splash_logo)
    ImageView imageSplashLogo;
    @Bind(R.id.text_splash_bottom_tip)
    TextView textSplashBottomTip;
    @Bind(R.id.button_skip_ad)
    ImageView buttonSkipAd;
    @Bind(R.id.layout_logo_bottom)
    LinearLayout layoutLogoBottom;

    SplashLauncher presenter;
    private FirstComeDialogHelper loginHelper;
    /**
     * Set when the user taps the ad or the skip button; pending timers check it and return without
     * navigating. Also settable through setAdShown.
     */
    boolean adShown;
    /**
     * False until the first onResume finishes, so that resume does not post a second timer.
     */
    private boolean resumedOnce;

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SplashLauncher();
        BadgeManager.INSTANCE.clearBadgeNumber();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_page;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        adjustLogoMargin();

        SplashAdDataProvider adDataProvider = FlowApplication.getSplashAdDataProvider();
        // A null result is treated as no ad by both calls below.
        SplashAdResponse.SplashAdEntity shouldShowAdData = adDataProvider.checkShouldShow(adDataProvider.getShouldShowAdData());
        // showAd must run before the timers below are posted, since it may replace the presenter's
        // duration with the ad's.
        showAd(shouldShowAdData);

        setupSkipButton(shouldShowAdData);

        SplashLauncher.reportAppOpen(false);
        presenter.loadAppConfig();

        loginHelper = new FirstComeDialogHelper(getActivity());

        // With the privacy dialog pending, the delay only starts once the user agrees; a refusal
        // or null answer posts nothing, so no navigation starts from here.
        if (loginHelper.shouldShowAlertDialog()) {
            loginHelper.showPrivacyDialog(ResourceUtils.getString(R.string.text_first_come_dialog_title),
                    ResourceUtils.getString(R.string.text_first_come_dialog_content),
                    ResourceUtils.getString(R.string.text_first_come_dialog_agree),
                    ResourceUtils.getString(R.string.text_first_come_dialog_disagree),
                    agreed -> {
                        if (agreed == null || !agreed) {
                            return;
                        }
                        // getDuration is read when consent arrives, so the wait counts from
                        // agreeing, not from view creation.
                        ThreadUtils2.postDelayed(() -> {
                            if (adShown) {
                                return;
                            }
                            navigateAfterSplash();
                        }, presenter.getDuration());
                    }, "begin");
        } else {
            ThreadUtils2.postDelayed(() -> {
                if (adShown) {
                    return;
                }
                navigateAfterSplash();
            }, presenter.getDuration());
        }
    }

    private void adjustLogoMargin() {
        // The logo's parent layout must supply RelativeLayout params or this cast throws; only the
        // top margin is set, the others are zeroed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageSplashLogo
                .getLayoutParams();
        layoutParams.setMargins(0, ViewUtils.dpToPxFromApp(120.0F), 0, 0);

        imageSplashLogo.setLayoutParams(layoutParams);
    }

    private void setupSkipButton(SplashAdResponse.SplashAdEntity adData) {
        // Visible only when ad data exists with canSkip equal to 1; any other value or null hides
        // it.
        boolean skipBtnVisible = adData != null && (adData.getCanSkip() == 1);
        buttonSkipAd.setVisibility(skipBtnVisible ? View.VISIBLE : View.GONE);
        // Setting adShown before navigating stops the pending timer from calling
        // navigateAfterSplash a second time.
        FeedViewUtils.setIntervalClickListener(buttonSkipAd, 1000L, aVoid -> {
            adShown = true;
            navigateAfterSplash();
        });
    }

    final void navigateAfterSplash() {
        // Read before the async schema load; a non-empty local scheme wins over the loaded
        // schemeUrl in both permission outcomes and is reported as an "other" app start.
        String localScheme = SchemeRouter.handleLocalScheme(getActivity());
        TargetPageLoader.create().loadTargetSchema(schemeUrl -> {
            // The callback can arrive after the activity is gone or finishing; launching is then
            // skipped entirely.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // Raised for the length of the permission request and lowered first thing in both
            // outcomes.
            setRequestingPermission(true);

            PermissionHelper.requestStorageAndPhoneState(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    setRequestingPermission(false);
                    // 初始化设备ID
                    new DeviceIdManager().keepUseDeviceId();

                    if (!TextUtils.isEmpty(localScheme)) {
                        FlowUBCAppStart.eventAppStart(false, "other", UserUtils.getCurrentUserIdText());
                        // The third argument is true on this path and false on the failure path;
                        // besides the device id setup, that is the only difference between the two
                        // launches.
                        presenter.launch(getActivity(), localScheme, true);
                    } else {
                        presenter.launch(getActivity(), schemeUrl, true);
                    }
                }

                @Override
                public void onRequestPermissionFailure() {
                    setRequestingPermission(false);
                    if (!TextUtils.isEmpty(localScheme)) {
                        FlowUBCAppStart.eventAppStart(false, "other", UserUtils.getCurrentUserIdText());
                        presenter.launch(getActivity(), localScheme, false);
                    } else {
                        presenter.launch(getActivity(), schemeUrl, false);
                    }
                }
            }, new RxPermissions(getActivity()));
        });
    }

    /**
     * 展示广告页面
     *
     * @param adData 数据
     */
    private void showAd(SplashAdResponse.SplashAdEntity adData) {
        boolean hasAd = adData != null;

        long lastUserId = FlowApplication.getUserInfoDataProvider().getCurrentUserId();

        // In that case the presenter keeps its own duration, and no ad image or click handler is
        // set up.
        if (!hasAd || lastUserId == 0) { //无广告数据或者未登录用户，显示底部提示文字
            textSplashBottomTip.setVisibility(View.VISIBLE);
            layoutLogoBottom.setVisibility(View.GONE);
            return;
        }

        textSplashBottomTip.setVisibility(View.GONE);
        layoutLogoBottom.setVisibility(View.VISIBLE);

        // Seconds to milliseconds, e.g. 3 s gives 3000 ms; this becomes the timer delay used by
        // initView and onResume.
        final int splashDuration = (int) (adData.getShowSeconds() * 1000L);
        presenter.setDuration(splashDuration);

        // A copy stored under the ad id is preferred; the remote image path is used only when that
        // file is absent.
        String savePath = PathUtils.getAlbumPath(adData.getAdId());
        if (!FileUtils2.fileExists(savePath)) {
            ImageLoadUtils.loadDefault((ImageView) imageSplashAd, (Object) adData.getImagePath());
        } else {
            ImageLoadUtils.loadDefault((ImageView) imageSplashAd, (Object) savePath);
        }

        adjustImageHeight();
        // Tapping the ad sets adShown so the timer will not navigate, records the click, and
        // leaves the next step to presenter.showSplashAd.
        FeedViewUtils.setIntervalClickListener(imageSplashAd, 1000L, aVoid -> {
            adShown = true;
            trackAdClick(adData.getAdId());
            presenter.showSplashAd(adData, getContext());
        });
    }

    private void adjustImageHeight() {
        //广告图按屏宽 16:9 显示，底部 logo 占剩余高度
        int imageHeight = ViewUtils.getAppScreenWidth() * 16 / 9;

        LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageSplashAd
                .getLayoutParams();
        imageLayoutParams.height = imageHeight;
        imageSplashAd.setLayoutParams(imageLayoutParams);

        LinearLayout.LayoutParams logoLayoutParams = (LinearLayout.LayoutParams) layoutLogoBottom
                .getLayoutParams();
        // The bottom area takes the rest, e.g. 2340 minus 1920 leaves 420 px.
        logoLayoutParams.height = ViewUtils.getAppScreenHeight() - imageHeight;
        layoutLogoBottom.setLayoutParams(logoLayoutParams);
    }

    private void trackAdClick(String adId) {
        PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData();
        pageUserActionStatisticsData.setType(PageUserActionStatisticsData.ActionType.CLICK_SPLASH_AD.getActionValue());
        pageUserActionStatisticsData.setPageId(PageUserActionStatisticsData.PageType.PAGE_OTHER.getPageValue());

        JSONObject extraObject = new JSONObject();
        // setExtra and the report are inside the try, so a JSONException skips reporting this
        // click altogether.
        try {
            extraObject.put("splashId", adId);
            pageUserActionStatisticsData.setExtra(extraObject.toString());
            FeedStatsHelper.reportPageActionData(pageUserActionStatisticsData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the splash resets the launch state and restarts the timer, so navigation is
        // tried again after the same delay. The first resume is left to the timer initView set,
        // and while the privacy dialog is unanswered only agreeing may navigate.
        if (presenter != null && resumedOnce && loginHelper != null && !loginHelper.shouldShowAlertDialog()) {
            // Clearing these three flags readies a new navigation; without resetting adShown, the
            // timer below would return at once after an earlier skip or ad tap.
            presenter.setLaunchHandled(false);
            adShown = false;
            TargetPageLoader.create().setFinished(false);
            ThreadUtils2.postDelayed(() -> {
                if (adShown) {
                    return;
                }
                navigateAfterSplash();
            }, presenter.getDuration());
        }
        resumedOnce = true;
    }

}
