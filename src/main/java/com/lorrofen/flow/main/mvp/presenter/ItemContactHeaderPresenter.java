package com.lorrofen.flow.main.mvp.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemContactHeaderModel;
import com.lorrofen.flow.main.mvp.view.ItemContactHeaderView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.widget.FlowTextView;

import java.util.List;

/**
 * The follow feed's address-book card: one row per top friend, each with a follow button. A row
 * tap follows (or, once followed, asks to unfollow); the avatar opens the profile. A removed
 * friend's place is taken by the next expand friend; with none left the card leaves the list.
 */
public class ItemContactHeaderPresenter extends BasePresenter<ItemContactHeaderView, ItemContactHeaderModel> {

    /** Source of follows and profile opens made from this card. */
    private static final int SOURCE_CONTACT = 11;

    private final FeedDetailListAdapter adapter;
    private ItemContactHeaderModel model;
    private boolean exposurePaused;
    private boolean rebindOnResume;

    public ItemContactHeaderPresenter(FeedDetailListAdapter adapter, ItemContactHeaderView view) {
        super(view);
        this.adapter = adapter;
    }

    /**
     * While the card is paused a new model is kept and drawn on resume.
     */
    @Override
    public void bindData(ItemContactHeaderModel model) {
        this.model = model;
        if (exposurePaused) {
            rebindOnResume = true;
            return;
        }
        ViewGroup group = view.getContactRootView();
        group.removeAllViews();
        List<FriendUserListResponse.FriendUser> list = model.getTopFriends();
        if (list == null) {
            return;
        }
        for (FriendUserListResponse.FriendUser user : list) {
            group.addView(createFriendRow(user, group, list));
        }
    }

    public void pauseExposure() {
        exposurePaused = true;
    }

    public void resumeExposure() {
        exposurePaused = false;
        if (rebindOnResume && model != null) {
            rebindOnResume = false;
            bindData(model);
        }
    }

    /**
     * Drops the friend from the card, e.g. once followed elsewhere.
     */
    public void removeFriend(long userId) {
        if (model == null || model.getTopFriends() == null) {
            return;
        }
        for (FriendUserListResponse.FriendUser user : model.getTopFriends()) {
            if (user.getUserId() == userId) {
                replaceFriend(user);
                return;
            }
        }
    }

    private View createFriendRow(FriendUserListResponse.FriendUser user, ViewGroup group, List list) {
        View row = LayoutInflater.from(group.getContext()).inflate(R.layout.item_contact_friend, group, false);
        FlowTextView textFriendName = (FlowTextView) row.findViewById(R.id.text_friend_name);
        textFriendName.setNameWithVip(user.getNickName(), user.getVipFlag() == 1);
        row.findViewById(R.id.image_find_friend_V).setVisibility(user.getVipFlag() == 1 ? View.VISIBLE : View.GONE);
        ((android.widget.TextView) row.findViewById(R.id.text_friend_content)).setText(R.string.text_contact_friend);
        FollowRelationLayout followLayout = (FollowRelationLayout) row.findViewById(R.id.layout_friend_follow);
        followLayout.setFollowRelation(user.getFollowRelation());
        final FlowImageView avatar = (FlowImageView) row.findViewById(R.id.image_user_avatar);
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, user.getAvatarPath(),
                url -> ImageLoader2.loadString(avatar, url));
        followLayout.setOnClickListener(FriendItemClickListener.create(this, user, group, list, row, model));
        avatar.setOnClickListener(FriendAvatarClickListener.create(this, user, group, list, row, model));
        return row;
    }

    /**
     * Follows the friend; a friend already followed gets the unfollow confirm instead.
     */
    static void handleItemClick(ItemContactHeaderPresenter presenter, FriendUserListResponse.FriendUser user, ViewGroup group,
                                List list, View view, ItemContactHeaderModel model, View clicked) {
        if (user.getFollowRelation() != 0) {
            FollowManager.showUnfollowConfirm(clicked.getContext(), user.getUserId(), SOURCE_CONTACT,
                    FriendDialogActionListener.create(presenter, user, group, list, view, model));
            return;
        }
        FollowManager.follow(user.getUserId(), SOURCE_CONTACT, success -> {
            if (success != null && success) {
                presenter.replaceFriend(user);
            }
        });
    }

    static void handleAvatarClick(ItemContactHeaderPresenter presenter, FriendUserListResponse.FriendUser user, ViewGroup group,
                                  List list, View view, ItemContactHeaderModel model, View clicked) {
        UserProfileActivity.start(clicked.getContext(), user.getUserId(), user.getNickName(), user.getAvatarPath(), SOURCE_CONTACT);
    }

    /**
     * After a confirmed unfollow the row shows the follow button again.
     */
    static void handleFriendDialogAction(ItemContactHeaderPresenter presenter, FriendUserListResponse.FriendUser user, ViewGroup group,
                                         List list, View view, ItemContactHeaderModel model,
                                         FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        if (action == FlowAlertDialog.Action.POSITIVE) {
            user.setFollowRelation(0);
            ((FollowRelationLayout) view.findViewById(R.id.layout_friend_follow)).setFollowRelation(0);
        }
        dialog.dismiss();
    }

    static void handleDialogAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        dialog.dismiss();
    }

    /**
     * The next expand friend takes the place; with no friend left the card is removed.
     */
    final void replaceFriend(FriendUserListResponse.FriendUser user) {
        List<FriendUserListResponse.FriendUser> topFriends = model.getTopFriends();
        int index = topFriends.indexOf(user);
        if (index < 0) {
            return;
        }
        topFriends.remove(index);
        FriendUserListResponse.FriendUser next = model.getExpandFriends().poll();
        if (next != null) {
            topFriends.add(index, next);
        }
        if (topFriends.isEmpty()) {
            List<FeedDataModel> feedDataModels = adapter.getData();
            feedDataModels.remove(model);
            adapter.notifyDataSetChanged();
            return;
        }
        bindData(model);
    }
}
