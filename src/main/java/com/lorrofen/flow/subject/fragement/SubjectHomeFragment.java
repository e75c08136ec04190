/*
 * Hosts a three-tab subject page: two SubjectFeedListFragment lists (feed page types 1 and 2) and
 * a SubjectWebViewFragment. initViews binds the views and builds the pager and tabs, picking the
 * starting tab from the activity intent. initTabListeners then keeps swipe-back state, tab text
 * size and scroll state in step with paging. Back presses, activity results and touches go to
 * whichever child has its user-visible hint set.
 */
package com.lorrofen.flow.subject.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.event.SubjectDrawFeedReadEvent;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.share.SubjectDetailShare;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubjectHomeFragment extends BaseFragment {

    @Bind(R.id.tab_layout_top)
    SlidingTabLayout tabLayout;
    @Bind(R.id.common_view_pager)
    CommonViewPager commonViewPager;

    /**
     * Child pages in tab order: index 0 is hottest, 1 is newest and 2 is the web (join) page. The
     * list is filled by createTabPages and read by the adapter, the swipe-back updates and the
     * visible-child lookups.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Titles handed to TabPagerAdapter. They are set as a side effect of createTabInfos, so the
     * field is null until that runs.
     */
    private String[] subjectTitles;

    /**
     * True while the pager is in any state other than SCROLL_STATE_IDLE (dragging or settling). It
     * is passed to the visible feed list's handleTouchEvent.
     */
    private boolean isPageScrolling;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subject_home;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Binding must come first, because both init methods dereference tabLayout and
        // commonViewPager. initViewPager must also run before initTabListeners, which reads
        // fragments.size().
        ButterKnife.bind(this, rootView);
        initViewPager();
        initTabListeners();
    }

    @Override
    public void onPause() {
        // Posts a SubjectDrawFeedReadEvent with true on every pause, before the base class pauses.
        EventBus.getDefault().post(new SubjectDrawFeedReadEvent(true));
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only a visible current child handles back; otherwise the base behaviour runs.
        if (getCurrentFragment() != null && getCurrentFragment().isVisible()) {
            getCurrentFragment().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the web child, whose camera flow uses request code 1011. The
        // feed-list children do not receive them here.
        if (getCurrentFragment() != null && getCurrentFragment() instanceof SubjectWebViewFragment) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * touch区域是否在feedlist上
     */
    public boolean dispatchFeedListTouch(MotionEvent ev) {
        // Checks the children in tab order and delegates to the first one that is both
        // user-visible and a SubjectFeedListFragment. When only the web page is visible, or
        // fragments is empty, false is returned.
        if (!CollectionUtils.isEmpty(fragments)) {
            for (BaseFragment fragment : fragments) {
                if (fragment.getUserVisibleHint()) {
                    if (fragment instanceof SubjectFeedListFragment) {
                        return ((SubjectFeedListFragment) fragment).handleTouchEvent(ev, isPageScrolling);
                    }
                }
            }
        }
        return false;
    }

    private void initViewPager() {
        // Skips setup when the fragment is detached or the activity is finishing. The pager is
        // then left without an adapter, and fragments stays empty.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The start option comes from the launching intent and defaults to 0. A value of 0 selects
        // the hottest tab, and 1 selects index 2, the join tab. Other values leave the tab
        // layout's default selection.
        int position = getActivity().getIntent().getIntExtra("params_subject_option", 0);
        // Also creates the child fragments and subjectTitles, so it must run before the adapter is
        // built below.
        List<SlidingTabLayout.SimpleTextTabInfo> tabInfos = createTabInfos();
        commonViewPager.setCanScroll(true);
        commonViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(subjectTitles)));
        tabLayout.setViewPager(commonViewPager, tabInfos);
        if (position == 0) {
            tabLayout.setCurrentTab(0);
        } else if (position == 1 && tabLayout.getTabCount() >= 2) {
            tabLayout.setCurrentTab(2);
        }
        // The limit equals the page count (3), so no page is torn down while another tab is shown.
        commonViewPager.setOffscreenPageLimit(fragments.size());
        updateTabTextSize(tabLayout.getCurrentTab());
        //进入话题统计
        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_SUBJECT_DRAW_PAGE, PageUserActionStatisticsData.PageType.PAGE_OTHER);
    }

    private void initTabListeners() {
        final BaseSwipeBackActivity swipeBackActivity = (BaseSwipeBackActivity) getActivity();
        if (swipeBackActivity != null) {
            // Sets the initial swipe-back state for page 0 of fragments.size() pages, and the
            // pager listener repeats this on every page change. The cast throws if the host is not
            // a BaseSwipeBackActivity.
            swipeBackActivity.getSwipeBackLayout().updateSwipeState(0, fragments.size());
        }
        commonViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabTextSize(position);
                if (swipeBackActivity != null) {
                    swipeBackActivity.getSwipeBackLayout().updateSwipeState(position, fragments.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isPageScrolling = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index 2 is the join tab, so only selecting it is reported.
                if (position == 2) {
                    //加入tab点击统计
                    FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_SUBJECT_DRAW_JOIN_TAB, PageUserActionStatisticsData.PageType.PAGE_OTHER);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The three labels must stay in the same order as the pages that createTabPages, called here,
     * adds to fragments and subjectTitles.
     */
    private List<SlidingTabLayout.SimpleTextTabInfo> createTabInfos() {
        List<SlidingTabLayout.SimpleTextTabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new SlidingTabLayout.SimpleTextTabInfo(ResourceUtils.getString(R.string.text_hottest)));
        tabInfos.add(new SlidingTabLayout.SimpleTextTabInfo(ResourceUtils.getString(R.string.text_newly)));
        tabInfos.add(new SlidingTabLayout.SimpleTextTabInfo(ResourceUtils.getString(R.string.text_join)));
        subjectTitles = createTabPages();
        return tabInfos;
    }

    private String[] createTabPages() {
        List<String> pages = new ArrayList<>();
        Bundle hotSubjectBundle = new Bundle();
        // Feed page type 1 is used for the hottest list and 2 for the newest list, passed under
        // KEY_FEED_PAGE_TYPE.
        hotSubjectBundle.putInt(SubjectFeedListFragment.KEY_FEED_PAGE_TYPE, 1);
        SubjectFeedListFragment hotestFragment = new SubjectFeedListFragment();
        hotestFragment.setArguments(hotSubjectBundle);
        fragments.add(hotestFragment);

        Bundle newSubjectBundle = new Bundle();
        newSubjectBundle.putInt(SubjectFeedListFragment.KEY_FEED_PAGE_TYPE, 2);
        SubjectFeedListFragment newestFragment = new SubjectFeedListFragment();
        newestFragment.setArguments(newSubjectBundle);
        fragments.add(newestFragment);

        Bundle webBundle = new Bundle();
        // The web title is set only when the host is a SubjectDetailActivity; otherwise the bundle
        // carries just the reload flag.
        if (getActivity() != null && getActivity() instanceof SubjectDetailActivity) {
            webBundle.putString("KEY_WEB_TITLE", ((SubjectDetailActivity) getActivity()).getSubjectTitle());
        }
        // SubjectWebViewFragment reads this flag in onCreate and uses it to reload the page on the
        // first resume after each stop.
        webBundle.putBoolean("key_need_reload", true);
        BaseFragment webViewFragment = (BaseFragment) Fragment.instantiate(getActivity(), SubjectWebViewFragment.class.getName(), webBundle);
        fragments.add(webViewFragment);

        pages.add(ResourceUtils.getString(R.string.text_hottest));
        pages.add(ResourceUtils.getString(R.string.text_newly));
        pages.add(ResourceUtils.getString(R.string.text_join));

        return pages.toArray(new String[pages.size()]);
    }


    private void updateTabTextSize(int position) {
        // Sets every tab title to size 14 (sp, the TextView default unit).
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = tabLayout.getTitleView(i);
            textView.setTextSize(14);
        }
    }

    public View getTabLayout() {
        return tabLayout;
    }

    public BaseFragment getCurrentFragment() {
        // Returns the first child whose user-visible hint is set, or null when there is none.
        for (int i = 0; i < CollectionUtils.nullToEmpty(fragments).size(); i++) {
            BaseFragment fragment = CollectionUtils.nullToEmpty(fragments).get(i);
            if (fragment != null && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    public void openPublishPage() {
        //打开分享面板
        if (getCurrentFragment() != null && getActivity() != null
                && StringUtils.isNotEmpty(((SubjectDetailActivity) getActivity()).getPageSf()) && CollectionUtils.isMapNotEmpty(((SubjectDetailActivity) getActivity()).getTopicConfigInfos())) {
            SubjectDetailShare.getInstance().showShareDialog(getActivity(), ((SubjectDetailActivity) getActivity()).getTopicConfigInfos(), ((SubjectDetailActivity) getActivity()).getPageSf(), 11);
        }
    }
}
