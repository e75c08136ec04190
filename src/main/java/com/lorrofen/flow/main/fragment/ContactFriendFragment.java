/*
 * Loads the user's contact friends from the user service and shows them in one RecyclerView as up
 * to three sections: recommended to follow, already followed, and contacts to invite by SMS. Each
 * section starts with a TextItemModel header of type 1, 2 or 3. Data flows from
 * loadContactFriendDetail to bindContactFriendData, which rebuilds the adapter list and records
 * header positions, then to updateStickyHeaders. Overlay header bars at the top and bottom are
 * kept in step with the scroll through updateStickyViews. That method reads the shared
 * contactFriendDetail counts and the followedPosition and invitePosition fields. Follow, unfollow
 * and invite actions go through FollowManager and an SMS request, and FollowRelationEvent posts
 * refresh the matching rows.
 */
package com.lorrofen.flow.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.SmsUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.common.SimpleStringResponse;
import com.lorrofen.flow.data.model.main.request.ContactFriendGetSmsContentRequest;
import com.lorrofen.flow.data.model.main.response.ContactFriendDetailResponse;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse.Result.NewestUser;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.persistence.provider.ContactFriendDataProvider;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.adapter.ContactFriendAdapter;
import com.lorrofen.flow.main.mvp.model.FollowingUserModel;
import com.lorrofen.flow.main.mvp.model.FollowingUserSuggestModel;
import com.lorrofen.flow.main.mvp.model.MultiItemModel;
import com.lorrofen.flow.main.mvp.model.TextItemModel;
import com.lorrofen.flow.main.mvp.view.ItemContactFriendStickView;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import rx.functions.Action1;

/**
 * Also acts as the click listener for the five overlay header bars, and onClick dispatches on the
 * view id.
 */
