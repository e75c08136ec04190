/*
 * Drives a horizontal list of recommended users shown inside a feed item. bind first diffs the
 * incoming list against the adapter's current data. On the first bind it then sets up the
 * RecyclerView, divider heights and click handlers; on later binds it only refreshes the data. As
 * rows become visible after layout or when scrolling stops, each user's id and reco log info are
 * added once to followSourceList. Dismiss, follow and remove actions change the adapter in place.
 * When the list runs empty, the presenter calls emptyCallback or else removes the empty header
 * item from feedAdapter.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.FlowSnapHelper;
import com.lorrofen.flow.data.event.RemoveRecommendUserEvent;
import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.main.activity.FindFriendActivity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.adapter.RecommendFollowAdapter;
import com.lorrofen.flow.main.helper.RecommendFollowManager;
import com.lorrofen.flow.main.listener.RecommendFollowView;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendFollowModel;
import com.lorrofen.flow.main.mvp.view.ItemRecommendFollowView;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedListDiffUtil;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;

public class RecommendFollowPresenter extends BasePresenter<RecommendFollowView, ItemRecommendFollowModel> {
    /**
     * Created by initRecyclerView on the first bind that has data and null before that. bind uses
     * null-versus-set to choose between full setup and a data refresh.
     */
    RecommendFollowAdapter recommendAdapter;
    /**
     * Copied from the model on each non-empty bind. The value 33 enables the diff path in
     * refreshList. It is also mapped by toStatisticsSource and passed to the profile, follow and
     * report calls.
     */
    int sourceType;
    /**
     * 推荐我关注列表。包含 userId, recoLogInfo
     */
    private List<FollowSourceStatisticsRequest.FollowSourceBean> followSourceList = new ArrayList<>();

    /**
     * Used only by handleEmptyList, and only when emptyCallback is null, to remove the empty
     * header item from the feed.
     */
    @Nullable
    private final FeedDetailListAdapter feedAdapter;
    /**
     * When set, this callback takes priority over feedAdapter in handleEmptyList.
     */
    @Nullable
    private final Action1<Void> emptyCallback;

    /**
     * Non-null only when the adapter already held data at bind time; refreshList dispatches it
     * only when it is set.
     */
    private DiffUtil.DiffResult diffResult;

    public RecommendFollowPresenter(@Nullable FeedDetailListAdapter feedAdapter, @Nullable Action1<Void> emptyCallback, RecommendFollowView recommendFollowView) {
        super(recommendFollowView);
        this.feedAdapter = feedAdapter;
        this.emptyCallback = emptyCallback;
    }

    /**
     * Returns the live list, which keeps growing as rows are seen; nothing in this class clears
     * it.
     */
    public List<FollowSourceStatisticsRequest.FollowSourceBean> getFollowSourceList() {
        return followSourceList;
    }

    /**
     * Passes no emptyCallback, so an empty list falls back to removing the header from
     * feedAdapter.
     */
    public RecommendFollowPresenter(FeedDetailListAdapter feedAdapter, RecommendFollowView recommendFollowView) {
        this(feedAdapter, null, recommendFollowView);
    }

    @Override
    public void bind(final ItemRecommendFollowModel model) {
        // A null or empty list returns early, leaving the previous data and sourceType untouched.
        if (ObjectUtils.isEmpty(model.getData())) {
            return;
        }
        sourceType = model.getSourceType();
        // With no scheduler this chain runs synchronously on the calling thread. doOnNext computes
        // the diff before onNext runs, so refreshList always sees the diff made for this exact
        // list.
        Observable.just(model.getData())
                .doOnNext(new Action1<List<RecommendFollowResponse.Result.ListBean>>() {
                    @Override
                    public void call(List<RecommendFollowResponse.Result.ListBean> users) {
                        calculateDiff(users);
                    }
                })
                .subscribe(new FlowSubscriber<List<RecommendFollowResponse.Result.ListBean>>() {
                    @Override
                    public void onNext(List<RecommendFollowResponse.Result.ListBean> users) {
                        // A non-null adapter means the views and listeners were set up earlier, so
                        // only the data changes; setting them up again would add a second
                        // item-touch listener.
                        if (recommendAdapter != null) {
                            refreshList(users, model.isFromUserRefresh());
                        } else {
                            updateDividerSpace(model.getDividerSpaceBottom(), model.getDividerSpaceTop());
                            initRecyclerView(users);
                            bindClickListeners(model.getProfileUserId());
                        }
                    }
                });
    }

    /**
     * The setup order is layout manager, adapter, animator, deferred collection, scroll to start,
     * scroll listener and snap helper, and only then the data. collectVisibleSources is posted
     * rather than called directly so that visible positions are read after layout has had a chance
     * to run.
     */
    private void initRecyclerView(List<RecommendFollowResponse.Result.ListBean> users) {
        RecyclerView recommendFollowRecycler = view.getRecommendFollowRecycler();
        LinearLayoutManager layoutManager = new LinearLayoutManager(recommendFollowRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recommendFollowRecycler.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendFollowAdapter();
        RecyclerViewUtils.setupRecyclerView(recommendFollowRecycler, recommendAdapter, layoutManager);
        recommendFollowRecycler.setItemAnimator(new DefaultItemAnimator());
        recommendFollowRecycler.setAdapter(recommendAdapter);

        recommendFollowRecycler.post(new Runnable() {
            @Override
            public void run() {
                collectVisibleSources();
            }
        });
        view.getRecommendFollowRecycler().scrollToPosition(0);

        // clearOnScrollListeners drops every scroll listener on this RecyclerView, not just
        // earlier ones from this class, before the idle-state collector is added.
        recommendFollowRecycler.clearOnScrollListeners();
        recommendFollowRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Collecting only when scrolling stops avoids scanning the list on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    collectVisibleSources();
                }
            }
        });
        final FlowSnapHelper snapHelper = new FlowSnapHelper();
        snapHelper.attachToRecyclerView(recommendFollowRecycler);
        recommendAdapter.setNewData(users);
    }

    public void postDelayed(Runnable runnable, long delay) {
        view.getRecommendFollowRecycler().postDelayed(runnable, delay);
    }

    @SuppressWarnings("ConstantConditions")
    public void updateFollowRelation(long userId) {
        // Returns early for a non-positive id, an adapter that is not yet created, or empty data.
        if (isEmptyOrInvalid(userId)) {
            return;
        }

        // Every row with a matching id, not just the first, has its relation remapped through
        // ProfileHelper.mapSourceType and is redrawn on its own.
        for (int i = 0; i < recommendAdapter.getData().size(); i++) {
            RecommendFollowResponse.Result.ListBean bean = recommendAdapter.getData().get(i);
            if (bean.getUserId() == userId) {
                bean.setFollowRelation(ProfileHelper.mapSourceType(bean.getFollowRelation()));
                recommendAdapter.notifyItemChanged(i);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void removeRecommendUser(long userId) {
        // 硬删除当前数据和UI
        if (recommendAdapter == null) {
            return;
        }

        // An already-empty adapter still triggers handleEmptyList, so a removal that arrives after
        // the list ran out still clears the header.
        if (ObjectUtils.isEmpty(recommendAdapter.getData())) {
            // 删除完毕，要把整个Header删除掉
            handleEmptyList();
            return;
        }

        // Only the first row with a matching id is removed; if no row matches, nothing changes.
        for (int i = 0; i < recommendAdapter.getData().size(); i++) {
            RecommendFollowResponse.Result.ListBean bean = recommendAdapter.getData().get(i);
            if (bean.getUserId() == userId) {
                recommendAdapter.remove(i);
                if (ObjectUtils.isEmpty(recommendAdapter.getData())) {
                    handleEmptyList();
                }
                return;
            }
        }
    }

    private void updateDividerSpace(int dividerSpaceBottom, int dividerSpaceTop) {
        View itemView = view.getView();
        // Heights are set only when the root view is an ItemRecommendFollowView; the model gives
        // the values in dp, and they are converted to px.
        if (itemView instanceof ItemRecommendFollowView) {
            ItemRecommendFollowView itemRecommendFollowView = (ItemRecommendFollowView) itemView;
            FeedViewUtils.setViewHeight(itemRecommendFollowView.getDividerSpaceBottom(), ViewUtils.dpToPxFromApp(dividerSpaceBottom));
            FeedViewUtils.setViewHeight(itemRecommendFollowView.getDividerSpaceTop(), ViewUtils.dpToPxFromApp(dividerSpaceTop));
        }
    }

    private boolean isEmptyOrInvalid(long userId) {
        // Also true when the adapter is missing, so callers can skip a null check before touching
        // recommendAdapter.
        return userId <= 0 || recommendAdapter == null || ObjectUtils.isEmpty(recommendAdapter.getData());
    }

    public boolean isEmpty() {
        return recommendAdapter == null || ObjectUtils.isEmpty(recommendAdapter.getData());
    }

    @SuppressWarnings("ConstantConditions")
    private void refreshList(List<RecommendFollowResponse.Result.ListBean> users, boolean fromUserRefresh) {
        RecyclerView recommendFollowRecycler = view.getRecommendFollowRecycler();

        // The diff path runs only when all three hold: the source type is 33, the refresh was not
        // started by the user, and calculateDiff had old data to compare. The diff was computed
        // against the data held before setData, so it is dispatched right after setData. Every
        // other case replaces the list and jumps back to position 0.
        if (sourceType == 33 && !fromUserRefresh && diffResult != null) {
            // 刷新数据
            recommendAdapter.setData(users);
            diffResult.dispatchUpdatesTo(recommendAdapter);

            recommendFollowRecycler.post(new Runnable() {
                @Override
                public void run() {
                    collectVisibleSources();
                }
            });
        } else {
            // 主动刷新
            recommendAdapter.setNewData(users);

            // 回到初始位置
            LinearLayoutManager layoutManager = (LinearLayoutManager) recommendFollowRecycler.getLayoutManager();
            // Offset 0 puts the first item flush with the start edge, whatever it was scrolled to
            // before.
            layoutManager.scrollToPositionWithOffset(0, 0);

            recommendFollowRecycler.post(new Runnable() {
                @Override
                public void run() {
                    collectVisibleSources();
                }
            });
        }
    }

    /**
     * 收集已展示的前排用户
     */
    final void collectVisibleSources() {
        // The loop walks from index 0 to the last visible position, so rows scrolled past earlier
        // also count. For example, lastIndex 3 with 10 users adds users 0 to 3 if they are not
        // already present. A lastIndex of -1, when nothing is laid out, adds none. This method
        // reads recommendAdapter without a null check; it is called only from code that runs after
        // initRecyclerView created the adapter.
        List<RecommendFollowResponse.Result.ListBean> users = recommendAdapter.getData();
        if (ObjectUtils.isEmpty(users)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getRecommendFollowRecycler().getLayoutManager();
        int lastIndex = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = 0; i <= lastIndex && i < users.size(); i++) {
            RecommendFollowResponse.Result.ListBean bean = users.get(i);
            long userId = bean.getUserId();
            if (!containsUser(userId, followSourceList)) {
                FollowSourceStatisticsRequest.FollowSourceBean followSourceBean = new FollowSourceStatisticsRequest.FollowSourceBean();
                followSourceBean.setUserId(userId);
                followSourceBean.setRecoLogInfo(bean.getRecoLogInfo());
                followSourceList.add(followSourceBean);
            }
        }
    }

    private boolean containsUser(long userId, List<FollowSourceStatisticsRequest.FollowSourceBean> list) {
        // A linear scan by user id; duplicates in followSourceList are avoided only through this
        // check.
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }

        for (FollowSourceStatisticsRequest.FollowSourceBean item : list) {
            if (userId == item.getUserId()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 计算列表的差异
     *
     * @param users 新数据
     */
    private void calculateDiff(List<RecommendFollowResponse.Result.ListBean> users) {
        // The result is null when there is nothing to diff against, which makes refreshList take
        // the full-replace path.
        if (recommendAdapter != null && ObjectUtils.isNotEmpty(recommendAdapter.getData())) {
            diffResult = DiffUtil.calculateDiff(new FeedListDiffUtil(recommendAdapter.getData(), users));
        } else {
            diffResult = null;
        }
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    private void bindClickListeners(final long profileUserId) {
        // Inside this listener the parameter named view is the clicked child, which hides the
        // presenter's view field. The statistics report is sent right away, while the row itself
        // is removed only when markNotInterested calls back.
        view.getRecommendFollowRecycler().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_clear_recommend_follow:
                        // 删除推荐用户
                        RecommendFollowResponse.Result.ListBean bean = (RecommendFollowResponse.Result.ListBean) adapter.getData().get(position);
                        final long userId = bean.getUserId();
                        dismissRecommendUser(userId, position);
                        StatisticsReporter.reportEventWithTextAlt(userId, sourceType, bean.getRecoLogInfo());
                        break;
                    default:
                        break;
                }
            }
        });

        // item click
        recommendAdapter.setItemCallback(new Action2<RecommendFollowResponse.Result.ListBean, Integer>() {
            @Override
            public void call(RecommendFollowResponse.Result.ListBean bean, Integer position) {
                // statistics
                UserProfileActivity.startWithStatistics(view.getTextSeeMore().getContext(),
                        bean.getRecoLogInfo(), bean.getUserId(), bean.getUserName(),
                        bean.getAvatar(), sourceType);
            }
        });

        // follow click
        recommendAdapter.setFollowCallback(new Action2<RecommendFollowResponse.Result.ListBean, Integer>() {
            @Override
            public void call(RecommendFollowResponse.Result.ListBean bean, Integer position) {
                // Follow taps go through handleFollowClick with the row's adapter position and
                // bean.
                handleFollowClick(view.getTextSeeMore().getContext(), recommendAdapter, position, bean);
            }
        });

        // 查看更多
        RxView.clicks(view.getTextSeeMore())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new FlowSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // throttleFirst lets through only the first click in each one-second
                        // window, so a quick double tap opens FindFriendActivity once.
                        FindFriendActivity.FindFriendBean bean = FindFriendActivity.FindFriendBean.newBuilder()
                                .setParentType(sourceType)
                                .setRecommendUserType(toStatisticsSource(sourceType))
                                .setProfileUserId(profileUserId)
                                .build();
                        FindFriendActivity.startFindFriend(ContextHolder.getContext(), bean);
                    }
                });
    }

    /**
     * 转换成统计的来源
     *
     * @param sourceType 来源类型
     * @return 统计的来源
     */
    private int toStatisticsSource(int sourceType) {
        // For example, 4 maps to 1, 33 maps to 2, and any other value maps to 3.
        return sourceType == 4 ? 1
                : sourceType == 33 ? 2
                : 3;
    }

    /**
     * 标记不感兴趣并删除推荐用户
     *
     * @param userId           用户id
     * @param position         数据位置
     */
    @SuppressWarnings("ConstantConditions")
    private void dismissRecommendUser(final long userId, final int position) {
        // The row is removed only when markNotInterested calls back. By then the list may have
        // changed, so the position captured at click time is bounds-checked first. An out-of-range
        // position skips both the removal and the RemoveRecommendUserEvent. An exception thrown
        // while making the call is caught and printed.
        try {
            RecommendFollowManager.getInstance().markNotInterested(userId, new Action1() {
                @Override
                public void call(Object unused) {
                    final List<RecommendFollowResponse.Result.ListBean> users = recommendAdapter.getData();
                    if (position >= users.size() || position < 0) {
                        return;
                    }
                    recommendAdapter.remove(position);
                    if (ObjectUtils.isEmpty(users)) {
                        handleEmptyList();
                    }

                    // 推荐我关注更新逻辑
                    EventBus.getDefault().post(new RemoveRecommendUserEvent(userId));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    final void handleFollowClick(Context context, final BaseQuickAdapter adapter, final int position, final RecommendFollowResponse.Result.ListBean bean) {
        if (bean == null) {
            return;
        }

        // The rank is 1-based, so position 0 reports rank 1. Relations 0 and 2 take the follow
        // path: on success, 0 becomes 1 and 2 becomes 3. Any other relation opens the unfollow
        // confirmation, where 1 becomes 0 and any other value becomes 2.
        int rank = position + 1;
        if (bean.getFollowRelation() == 0 || bean.getFollowRelation() == 2) {
            FollowManager.followRecommendWithStats(1, bean.getUserId(), rank, sourceType, -1, bean.getRecoLogInfo(), new Action1() {
                @Override
                public void call(Object obj) {
                    Boolean result = (Boolean) obj;
                    // The scroll runs whether or not the follow succeeded, before the relation is
                    // updated and the whole list is redrawn.
                    scrollToNextVisible(adapter, position);
                    if (result) {
                        bean.setFollowRelation(bean.getFollowRelation() == 0 ? 1 : 3);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            FollowManager.showUnfollowConfirmWithType(context, bean.getUserId(), sourceType, rank, bean.getRecoLogInfo(), new FlowAlertDialog.DialogActionListener() {
                @Override
                public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
                    // 默认取消关注成功，直接更新关注状态
                    bean.setFollowRelation(bean.getFollowRelation() == 1 ? 0 : 2);
                    adapter.notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * 把当前项滚动到列表起始位置
     *
     * @param adapter  adapter
     * @param position 当前位置
     */
    private void scrollToNextVisible(BaseQuickAdapter adapter, int position) {
        List data = adapter.getData();
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getRecommendFollowRecycler().getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        // No scroll happens for the last two positions, or when the first visible item is third
        // from the end. For example, with 10 items, positions 8 and 9, or firstItem 7, leave the
        // list where it is.
        if (position == data.size() - 1 || position == data.size() - 2 || firstItem == data.size() - 3) {
            return;
        }

        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView != null) {
            if (targetView.getLayoutParams() == null) {
                targetView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int start = helper.getStartAfterPadding();
            // The distance from the row's decorated start to the padded start edge, scrolled
            // horizontally, brings the clicked row to the list's start. A row that has no laid-out
            // view is skipped.
            int distance = helper.getDecoratedStart(targetView) - start;
            view.getRecommendFollowRecycler().smoothScrollBy(distance, 0);
        }
    }

    final void handleEmptyList() {
        // emptyCallback takes precedence; otherwise only the first header item whose
        // recommendation data is empty is removed. With neither callback nor adapter set, nothing
        // happens.
        if (emptyCallback != null) {
            emptyCallback.call(null);
            return;
        }

        if (feedAdapter != null) {
            List<FeedDataModel> dataList = feedAdapter.getData();
            for (int i = 0, size = dataList.size(); i < size; i++) {
                FeedDataModel model = dataList.get(i);
                if (model.getFeedDataType() == FeedDataModel.FeedDataType.RECOMMEND_FOLLOW_HEADER) {
                    if (isEmptyRecommendModel(model)) {
                        feedAdapter.removeItem(i);
                        return;
                    }
                }
            }
            return;
        }
    }

    private boolean isEmptyRecommendModel(FeedDataModel model) {
        // Header items of type RECOMMEND_FOLLOW_HEADER are cast to ItemRecommendFollowModel here.
        return ObjectUtils.isEmpty(((ItemRecommendFollowModel) model).getData());
    }
}
