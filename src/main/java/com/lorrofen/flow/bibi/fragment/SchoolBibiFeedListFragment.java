/*
 * Shows a paged list of school BB feeds: either one topic's feeds or the user's own posts, chosen
 * by the feedListType given to setFeedListType. onInitView builds an adapter and a
 * SchoolBibiController that owns the list contents, and wires pull-to-refresh and load-more to
 * loadFeedList. loadFeedList sends the cursor and a callback, and onFeedListLoaded stores the next
 * cursor for the following page. EventBus events from other screens apply like, delete, share,
 * publish and comment changes through the controller. updateTitleBar supplies the topic name used
 * by requests and by the send button.
 */
package com.lorrofen.flow.bibi.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.activity.SchoolBibiSendFeedActivity;
import com.lorrofen.flow.bibi.adapter.SchoolBibiDataAdapter;
import com.lorrofen.flow.bibi.data.BibiFeedListType;
import com.lorrofen.flow.bibi.feed.SchoolBibiController;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.event.BibiFeedShareEvent;
import com.lorrofen.flow.data.event.BibiLikeTipEvent;
import com.lorrofen.flow.data.event.BibiPublishSuccessEvent;
import com.lorrofen.flow.data.event.DeleteItemBibiFeedEvent;
import com.lorrofen.flow.data.event.UpdateBibiCommentCountEvent;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.bibi.response.BibiFeedListDetailResponse;
import com.lorrofen.flow.utils.FeedViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 学校BB列表页面
 */

public class SchoolBibiFeedListFragment extends AsyncLoadFragment {

    @Bind(R.id.pullRecyclerView)
    PullRecyclerView pullRecyclerView;
    @Bind(R.id.image_anonymous_send)
    ImageView imageAnonymousSend;
    @Bind(R.id.text_empty_tip)
    TextView textEmptyTip;

    /**
     * Paging cursor taken from each response's getNext(). It starts at 0, and a refresh always
     * asks for 0 whatever this holds.
     */
    long nextCursor = 0;

    BibiFeedListType feedListType;

    SchoolBibiController feedController;

    String topicName;

