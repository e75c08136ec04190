/*
 * Hosts two cover-picking pages in a pager that cannot be swiped, with video-frame cropping first
 * and album picking second, switched by a row of text tabs. It also holds a bucket picker overlay
 * that serves the album page. initView reads SendFeedInfoData from the activity intent, creates
 * the child fragments and wires their callbacks, builds the pager, then builds the tabs and
 * selects the first one. Both children's close paths end in finishWithResult.
 */
package com.lorrofen.flow.tool.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.view.AlbumPhotoSelectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 选择封面的fragment
 */

public class CoverChooseFragment extends BaseFragment {

    /**
     * Each constant pairs a tab index with its label. Declaration order gives the tab order built
     * in setupTabs, and the labels are read once, when the enum class initializes.
     */
    private enum EditCoverType {
        CROP_VIDEO(0, ResourceUtils.getString(R.string.text_crop_video_cover)),
        CHOOSE_ALBUM(1, ResourceUtils.getString(R.string.text_choose_album_cover));
        private String tabName;
        private int position;

        public String getTabName() {
            return tabName;
        }

        public int getPosition() {
            return position;
        }

        EditCoverType(int position, String tabName) {
            this.tabName = tabName;
            this.position = position;
        }

        /**
         * Returns the constant whose position matches, falling back to CROP_VIDEO. For example, 1
         * gives CHOOSE_ALBUM and 5 gives CROP_VIDEO.
         */
        public static EditCoverType get(int position) {
            for (EditCoverType editCoverType : values()) {
                if (editCoverType.getPosition() == position) {
                    return editCoverType;
                }
            }
            return EditCoverType.CROP_VIDEO;
        }
    }


    /**
     * 重写getLayoutId,返回调用方的布局Res Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cover_choose;
    }

    private SendFeedInfoData sendFeedInfo;
    CoverAlbumFragment albumFragment;
    private CoverCropVideoFragment cropVideoFragment;
    private List<BaseFragment> fragments;

    @Bind(R.id.layout_tab_container)
    LinearLayout mLayoutTabContainer;

    @Bind(R.id.viewPager)
    CommonViewPager mViewPager;

    @Bind(R.id.view_album_photo_select)
    AlbumPhotoSelectView mAlbumPhotoSelectView;

    @Override
    protected void initView(View layoutRoot, Bundle savedInstanceState) {
        // Views are bound before anything else. Without an activity, no fragments or tabs are
        // created.
        ButterKnife.bind(this, layoutRoot);
        if (getActivity() == null) {
            return;
        }

        // Gson returns null for a null string, so a missing extra leaves sendFeedInfo null, and
        // the album page then gets an empty argument bundle.
        sendFeedInfo = JsonUtils.getPlainGson().fromJson(getActivity().getIntent().getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
        fragments = new ArrayList<>();
        initView();
    }

    private void initView() {
        // createFragments must fill fragments before setupViewPager reads their count and titles.
        // setupTabs runs last because selecting the first tab moves the pager, which needs its
        // adapter.
        createFragments();
        setupViewPager();
        bindAlbumCallbacks();
        setupTabs();
    }

    /**
     * 创建选项卡
     */
    private void setupTabs() {

        int paddingPx = ViewUtils.dpToPxFromApp(80.0f);
        // The cast requires the tab row's parent to be a RelativeLayout. The row gets 80dp margins
        // on the left and right.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutTabContainer.getLayoutParams();
        layoutParams.setMargins(paddingPx, 0, paddingPx, 0);
        mLayoutTabContainer.setLayoutParams(layoutParams);

        // Clearing first keeps a rebuild from adding duplicate tabs.
        mLayoutTabContainer.removeAllViews();
        EditCoverType coverType;
        for (int i = 0; i < EditCoverType.values().length; i++) {
            coverType = EditCoverType.values()[i];

            final TextView tab = createTabView(coverType.getTabName());
            tab.setOnClickListener(v -> selectTab(tab));
            mLayoutTabContainer.addView(tab);
            // Selecting the first tab at build time also moves the pager to page 0.
            if (i == 0) {
                selectTab(tab);
            }
        }
    }

