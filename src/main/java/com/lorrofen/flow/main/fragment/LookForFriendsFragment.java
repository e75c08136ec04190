/*
 * Hosts a card-swiping friend finder that switches between a guide view, a tip view and a main
 * card view. The tip view shows loading, failure, no-more and limit states. A
 * LookForFriendsPresenter created in onCreate fetches cards with the current filter and reports
 * back through listeners set in initCardCallbacks and initPresenters. An ItemActionPresenter
 * drives the card view and forwards swipe actions back to the card helper. Resuming with no cards,
 * choosing a filter, and a successful payment all reload through loadCards, and responses to card
 * actions can open a match dialog, a post dialog or a notification guide.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.SettingsUtils;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.LookFriendsListener;
import com.lorrofen.flow.main.activity.PraisedTabActivity;
import com.lorrofen.flow.main.helper.LookForFriendsMatchDialog;
import com.lorrofen.flow.main.helper.LookForFriendsPresenter;
import com.lorrofen.flow.main.helper.LookForFriendDialogHelper;
import com.lorrofen.flow.main.mvp.model.LookForFriendsGuideModel;
import com.lorrofen.flow.main.mvp.model.LookForFriendsMainModel;
import com.lorrofen.flow.main.mvp.model.LookForFriendsTipModel;
import com.lorrofen.flow.main.mvp.presenter.ItemActionPresenter;
import com.lorrofen.flow.main.mvp.presenter.LookForFriendsGuidePresenter;
import com.lorrofen.flow.main.mvp.presenter.LookForFriendsTipPresenter;
import com.lorrofen.flow.main.mvp.view.LookForFriendsGuideView;
import com.lorrofen.flow.main.mvp.view.LookForFriendsMainView;
import com.lorrofen.flow.main.mvp.view.LookForFriendsTipView;
import com.lorrofen.flow.main.viewmodel.LookFriendsViewModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FilterDialogUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.vip.PayManager;
import com.lorrofen.flow.vip.SimplePayListener;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action2;

/**
 * @Description LookForFriends mvp
 */
public class LookForFriendsFragment extends AsyncLoadFragment {

    @Bind(R.id.image_friend_filter)
    ImageView imageFriendFilter;

    /** 回调 */
    private Action2<Integer, Integer> loadCallback;
    /**
     * Both callbacks are handed to presenters in initPresenters, so they must be set before the
     * view is created. loadCallback is also called directly with (0, 0) without a null check.
     */
    private Callback2<Void> guideListener;

    /** 点赞过头像 */
    @Bind(R.id.text_who_like_me)
    TextView textWhoLikeMe;

    boolean bothLikePopped = false;/** 互相喜欢弹窗是否正在显示 */
    /**
     * popEnabled is false while the match dialog is open and becomes true again when that dialog
     * is dismissed.
     */
    boolean popEnabled = true;

    // 引导页面视图
    @Bind(R.id.layout_look_friends_guide)
    LookForFriendsGuideView lookForFriendsGuideView;

    /**
     * True between onResume and onPause; it decides whether follow-relation events are applied.
     */
    private boolean resumed;

    // 提示页面视图
    @Bind(R.id.layout_look_for_friend_tip)
    LookForFriendsTipView lookForFriendsTipView;
    // 主要视图
    @Bind(R.id.layout_look_for_friend_main)
    LookForFriendsMainView lookForFriendsMainView;

    @Bind(R.id.view_top)
    View mViewTop;

    // presenter
    LookForFriendsTipPresenter tipPresenter;
    // 刷选后的过滤项
    LookFriendsCardRequest.RecFilter recFilter;
    /**
     * Created in onCreate, before the view exists; the listeners that touch views are attached
     * later, from initView.
     */
    LookForFriendsPresenter cardHelper;
    private ItemActionPresenter mainPresenter;

    /**
     * A value of 1 shows the top view and reports a page show when the fragment becomes visible;
     * the default is 0.
     */
    private int fromType;

    /**
     * Counts successful card actions since the last pause; the notification guide needs at least
     * 10.
     */
    int popCount = 0;

