/*
 * Hosts the recommend tab, which is a horizontal strip of channel tabs above a container that
 * shows one child page per channel. Channels come from the view model when online, or from the
 * list cached in HomePageDataProvider when offline. Each time channels arrive, setupChannels
 * rebuilds the page fragments, the tab adapter and the listeners from scratch. showFragment is the
 * single path for switching pages: it adds a page on first use, hides the others and records
 * currentFragment and selectedIndex. Visibility callbacks, tab scrolling and page switches send
 * channel-entry and tab-show statistics, and a follow-guide flag in shared preferences can force a
 * return to the first channel.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.abtest.FlowAbTest;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFlow;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.RecommendTabTitleAdapter;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.AutoPlayStatusEvent;
import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.persistence.provider.FollowGuideRecommendDataProvider;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.listener.Refreshable;
import com.lorrofen.flow.main.callback.DragItemCallback;
import com.lorrofen.flow.main.helper.RecommendTabGuide;
import com.lorrofen.flow.main.viewmodel.RecommendPageViewModel;
import com.lorrofen.flow.search.activity.SearchPageActivity;
import com.lorrofen.flow.statistics.StayDurationStatistics;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * loadData relies on viewModel, which initView creates, and every page switch relies on the lists
 * that setupChannels creates.
 */
public class RecommendTabFragment extends AsyncLoadFragment {

    @Bind(R.id.rv_tab_layout)
    RecyclerView channelTabs;

    /**
     * Holds one page per entry in channels, at the same index. setupChannels refills both lists
     * together, and tab clicks index both with the adapter position.
     */
    List<BaseFragment> pageFragments;
    List<RecChannelsResponse.Channel> channels = new ArrayList<>();
    RecommendTabTitleAdapter tabAdapter;
    private RecommendPageViewModel viewModel;
    /**
     * Position in pageFragments of the page last passed to showFragment. It is reported as the
     * entered channel when the tab becomes visible or resumes.
     */
    private int selectedIndex = 0;

    private BaseFragment currentFragment;
    /**
     * Pages already added to the child fragment manager. showFragment uses it to add each page
     * only once and to hide all of them, and setupChannels removes them when it rebuilds.
     */
    private List<BaseFragment> attachedFragments;

    private HomePageDataProvider homePageDataProvider;
    private FollowGuideRecommendDataProvider followGuideDataProvider;

    @Bind(R.id.image_search)
    ImageView search;

    @Bind(R.id.layout_tab_and_search)
    RelativeLayout layoutTabAndSearch;

