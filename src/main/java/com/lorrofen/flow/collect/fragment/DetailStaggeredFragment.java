/*
 * Shows the feeds of a favorites folder or an album as a two-column staggered grid, with a title
 * bar that changes with ownership and scroll position. onCreate reads the ids from the activity
 * intent and creates the presenter. initViews then wires the recycler view, the adapter and a
 * FavoritesDetailController, and starts the first refresh. Each refresh response updates the
 * follow state, rebuilds the header through updateHeader and keeps the share configs. Owners can
 * switch into a manage mode, select feeds and delete them through the bottom bar. EventBus
 * SelectionState and FollowRelationEvent messages refresh the list or patch the album header item.
 */
package com.lorrofen.flow.collect.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.adapter.DetailListCommonAdapter;
import com.lorrofen.flow.collect.detaillist.DetailListController;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.favoritesdetail.FavoritesDetailController;
import com.lorrofen.flow.collect.model.ItemAlbumDetailModel;
import com.lorrofen.flow.collect.model.ItemDetailStaggeredModel;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.collect.viewmodel.DetailViewModel;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.share.ShareConfigInfo;
import com.lorrofen.flow.listener.Refreshable;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.share.ShareDialogController;
import com.lorrofen.flow.utils.FeedDataCache;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.UserUtils;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Expects the hosting activity's intent to carry key_detail_id, key_user_id and key_page_type;
 * page type 1 is treated as an album and any other value as favorites.
 */
public class DetailStaggeredFragment extends AsyncLoadFragment implements Refreshable {

    @Bind(R.id.recyclerView)
    PullRecyclerView mPullRecyclerView;

    @Bind(R.id.text_bottom_tip)
    TextView bottomTip;

    private DetailListController presenter;
    private DetailListCommonAdapter adapter;
    /**
     * True while feeds can be selected for deletion; toggleManageMode flips it, and
     * enterManageMode sets it back to false on every owner response.
     */
    private boolean manageMode;
    /**
     * Read from key_user_id, 0 when the extra is absent, and passed only to the detail controller.
     */
    private long userId;

    String detailId;
    /**
     * Assigned in initTitle; 1 selects the album title, share type 20 and album events, while 0
     * posts favorites events after a delete.
     */
    int pageType;
    FavoritesDetailController detailController;
    boolean isSelf;
    /**
     * Set from each response's follow relation, where nonzero counts as following, and later by a
     * successful follow or the adapter's remove listener; while true the scrolled header keeps the
     * follow button hidden.
     */
    boolean isFollowing;
    /**
     * Replaced only when CollectionUtils.hasNonEmptyFirst accepts a response's list, so otherwise
     * the previous value is kept, which is null before any accepted response.
     */
    List<ShareConfigInfo> shareConfigInfos;
    /**
     * True only after a response for another user's album; it gates the scroll listener that swaps
     * the title for the owner's nickname.
     */
    private boolean showUserTitle;
    /**
     * Kept so updateHeader can unsubscribe the previous click stream before subscribing a new one
     * for the next response.
     */
    private Subscription collectClickSubscription;


    /**
     * The presenter is created here, before any view exists, because initViews immediately hands
     * it the recycler view and the adapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);
        Intent intent = getActivity().getIntent();
        detailId = intent.getStringExtra("key_detail_id");
        // A missing key_user_id yields 0.
        userId = intent.getLongExtra("key_user_id", 0);

        presenter = new DetailListController(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_favorites_detail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreate, so event handlers stop touching the adapter
        // once the views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters: fields are bound first, setupRecyclerView creates the adapter that the
     * listener methods use, initTitle sets pageType before the controller receives it, and
     * detailController must exist before setupListeners and the closing refresh.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);

        presenter.setRecyclerView(mPullRecyclerView);

        initTitle();
        setupRecyclerView();
        bindAdapterListeners();

        initDetailController();
        setupListeners();
        bindActions();

        detailController.refresh();
    }

    /**
     * Reads key_page_type with a default of 1, so an intent without it gets the album title.
     */
    private void initTitle() {
        Intent intent = getActivity().getIntent();
        pageType = intent.getIntExtra("key_page_type", 1);

        if (pageType == 1) {
            getTitleBar().setTitle(ResourceUtils.getString(R.string.text_album));
        } else {
            getTitleBar().setTitle(ResourceUtils.getString(R.string.text_favorites));
        }
    }

