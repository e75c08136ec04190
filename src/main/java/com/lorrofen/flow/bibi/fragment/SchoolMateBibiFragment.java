/*
 * Shows a paged feed of posts from users at the same school. Pull-to-refresh and load-more both go
 * through loadFeeds, which asks SchoolBibiController for a page and, on each response, stores two
 * cursors and switches between the list and the empty-school state. initView binds views and
 * registers on EventBus, and onDestroyView unregisters, so the two must stay paired. EventBus
 * events raised elsewhere patch the loaded list in place: insert a new post, update likes, comment
 * counts and share counts, or remove a post.
 */
package com.lorrofen.flow.bibi.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.adapter.SchoolBibiDataAdapter;
import com.lorrofen.flow.bibi.data.BibiPageType;
import com.lorrofen.flow.bibi.feed.SchoolBibiController;
import com.lorrofen.flow.common.StatusBarHelper;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;
import com.lorrofen.flow.data.event.BibiFeedShareEvent;
import com.lorrofen.flow.data.event.BibiLikeTipEvent;
import com.lorrofen.flow.data.event.BibiPublishSuccessEvent;
import com.lorrofen.flow.data.event.DeleteItemBibiFeedEvent;
import com.lorrofen.flow.data.event.UpdateBibiCommentCountEvent;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiSchoolInfo;
import com.lorrofen.flow.data.model.bibi.response.BibiMainPageResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.AddSchoolActivity;
import com.lorrofen.flow.utils.FeedViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 校园bibi页面 - 同校同学
 */
public class SchoolMateBibiFragment extends AsyncLoadFragment {
    @Bind(R.id.text_none_tip)
    TextView textNoneTip;
    @Bind(R.id.text_fill_in_school)
    TextView textFillInSchool;
    @Bind(R.id.layout_none_school)
    LinearLayout layoutNoneSchool;
    @Bind(R.id.pullRecyclerView)
    PullRecyclerView pullRecyclerView;
    /**
     * Created in initView and null before it, which is why loadFeeds and every event handler check
     * it first.
     */
    SchoolBibiController feedController;

    /**
     * Cursor pair from the last response (getNext and getNext2); sent to the controller only on
     * load-more, because a refresh sends 0 for both.
     */
    long nextCursor;
    long nextSecondCursor;

    /**
     * Sent with every page request; setFilterType changes it and reloads from the start.
     */
    private BibiPageType.FilterType filterType = BibiPageType.FilterType.HOT;

