/*
 * Shows one topic's feeds in a three-column grid with a header and a floating send button, driven
 * by SubjectDetailViewModel. initViews wires the list, load-more, scroll animation and header,
 * then observes viewModel.subjectDetail and requests page 1; each emitted Resource goes to
 * onSubjectDetailChanged. The shared page counter decides what a result means: page 1 fills the
 * header, share settings and initial feeds, and later pages append newest feeds. feedList collects
 * every feed loaded and is handed over when a hot image is tapped.
 */
package com.lorrofen.flow.subject.fragement;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowGridLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.GridMutualItemDecoration;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.share.SubjectDetailShare;
import com.lorrofen.flow.subject.helper.SubjectFeedHelper;
import com.lorrofen.flow.subject.helper.SubjectHeaderHolder;
import com.lorrofen.flow.subject.adapter.FeedDetailGridItemAdapter;
import com.lorrofen.flow.subject.mvp.model.SubjectHeaderModel;
import com.lorrofen.flow.subject.mvp.model.SubjectHotImageItem;
import com.lorrofen.flow.subject.viewmodel.SubjectDetailViewModel;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.utils.FeedCacheHolder;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题详情界面
 */

public class SubjectDetailsFragment extends BaseFragment {
    //资源控件
    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;
    /**
     * Floating send button; its alpha of exactly 0 or 1 also serves as the hidden or shown state
     * read by the scroll listener.
     */
    @Bind(R.id.icon_send_feed)
    ImageView iconSendFeed;