    /**
     * Runs on every refresh response, so each step here must be safe to repeat. The right icon's
     * click listener is replaced each time, and the previous RxView subscription below is
     * released before a new one is added.
     */
    void updateHeader(FavoritesDetailResponse data) {
        getTitleBar().expandRightButton();
        getTitleBar().getRightIcon().setImageResource(R.drawable.icon_share);
        // shareConfigInfos is read when the icon is tapped, not when the listener is set, so
        // configs kept from a later response are the ones passed.
        getTitleBar().getRightIcon().setOnClickListener(v -> ShareDialogController.create().show(getActivity(),
                ViewUtils.dpToPxFromApp(253), pageType == 1 ? 20 : 19, detailId, false, shareConfigInfos));

        // Compares the response owner's id with the current user id held by the shared-preference
        // provider.
        isSelf = isCurrentUser(data.getData().getUser().getUserId());
        // Hidden on every response; for another user's album the scroll listener shows it again
        // once the first item scrolls away.
        getTitleBar().getLeftSecondText().setVisibility(View.GONE);

        // Owners get a Manage/Cancel text toggle, and enterManageMode then forces manage mode off,
        // so every refresh leaves selection mode. Non-owners on a non-album page get neither the
        // toggle nor the collect icon.
        if (isSelf) {
            showUserTitle = false;
            getTitleBar().getRightText().setText(ResourceUtils.getString(R.string.text_manage));
            getTitleBar().getRightText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
            getTitleBar().getRightText().setTextColor(ResourceUtils.getColor(R.color.dark));
            getTitleBar().getRightText().setOnClickListener(v -> toggleManageMode());
            enterManageMode();
        } else {
            if (pageType == 1) {
                showUserTitle = true;
                setCollectIcon(data.getData().isWhetherCollect());
                getTitleBar().getRightSecondIcon().setVisibility(View.GONE);
                // toggles the album's collect state, throttled against repeated taps
                if (collectClickSubscription != null) {
                    collectClickSubscription.unsubscribe();
                }
                // throttleFirst lets the first tap through and drops taps during the next second.
                // Each tap reads whetherCollect from the captured response, and both callbacks
                // write it back, so alternating taps alternate between cancel and collect.
                collectClickSubscription = RxView.clicks(getTitleBar().getRightSecondIcon()).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
                    List<String> list = new ArrayList<>();
                    list.add(data.getData().getId());
                    if (data.getData().isWhetherCollect()) {
                        UserUtils.cancelCollectFeed(CollectCategoryType.COLLECT_ALBUM.getId(), null, list, result -> {
                            setCollectIcon(false);
                            EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_ALBUM.getId(), true));
                            data.getData().setWhetherCollect(false);
                            // Keeps the album header item in the list in step with the title-bar
                            // icon.
                            updateAlbumCollectState(false);
                        });
                    } else {
                        UserUtils.collectFeed(CollectCategoryType.COLLECT_ALBUM.getId(), null, list, result -> {
                            setCollectIcon(true);
                            EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_ALBUM.getId(), true));
                            data.getData().setWhetherCollect(true);
                            updateAlbumCollectState(true);
                        });
                    }
                });
                // Starts hidden; the scroll listener shows it once the first item is off screen,
                // unless isSelf or isFollowing is set.
                getTitleBar().getLayoutRelationButton().setVisibility(View.GONE);
                getTitleBar().getLayoutRelationButton().setOnClickListener(v -> {
                    // Checked again at click time because a later response may have changed
                    // isSelf.
                    if (!isSelf) {
                        FollowManager.follow(data.getData().getUser().getUserId(), -1, success -> {
                            if (success) {
                                // On success the button hides, and isFollowing stops the scroll
                                // listener from showing it again.
                                getTitleBar().getLayoutRelationButton().setVisibility(View.GONE);
                                isFollowing = true;
                            }
                        });
                    }
                });
            }
        }

        if (showUserTitle) {
            // The nickname is set here but stays hidden until the scroll listener reveals it.
            getTitleBar().getLeftSecondText().setText(data.getData().getUser().getNickName());
        }

        ((RelativeLayout.LayoutParams) getTitleBar().getRightText().getLayoutParams()).rightMargin = ViewUtils.dpToPxFromApp(32);

        // place the follow button right after the user name
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getTitleBar().getLayoutRelationButton().getLayoutParams();
        // Drops the START_OF rule before adding RIGHT_OF, so the button's position depends only on
        // the nickname text.
        param.removeRule(RelativeLayout.START_OF);
        param.addRule(RelativeLayout.RIGHT_OF, getTitleBar().getLeftSecondText().getId());
    }

    private boolean isCurrentUser(long userId) {
        return userId == FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
    }

    private void setupRecyclerView() {
        mPullRecyclerView.setCanRefresh(true);
        mPullRecyclerView.setPreLoadPosition(PullRecyclerView.PreLoadPosition.THE_END_OF_THIRD_ITEM);
        mPullRecyclerView.setLoadMoreEnabled(true, true);
        RecyclerView recyclerView = mPullRecyclerView.getRecyclerView();
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, notifyItemChanged(0) on the header rebinds without a change
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new SpacingDecoration());

        // Two vertical columns; SpacingDecoration hard-codes the same span count of 2, so the two
        // must change together.
        mPullRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new DetailListCommonAdapter();
        presenter.setAdapter(adapter);
        // Starts the adapter with an empty list, so the helpers that iterate getData() see no
        // items before the first response.
        adapter.setData(new ArrayList<>());
        mPullRecyclerView.setAdapter(adapter);
    }

    /**
     * Spaces the grid items. Worked example, if 9 dp converts to 18 px, 8 dp to 16 px and 16 dp to
     * 32 px: a left-column item gets left 32 and right 9, a right-column item gets left 9 and
     * right 32, and both get bottom 16. The two inner halves add up to the full 18 px gap.
     * Full-span items get no offsets here.
     */
    private static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount = 2;
        private final int horizontalSpacing = ViewUtils.dpToPxFromApp(9);
        private final int verticalSpacing = ViewUtils.dpToPxFromApp(8);
        private final int edgeSpacing = ViewUtils.dpToPxFromApp(16);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 对 staggered grid layout manager 的支持
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (!layoutParams.isFullSpan()) {
                    // The column the item was laid out in: 0 is the left column and spanCount - 1
                    // is the right one.
                    int spanIndex = layoutParams.getSpanIndex();

                    // left/right
                    outRect.left = outRect.right = horizontalSpacing / 2;

                    // top/bottom
                    outRect.bottom = verticalSpacing;

                    // first last column
                    if (spanIndex == 0) {
                        outRect.left = edgeSpacing;
                    } else if (spanIndex == spanCount - 1) {
                        outRect.right = edgeSpacing;
                    }
                }
            }
        }
    }

    private void bindAdapterListeners() {
        // The adapter reports collect state changes, and these drive the title-bar collect icon.
        adapter.setOnSelectListener(isCollect -> setCollectIcon(isCollect.booleanValue()));
        adapter.setOnFeedClickListener(entity -> {
            // Caches the grid's feeds without the album header, so the detail page opens on the
            // same items; the controller's next cursor lets it continue paging from there.
            FeedDataCache.getInstance().setMainFeeds(getFeedList());
            // Re-reads the page type with the same default of 1 that initTitle uses.
            int type = getActivity().getIntent().getIntExtra("key_page_type", 1);
            String title = type == 1 ? ResourceUtils.getString(R.string.text_album) : ResourceUtils.getString(R.string.text_favorites);
            FeedDetailListPageActivity.startFavoritesFeedDetail(getActivity(), detailId, title, entity, type, detailController.getNextCursor(), true,
                    FeedDetailListPageActivity.FromPageType.FAVORITES_DETAIL);
        });
        adapter.setOnRemoveListener(following -> isFollowing = following);
    }

    private void initDetailController() {
        // The DetailViewModel is scoped to this fragment, and the ids passed are those read in
        // onCreate and initTitle.
        detailController = new FavoritesDetailController(presenter, this, ViewModelProviders.of(this).get(DetailViewModel.class), userId, detailId, pageType);
        detailController.setResponseCallback(response -> {
            // Follow state is recomputed before updateHeader runs, so the scroll listener sees the
            // latest value.
            isFollowing = response.getData().getUser().getFollowRelation() != 0;
            updateHeader(response);
            // The share list is updated after the header; this works because the share click reads
            // the field only when tapped.
            if (CollectionUtils.hasNonEmptyFirst(response.getData().getShareConfigInfos())) {
                shareConfigInfos = response.getData().getShareConfigInfos();
            }
        });
    }

    private void setupListeners() {
        mPullRecyclerView.setLoadMoreListener(() -> detailController.loadMore());
        mPullRecyclerView.setOnPullRefreshListener(() -> detailController.refresh());
        // A reload request continues paging rather than restarting from the top.
        mPullRecyclerView.setReloadListener(() -> detailController.loadMore());
        mPullRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE || mPullRecyclerView.isLoading()) {
                    return;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (showUserTitle) {
                    // Uses the first visible position of the left column; passing null lets the
                    // layout manager allocate the result array.
                    int position = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
                    if (position > 0) {
                        // Visibility is switched only on the transition, so further scroll events
                        // change nothing until the header row comes back into view.
                        if (getTitleBar().getLeftSecondText().getVisibility() != View.VISIBLE) {

                            getTitleBar().getLeftSecondText().setVisibility(View.VISIBLE);
                            getTitleBar().getLayoutRelationButton().setVisibility(isSelf || isFollowing ? View.GONE : View.VISIBLE);

                            getTitleBar().getTitle().setVisibility(View.GONE);
                            getTitleBar().getRightSecondIcon().setVisibility(isSelf ? View.GONE : View.VISIBLE);
                        }
                    } else {
                        if (getTitleBar().getLeftSecondText().getVisibility() != View.GONE) {
                            getTitleBar().getLeftSecondText().setVisibility(View.GONE);
                            getTitleBar().getLayoutRelationButton().setVisibility(View.GONE);

                            getTitleBar().getTitle().setVisibility(View.VISIBLE);
                            getTitleBar().getRightSecondIcon().setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Left empty because data is requested through detailController, first in initViews and then
     * by the pull and load-more listeners.
     */
    @Override
    protected void onLoadData() {

    }

    /**
     * Keeps only feed items and skips others such as the album header, so list indices can differ
     * from adapter positions.
     */
    final List<ItemFeedDataEntity> getFeedList() {
        List<ItemFeedDataEntity> list = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i) instanceof ItemDetailStaggeredModel) {
                list.add(((ItemDetailStaggeredModel) adapter.getData().get(i)).getItemFeedData());
            }
        }
        return list;
    }

    private void bindActions() {
        // Every selection change enables or greys out the delete bar, depending on whether any
        // feed is still selected.
        adapter.setOnDeleteListener(aVoid -> setBottomTipEnabled(hasSelectedItems()));
        bottomTip.setOnClickListener(v -> showDeleteDialog());
    }

    final void showDeleteDialog() {
        // The dialog stays open until a button is pressed; cancel only dismisses it.
        new FlowAlertDialog.AlertDialogBuilder(getActivity()).setNegativeListener((dialog, action) -> dialog.dismiss()).setTitle(ResourceUtils.getString(R.string.text_tip)).setMessage(ResourceUtils.getString(R.string.text_confirm_delete_these_feed_collect)).setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.text_confirm).setPositiveListener((dialog, action) -> {
                    dialog.dismiss();
                    // removeFavorites collects the selected ids before toggleManageMode runs, so
                    // the selection is read before the mode changes.
                    removeFavorites(detailId);
                    toggleManageMode();
                    bottomTip.setVisibility(View.GONE);
                }).build().show();
    }

    final void toggleManageMode() {
        manageMode = !manageMode;
        refreshManageState();
    }

    /**
     * Forces manage mode off whatever its current value, and re-applies the matching controller
     * and UI state.
     */
    private void enterManageMode() {
        manageMode = false;
        refreshManageState();
    }

    private void refreshManageState() {
        detailController.setEditMode(manageMode);
        if (manageMode) {
            // The delete bar is shown only when CollectionUtils.hasNonEmptyFirst accepts the data
            // and there are at least two items, for example an album header plus one feed.
            bottomTip.setVisibility(CollectionUtils.hasNonEmptyFirst(adapter.getData()) && adapter.getData().size() > 1 ? View.VISIBLE : View.GONE);
            // The bar starts greyed out and unclickable until the delete listener reports a
            // selection.
            setBottomTipEnabled(false);
            getTitleBar().getRightText().setText(ResourceUtils.getString(R.string.text_cancel));
            // Pull-to-refresh is turned off while selecting, so the list isn't reloaded
            // mid-selection.
            mPullRecyclerView.setCanRefresh(false);
        } else {
            bottomTip.setVisibility(View.GONE);
            getTitleBar().getRightText().setText(ResourceUtils.getString(R.string.text_manage));
            mPullRecyclerView.setCanRefresh(true);
        }
        detailController.setEditable(manageMode);
    }

    final void setBottomTipEnabled(boolean isEnable) {
        // The clickable flag also controls taps, so a greyed bar ignores clicks.
        if (isEnable) {
            bottomTip.setBackgroundColor(ResourceUtils.getColor(R.color.mid_blue));
            bottomTip.setTypeface(Typeface.DEFAULT_BOLD);
            bottomTip.setTextColor(ResourceUtils.getColor(R.color.white));
            bottomTip.setClickable(true);
        } else {
            bottomTip.setBackgroundColor(ResourceUtils.getColor(R.color.gray_ee_ec_ea));
            bottomTip.setTypeface(Typeface.DEFAULT);
            bottomTip.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
            bottomTip.setClickable(false);
        }
    }

    final void setCollectIcon(boolean whetherCollect) {
        // true shows the filled collect icon and false the off-state icon.
        getTitleBar().getRightSecondIcon().setImageResource(whetherCollect ? R.drawable.icon_collect : R.drawable.icon_collect_state_off);
    }

    /**
     * Returns false for an empty list and stops at the first selected feed item.
     */
    final boolean hasSelectedItems() {
        boolean isHaveSelected = false;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i) instanceof ItemDetailStaggeredModel && ((ItemDetailStaggeredModel) adapter.getData().get(i)).isSelected()) {
                isHaveSelected = true;
                break;
            }
        }
        return isHaveSelected;
    }

    /**
     * Does nothing when the list is empty or its first item is not an album header; otherwise it
     * updates that item and rebinds only row 0.
     */
    final void updateAlbumCollectState(boolean whetherCollect) {
        // the album header is the first item of the list
        if (!CollectionUtils.isEmpty(adapter.getData()) && adapter.getData().get(0) instanceof ItemAlbumDetailModel) {
            ((ItemAlbumDetailModel) adapter.getData().get(0)).getData().setWhetherCollect(whetherCollect);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * The detailId parameter has the same name as the field; the only caller shown passes the
     * field itself.
     */
    void removeFavorites(String detailId) {
        if (!CollectionUtils.isEmpty(adapter.getData())) {
            List<String> feedIdList = new ArrayList<>();
            for (int i = 0, dataSize = adapter.getData().size(); i < dataSize; i++) {
                if (adapter.getData().get(i) instanceof ItemDetailStaggeredModel) {
                    ItemDetailStaggeredModel model = (ItemDetailStaggeredModel) adapter.getData().get(i);
                    if (model.isSelected()) {
                        feedIdList.add(model.getItemFeedData().getFeedId());
                    }
                }
            }
            // Always cancels under the favorites category with detailId, even on album pages. On
            // success it posts a SelectionState for the page's category, and page types other than
            // 1 and 0 post nothing.
            UserUtils.cancelCollectFeed(CollectCategoryType.COLLECT_FAVORITES.getId(), detailId, feedIdList, success -> {
                if (success) {
                    if (pageType == 1) {
                        EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_ALBUM.getId()));
                    } else if (pageType == 0) {
                        EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_FAVORITES.getId()));
                    }
                }
            });
        }
    }

    /**
     * Any unchecked SelectionState, whether posted by this page or by another, triggers a
     * controller refresh.
     */
    public void onEventMainThread(SelectionState selectionState) {
        if (!selectionState.isChecked()) {
            detailController.refresh();
        }
    }

    /**
     * Writes 1 for follow and 0 for unfollow into the album header's user and rebinds that row;
     * the event is ignored unless an album header is first.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        if (event != null && CollectionUtils.hasNonEmptyFirst(adapter.getData()) && adapter.getData().get(0) instanceof ItemAlbumDetailModel) {
            ((ItemAlbumDetailModel) adapter.getData().get(0)).getData().getUser().setFollowRelation(event.isFollow() ? 1 : 0);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * The Refreshable hook only scrolls back to the top through the presenter and does not reload
     * data.
     */
    @Override
    public void onRefresh() {
        presenter.scrollToTop();
    }
}