    public static SchoolMateBibiFragment newInstance() {
        return new SchoolMateBibiFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_school_mate_bibi;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // Events that arrive before feedController is created below are dropped by the null checks
        // in the handlers.
        EventBus.getDefault().register(this);

        /*** 初始化数据源 */
        SchoolBibiDataAdapter adapter = new SchoolBibiDataAdapter();
        // The adapter starts with an empty list so it has data before the first response arrives.
        adapter.setData(new ArrayList<>());
        feedController = new SchoolBibiController(pullRecyclerView, adapter);
        // The adapter passes a feed id as data, and that post is removed from the list; the cast
        // expects a String.
        adapter.setListener(new Callback2() {
            @Override
            public void call(Object data) {
                feedController.removeFeed((String)data);
            }
        });

        pullRecyclerView.setCanRefresh(true);
        pullRecyclerView.setCanLoadMore(true);
        boolean hasNavBar = StatusBarHelper.hasNavigationBar2(getActivity());
        // Extra bottom padding is applied only when the activity has a navigation bar.
        pullRecyclerView.setPaddingBottom(hasNavBar ? 40 : 0);
        // With no item animator, in-place changes such as like or comment counts redraw without
        // animation.
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullRecyclerView.setAdapter(adapter);

        pullRecyclerView.setOnPullRefreshListener(new RecyclerListeners.RecyclerLoadListener() {
            @Override
            public void onPullRefresh() {
                // Pull-to-refresh passes refresh=true, so loadFeeds sends 0 for both cursors no
                // matter what is stored.
                loadFeeds(nextCursor, nextSecondCursor, true);
            }
        });

        pullRecyclerView.setLoadMoreListener(new RecyclerListeners.RecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes the stored cursors so the next page continues after the last
                // response.
                loadFeeds(nextCursor, nextSecondCursor, false);
            }
        });

        // Clicks within 1000 ms of the previous one are ignored; nothing opens until user info is
        // loaded.
        FeedViewUtils.setIntervalClickListener(textFillInSchool, 1000, aVoid -> {
            UserInfoDataEntity userInfoDataEntity = FlowApplication.getUserInfoDataProvider().getUserInfoData();
            if (null != userInfoDataEntity) {
                AddSchoolActivity.startFromActivity(getActivity(), userInfoDataEntity, ProfileHelper.hasSchoolChangeFrequency(), ProfileHelper.canChangeSchool(), true);
            }
        });

    }

    /**
     * The first load is a refresh, so it starts from cursor 0.
     */
    @Override
    protected void loadData() {
        loadFeeds(nextCursor, nextSecondCursor, true);
    }

    /**
     * Only the fragment the user can see inserts the new post, so other instances are not changed.
     */
    public void onEventMainThread(BibiPublishSuccessEvent event) {
        if (getUserVisibleHint() && feedController != null) {
            BibiFeedEntity itemFeedData = event.getItemFeedData();
            if (itemFeedData != null) {
                feedController.insertFeed(itemFeedData);
            }
        }
    }

    /**
     * Like changes are applied only while this fragment is visible to the user.
     */
    public void onEventMainThread(BibiLikeTipEvent event) {
        if (getUserVisibleHint() && feedController != null) {
            feedController.updateLikeState(event.isLike(), event.getFeedId());
        }
    }

    /**
     * Adds the event's diff to the post's comment count, for example diff -1 after a comment is
     * deleted.
     */
    public void onEventMainThread(UpdateBibiCommentCountEvent event) {
        if (getUserVisibleHint() && feedController != null) {
            feedController.updateCommentCount(event.getFeedId(), event.getDiff());
        }
    }

    /**
     * Unlike the handlers above, delete and share events apply even when this fragment is not
     * visible; they need only a non-empty feed id.
     */
    public void onEventMainThread(DeleteItemBibiFeedEvent event) {
        if (null != feedController && !TextUtils.isEmpty(event.getFeedId())) {
            feedController.removeFeed(event.getFeedId());
        }
    }

    public void onEventMainThread(BibiFeedShareEvent event) {
        if (null != feedController && !TextUtils.isEmpty(event.getFeedId())) {
            feedController.incrementShareCount(event.getFeedId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: after a response with next=120 and next2=7, load-more sends (120, 7) and a refresh
     * sends (0, 0). Nothing runs if feedController is still null, which is the case before
     * initView. The callback casts data to BibiMainPageData.
     */
    public void loadFeeds(final long firstId, final long nextCursor, final boolean refresh) {
        if (null != feedController) {
            // The refresh indicator is shown only for a refresh, not for load-more.
            pullRecyclerView.setRefreshing(refresh);
            feedController.loadSchoolMatePage(refresh, refresh ? 0 : firstId, refresh ? 0 : nextCursor, filterType, new Callback2() {
                @Override
                public void call(Object data) {
                    BibiMainPageResponse.BibiMainPageData response = (BibiMainPageResponse.BibiMainPageData) data;
                    // Every response replaces both cursors, including a refresh, so a refresh
                    // resets paging to the new first page.
                    SchoolMateBibiFragment.this.nextCursor = response.getNext();
                    SchoolMateBibiFragment.this.nextSecondCursor = response.getNext2();
                    // The list refresh is posted 1000 ms later, while stopRefreshing below runs at
                    // once.
                    pullRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullRecyclerView.refreshData(true);
                        }
                    }, 1000);
                    pullRecyclerView.stopRefreshing();
                    updateSchoolState(response);
                    if (refresh) {
                        // Only a refresh jumps back to the top; load-more keeps the user's scroll
                        // position.
                        pullRecyclerView.getRecyclerView().scrollToPosition(0);
                    }
                }
            });

        }
    }

    /**
     * The cursors passed here are ignored because refresh is true; the new filter always starts
     * from the first page.
     */
    public void setFilterType(BibiPageType.FilterType filterType) {
        this.filterType = filterType;
        loadFeeds(nextCursor, nextSecondCursor, true);
    }

    /**
     * Does nothing once the activity is gone or finishing, so a late response does not touch
     * views. Example: a null schoolInfo or an empty name gives the no-school tip with the fill-in
     * button shown; a name with beepState 0 gives the other tip with no button; beepState 1 shows
     * the list.
     */
    private void updateSchoolState(BibiMainPageResponse.BibiMainPageData response) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            BibiSchoolInfo schoolInfo = response.getSchoolInfo();
            boolean noneSchool = (schoolInfo == null || TextUtils.isEmpty(schoolInfo.getName()));
            textNoneTip.setText(ResourceUtils.getString(noneSchool ? R.string.text_none_school_bibi_tip : R.string.text_none_dredge_bibi_tip));
            textFillInSchool.setVisibility(noneSchool ? View.VISIBLE : View.GONE);
            // beepState 为 1 时显示列表，否则显示空状态
            boolean hasDredge = false;
            // A null schoolInfo keeps hasDredge false, so the empty layout is shown.
            if (schoolInfo != null) {
                hasDredge = schoolInfo.getBeepState() == 1;
            }
            layoutNoneSchool.setVisibility(hasDredge ? View.GONE : View.VISIBLE);
            // The list and the empty layout are always set to opposite visibility.
            pullRecyclerView.setVisibility(!hasDredge ? View.GONE : View.VISIBLE);
        }
    }

}
