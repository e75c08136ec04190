/*
 * Receives a list of followed users from a FlowSubscriber stream and turns it into the profile's
 * follow-relation text. onNext hands the list to showFollowUsers, which builds a span with
 * FeedFollowUserHelper and passes that builder to the presenter for its icon and text. It also
 * wires the relation text view so that a tap opens UserFollowActivity for this user.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.text.SpannableStringBuilder;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.main.helper.FeedFollowUserHelper;
import com.lorrofen.flow.userprofile.activity.UserFollowActivity;

import java.util.LinkedList;
import java.util.List;

class FollowRelationTextSubscriber extends FlowSubscriber {
    final String name;
    final UserInfoDataEntity userInfo;
    final UserProfilePresenter presenter;

    FollowRelationTextSubscriber(UserProfilePresenter presenter, String name, UserInfoDataEntity userInfo) {
        this.presenter = presenter;
        this.name = name;
        this.userInfo = userInfo;
    }

    @Override
    public void onNext(Object data) {
        // The cast is unchecked, so the stream is expected to emit a List of FeedFollowUser. A
        // value that is not a List throws ClassCastException here.
        this.showFollowUsers((List) data);
    }

    public void showFollowUsers(List<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser> data) {
        SpannableStringBuilder builder = FeedFollowUserHelper.buildFollowUserText(false, ResourceUtils.getColor(R.color.mid_blue),
                "1\t\t" + this.name,
                new LinkedList<ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser>(data),
                null,
                -1);
        this.presenter.applyRelationIcon(builder);
        this.presenter.applyRelationText(builder);
        // The listener is replaced on every call. The pronoun is chosen at tap time from the
        // stored userInfo gender.
        this.presenter.view.getTextUserFollowRelative().setOnClickListener(v -> {
            String pronoun = ResourceUtils.getString(userInfo.isMale(userInfo.getGender()) ? R.string.text_he : R.string.text_she);
            UserFollowActivity.start(ResourceUtils.getString(R.string.text_user_follow) + pronoun, userInfo.getUserId());
        });
    }
}