    /**
     * sub is later parsed as an integer and matched against channel ids, not positions. For
     * example, "7" selects whichever tab has id 7.
     */
    public static RecommendTabFragment newInstance(String sub) {
        RecommendTabFragment fragment = new RecommendTabFragment();
        Bundle args = new Bundle();
        args.putString("key_sub_tab", sub);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homePageDataProvider = FlowApplication.getHomePageDataProvider();
        followGuideDataProvider = FlowApplication.getSharedPreferenceProvider().getFollowGuideRecommendDataProvider();
        setLazyLoad(true);
        // Registered here and unregistered in onDestroy, so a view made again for the same fragment
        // still gets the events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the tab is entered, this restarts stay timing and the reco flow, reports the selected
     * channel, may jump back to the first channel, then clears and re-sends tab-show events. When
     * it is left, it ends both. channelTabs can still be null before the view is bound, and
     * reportVisibleChannelShow checks for that.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StayDurationStatistics.startPageStay(FromPage.RECOMMEND_OUT);
            reportChannelEnter(selectedIndex, channels);
            switchToFirstRecommendIfNeeded();
            FlowUBCPageShow.eventShow("reco");
            FlowUBCFlow.beginFlow("reco");
            FlowUBCPageShow.recoTabDataClear();
            reportVisibleChannelShow(channelTabs, channels);
        } else {
            StayDurationStatistics.endPageStay();
            FlowUBCFlow.endFlow("reco");
        }
    }

    /**
     * EventBus calls this on the main thread. Only a staggered page is told to redraw when the
     * auto-play status changes.
     */
    public void onEventMainThread(AutoPlayStatusEvent event) {
        if (currentFragment != null && currentFragment instanceof RecommendStaggeredFragment) {
            ((RecommendStaggeredFragment) currentFragment).notifyDataChanged();
        }
    }

    /**
     * Acts only when the follow-guide flag is set and channels is non-empty. Channels is only
     * filled by setupChannels, so tabAdapter and pageFragments exist by then. The flag is cleared
     * first so the jump happens once. consumeFollowGuideRecommend clears the same flag, so
     * whichever of the two runs first takes it.
     */
    private void switchToFirstRecommendIfNeeded() {
        FollowGuideRecommendDataProvider followGuideDataProvider = FlowApplication.getSharedPreferenceProvider().getFollowGuideRecommendDataProvider();
        if (followGuideDataProvider.isShouldSwitchRecommend() && ObjectUtils.isNotEmpty(channels)) {
            followGuideDataProvider.setShouldSwitchRecommend(false);
            tabAdapter.selectTab(0);
            AsyncLoadFragment fragment = (AsyncLoadFragment) pageFragments.get(0);
            showFragment(fragment);
            // 滚回到最左侧的tab
            channelTabs.post(() -> channelTabs.smoothScrollBy(-10000, 0));
            // Only the list-style page is asked to load the follow guide; a staggered first page
            // is just shown.
            if (fragment instanceof ItemRecommendChannelFragment) {
                ItemRecommendChannelFragment itemChannelFragment = (ItemRecommendChannelFragment) fragment;
                itemChannelFragment.tryLoadFollowGuide();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_tab;
    }

    /**
     * Repeats the entry and tab-show reports on resume, but only while this tab is the one the
     * user sees.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            reportChannelEnter(selectedIndex, channels);
            FlowUBCPageShow.recoTabDataClear();
            reportVisibleChannelShow(channelTabs, channels);
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        viewModel = ViewModelProviders.of(this).get(RecommendPageViewModel.class);
        // Removing earlier observers first keeps a recreated view from adding a second observer to
        // the same LiveData.
        viewModel.getRecChannelsData().removeObservers(this);
        viewModel.getRecChannelsData().observe(this, resource -> {
            // Loading states and missing payloads are skipped, so only a finished response builds
            // tabs.
            if (resource == null || resource.isLoading() || resource.data == null) {
                return;
            }
            RecChannelsResponse.RecChannelsData data = resource.data.getData();
            // Taken before the build so the recommend page receives the guide data. Taking it also
            // clears the switch flag.
            FeedDataListResponse.HomeFollowGuideRecommend followGuideRecommend = consumeFollowGuideRecommend();
            // A response without data still builds a single recommend page. Drag handling and the
            // tab guide are set up only when real channel data arrives.
            if (data == null) {
                setupChannels(Collections.emptyList(), 0, followGuideRecommend, false);
            } else {
                int defaultIndex = getInitialChannelIndex(data.getDefaultDisChannelId());
                setupChannels(data.getChannels(), defaultIndex, followGuideRecommend, false);
                initTabInteraction(tabAdapter);
            }
        });
    }

    @Nullable
    final FeedDataListResponse.HomeFollowGuideRecommend consumeFollowGuideRecommend() {
        FeedDataListResponse.HomeFollowGuideRecommend followGuideRecommend = null;
        if (followGuideDataProvider.isShouldSwitchRecommend()) {
            followGuideDataProvider.setShouldSwitchRecommend(false);
            followGuideRecommend = followGuideDataProvider.getHomeFollowGuideRecommend();
        }
        return followGuideRecommend;
    }

    /**
     * Returns the channel id from the key_sub_tab argument when it parses as an integer. A missing
     * argument or non-numeric text throws inside valueOf and falls back to the passed default id.
     * For example, sub "3" gives 3, and sub "abc" gives index.
     */
    private int getInitialChannelIndex(int index) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String sub = bundle.getString("key_sub_tab");
            try {
                return Integer.valueOf(sub);
            } catch (Exception e) {
            }
        }
        return index;
    }

    @Override
    protected void loadData() {
        if (!NetworkUtils.isNetworkConnected(ContextHolder.getContext())) {
            List<RecChannelsResponse.Channel> channelList = homePageDataProvider.getChannelList();
            if (!CollectionUtils.isEmpty((Collection) channelList)) {
                setupChannels(channelList, 0, null, true);
            }
        } else {
            viewModel.loadRecChannels();
        }
    }

    /**
     * Does nothing when there is no current page or the current page does not implement
     * Refreshable.
     */
    public void refreshCurrentFragment() {
        Refreshable refreshable = getCurrentPageListener();
        if (refreshable != null) {
            refreshable.onRefresh();
        }
    }

    /**
     * Removes every channel with id 14, in place from the caller's list. It does this only when
     * isNewVersion is true and the flowshipinAB switch is 2 or 3; the default of -1 leaves the
     * list untouched.
     */
    private void removeHiddenChannel(List<RecChannelsResponse.Channel> channels) {
        if (!FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().isNewVersion()) {
            return;
        }
        int shipin = FlowAbTest.getInstance().getSwitch("flowshipinAB", -1);
        boolean hide = shipin == 2 || shipin == 3;
        if (hide && !CollectionUtils.isEmpty((Collection) channels)) {
            Iterator<RecChannelsResponse.Channel> iterator = channels.iterator();
            while (iterator.hasNext()) {
                RecChannelsResponse.Channel channel = iterator.next();
                if (channel.getId() == 14) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Rebuilds all pages from scratch: pageFragments and attachedFragments are replaced, and
     * fragments added before are removed from the child fragment manager.
     */
    final void setupChannels(List<RecChannelsResponse.Channel> channels, int defaultIndex, FeedDataListResponse.HomeFollowGuideRecommend followGuideRecommend, boolean dataLoaded) {
        // Filtering happens before saving, so the cached list never holds the removed channel
        // either.
        removeHiddenChannel(channels);
        // Pages from the previous build are removed before the lists are replaced. After the
        // replacement nothing would reference them, so showFragment could no longer hide them.
        if (attachedFragments != null && !attachedFragments.isEmpty()) {
            FragmentTransaction removeTrx = getChildFragmentManager().beginTransaction();
            for (BaseFragment f : attachedFragments) {
                removeTrx.remove(f);
            }
            removeTrx.commitAllowingStateLoss();
        }
        pageFragments = new ArrayList<>();
        attachedFragments = new ArrayList<>();
        this.channels.clear();
        // With no channels, the tab strip is hidden and a single locally made recommend channel
        // gets a page. In that case the saved channel list is left unchanged.
        if (CollectionUtils.isEmpty((Collection) channels)) {
            channelTabs.setVisibility(View.GONE);
            this.channels.add(createRecommendChannel());
        } else {
            this.channels.addAll(channels);
            homePageDataProvider.setChannelList(new ArrayList<>(channels));
            homePageDataProvider.saveData();
        }

        int selectedPosition = 0;
        for (int i = 0; i < this.channels.size(); i++) {
            RecChannelsResponse.Channel channel = this.channels.get(i);
            // True only for a one-channel list whose channel is of RECOMMEND type, as in the empty
            // case above.
            channel.setSingleRecommendPage(channel.getClientType() == RecChannelsResponse.ClientType.RECOMMEND && this.channels.size() == 1);
            // Double-list channels get a staggered page and all others get a list page. Both kinds
            // hide the tab-and-search bar when scrolling down and show it again when scrolling up.
            if (channel.isDoubleList()) {
                RecommendStaggeredFragment fragment = RecommendStaggeredFragment.newInstance(channel, FeedPageType.RECOMMEND);
                pageFragments.add(fragment);
                fragment.setScrollCallback(new PullRecyclerView.ScrollCallback() {
                    @Override
                    public void onScrollDown() {
                        layoutTabAndSearch.setVisibility(View.GONE);
                    }

                    @Override
                    public void onScrollUp() {
                        layoutTabAndSearch.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                ItemRecommendChannelFragment fragment = ItemRecommendChannelFragment.newInstance(channel);
                // Only the page whose id equals the RECOMMEND value receives the loaded flag and
                // the follow-guide data.
                if (channel.getId() == RecChannelsResponse.ClientType.RECOMMEND.getValue()) {
                    fragment.setDataLoaded(dataLoaded);
                    fragment.setFollowGuideRecommend(followGuideRecommend);
                }
                pageFragments.add(fragment);
                fragment.setScrollCallback(new PullRecyclerView.ScrollCallback() {
                    @Override
                    public void onScrollDown() {
                        layoutTabAndSearch.setVisibility(View.GONE);
                    }

                    @Override
                    public void onScrollUp() {
                        layoutTabAndSearch.setVisibility(View.VISIBLE);
                    }
                });
            }
            // defaultIndex is compared with channel ids, so it selects by id. With ids [1, 5, 7]
            // and defaultIndex 5, the selected position is 1. With no match it stays 0, and if
            // several ids match, the last one wins.
            if (defaultIndex == channel.getId()) {
                selectedPosition = i;
            }
        }
        // Runs before the tab adapter exists, because showFragment only needs pageFragments and
        // attachedFragments, which are ready by now.
        showFragment(pageFragments.get(selectedPosition));

        tabAdapter = new RecommendTabTitleAdapter();
        // 设置tablayout相关的
        channelTabs.getLayoutParams().height = ViewUtils.dpToPxFromApp(48.0F);
        channelTabs.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        channelTabs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ((SimpleItemAnimator) channelTabs.getItemAnimator()).setSupportsChangeAnimations(false);
        channelTabs.setAdapter(tabAdapter);

        // Marks the starting tab; the click listener below ignores taps on any channel whose
        // selected flag is already set.
        this.channels.get(selectedPosition).setSelected(true);
        tabAdapter.setNewData(this.channels);
        //点击切换tab
        channelTabs.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecChannelsResponse.Channel> tabChannels = RecommendTabFragment.this.channels;
                // Taps on the tab that is already selected, or on any child view other than
                // tab_root_view, do nothing.
                if (tabChannels != null && !tabChannels.get(position).isSelected()) {
                    if (view.getId() == R.id.tab_root_view) {
                        showFragment(pageFragments.get(position));
                        // 将点击的tab滚动到屏幕中间
                        channelTabs.post(() -> {
                            // Puts the tapped tab's centre at the screen centre. With a screen
                            // width of 1080, a tab width of 200 and a left of 700, offset = 540 -
                            // 100 - 700 = -260, so the list scrolls by 260 px.
                            int offset = ViewUtils.getScreenWidth() / 2 - view.getWidth() / 2 - view.getLeft();
                            channelTabs.smoothScrollBy(-offset, 0);
                        });
                        FlowUBCClick.eventRecoTabClick(tabChannels.get(position).getId());
                    }
                }
            }
        });
        channelTabs.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting both when a drag starts and when scrolling settles counts the tabs
                // seen before and after a swipe.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reportVisibleChannelShow(channelTabs, RecommendTabFragment.this.channels);
                }
            }
        });

        // Brings the selected tab into view. The posted task then clears earlier tab-show data and
        // reports the tabs that are visible at that point.
        channelTabs.scrollToPosition(selectedPosition);
        ThreadUtils2.post(() -> {
            FlowUBCPageShow.recoTabDataClear();
            reportVisibleChannelShow(channelTabs, this.channels);
        });

        // Opens the search page and logs the click; 1000L is the interval handed to the click
        // helper.
        FeedViewUtils.setIntervalClickListener(search, 1000L, aVoid -> {
            SearchPageActivity.start(getActivity());
            FlowUBCClick.searchClick();
        });
    }

    /**
     * Both helpers receive this fragment's own pageFragments list, and the guide also receives
     * channels, so they work on the same lists that tab clicks index into.
     */
    private void initTabInteraction(RecommendTabTitleAdapter tabAdapter) {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragItemCallback(this, tabAdapter, pageFragments));
        itemTouchHelper.attachToRecyclerView(channelTabs);
        RecommendTabGuide guide = new RecommendTabGuide(this, pageFragments, tabAdapter, channels);
        guide.checkShowGuide();
    }

    /**
     * Needs attachedFragments from setupChannels. Visibility is read before the transaction, so
     * the entry event is sent only if the page was not already showing. All attached pages are
     * hidden and the target is shown in one commit.
     */
    public void showFragment(BaseFragment fragment) {
        FragmentTransaction trx = getChildFragmentManager().beginTransaction();
        boolean isVisible = fragment.isVisible();
        if (!attachedFragments.contains(fragment)) {
            attachedFragments.add(fragment);
            trx.add(R.id.container_fragment_recommend, fragment);
        }
        for (BaseFragment f : attachedFragments) {
            trx.hide(f);
        }
        currentFragment = fragment;
        trx.show(fragment);
        trx.commitAllowingStateLoss();

        selectedIndex = pageFragments.indexOf(fragment);
        if (!isVisible) {
            reportChannelEnter(pageFragments.indexOf(fragment), channels);
        }
    }

    /**
     * Returns a channel with only the RECOMMEND client type set; its other fields keep their
     * defaults.
     */
    private RecChannelsResponse.Channel createRecommendChannel() {
        RecChannelsResponse.Channel channel = new RecChannelsResponse.Channel();
        channel.setClientType(RecChannelsResponse.ClientType.RECOMMEND);
        return channel;
    }

    private Refreshable getCurrentPageListener() {
        Refreshable refreshable = null;
        if (currentFragment instanceof Refreshable) {
            refreshable = (Refreshable) currentFragment;
        }
        return refreshable;
    }

    /**
     * 频道进入打点
     */
    public void reportChannelEnter(int lastSelectedPosition, List<RecChannelsResponse.Channel> channels) {

        // Skips empty lists and positions past the end. For example, position 3 with 3 channels
        // reports nothing.
        if (!CollectionUtils.isEmpty((Collection) channels) && channels.size() > lastSelectedPosition) {
            RecChannelsResponse.Channel lastSelectedChannel = channels.get(lastSelectedPosition);
            FeedStatsHelper.reportPageActionWithChannel(PageUserActionStatisticsData.ActionType.RECOMMEND_ENTER_CHANNEL, PageUserActionStatisticsData.PageType.RECOMMEND, lastSelectedChannel.getId());
        }
    }

    /**
     * Sends one show event per tab from the first to the last visible position. Both positions are
     * -1 when nothing is laid out, and the i >= 0 check skips that. With first 0, last 3 and five
     * channels, the ids at positions 0 through 3 are sent.
     */
    private void reportVisibleChannelShow(RecyclerView channelTabs, List<RecChannelsResponse.Channel> channels) {
        if (null != channelTabs && !CollectionUtils.isEmpty((Collection) channels)) {
            RecyclerView.LayoutManager layoutManager = channelTabs.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                if (!CollectionUtils.isEmpty((Collection) channels) && channels.size() > lastVisibleItemPosition) {
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        if (i >= 0 && i < channels.size()) {
                            FlowUBCPageShow.eventRecoTabShow(channels.get(i).getId());
                        }
                    }
                }
            }
        }
    }

}
