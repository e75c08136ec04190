/*
 * Hosts the camera tool's tabbed pager. onCreate reads the launching intent's extras and builds
 * the ordered child pages (album, take picture, video, live) according to the source page and live
 * identity. initViews then binds views, hands that list to a ViewPager with a tab strip and jumps
 * to the requested tab. Because setupViewPager reads fragmentList, onCreate must run before
 * initViews. A re-edit, an active recording or a started live locks paging, and the page exits
 * through finishPage, which sets result 1012 and either finishes or opens the main screen.
 */
package com.lorrofen.flow.tool.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.common.location.LocationData;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.tab.SmartTabLayout;
import com.lorrofen.flow.data.model.live.type.LiveIdentityType;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.live.fragment.LiveAnchorClientFragment;
import com.lorrofen.flow.main.MainTabType;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.preview.PreviewPhotoBean;
import com.lorrofen.flow.subject.data.OpenCameraJsResult;
import com.lorrofen.flow.tool.data.CameraTabType;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.view.AlbumPhotoSelectView;
import com.lorrofen.flow.tool.utils.ToolLocationUtils;
import com.lorrofen.flow.utils.location.LocationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraToolTabFragment extends BaseFragment {

    @Bind(R.id.viewpager)
    CommonViewPager viewPager;
    @Bind(R.id.smart_tablayout)
    SmartTabLayout tabLayout;
    @Bind(R.id.image_close_page)
    ImageView imageClosePage;
    @Bind(R.id.view_album_photo_select)
    AlbumPhotoSelectView albumPhotoSelectView;

    /**
     * Child pages in tab order; an index here equals the pager position and the matching entry
     * from getTabTitles. Built only in initArguments, so it stays null if the activity was missing
     * or finishing at that moment.
     */
    private List<BaseFragment> fragmentList;

    private String schema;
    /**
     * Defaults to NONE so the isFrom checks have a value when the intent lacks key_from_page;
     * initArguments overwrites it only if that extra exists.
     */
    private CameraToolFromPageType fromPageType = CameraToolFromPageType.NONE;
    private SendFeedInfoData sendFeedInfo;
    private OpenCameraJsResult openCameraJsResult;

    /**
     * Null when opened from SCHOOL_BIBI_PUBLISH, because the album tab is skipped then; each use
     * checks for null.
     */
    PhotoAlbumFragment photoAlbumFragment;
    private CaptureVideoFragment captureVideoFragment;
    private TakePictureFragment takePictureFragment;
    private LiveAnchorClientFragment liveAnchorClientFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the child fragments before their callbacks are set below and before initViews
        // gives the list to the pager.
        initArguments();
        if (photoAlbumFragment != null) {
            // Tapping the album's bucket header toggles the bucket chooser overlay, and the
            // album's own back action leaves the page.
            photoAlbumFragment.setBucketClickListener(view -> toggleAlbumSelect());
            photoAlbumFragment.setBackCallback(aVoid -> finishPage());
        }
        registerCallback();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Binding comes first because setupViewPager, bindAlbumListeners and loadSendFeedInfo all
        // use the bound views.
        ButterKnife.bind(this, view);
        setupViewPager();
        bindAlbumListeners();
        loadSendFeedInfo();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the activity's intent first makes applyIntentTab, the album and
        // loadSendFeedInfo read the new extras instead of the launching ones.
        if (getActivity() != null) getActivity().setIntent(intent);
        applyIntentTab();
        if (photoAlbumFragment != null) {
            photoAlbumFragment.handleIntent(intent);
        }
        loadSendFeedInfo();
    }

    private void loadSendFeedInfo() {
        if (getActivity() != null) {
            // Gson returns null for a missing extra, which leaves sendFeedInfo null and the tabs
            // unlocked.
            sendFeedInfo = JsonUtils.getPlainGson().fromJson(getActivity().getIntent().getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
            // A re-edit pins the user to the current tab: swiping is disabled and the tab strip is
            // removed from layout.
            if (sendFeedInfo != null && sendFeedInfo.isReedit()) {
                viewPager.setCanScroll(false);
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null)
            getActivity().setResult(1012);
        finishPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored; each request code goes only to the child page that
        // handles it, and only if that page was created.
        if (data != null) {
            // 拍照页面
            if (takePictureFragment != null) {
                if (requestCode == 12297) {
                    if (data != null) {
                        String videoDraftInfo = data.getStringExtra("key_take_picture_result");
                        takePictureFragment.returnResult(videoDraftInfo);
                    }
                }
            }
            // 相册选择页面
            if (photoAlbumFragment != null) {
                if (requestCode == 8290) {
                    String previewData = data.getStringExtra("key_preview_photo");
                    // Restores the album's selection from the preview page's JSON result.
                    PreviewPhotoBean previewPhotoBean = JsonUtils.getPlainGson().fromJson(previewData, PreviewPhotoBean.class);
                    photoAlbumFragment.restoreFromPreview(previewPhotoBean);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_camera_tool;
    }

    private void applyIntentTab() {
        if (getActivity() == null || getActivity().getIntent() == null)
            return;
        fromPageType = (CameraToolFromPageType) getActivity().getIntent().getSerializableExtra("key_from_page");
        CameraTabType cameraTabType = CameraTabType.getTabByName(getActivity().getIntent().getStringExtra("key_current_tab"));
        // Only an intent from the send-feed flow moves the pager; other sources keep the current
        // tab.
        if (fromPageType == CameraToolFromPageType.FROM_SEND_FEED) {
            viewPager.setCurrentItem(cameraTabType.getTabValue());
        }
    }

    private void bindAlbumListeners() {
        if (photoAlbumFragment != null) {
            // Loaded buckets fill the chooser overlay; picking a bucket that has media switches
            // the album to it and closes the overlay, while an empty bucket is ignored and the
            // overlay stays open.
            photoAlbumFragment.setMediaLoadCallback(bucketList -> albumPhotoSelectView.setBuckets(bucketList));
            albumPhotoSelectView.setOnAlbumBucketClickListener(bucket -> {
                if (!CollectionUtils.isEmpty(bucket.getMediaList())) {
                    photoAlbumFragment.switchBucket(bucket);
                    toggleAlbumSelect();
                }
            });
        }
    }

    final void toggleAlbumSelect() {
        if (photoAlbumFragment != null) {
            int visibility = albumPhotoSelectView.getVisibility();
            // Flips the overlay between VISIBLE and GONE, then reads the new visibility to tell
            // the album which arrow state to show.
            albumPhotoSelectView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            photoAlbumFragment.updateBucketArrow(albumPhotoSelectView.getVisibility() == View.VISIBLE ? 4 : 0);
        }
    }

    private void registerCallback() {
        // caches the located position for the home page
        LocationHelper.create().addListener((latitude, longitude, address) -> {
            HomePageDataProvider homePageDataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();
            LocationData locationData = new LocationData(latitude, longitude, address);
            homePageDataProvider.setCacheLocation(locationData);
            // Saved right away so the cached position persists, then the same coordinates are
            // passed to ToolLocationUtils.
            homePageDataProvider.saveData();
            ToolLocationUtils.updateLocation(locationData.getLatitude(), locationData.getLongitude());
        });
    }

    private void initArguments() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        fragmentList = new ArrayList<>();
        String joinTopicName = getActivity().getIntent().getStringExtra("key_join_topic_name");
        boolean shouldShowLiveTab = getActivity().getIntent().getBooleanExtra("key_should_show_live_tab", false);
        if (getActivity().getIntent().hasExtra("key_from_page")) {
            fromPageType = (CameraToolFromPageType) getActivity().getIntent().getSerializableExtra("key_from_page");
        }
        schema = getActivity().getIntent().getStringExtra("key_schema_sf");
        openCameraJsResult = (OpenCameraJsResult) getActivity().getIntent().getSerializableExtra("key_subject_js_result");
        String sendFeedStatisticsString = getActivity().getIntent().getStringExtra("key_from_statistics_data");
        // The statistics JSON is parsed once and shared by every child page created below.
        SendFeedStatisticsData sendFeedStatisticsData = JsonUtils.getPlainGson().fromJson(sendFeedStatisticsString, SendFeedStatisticsData.class);
        // The call order fixes the tab order: album, take picture, video, live. A skipped tab
        // shifts later ones down, e.g. from SCHOOL_BIBI_PUBLISH take picture becomes position 0.
        addPhotoAlbumTab(joinTopicName, sendFeedStatisticsData);
        addTakePictureTab(joinTopicName, sendFeedStatisticsData);
        addCaptureVideoTab(sendFeedStatisticsData);
        checkLiveTab(shouldShowLiveTab);
    }

    private void addTakePictureTab(String joinTopicName, SendFeedStatisticsData sendFeedStatisticsData) {
        // The take-picture tab is added in every case.
        takePictureFragment = TakePictureFragment.newInstance(joinTopicName, sendFeedStatisticsData, fromPageType, openCameraJsResult, schema);

        fragmentList.add(takePictureFragment);
    }

    private void addPhotoAlbumTab(String joinTopicName, SendFeedStatisticsData sendFeedStatisticsData) {
        if (!isFromSchoolBibiPage()) {
            photoAlbumFragment = PhotoAlbumFragment.newInstance(joinTopicName, sendFeedStatisticsData, getActivity().getIntent().getStringExtra("key_send_feed_info"), fromPageType, openCameraJsResult, schema);
            fragmentList.add(photoAlbumFragment);
        }
    }

    private void addCaptureVideoTab(SendFeedStatisticsData sendFeedStatisticsData) {
        // The video tab is left out for profile edit, long-video and school-bibi sources.
        if (!isFromProfileEdit() && !isFromLongVideoPage() && !isFromSchoolBibiPage()) {
            captureVideoFragment = CaptureVideoFragment.newInstance(sendFeedStatisticsData);
            // Swiping is disabled while recording and enabled again when the callback reports
            // false.
            captureVideoFragment.setRecordStateCallback(isCapturing -> viewPager.setCanScroll(!isCapturing));
            fragmentList.add(captureVideoFragment);
        }
    }

    private void checkLiveTab(boolean shouldShowLiveTab) {
        LiveIdentityType liveIdentityType = FlowApplication.getSharedPreferenceProvider().getLiveDataProvider().getLiveIdentityType();
        // No live tab when the identity is unknown or LIVE_NON, or when key_should_show_live_tab
        // is true.
        if (liveIdentityType == null || liveIdentityType == LiveIdentityType.LIVE_NON || shouldShowLiveTab) {
            return;
        }
        // The live tab comes last (CameraTabType.LIVE). Once the anchor is live, the pager and the
        // tab strip are locked, as during a re-edit.
        liveAnchorClientFragment = LiveAnchorClientFragment.newInstance();
        liveAnchorClientFragment.setStartLiveCallback(aVoid -> {
            viewPager.setCanScroll(false);
            tabLayout.setVisibility(View.GONE);
        });
        fragmentList.add(liveAnchorClientFragment);
    }

    /**
     * setup并且指定currentItem
     */
    private void setupViewPager() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // The tab is looked up by name, and its tab value is used directly as the pager position.
        CameraTabType cameraTabType = CameraTabType.getTabByName(getActivity().getIntent().getStringExtra("key_current_tab"));
        String[] titles = getTabTitles();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, Arrays.asList(titles));

        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BaseFragment baseFragment = fragmentList.get(position);
                if (baseFragment instanceof PhotoAlbumFragment) {
                    // INVISIBLE keeps the close button's space on the album tab, where the album's
                    // back callback handles leaving.
                    imageClosePage.setVisibility(View.INVISIBLE);
                } else {
                    imageClosePage.setVisibility(View.VISIBLE);
                }

                onTabSelected(baseFragment);
            }
        });
        imageClosePage.setOnClickListener(view -> finishPage());
        // A limit equal to the page count keeps every child fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Set after the listener is attached, so a start position other than 0 runs
        // onPageSelected; starting at 0 does not.
        viewPager.setCurrentItem(cameraTabType.getTabValue());
    }

    private boolean isFromProfileEdit() {
        return fromPageType == CameraToolFromPageType.FROM_PROFILE_EDIT;
    }

    private boolean isFromLongVideoPage() {
        return fromPageType == CameraToolFromPageType.LONG_VIDEO_SEND_PAGE;
    }

    private boolean isFromSchoolBibiPage() {
        return fromPageType == CameraToolFromPageType.SCHOOL_BIBI_PUBLISH;
    }

    /**
     * 选中tab页时，不同Fragment的处理逻辑
     *
     * @param fragment 当前Fragment
     */
    private void onTabSelected(BaseFragment fragment) {
        // Each handler checks the fragment's type itself, so all of them run on every selection
        // and only the matching one acts.
        onCaptureVideoSelected(fragment);
        onTakePictureSelected(fragment);
        onPhotoAlbumSelected(fragment);
    }

    private void onTakePictureSelected(BaseFragment fragment) {
        if (takePictureFragment != null && fragment instanceof TakePictureFragment) {
            // Shows the camera again when the take-picture tab becomes current.
            takePictureFragment.setCameraVisibility(View.VISIBLE);
        }
    }

    private void onPhotoAlbumSelected(BaseFragment fragment) {
        if (photoAlbumFragment == null) {
        }
    }

    private void onCaptureVideoSelected(BaseFragment fragment) {
        if (captureVideoFragment != null && fragment instanceof CaptureVideoFragment) {
            // Pauses capture when the video tab is selected.
            captureVideoFragment.pauseCapture();
        }
    }

    final void finishPage() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        getActivity().setResult(1012);
        // From the guide flow, the main screen opens on the RECOMMEND tab instead of this activity
        // just finishing.
        if (fromPageType == CameraToolFromPageType.FROM_GUIDE) {
            MainTabActivity.start(getActivity(), true, MainTabType.RECOMMEND, false);
        } else {
            getActivity().finish();
        }
    }

    private String[] getTabTitles() {
        // Titles line up with fragmentList by index; each slot is filled by a type check, and a
        // page matching no check leaves its slot null.
        String[] titles = new String[fragmentList.size()];
        for (int i = 0; i < fragmentList.size(); i++) {
            BaseFragment baseFragment = fragmentList.get(i);
            if (baseFragment instanceof TakePictureFragment) {
                titles[i] = ResourceUtils.getString(R.string.text_take_picture);
            }
            if (baseFragment instanceof PhotoAlbumFragment) {
                titles[i] = ResourceUtils.getString(R.string.text_photo_album);
            }
            if (baseFragment instanceof CaptureVideoFragment) {
                titles[i] = ResourceUtils.getString(R.string.text_video);
            }
            if (baseFragment instanceof LiveAnchorClientFragment) {
                titles[i] = ResourceUtils.getString(R.string.text_live);
            }
        }
        return titles;
    }
}
