/*
 * Builds a swipeable tab pager of feed pages: one tab named after the school when a school id is
 * in the arguments, otherwise one tab per labelled feed type, each backed by a SchoolFeedFragment.
 * createTabs fills the fragments list and the titles array that initViewPager hands to the pager,
 * so it must run before the adapter is set and before initListeners sizes the swipe-back state.
 * The visible child, found through its user-visible hint, receives activity results, touch
 * dispatch and the finish check, and page-scroll state is tracked so touch dispatch can tell when
 * a drag between pages is under way.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.event.RefreshSchoolFeedNearEvent;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.flyco.tablayout.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 上部分类页面（tab），下部数据部分
 */
public class SchoolHomePageFragment extends BaseFragment {

    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @Bind(R.id.commonViewPager)
    CommonViewPager commonViewPager;

    @Bind(R.id.img_back)
    ImageView imgBack;

    private ArrayList<ShowNearStudentResponse.OptionType> feedTypes;
    private List<ShowNearStudentResponse.OptionType> studentOptions;
    private String schoolId;
    private String schoolName;
    /**
     * True while the pager is dragging or settling, that is, in any non-zero scroll state; passed
     * to the feed page's touch handling.
     */
    private boolean pageScrolling;

    private String[] tabTitles;

    /**
     * Pages in tab order, filled once by createTabs and read by the pager adapter, the
     * visible-child lookup and the swipe-back state.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nearby_school;
    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            feedTypes = getArguments().getParcelableArrayList("key_school_feed_types");
            studentOptions = getArguments().getParcelableArrayList("key_near_student_option");
            schoolId = getArguments().getString("key_school_id");
            schoolName = getArguments().getString("key_school_name");
        }
        // The pager must be built first, since initListeners reads the number of fragments.
        initViewPager();
        initListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isFinishBlocked() {
        // Every page is a SchoolFeedFragment, so the cast holds; finishing follows the visible
        // page's isFeedListEmpty, and the base rule applies when no page is visible.
        return getCurrentFragment() != null ? ((SchoolFeedFragment) getCurrentFragment()).isFeedListEmpty() : super.isFinishBlocked();
    }

    private void initViewPager() {
        // Skipped while the host is gone or finishing, leaving the pager without an adapter.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<SlidingTabLayout.SimpleTextTabInfo> simpleTextTabInfos = createTabs();

        commonViewPager.setCanScroll(true);

        commonViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(tabTitles)));
        tabLayout.setViewPager(commonViewPager, simpleTextTabInfos);
        // The limit equals the page count, so every tab's fragment stays alive once created.
        commonViewPager.setOffscreenPageLimit(fragments.size());
        // Selects the first tab and enlarges its text here, because the page listener only runs on
        // later changes.
        tabLayout.onPageSelected(0);
        updateTabTextSize(0);
    }

    private List<SlidingTabLayout.SimpleTextTabInfo> createTabs() {
        List<String> tagTitles = new ArrayList<>();
        List<SlidingTabLayout.SimpleTextTabInfo> simpleTextTabInfos = new ArrayList<>();
        // School mode: a single tab titled with the school name and allowed a wider maximum width
        // than the per-type tabs, whose page receives only the school id.
        if (StringUtils.isNotEmpty(schoolId)) {
            tagTitles.add(schoolName);
            tabTitles = tagTitles.toArray(new String[1]);
            SlidingTabLayout.SimpleTextTabInfo info = new SlidingTabLayout.SimpleTextTabInfo(schoolName);
            info.setMaxWidth(FeedViewUtils.dpToPx(300.0F));
            simpleTextTabInfos.add(info);

            Bundle bundle = new Bundle();
            bundle.putString("key_school_id", schoolId);
            SchoolFeedFragment fragment = new SchoolFeedFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        } else {
            // Otherwise tabs, titles and fragments are appended together so their indices match;
            // for example, three types where the middle one has no label give two tabs, for the
            // first and third types.
            for (ShowNearStudentResponse.OptionType optionType : feedTypes) {
                if (StringUtils.isNotEmpty(optionType.getLabelText())) {
                    SlidingTabLayout.SimpleTextTabInfo info = new SlidingTabLayout.SimpleTextTabInfo(optionType.getLabelText());
                    info.setMaxWidth(FeedViewUtils.dpToPx(160.0F));
                    simpleTextTabInfos.add(info);

                    Bundle bundle = new Bundle();
                    // Each page gets its own copy of the student options list and its feed type.
                    bundle.putParcelableArrayList("key_near_student_option", new ArrayList<>(studentOptions));
                    bundle.putInt("key_school_feed_cur_type", optionType.getType());
                    SchoolFeedFragment fragment = new SchoolFeedFragment();
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    tagTitles.add(optionType.getLabelText());
                }
            }
            tabTitles = tagTitles.toArray(new String[tagTitles.size()]);
        }
        return simpleTextTabInfos;
    }

    private void initListeners() {
        commonViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabTextSize(position);
                // Any playing audio is stopped on each page change.
                MusicServiceHelper.stop();
            }
        });

        final BaseSwipeBackActivity activity = (BaseSwipeBackActivity) getActivity();
        if (null != activity) {
            // Swipe-back state starts at page 0 of the page count and is updated on every
            // selection below.
            activity.getSwipeBackLayout().updateSwipeState(0, fragments.size());
        }
        commonViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (null != activity) {
                    activity.getSwipeBackLayout().updateSwipeState(position, fragments.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageScrolling = state != 0;
            }
        });

        imgBack.setOnClickListener(SchoolHomeClickListener.create(this));
    }

    static void onBackClick(SchoolHomePageFragment fragment, View view) {
        fragment.getActivity().finish();
    }

    public boolean dispatchFeedTouch(MotionEvent ev) {
        BaseFragment currentFragment = getCurrentFragment();
        // False when the visible child is missing or not a feed page; otherwise that page decides,
        // told whether the pager is mid-scroll.
        return currentFragment instanceof SchoolFeedFragment && ((SchoolFeedFragment) currentFragment).dispatchTouchEvent(ev, pageScrolling);
    }

    public BaseFragment getCurrentFragment() {
        // Returns the first page whose user-visible hint is set, or null when none is.
        for (int i = 0; i < CollectionUtils.nullToEmpty(fragments).size(); i++) {
            BaseFragment fragment = CollectionUtils.nullToEmpty(fragments).get(i);
            if (fragment != null && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }

        return null;
    }

    //让选中的字号变大，未选中字号变小
    private void updateTabTextSize(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Sizes use TextView's default unit, scaled pixels: 17 for the selected tab and 14 for
            // the rest.
            tabLayout.getTitleView(i).setTextSize(i == position ? 17 : 14);
        }
    }

    public View getTabLayout() {
        return tabLayout;
    }

    public void onEventMainThread(RefreshSchoolFeedNearEvent event) {
        // Each event switches the pager to the second page.
        commonViewPager.setCurrentItem(1);
    }
}