    public void setLoadCallback(Action2<Integer, Integer> loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setGuideListener(Callback2<Void> guideListener) {
        this.guideListener = guideListener;
    }

    public static LookForFriendsFragment newInstance() {
        return new LookForFriendsFragment();
    }

    public static LookForFriendsFragment newInstanceWithType(int type) {
        Bundle bundle = new Bundle();
        LookForFriendsFragment fragment = new LookForFriendsFragment();
        // The bundle is filled after setArguments, and onCreate reads the key back from that same
        // Bundle object.
        fragment.setArguments(bundle);
        bundle.putInt("key_from_type", type);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLazyLoad(true);
        // The view model is scoped to this fragment and then handed to the card helper.
        LookFriendsViewModel viewModel = ViewModelProviders.of(this).get(LookFriendsViewModel.class);
        cardHelper = new LookForFriendsPresenter(this, viewModel);
        if (getArguments() != null) {
            fromType = getArguments().getInt("key_from_type", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_for_friend;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
        updateTopView();
        initCardCallbacks();
        initHeader();
        // initPresenters creates tipPresenter and mainPresenter, which loadCards and the card
        // listeners call directly, so no load can start before it has run.
        initPresenters();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (popEnabled) {
            popCount = 0;
        }
        // The pay listener is registered only while the fragment is resumed.
        PayManager.getInstance().removePayListener(payListener);
        // Resetting the count here means the ten-action threshold only counts actions within one
        // resumed stretch.
        popCount = 0;
        // The filter is dropped on pause, so the next load after returning runs unfiltered.
        recFilter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        PayManager.getInstance().addPayListener(payListener);
        // mainPresenter is null until initView has run. Resuming with an empty deck reloads the
        // cards.
        if (mainPresenter != null && !mainPresenter.hasCards()) {
            loadCards();
        }
        FeedStatsHelper.reportLookFriend(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 删除缓存目录
        FileUtils2.deleteRecursively(new File(PathConfig.swipeCardCachePath));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page show is reported only when the fragment becomes visible and was created with
        // type 1.
        if (isVisibleToUser && fromType == 1) {
            FlowUBCPageShow.findFriendsShow(UserUtils.getCurrentUserIdText());
        }
    }

    public void onEventMainThread(FollowRelationEvent followRelationEvent) {
        // Relation changes are applied only while the fragment is not resumed; events that arrive
        // while it is resumed are ignored.
        if (!resumed) {
            mainPresenter.updateFollowRelation(followRelationEvent.getTargetUserId());
        }
    }

    private void updateTopView() {
        mViewTop.setVisibility(fromType == 1 ? View.VISIBLE : View.GONE);
    }

    private void initCardCallbacks() {
        cardHelper.setOptCardResponseListener(response -> {
            // The notification guide appears only when all of these hold: the response has no
            // data, the swipe guide is due, the refresh-city and follow guides have already been
            // shown, at least 10 card actions have succeeded, and no match dialog is open.
            if (response != null && response.getData() == null
                    && NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.SWIPE_LOOK_FRIEND)
                    && NotificationGuideManager.getInstance().hasShown(NotificationGuideType.REFRESH_CITY)
                    && NotificationGuideManager.getInstance().hasShown(NotificationGuideType.FOLLOW_OTHER)
                    && popCount >= 10 && !bothLikePopped) {
                showNotificationGuide();
            }
            if (response != null && response.getData() != null) {
                // A match dialog takes priority over a post dialog, and neither opens while a
                // match dialog is already showing.
                if (response.getData().isPopBothLike() && !bothLikePopped) {
                    bothLikePopped = true;
                    popEnabled = false;
                    // Dismissing the match dialog clears bothLikePopped and restores popEnabled.
                    new LookForFriendsMatchDialog(getActivity()).showMatchDialog(response.getData(), dialog -> {
                        bothLikePopped = false;
                        popEnabled = true;
                    });
                } else if (response.getData().isPopPost() && !bothLikePopped) {
                    new LookForFriendDialogHelper(getActivity())
                            .showDialog(response.getData().getPostTitle(), response.getData().getPostDesc());
                }
            }
        });
        cardHelper.setOptCardSuccessListener(success -> popCount++);
    }

    /**
     * 显示通知推送引导
     */
    final void showNotificationGuide() {
        View guideView = ViewUtils.inflate(R.layout.layout_notification_guide_view);
        TextView textMainTitle = (TextView) guideView.findViewById(R.id.text_main_title);
        TextView textSubTitle = (TextView) guideView.findViewById(com.baidu.flow.share.R.id.text_sub_title);
        ImageView imageCenterPic = (ImageView) guideView.findViewById(R.id.image_center_pic);
        ImageView imageOpenSetting = (ImageView) guideView.findViewById(R.id.image_open_setting);

        // Tapping the settings image opens the system settings and also dismisses the guide.
        imageOpenSetting.setOnClickListener(view -> {
            SettingsUtils.openSettings(getActivity());
            NotificationGuideManager.getInstance().dismissGuide();
        });

        textMainTitle.setText(ResourceUtils.getString(R.string.text_not_miss_notification));
        textSubTitle.setText(ResourceUtils.getString(R.string.text_sub_open_notification));
        imageCenterPic.setImageResource(R.drawable.icon_notification_chat);

        NotificationGuideManager.getInstance().showGuideWithView(
                getActivity(), NotificationGuideType.SWIPE_LOOK_FRIEND, guideView);
    }

    /**
     * 初始化上方控件
     */
    private void initHeader() {
        // The label depends on ProfileHelper.isVipOrFuncEnabled().
        String s = ResourceUtils.getString(ProfileHelper.isVipOrFuncEnabled() ? R.string.text_who_like_me : R.string.text_already_like_people);
        textWhoLikeMe.setText(s);

        // throttleFirst lets at most one click through per second.
        RxView.clicks(textWhoLikeMe).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                PraisedTabActivity.start(getActivity(), 0);
            }
        });
        RxView.clicks(imageFriendFilter).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                FilterDialogUtils.showFilterDialog(FilterDialogUtils.From.LOOK_FRIEND, getActivity(), filter -> {
                    // The chosen filter is stored for loadData and the cards are reloaded with it
                    // straight away.
                    recFilter = filter;
                    loadCards();
                });
                FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_LOOK_FRIEND_FILTER);
            }
        });
    }

    final void loadCards() {
        // Does nothing while the fragment is hidden from the user. Otherwise it shows the loading
        // tip and clears the deck before fetching.
        if (getUserVisibleHint()) {
            lookForFriendsMainView.setVisibility(View.GONE);
            lookForFriendsTipView.setVisibility(View.VISIBLE);
            tipPresenter.bindData(new LookForFriendsTipModel(LookForFriendsTipModel.TipType.LOADING));
            mainPresenter.clearCards();
            loadData();
        }
    }

    private void initPresenters() {
        LookForFriendsGuidePresenter guidePresenter = new LookForFriendsGuidePresenter(lookForFriendsGuideView);
        guidePresenter.bindData(new LookForFriendsGuideModel());
        guidePresenter.setCallback(guideListener);

        tipPresenter = new LookForFriendsTipPresenter(lookForFriendsTipView);
        tipPresenter.bindData(new LookForFriendsTipModel(LookForFriendsTipModel.TipType.LOADING));
        // A true result from the tip view shows loading again and fetches once more.
        tipPresenter.setResultCallback(result -> {
            if (result) {
                tipPresenter.bindData(new LookForFriendsTipModel(LookForFriendsTipModel.TipType.LOADING));
                loadData();
            }
        });

        mainPresenter = new ItemActionPresenter(lookForFriendsMainView);
        // loadCallback is passed on as it is at this moment, so setting it later does not reach
        // the presenter.
        mainPresenter.setLoadCallback(loadCallback);
        mainPresenter.bindData(new LookForFriendsMainModel(new ArrayList<>()));
        mainPresenter.setLimitListener(v -> showLimitTip());
        // A load-more request fetches only when the card helper reports that more cards exist.
        mainPresenter.setLoadMoreListener(v -> {
            if (cardHelper.isHasMore()) {
                loadData();
            }
        });
        // Each card action goes to the card helper, and its response and success come back through
        // the listeners set in initCardCallbacks.
        mainPresenter.setOptCardListener(data -> cardHelper.sendOptCard(data));

        cardHelper.setCardListener(new LookFriendsListener() {
            @Override
            public void onCardsLoaded(List<LookFriendsCardResponse.ItemCardData> data) {
                lookForFriendsMainView.setVisibility(View.VISIBLE);
                mainPresenter.setCards(data);
                tipPresenter.hideTip();
            }

            @Override
            public void onLoadStart() {
                // The tip is swapped only when the deck is empty; if cards remain, the user keeps
                // swiping.
                if (!mainPresenter.hasCards()) {
                    tipPresenter.hideTip();
                    tipPresenter.bindData(new LookForFriendsTipModel(LookForFriendsTipModel.TipType.LOAD_FAIL));
                }
            }

            @Override
            public void onLoadFailed() {
                if (!mainPresenter.hasCards()) {
                    tipPresenter.hideTip();
                    // With an empty deck after a failure, loadCallback receives (0, 0) before the
                    // no-more tip is shown.
                    loadCallback.call(0, 0);
                    tipPresenter.bindData(new LookForFriendsTipModel(LookForFriendsTipModel.TipType.NO_MORE));
                }
            }

            @Override
            public void onLoadComplete() {
                // An empty deck after a completed load shows the limit tip.
                if (!mainPresenter.hasCards()) {
                    showLimitTip();
                }
            }
        });
    }

    /**
     * Hides the card view and shows the tip view in its limit state, and calls loadCallback with
     * (0, 0).
     */
    final void showLimitTip() {
        tipPresenter.hideTip();
        lookForFriendsMainView.setVisibility(View.GONE);
        lookForFriendsTipView.setVisibility(View.VISIBLE);
        LookForFriendsTipModel tipModel = new LookForFriendsTipModel(LookForFriendsTipModel.TipType.LIMIT);
        loadCallback.call(0, 0);
        tipPresenter.bindData(tipModel);
    }

    private SimplePayListener payListener = new SimplePayListener() {
        @Override
        public void onPaySuccess() {
            super.onPaySuccess();
            lookForFriendsTipView.getLayoutVipFunctionTip().setVisibility(View.GONE);
            // After a payment the VIP tip is hidden and the cards reload, unless the filter dialog
            // is open; in that case choosing a filter triggers the reload.
            if (!FilterDialogUtils.isDialogShowing()) {
                loadCards();
            }
        }
    };

    @Override
    protected void loadData() {
        // Skips fetching while hidden. The filter may be null, for example after onPause has
        // cleared it.
        if (getUserVisibleHint()) {
            if (cardHelper != null) {
                cardHelper.applyFilter(recFilter);
            }
        }
    }
}