    @Override
    protected int getLayoutResId() {

        return R.layout.fragment_bibi_feed_list_page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点赞状态改变
     */
    public void onEventMainThread(BibiLikeTipEvent event) {
        // Like changes are applied only while the fragment is visible to the user. Delete and
        // share events below are applied even when it is hidden.
        if (getUserVisibleHint() && feedController != null) {
            feedController.updateLikeState(event.isLike(), event.getFeedId());
        }
    }

    /**
     * 删除单个Bibi
     */
    public void onEventMainThread(DeleteItemBibiFeedEvent event) {
        if (feedController != null && !TextUtils.isEmpty(event.getFeedId())) {
            feedController.removeFeed(event.getFeedId());
        }
    }

    /**
     * 更新分享次数
     */
    public void onEventMainThread(BibiFeedShareEvent event) {
        if (feedController != null && !TextUtils.isEmpty(event.getFeedId())) {
            feedController.incrementShareCount(event.getFeedId());
        }
    }

    /**
     * A newly published feed is inserted only while the fragment is visible and only if the event
     * carries the feed.
     */
    public void onEventMainThread(BibiPublishSuccessEvent event) {
        if (getUserVisibleHint() && feedController != null) {
            final BibiFeedEntity bibiFeedEntity = event.getItemFeedData();
            if (bibiFeedEntity != null) {
                feedController.insertFeed(bibiFeedEntity);
            }
        }
    }

    /**
     * 更新BibiFeed的评论计数
     */
    public void onEventMainThread(UpdateBibiCommentCountEvent event) {
        if (getUserVisibleHint() && feedController != null) {
            feedController.updateCommentCount(event.getFeedId(), event.getDiff());
        }
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // The adapter is given an empty list before the controller wraps it, so it never starts
        // without data.
        SchoolBibiDataAdapter adapter = new SchoolBibiDataAdapter();
        adapter.setData(new ArrayList<>());
        feedController = new SchoolBibiController(pullRecyclerView, adapter);
        // The adapter's listener reports a feed id that is then removed through onFeedRemoved.
        adapter.setListener(SchoolFeedListStringListener.create(this));
        pullRecyclerView.setCanRefresh(true);
        pullRecyclerView.setCanLoadMore(true);
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setOnPullRefreshListener(SchoolFeedListRefreshListener.create(this));
        pullRecyclerView.setLoadMoreListener(SchoolFeedListLoadMoreListener.create(this));
    }

    static void onFeedRemoved(SchoolBibiFeedListFragment fragment, String feedId) {
        fragment.feedController.removeFeed(feedId);
    }

    static void onLoadMore(SchoolBibiFeedListFragment fragment) {
        fragment.loadFeedList(fragment.nextCursor, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again on every onStart. Taps less than 1000 ms apart are ignored.
        FeedViewUtils.setIntervalClickListener(imageAnonymousSend,1000L,SchoolFeedListAction.create(this));
    }

    static void onSendClick(SchoolBibiFeedListFragment fragment, Void v) {
        SchoolBibiSendFeedActivity.start(fragment.getActivity(), fragment.topicName);
    }

    @Override
    protected void loadData() {
        // The first load is a refresh, so the request uses cursor 0 and the spinner is shown.
        loadFeedList(nextCursor, true);
    }

    public void updateTitleBar(CustomTitleBarItem itemTitleBarView, String topicName) {

        if (itemTitleBarView != null) {
            this.topicName = topicName;
            // For TOPIC_DETAIL with topic "abc", the title is "#abc" and the send button is
            // visible. Any other type, null included, shows the "my publish" title and hides the
            // button. topicName is stored only when a title bar is passed.
            String title = feedListType == BibiFeedListType.TOPIC_DETAIL ? "#" + topicName : ResourceUtils.getString(R.string.text_my_publish);
            imageAnonymousSend.setVisibility(feedListType == BibiFeedListType.TOPIC_DETAIL ? View.VISIBLE : View.GONE);
            itemTitleBarView.setTitle(title);
        }
    }

    /**
     * The parameter hides the field of the same name. With isRefresh false and a cursor of 20, 20
     * is sent; with isRefresh true, 0 is sent. The spinner is turned on only for a refresh.
     */
    private void loadFeedList(long nextCursor, boolean isRefresh) {
        if (feedController != null) {
            pullRecyclerView.setRefreshing(isRefresh);
            feedController.loadFeedList(isRefresh, isRefresh ? 0 : nextCursor, topicName, feedListType, SchoolFeedListDataListener.create(this, isRefresh));
        }
    }

    static void onFeedListLoaded(SchoolBibiFeedListFragment fragment, boolean isRefresh,
            BibiFeedListDetailResponse.BibiFeedListDetailData data) {
        // data must not be null here, since getNext is called on it directly.
        fragment.nextCursor = data.getNext();
        // the empty tip only shows on a refresh of "my publish" that returned nothing
        fragment.textEmptyTip.setVisibility(CollectionUtils.isEmpty(data.getFeedList())
                && fragment.feedListType == BibiFeedListType.MY_PUBLISH && isRefresh ? View.VISIBLE : View.GONE);
        // The spinner is stopped 300 ms later by a posted action, while the list redraw is
        // requested at once.
        fragment.pullRecyclerView.postDelayed(SchoolFeedListStopRefreshAction.create(fragment), 300L);
        fragment.pullRecyclerView.refreshData(true);
    }

    static void finishRefresh(SchoolBibiFeedListFragment fragment) {
        fragment.pullRecyclerView.stopRefreshing();
    }

    /**
     * Should be called before updateTitleBar and before the first load, because both the title and
     * the request read this type.
     */
    public void setFeedListType(BibiFeedListType feedListType) {
        this.feedListType = feedListType;
    }
}