    /**
     * 创建内层的名字
     */
    private TextView createTabView(String tabName) {
        TextView textView = new TextView(getActivity());
        // Zero width with weight 1 splits the row equally among the tabs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        textView.setLayoutParams(layoutParams);
        textView.setText(tabName);
        textView.setTextColor(ResourceUtils.getColor(R.color.flow_front_d));
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * 切换类型
     */
    private void selectTab(TextView selectedTextView) {
        // Styles every TextView child: the selected one white and bold, the others grey and
        // normal. Only the selected child's index picks the page, so this mapping holds only while
        // the row holds just the tabs, in enum order.
        int childCount = mLayoutTabContainer.getChildCount();
        TextView child;
        for (int i = 0; i < childCount; i++) {
            View view = mLayoutTabContainer.getChildAt(i);
            if (view instanceof TextView) {
                child = (TextView) view;
                child.setTextColor(ResourceUtils.getColor(selectedTextView == child ? R.color.white : R.color.flow_front_d));
                child.setTypeface(Typeface.defaultFromStyle(selectedTextView == child ? Typeface.BOLD : Typeface.NORMAL));
                if (selectedTextView == child) {
                    switchPage(EditCoverType.get(i));
                }
            }
        }
    }


    private void switchPage(EditCoverType editCoverType) {
        if (editCoverType != null) {
            switch (editCoverType) {
                case CROP_VIDEO:
                    // Pages 0 and 1 must match the order used in createFragments. Passing false
                    // switches without a scroll animation.
                    mViewPager.setCurrentItem(0, false);
                    break;
                case CHOOSE_ALBUM:
                    mViewPager.setCurrentItem(1, false);
                    break;
            }
        }
    }

    /**
     * 设置viewPager数据
     */
    private void setupViewPager() {

        if (getActivity() != null) {

            String[] fragmentTitles = getTabTitles();
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(fragmentTitles));
            mViewPager.setAdapter(tabPagerAdapter);
            // Swiping is off, so pages change only through the tabs. An offscreen limit equal to
            // the page count keeps both pages alive.
            mViewPager.setCanScroll(false);
            mViewPager.setOffscreenPageLimit(fragments.size());
        }
    }

    /**
     * 这是集合  获取 没一个坐标的 内容
     */
    private String[] getTabTitles() {

        // Titles come from each fragment's type; any other type leaves a null entry.
        String[] titles = new String[fragments.size()];
        BaseFragment fragment;
        for (int i = 0; i < fragments.size(); i++) {
            fragment = fragments.get(i);
            if (fragment instanceof CoverAlbumFragment) {
                titles[i] = ResourceUtils.getString(R.string.text_choose_album_cover);
            } else if (fragment instanceof CoverCropVideoFragment) {
                titles[i] = ResourceUtils.getString(R.string.text_crop_video_cover);
            }
        }
        return titles;
    }

    /**
     * 创建内部fragment
     */
    private void createFragments() {
        // The crop page is added first and the album page second, matching the EditCoverType
        // positions.
        cropVideoFragment = CoverCropVideoFragment.newInstance();
        cropVideoFragment.setCallback(aVoid -> finishWithResult());
        fragments.add(cropVideoFragment);

        albumFragment = CoverAlbumFragment.newInstance(sendFeedInfo);
        // Tapping the album page's bucket name opens or closes the picker.
        albumFragment.setDoneClickListener(v -> toggleAlbumSelectView());
        albumFragment.setCloseCallback(aVoid -> finishWithResult());
        fragments.add(albumFragment);

    }

    private void bindAlbumCallbacks() {
        if (albumFragment != null) {
            // Each successful album query fills the picker. Picking a bucket that has media shows
            // it and closes the picker; an empty bucket is ignored, and the picker stays open.
            albumFragment.setBucketsCallback(buckets -> mAlbumPhotoSelectView.setBuckets(buckets));
            mAlbumPhotoSelectView.setOnAlbumBucketClickListener(bucket -> {
                if (!CollectionUtils.isEmpty(bucket.getMediaList())) {
                    albumFragment.selectBucket(bucket);
                    toggleAlbumSelectView();
                }
            });
        }
    }

    /**
     * Flips the picker between VISIBLE and GONE, then sends the album page the opposite state. For
     * example, GONE becomes VISIBLE and updateArrowIcon(INVISIBLE) shows the up arrow.
     */
    final void toggleAlbumSelectView() {
        if (mAlbumPhotoSelectView != null) {
            int visibility = mAlbumPhotoSelectView.getVisibility();
            mAlbumPhotoSelectView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            albumFragment.updateArrowIcon(mAlbumPhotoSelectView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    final void finishWithResult() {
        // Sets result code 1012 and finishes only while the activity is alive and not already
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().setResult(1012);
            getActivity().finish();
        }
    }
}