    /**
     * Only used as the spinner for the first load; a successful page 1 disables it and sets the
     * field to null, so later null checks skip it.
     */
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    public ImageView shareIcon;
    //数据存储
    int page = 1;
    /**
     * Read from the host activity's intent extra "subjectKey" and passed to every page request and
     * to the camera tool.
     */
    String subjectKey;
    /**
     * On page 1 the hot feeds are added before the newest feeds; later pages add only newest
     * feeds, so the order matches what the grid receives.
     */
    List<ItemFeedDataEntity> feedList = new ArrayList<>();
    /**
     * Taken from the first topic config on page 1; shareSubject does nothing while this is empty.
     */
    String shareUrl;
    /**
     * Keyed by share channel "1" to "6"; a later config with the same channel replaces the earlier
     * one.
     */
    Map<String,SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> shareConfigMap = new HashMap<>();
    //接受动画监听
    SubjectFeedHelper feedHelper;
    //适配器
    FeedDetailGridItemAdapter adapter;
    SubjectDetailViewModel viewModel;
    SubjectHeaderHolder headerHolder;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_subject_detail;
    }

    @Override
    protected final void initViews(View view, Bundle savedInstanceState) {
        // Binding must run first, because every following step uses the bound views.
        ButterKnife.bind(this, view);
        subjectKey = getActivity().getIntent().getStringExtra("subjectKey");
        feedHelper = SubjectFeedHelper.getInstance(getActivity());
        // Opens the camera tool for the same subjectKey, so a new post starts from this topic.
        iconSendFeed.setOnClickListener(v -> {
            CameraToolTabActivity.start(getActivity(), subjectKey);
        });
        //内容适配相关
        adapter = new FeedDetailGridItemAdapter();
        RecyclerViewUtils.setup(recyclerView, adapter, new FlowGridLayoutManager(getActivity(), 3));
        // Gives grid items 1.5 dp of spacing, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridMutualItemDecoration(ViewUtils.dp2px(1.5f)));
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request and rolled back when loading fails,
            // so a retry after loadMoreFail asks for the same page again.
            page++;
            viewModel.loadSubjectDetail(subjectKey, page);
        }, recyclerView);
        //点击监听
        recyclerView.addOnItemTouchListener(new HotImageClickListener());
        // Shows the send button on upward scrolls and hides it on downward ones.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Thresholds differ by direction: dy -40 with alpha 0 shows the button, dy -20
                // does nothing, and dy 30 with alpha 1 hides it. While an animation runs, alpha is
                // between 0 and 1, so neither branch fires and no second animation starts.
                if (dy < -32.5 && iconSendFeed.getAlpha() == 0.0F) {
                    View sendView = iconSendFeed;
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(sendView, "alpha", 0.0F, 1.0F);
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(sendView, "scaleX", 0.0F, 1.0F);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(sendView, "scaleY", 0.0F, 1.0F);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
                    animatorSet.start();
                    sendView.setClickable(true);
                } else if (dy > 25 && iconSendFeed.getAlpha() == 1.0F) {
                    View sendView = iconSendFeed;
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(sendView, "alpha", 1.0F, 0.0F);
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(sendView, "scaleX", 1.0F, 0.0F);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(sendView, "scaleY", 1.0F, 0.0F);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
                    animatorSet.start();
                    // Clickability follows visibility, so a hidden button takes no taps.
                    sendView.setClickable(false);
                }
            }
        });
        //添加头部布局
        View headerView = ViewUtils.inflate(R.layout.item_subject_detail_header);
        headerHolder = new SubjectHeaderHolder(headerView);
        adapter.addHeaderView(headerView);
        // Keeps the topic header visible above the empty view when no feeds arrive.
        adapter.setHeaderAndEmpty(true);
        //数据监听
        viewModel = ViewModelProviders.of(this).get(SubjectDetailViewModel.class);
        // Observing with the fragment as lifecycle owner stops updates once its lifecycle ends.
        viewModel.subjectDetail.observe(this, resource -> onSubjectDetailChanged(resource));
        // Resets the counter and shows the spinner before the first request, so the result takes
        // the page-1 branch.
        page = 1;
        swipeRefresh.setRefreshing(true);
        viewModel.loadSubjectDetail(subjectKey, page);
    }

    void shareSubject() {
        // Shows the dialog only when at least one channel config and a share URL were stored by a
        // page-1 result.
        if (CollectionUtils.isNotEmpty(shareConfigMap) && StringUtils2.isNotEmpty(shareUrl)) {
            SubjectDetailShare.getInstance().showShareDialog(getActivity(), shareConfigMap, shareUrl, 2);
        }
    }

    /**
     * Splits on the current page value, not on anything in the response, so it relies on page
     * matching the request that produced this result.
     */
    private void onSubjectDetailChanged(Resource resource) {
        //状态 3 不做处理，状态 5 视为加载失败
        if (resource != null && resource.status != 3) {
            // Status 5, a missing body or missing data all count as failure; failure stops the
            // refresh spinner and reports loadMoreFail to the adapter even on page 1.
            if (resource.status != 5 && resource.data != null && ((SubjectDetailResponse) resource.data).getData() != null) {
                SubjectDetailResponse.SubjectDetail data = ((SubjectDetailResponse) resource.data).getData();
                if (page == 1) {
                    if (ObjectUtils.isNotEmpty(data.getHotFeedList())) {
                        feedList.addAll(data.getHotFeedList());
                    }
                    if (ObjectUtils.isNotEmpty(data.getNewestFeedList())) {
                        feedList.addAll(data.getNewestFeedList());
                    }
                    //首次加载完成后停用下拉刷新
                    if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                        // Pull-to-refresh is never re-enabled, so page 1 loads only once per view.
                        swipeRefresh.setRefreshing(false);
                        swipeRefresh.setEnabled(false);
                        swipeRefresh = null;
                    }
                    // Checks the accumulated list, so the empty view appears only when both hot
                    // and newest lists were empty.
                    if (!CollectionUtils.isNotEmpty(feedList)) {
                        View emptyView = ViewUtils.inflate(R.layout.layout_contact_empty);
                        ((TextView) emptyView.findViewById(R.id.text_empty)).setText(R.string.text_subject_empty);
                        adapter.setEmptyView(emptyView);
                    }
                    // The first config alone decides the share URL; an empty URL hides the share
                    // icon.
                    SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean firstConfig = CollectionUtils.getFirstOrNull(data.getTopicConfigInfo());
                    if (firstConfig != null) {
                        shareUrl = firstConfig.getShareUrl();
                        shareIcon.setVisibility(StringUtils2.isEmpty(shareUrl) ? View.GONE : View.VISIBLE);
                    }
                    //按分享渠道保存配置
                    List<SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> topicConfigInfo = data.getTopicConfigInfo();
                    if (!CollectionUtils.isEmpty(topicConfigInfo)) {
                        for (SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean configBean : topicConfigInfo) {
                            // Configs with any channel other than "1" to "6" are skipped and
                            // cannot be shared.
                            switch (configBean.getShareChannel()) {
                                case "1":
                                    shareConfigMap.put("1", configBean);
                                    break;
                                case "2":
                                    shareConfigMap.put("2", configBean);
                                    break;
                                case "3":
                                    shareConfigMap.put("3", configBean);
                                    break;
                                case "4":
                                    shareConfigMap.put("4", configBean);
                                    break;
                                case "5":
                                    shareConfigMap.put("5", configBean);
                                    break;
                                case "6":
                                    shareConfigMap.put("6", configBean);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean headerConfig;
                    // Uses the first config for the header only when it has a non-empty
                    // description; otherwise a fresh bean is bound, so a description without a
                    // config never shows up.
                    if (CollectionUtils.isNotEmpty(data.getTopicConfigInfo())
                            && CollectionUtils.getFirstOrNull(data.getTopicConfigInfo()) != null
                            && StringUtils2.isNotEmpty(CollectionUtils.getFirst(data.getTopicConfigInfo()).getDescription())) {
                        headerConfig = CollectionUtils.getFirst(data.getTopicConfigInfo());
                    } else {
                        headerConfig = new SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean();
                    }
                    headerHolder.bindData(new SubjectHeaderModel(headerConfig.getDescription(), headerConfig.getMcUserId(),
                            headerConfig.getMcNickName()));
                    FragmentActivity activity = getActivity();
                    List<ItemFeedDataEntity> hotFeedList = data.getHotFeedList();
                    List<ItemFeedDataEntity> newestFeedList = data.getNewestFeedList();
                    int total = data.getTotal();
                    if (!ObjectUtils.isNotEmpty(headerConfig.getMcNickName())) {
                        ObjectUtils.isNotEmpty(headerConfig.getDescription());
                    }
                    // The adapter gets hot and newest lists separately, plus the total count from
                    // the response.
                    adapter.setFeedData(activity, hotFeedList, newestFeedList, total);
                    // With no newest feeds on page 1 there is nothing to page through, so
                    // load-more ends right away and its end footer stays hidden.
                    if (ObjectUtils.isEmpty(data.getNewestFeedList())) {
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    List newestFeedList = data.getNewestFeedList();
                    if (CollectionUtils.isNotEmpty(newestFeedList)) {
                        feedList.addAll(newestFeedList);
                        // feedList grows right away, but the adapter gets the rows only when
                        // loadFeeds calls back; load-more is marked complete without waiting for
                        // that callback.
                        SubjectFeedHelper.getInstance(getActivity()).loadFeeds(newestFeedList, list -> adapter.addData(list));
                        adapter.loadMoreComplete();
                    } else {
                        // An empty page ends paging for good.
                        adapter.loadMoreEnd(true);
                    }
                }
            } else {
                // Example: a failed page 3 sets page to 2, so the next load-more asks for page 3
                // again. A failed first load sets page to 0, so the next load-more requests page 1
                // and takes the page-1 branch.
                page--;
                // Unlike the success path, the field is not set to null here, but the spinner is
                // still disabled.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setEnabled(false);
                }
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Handles taps only on the hot image view; any other child view in a row is ignored.
     */
    private final class HotImageClickListener extends OnItemChildClickListener {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.subject_detail_hot_image) {
                // Assumes the row at this position holds a SubjectHotImageItem; the cast fails for
                // any other item type.
                SubjectHotImageItem hotImageItem = (SubjectHotImageItem) adapter.getData().get(position);
                // Passes the same list object, not a copy, so rows appended later by load-more
                // also appear in the cached list.
                FeedCacheHolder.getInstance().feedList = feedList;
                FeedDetailListPageActivity.start(view.getContext(), StringUtils2.getString(R.string.text_picture),
                        hotImageItem.feedId, FeedDetailListPageActivity.SourceType.SUBJECT_DETAIL);
            }
        }
    }

}