public class ContactFriendFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.layout_root_contact_friend)
    FrameLayout layoutRootContactFriend;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.layout_wait_follow)
    ItemContactFriendStickView layoutWaitFollow;
    @Bind(R.id.layout_followed)
    ItemContactFriendStickView layoutFollowed;
    @Bind(R.id.layout_invite)
    ItemContactFriendStickView layoutInvite;
    @Bind(R.id.layout_bottom_invite)
    ItemContactFriendStickView layoutBottomInvite;
    @Bind(R.id.layout_bottom_followed)
    ItemContactFriendStickView layoutBottomFollowed;
    @Bind(R.id.view_contact_friend_line)
    View viewContactFriendLine;

    /**
     * Records the ids of users followed successfully from this screen, through addUserId in
     * followUser.
     */
    ContactFriendDataProvider contactFriendDataProvider;

    /**
     * Stays null until the first successful load. While it is null, every count getter returns 0,
     * so no header bars or sections are shown.
     */
    private ContactFriendDetailResponse.ContactFriendDetailData contactFriendDetail;
    private ContactFriendAdapter adapter;
    private LinearLayoutManager layoutManager;
    //位置信息，用于固定headerView
    private int followedPosition;
    private int invitePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_friend;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The order matters. Views must be bound before initRecyclerView and before
        // loadContactFriendDetail touches swipeRefreshLayout. The adapter must exist before the
        // response arrives and bindContactFriendData fills it.
        initViews(view);
        initRecyclerView();
        loadContactFriendDetail();
        bindListeners();
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        contactFriendDataProvider = FlowApplication.getSharedPreferenceProvider().getContactFriendDataProvider();
    }

    /**
     * 刷新固定headerView
     * 1.默认位置在最上方-待关注好友
     * 2.如果待关注好友数量为0 则显隐已关注好友
     * 3.如果待关注好友数量和已关注好友数量都为0 则显隐邀请好友
     */
    private void updateStickyHeaders() {
        // All three top bars are hidden first, then only the first section that has users is
        // shown. For example, with 0 recommended and 3 followed, only layoutFollowed becomes
        // visible.
        layoutWaitFollow.setVisibility(View.GONE);
        layoutFollowed.setVisibility(View.GONE);
        layoutInvite.setVisibility(View.GONE);
        if (getWaitFollowUserCount() > 0) {
            layoutWaitFollow.setVisibility(View.VISIBLE);
        } else if (getFollowedUserCount() > 0) {
            layoutFollowed.setVisibility(View.VISIBLE);
        } else if (getInviteUserCount() > 0) {
            layoutInvite.setVisibility(View.VISIBLE);
        }
        // The 50 ms delay lets the RecyclerView lay out the new list before updateStickyViews
        // probes its children with findChildViewUnder.
        recyclerView.postDelayed(() -> updateStickyViews(recyclerView), 50);
    }

    private int getInviteUserCount() {
        // Returns 0 when no detail is loaded or isEmpty2 reports the list empty. The other two
        // count getters follow the same rule.
        return contactFriendDetail == null || (ObjectUtils.isEmpty2(contactFriendDetail.getNotFlowUsers()))
                ? 0 : contactFriendDetail.getNotFlowUsers().size();
    }

    private int getFollowedUserCount() {
        return contactFriendDetail == null || (ObjectUtils.isEmpty2(contactFriendDetail.getFollowingUsers()))
                ? 0 : contactFriendDetail.getFollowingUsers().size();
    }

    private int getWaitFollowUserCount() {
        return contactFriendDetail == null || (ObjectUtils.isEmpty2(contactFriendDetail.getRecoFollowingUsers()))
                ? 0 : contactFriendDetail.getRecoFollowingUsers().size();
    }

    private void initRecyclerView() {
        adapter = new ContactFriendAdapter();
        RecyclerViewUtils.setupRecyclerView(recyclerView, adapter, new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        // The field is read back from the RecyclerView, so it holds whatever manager
        // setupRecyclerView installed. onClick scrolls through it.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    final void loadContactFriendDetail() {
        // The spinner started here is cleared on every path: after an ok or not-ok response and in
        // onFailure. Pull-to-refresh also calls this method.
        swipeRefreshLayout.setRefreshing(true);
        SimpleRequest request = new SimpleRequest();
        FlowApplication.getHttpManager().getUserService().contactFriendDetail(new CommonPostBody(request)).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object object) {
                handleContactFriendDetail((ContactFriendDetailResponse) object);
            }

            public void handleContactFriendDetail(ContactFriendDetailResponse model) {
                swipeRefreshLayout.setRefreshing(false);
                // A failed or empty response returns early and leaves the previously bound list on
                // screen.
                if (!model.isOk() || model.getData() == null) {
                    return;
                }
                bindContactFriendData(model.getData());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 绑定数据源
     */
    private void bindContactFriendData(ContactFriendDetailResponse.ContactFriendDetailData model) {
        // Rebuilds the list from scratch. setNewData(null) clears it, then sections are appended
        // in a fixed order: recommended (1), followed (2), invite (3). For example, 2 recommended,
        // 3 followed and 4 invite users give [h1,r,r,h2,f,f,f,h3,i,i,i,i], so followedPosition
        // becomes 3 and invitePosition becomes 7.
        contactFriendDetail = model;
        adapter.setNewData(null);
        if (ObjectUtils.isNotEmpty(model.getRecoFollowingUsers())) {
            layoutWaitFollow.getTextContactFriendAllFollow().setVisibility(shouldShowFollowAllButton() ? View.VISIBLE : View.GONE);
            layoutWaitFollow.getTextContactFriendAllFollow().setEnabled(shouldShowFollowAllButton());
            addWaitFollowSection(model.getRecoFollowingUsers());
        }
        if (ObjectUtils.isNotEmpty(model.getFollowingUsers())) {
            addFollowedSection(model.getFollowingUsers());
        }
        if (ObjectUtils.isNotEmpty(model.getNotFlowUsers())) {
            addInviteSection(model.getNotFlowUsers());
        }
        layoutWaitFollow.getTextStickTitle().setText(getWaitFollowTitle());
        layoutFollowed.getTextStickTitle().setText(getFollowedTitle());
        layoutInvite.getTextStickTitle().setText(getInviteTitle());
        if (getFollowedUserCount() > 0) {
            layoutBottomFollowed.getTextStickTitle().setText(getFollowedTitle());
        } else {
            // A section with no users keeps its bottom bar INVISIBLE. Later updates from
            // updateStickyViews only run for sections that have users.
            layoutBottomFollowed.setVisibility(View.INVISIBLE);
        }
        if (getInviteUserCount() > 0) {
            layoutBottomInvite.getTextStickTitle().setText(getInviteTitle());
        } else {
            layoutBottomInvite.setVisibility(View.INVISIBLE);
        }
        // Header positions must be recorded before updateStickyHeaders schedules the delayed
        // probe, which compares against them.
        updateHeaderPositions();
        updateStickyHeaders();
    }

    /**
     * 关注所有 按钮显示与否
     */
    private boolean shouldShowFollowAllButton() {
        // The follow-all button needs more than one recommended user. With exactly 1, it stays
        // hidden and disabled.
        return getWaitFollowUserCount() > 1;
    }

    @NonNull
    private String getInviteTitle() {
        return ResourceUtils.getString(R.string.text_invite_friend);
    }

    @NonNull
    private String getFollowedTitle() {
        // The title embeds the current followed count, so it changes on each rebind.
        return ResourceUtils.getFormattedString(R.string.text_followed_friend, getFollowedUserCount());
    }

    @NonNull
    private String getWaitFollowTitle() {
        return ResourceUtils.getFormattedString(R.string.text_wait_follow_friend, getWaitFollowUserCount());
    }

    /**
     * 标记headerView的position
     */
    private void updateHeaderPositions() {
        // Scans every item, and the last matching header wins. If a section is absent from the new
        // data, its field keeps the value from an earlier load.
        for (int i = 0; i < adapter.getData().size(); i++) {
            MultiItemModel model = adapter.getData().get(i);
            if (model instanceof TextItemModel) {
                if (model.getItemType() == 2) {
                    followedPosition = i;
                }
                if (model.getItemType() == 3) {
                    invitePosition = i;
                }
            }
        }
    }

    private void bindListeners() {
        layoutWaitFollow.setOnClickListener(this);
        layoutFollowed.setOnClickListener(this);
        layoutInvite.setOnClickListener(this);
        layoutBottomFollowed.setOnClickListener(this);
        layoutBottomInvite.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(() -> loadContactFriendDetail());
        layoutWaitFollow.getTextContactFriendAllFollow().setOnClickListener(v -> followAllRecommended());
        // The item at position is cast to the model its clicked child belongs to. Invite buttons
        // sit on FollowingUserSuggestModel rows and follow buttons on FollowingUserModel rows.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_invite_friend:
                        ContactFriendDetailResponse.followingUser invitedUser = ((FollowingUserSuggestModel)adapter.getData().get(position)).getUser();
                        inviteFriendBySms(invitedUser);
                        break;
                    case R.id.layout_friend_follow:
                        ContactFriendDetailResponse.followingUser followingUser = ((FollowingUserModel)
                                adapter.getData().get(position)).getUser();
                        followUser(followingUser.getSimplePersonDetail());
                        break;
                }
            }


        });
    }

    /**
     * Collects type-4 items whose relation is 0 or 2, the same values followUser treats as not yet
     * followed. Their relation is changed locally with mapSourceType before the request is sent,
     * so the list redraws immediately. If no item qualifies, nothing happens. Otherwise the button
     * is hidden and disabled, and the result callback does nothing.
     */
    final void followAllRecommended() {
        List<Long> followingUserIds = new ArrayList<>();
        for (MultiItemModel model : adapter.getData()) {
            if (model.getItemType() == 4) {
                NewestUser data = ((FollowingUserModel) model).getUser().getSimplePersonDetail();
                if (data.getFollowRelation() != 0 &&
                        data.getFollowRelation() != 2) {
                    continue;
                }
                data.setFollowRelation(ProfileHelper.mapSourceType(data.getFollowRelation()));
                followingUserIds.add(data.getUserId());
            }
        }
        if (ObjectUtils.isNotEmpty(followingUserIds)) {
            layoutWaitFollow.getTextContactFriendAllFollow().setVisibility(View.GONE);
            layoutWaitFollow.getTextContactFriendAllFollow().setEnabled(false);
            adapter.notifyDataSetChanged();
            FollowManager.followFriends(followingUserIds, 11, result -> { });
        }
    }

    /**
     * Relations 1 and 3 are the ones followUser answers with an unfollow confirmation rather than
     * a follow request.
     */
    private boolean isWaitingFollow(NewestUser friend) {
        int followRelation = friend.getFollowRelation();
        return followRelation == 1
                || followRelation == 3;
    }

    /**
     * 邀请好友
     */
    private void inviteFriendBySms(ContactFriendDetailResponse.followingUser model) {
        // The SMS is sent only after the content request succeeds, using request code 341, which
        // onActivityResult checks. The statistics report runs right away on every click, whether
        // or not the content arrives.
        requestSmsContent(model, content -> SmsUtils.sendSms(this, model.getThirdPartId(), content, 341));
        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_CONTACT_FRIEND_INVITE, PageUserActionStatisticsData.PageType.PAGE_OTHER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 341 && resultCode == Activity.RESULT_OK) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_send_sms_success));
        }
    }

    private void requestSmsContent(ContactFriendDetailResponse.followingUser model, final Action1<String> callback) {
        FlowApplication.getHttpManager().getUserService().getSendMsgNotFlowUserContent(new CommonPostBody(new ContactFriendGetSmsContentRequest(model.getThirdPartId()))).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object object) {
                handleSmsContent((SimpleStringResponse) object);
            }

            public void handleSmsContent(SimpleStringResponse data) {
                if (data.isOk()) {
                    // Nothing is done when the response is not ok, so no SMS screen opens.
                    callback.call(data.getData().getRet());
                }
            }
        });
    }

    private void followUser(NewestUser item) {
        int followRelation = item.getFollowRelation();
        // Relation 0 or 2 sends a follow request. Any other value opens the unfollow confirmation,
        // and the button state is recomputed after the dialog action.
        if (followRelation != 0 && followRelation != 2) {
            FollowManager.showUnfollowConfirm(getContext(), item.getUserId(),
                    11, (dialog, action) -> updateFollowAllButton());
        } else {
            FollowManager.followRecommend(2, item.getUserId(),
                    11, result -> {
                        // Only a successful follow refreshes the button and records the user id in
                        // the provider.
                        if (result) {
                            updateFollowAllButton();
                            contactFriendDataProvider.addUserId(item.getUserId());
                        }
                    });
        }
    }

    final void updateFollowAllButton() {
        // Counts type-4 items whose relation is not 1 or 3. For example, relations 0,1,2,3 give a
        // count of 2, so the button is shown and enabled. A count of 1 hides it.
        int count = 0;
        for (MultiItemModel model : adapter.getData()) {
            if (model.getItemType() == 4) {
                NewestUser data;
                data = ((FollowingUserModel) model).getUser().getSimplePersonDetail();
                if (!isWaitingFollow(data)) {
                    count++;
                }
            }
        }
        layoutWaitFollow.getTextContactFriendAllFollow().setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        layoutWaitFollow.getTextContactFriendAllFollow().setEnabled(count > 1);
    }

    /**
     * 邀请好友 model数据
     */
    private void addInviteSection(List<ContactFriendDetailResponse.followingUser> userResponseList) {
        // Each section builder appends one header item and then one row per user. Invite rows use
        // FollowingUserSuggestModel, and the other two sections use FollowingUserModel.
        adapter.addData(new TextItemModel(3, getInviteTitle()));
        for (int i = 0; i < userResponseList.size(); i++) {
            adapter.addData(new FollowingUserSuggestModel(userResponseList.get(i)));
        }
    }

    /**
     * 已关注好友 model数据
     */
    private void addFollowedSection(List<ContactFriendDetailResponse.followingUser> list) {
        adapter.addData(new TextItemModel(2, getFollowedTitle()));
        for (int i = 0; i < list.size(); i++) {
            adapter.addData(new FollowingUserModel(list.get(i)));
        }
    }

    /**
     * 待关注好友 model数据
     */
    private void addWaitFollowSection(List<ContactFriendDetailResponse.followingUser> userResponseList) {
        adapter.addData(new TextItemModel(1, getWaitFollowTitle()));
        for (int i = 0; i < userResponseList.size(); i++) {
            adapter.addData(new FollowingUserModel(userResponseList.get(i)));
        }
    }

    void updateStickyViews(RecyclerView recyclerView) {
        // Only sections that have users are checked. The divider update runs last because it reads
        // the bottom bar visibility that the earlier calls just set.
        if (getFollowedUserCount() > 0) {
            updateFollowedHeader(recyclerView);
            updateBottomFollowedHeader(recyclerView);
        }
        if (getInviteUserCount() > 0) {
            updateInviteHeader(recyclerView);
            updateBottomInviteHeader(recyclerView);
        }
        updateDividerLine();
    }

    /**
     * 底部的已关注好友
     */
    private void updateBottomFollowedHeader(RecyclerView recyclerView) {
        // The probe line sits just above the bottom of the root layout, raised a further 38 dp
        // when invite users exist. For example, a root height of 1000 px at 2 px per dp gives 1000
        // - 76 + 0.01 = 924.01.
        View bottomHeaderView = recyclerView.findChildViewUnder(0, layoutRootContactFriend.getHeight() - ViewUtils.dpToPxFromApp(
                getInviteUserCount() > 0 ? 38 : 0) + 0.01f);
        if (isNullView(bottomHeaderView)) {
            layoutBottomFollowed.setVisibility(View.INVISIBLE);
            return;
        }
        // Despite its name, bottomHeaderHeight holds an adapter position. When the followed header
        // itself is under the probe, followedPosition is set to that same position, so the
        // comparison holds and the bar is shown.
        int bottomHeaderHeight = recyclerView.getChildAdapterPosition(bottomHeaderView);
        if (isFollowedHeaderView(bottomHeaderView)) {
            followedPosition = recyclerView.getChildAdapterPosition(bottomHeaderView);
            if (followedPosition >= bottomHeaderHeight) {
                layoutBottomFollowed.setVisibility(View.VISIBLE);
            }
        } else {
            // A row past the followed header means the header has already scrolled above the
            // bottom bar, so the bar hides. A row before the header means the header is still
            // below the bar, so the bar shows.
            if (bottomHeaderHeight > followedPosition) {
                layoutBottomFollowed.setVisibility(View.INVISIBLE);
            } else if (bottomHeaderHeight < followedPosition) {
                layoutBottomFollowed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 底部的邀请好友
     */
    private void updateBottomInviteHeader(RecyclerView recyclerView) {
        int realPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // For example, with invitePosition 7, a last visible position of 9 means the invite header
        // is on screen and the bottom bar hides. A last visible position of 5 shows the bar.
        if (realPosition > invitePosition) {
            layoutBottomInvite.setVisibility(View.GONE);
        } else {
            layoutBottomInvite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 邀请好友
     */
    private void updateInviteHeader(RecyclerView recyclerView) {
        // The probe sits just below the top bars of the earlier sections. If no child lies there,
        // the current visibility is kept.
        View inviteFriendView = recyclerView.findChildViewUnder(0, getInviteHeaderOffset());
        if (isNullView(inviteFriendView)) {
            return;
        }
        int headerViewPosition = recyclerView.getChildAdapterPosition(inviteFriendView);
        if (isInviteHeaderView(inviteFriendView)) {
            invitePosition = recyclerView.getChildAdapterPosition(inviteFriendView);
            if (invitePosition <= headerViewPosition) {
                layoutInvite.setVisibility(View.VISIBLE);
            }
        } else {
            // A row before the invite header hides its top bar, and a row after it shows the bar.
            // This mirrors updateFollowedHeader.
            if (invitePosition > headerViewPosition) {
                layoutInvite.setVisibility(View.GONE);
            } else if (invitePosition < headerViewPosition) {
                layoutInvite.setVisibility(View.VISIBLE);
            }
        }
    }

    private float getInviteHeaderOffset() {
        // The return value is already in pixels, with 76 dp when both earlier sections exist, 38
        // dp when one does and 0 when neither does. onClick truncates it to int.
        float dp = 0;
        if (getWaitFollowUserCount() > 0 && getFollowedUserCount() > 0) {
            dp = ViewUtils.dpToPxFromApp(76);
        } else if (getWaitFollowUserCount() > 0 || getFollowedUserCount() > 0) {
            dp = ViewUtils.dpToPxFromApp(38);
        }
        return dp + 0.01f;
    }

    private void updateFollowedHeader(RecyclerView recyclerView) {
        View followedFriendView = recyclerView.findChildViewUnder(0, ViewUtils.dpToPxFromApp(getFollowedHeaderOffset()) + 0.01f);
        if (isNullView(followedFriendView)) {
            return;
        }
        int headerViewPosition = recyclerView.getChildAdapterPosition(followedFriendView);
        if (isFollowedHeaderView(followedFriendView)) {
            followedPosition = recyclerView.getChildAdapterPosition(followedFriendView);
            if (followedPosition <= headerViewPosition) {
                layoutFollowed.setVisibility(View.VISIBLE);
            }
        } else {
            if (followedPosition > headerViewPosition) {
                layoutFollowed.setVisibility(View.GONE);
            } else if (followedPosition < headerViewPosition) {
                layoutFollowed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The return value is in dp, unlike getInviteHeaderOffset, so callers convert it with
     * dpToPxFromApp.
     */
    private int getFollowedHeaderOffset() {
        return getWaitFollowUserCount() > 0 ? 38 : 0;
    }

    private boolean isFollowedHeaderView(View inviteFriendView) {
        int headerViewPosition = recyclerView.getChildAdapterPosition(inviteFriendView);
        // View type 2 is the type given to the followed section's header item. isInviteHeaderView
        // checks type 3 in the same way.
        return adapter.getItemViewType(headerViewPosition) == 2;
    }

    private boolean isInviteHeaderView(View inviteFriendView) {
        int headerViewPosition = recyclerView.getChildAdapterPosition(inviteFriendView);
        return adapter.getItemViewType(headerViewPosition) == 3;
    }

    private boolean isNullView(View view) {
        return view == null;
    }

    @Override
    public void onClick(View v) {
        // Each bar scrolls so its section header lands just below the top bars above it. For
        // example, the followed header with a recommended section present is offset by 38 dp.
        switch (v.getId()) {
            case R.id.layout_wait_follow:
                if (getWaitFollowUserCount() > 0) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
                break;
            case R.id.layout_bottom_followed:
            case R.id.layout_followed:
                if (getFollowedUserCount() > 0) {
                    layoutManager.scrollToPositionWithOffset(followedPosition, ViewUtils.dpToPxFromApp(getFollowedHeaderOffset()));
                }
                break;
            case R.id.layout_bottom_invite:
            case R.id.layout_invite:
                if (getInviteUserCount() > 0) {
                    layoutManager.scrollToPositionWithOffset(invitePosition, (int) getInviteHeaderOffset());
                }
                break;
        }
    }



    /**
     * greenrobot EventBus delivers this method on the main thread. Only FollowingUserModel rows
     * for the target user are updated. The notified position adds the adapter's header count
     * because adapter positions include header views.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        List<MultiItemModel> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            NewestUser user;
            MultiItemModel model = list.get(i);
            if (model instanceof FollowingUserModel) {
                user = ((FollowingUserModel) model).getUser().getSimplePersonDetail();
                if (user.getUserId() == event.getTargetUserId()) {
                    user.setFollowRelation(ProfileHelper.getRelationAfterFollowEvent(user.getFollowRelation(), event.isFollow()));
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void updateDividerLine() {
        // The line is shown only while both bottom bars are VISIBLE at the same time.
        boolean showDividerLine = layoutBottomInvite.getVisibility() == View.VISIBLE && layoutBottomFollowed.getVisibility() == View.VISIBLE;
        viewContactFriendLine.setVisibility(showDividerLine ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Recomputes every overlay on each scroll callback, so header positions and visibility follow
     * the list continuously.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateStickyViews(recyclerView);
            updateFollowAllButtonVisibility();
        }

        private void updateFollowAllButtonVisibility() {
            // A disabled button, after follow-all or when there are too few users, stays hidden
            // whatever the scroll. Otherwise it is shown only while neither the followed nor the
            // invite top bar is visible.
            if (!layoutWaitFollow.getTextContactFriendAllFollow().isEnabled()) {
                layoutWaitFollow.getTextContactFriendAllFollow().setVisibility(View.GONE);
                return;
            }
            boolean visible = layoutFollowed.getVisibility() != View.VISIBLE && layoutInvite.getVisibility() != View.VISIBLE;
            layoutWaitFollow.getTextContactFriendAllFollow().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
