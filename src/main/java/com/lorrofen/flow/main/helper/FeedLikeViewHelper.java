/*
 * Binds a feed item's like count and its recent-liker avatars to views handed in by the caller,
 * and updates them at once when the user likes or unlikes. bindLikes draws the state from the
 * entity. onLikeClick and onUnlikeClick change the entity's like flag, total and latest-likers
 * list in place, then redraw through the same private badge, visibility and avatar-wall helpers.
 * cacheLikeData is a separate path that writes a feed's total and likers into several feed caches
 * and the saved like and unlike state.
 */
package com.lorrofen.flow.main.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.room.city.CityFeedCache;
import com.lorrofen.flow.data.room.follow.FollowFeedCache;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.recommend.RecommendFeedRepository;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.activity.FeedTotalLikeInfoActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.ImageAnimationUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.widget.AvatarWallLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 专门处理动态页面的 Like 相关
 */
public class FeedLikeViewHelper {

    /**
     * Overlay that only playLikeAnimation touches: it scales it up from nothing, then fades it out
     * on each like.
     */
    final FrameLayout likeCircleLayout;
    private final ImageView likeIcon;
    final Context context;
    private final TextView likeCountView;
    private final FrameLayout likeUsersLayout;
    private final AvatarWallLayout avatarWall;

    /**
     * Only stores the views; no listeners or content are set until bindLikes runs.
     */
    public FeedLikeViewHelper(Context context,
                              FrameLayout likeCircleLayout,
                              ImageView likeIcon,
                              TextView likeCountView,
                              FrameLayout likeUsersLayout,
                              AvatarWallLayout
                                      avatarWall) {
        this.context = context;
        this.likeCircleLayout = likeCircleLayout;
        this.likeIcon = likeIcon;
        this.likeCountView = likeCountView;
        this.likeUsersLayout = likeUsersLayout;
        this.avatarWall = avatarWall;
    }

    /**
     * Each call replaces both click listeners, so they capture the entity passed most recently.
     * Tapping either the count or the small liker group opens the full like list for that feed id.
     */
    public void bindLikes(final ItemFeedDataEntity entity, final FeedPageType type,
                          final boolean isRecommendFragment) {
        likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedTotalLikeInfoActivity.startFeedTotalLikeInfo(context, entity.getFeedId());
            }
        });
        likeUsersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedTotalLikeInfoActivity.startFeedTotalLikeInfo(context, entity.getFeedId());
            }
        });

        // Assumes getLikes() is non-null; the same object holds the total that onLikeClick and
        // onUnlikeClick change later.
        int likeTotal = entity.getLikes().getTotal();
        likeCountView.setText(FormatUtils.formatCount(likeTotal));

        updateLikeBackground(likeTotal);
        updateLikeVisibility(likeTotal);
        // The full latest-likers list is passed in; showAvatarWall trims it to at most three
        // entries.
        showAvatarWall(type, isRecommendFragment, entity.getLikesLatest3());
    }

    /**
     * Does nothing for a null or empty feedId. Otherwise the same total and likers go to four feed
     * caches in turn, then to the saved like state and the saved unlike state. Last comes the
     * recommend cache manager, together with the current user's info from the application
     * provider.
     */
    public void cacheLikeData(List<ItemFeedDataEntity.LikesLatest3> likesLatest3, String feedId, int likeTotal) {
        if (!TextUtils.isEmpty(feedId)) {
            // 这里新增动态点赞数缓存，添加点赞用户缓存
            UserUtils.updateLikeCache(feedId, likesLatest3, likeTotal,
                    FollowFeedCache.getInstance());

            UserUtils.updateLikeCache(feedId, likesLatest3, likeTotal,
                    RecommendFeedRepository.getInstance());

            UserUtils.updateLikeCache(feedId, likesLatest3, likeTotal,
                    CityFeedCache.getInstance());

            UserUtils.updateLikeCache(feedId, likesLatest3, likeTotal,
                    UserProfileCache.getInstance());

            UserUtils.saveLikeState(feedId, likesLatest3, likeTotal);

            UserUtils.saveUnlikeState(feedId, likesLatest3, likeTotal);

            UserInfoDataEntity userInfoData = FlowApplication.getUserInfoDataProvider().getUserInfoData();

            RecommendCacheManager.getInstance().updateLikes(feedId, likeTotal, userInfoData);
        }
    }

    /**
     * The badge shape switches at ten. For example, 9 gets the circular drawable and 10 the
     * rectangular one.
     */
    private void updateLikeBackground(int likeTotal) {
        if (likeTotal < 10) {
            likeCountView.setBackgroundResource(R.drawable.circular_feed_like);
        } else {
            likeCountView.setBackgroundResource(R.drawable.rectangle_feed_like);
        }
    }

    /**
     * Three ranges: 0 or less hides both views; 1 to 3 shows the liker group and hides the count;
     * 4 or more shows the count and hides the liker group. For example, going from 3 to 4 swaps
     * which of the two is visible.
     */
    private void updateLikeVisibility(int likeTotal) {
        likeCountView.setVisibility(likeTotal > 3 ? View.VISIBLE : View.GONE);
        likeUsersLayout.setVisibility(likeTotal <= 0 || likeTotal > 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Plays the burst first, then raises the stored total by one. The new total is written back to
     * the entity, so a later bindLikes shows it; the views are then redrawn from the same number.
     */
    public void onLikeClick(ItemFeedDataEntity entity, FeedPageType type, boolean isRecommendFragment) {
        playLikeAnimation();
        int likeTotal = entity.getLikes().getTotal() + 1;
        entity.setFeedLikeFlag(true);
        entity.getLikes().setTotal(likeTotal);
        likeCountView.setText(FormatUtils.formatCount(likeTotal));
        updateLikeBackground(likeTotal);
        updateLikeVisibility(likeTotal);
        updateLikeUsers(entity, type, isRecommendFragment);
    }

    private void updateLikeUsers(ItemFeedDataEntity entity, final FeedPageType type, final boolean isRecommendFragment) {
        // nullToEmpty may return a list that does not support add. An empty result is swapped for
        // a new ArrayList first, which is stored in the entity. A non-empty list is added to in
        // place and becomes part of the entity.
        List<ItemFeedDataEntity.LikesLatest3> latest3s = CollectionUtils.nullToEmpty(entity.getLikesLatest3());

        if (latest3s.isEmpty()) {
            latest3s = new ArrayList<>();
            entity.setLikesLatest3(latest3s);
        }
        // The current user goes in at index 0 so the newest liker comes first. The list can now
        // hold more than three entries.
        latest3s.add(0, createSelfLikeItem());

        // The wall reports the tapped liker's id as a Long, which is unboxed for the profile call.
        rx.functions.Action1<Long> likeClickCallback = new rx.functions.Action1<Long>() {
            @Override
            public void call(Long userId) {
                ProfileHelper.openProfile(context, (long) userId, type, isRecommendFragment);
            }
        };
        // Only the first element, which is the entry just inserted for the current user, is handed
        // to the wall.
        avatarWall.setLatestLike(CollectionUtils.getFirst(latest3s), likeClickCallback);
    }

    @NonNull
    private ItemFeedDataEntity.LikesLatest3 createSelfLikeItem() {
        // Id, avatar and VIP flag come from the current user's info, so the new entry looks like
        // other likers.
        UserInfoDataEntity myInfo = FeedViewUtils.getUserInfoData3();
        return
                new ItemFeedDataEntity.LikesLatest3(
                        myInfo.getUserId(),
                        myInfo.getAvatarPath(),
                        myInfo.getVipFlag());
    }

    public void onUnlikeClick(ItemFeedDataEntity entity, FeedPageType type, boolean isRecommendFragment) {
        // Reuses the shared icon animation instead of playLikeAnimation, so the circle burst does
        // not play on unlike.
        ImageAnimationUtils.playLikeAnimation(likeIcon);
        entity.setFeedLikeFlag(false);
        int likeTotal = entity.getLikes().getTotal() - 1;
        // The stored total is floored at zero. For example, a total of 0 becomes -1 and is stored
        // as 0; a total of 1 becomes 0 and hides both views.
        entity.getLikes().setTotal(likeTotal >= 0 ? likeTotal : 0);

        likeCountView.setText(FormatUtils.formatCount(likeTotal));
        updateLikeBackground(likeTotal);
        updateLikeVisibility(likeTotal);

        List<ItemFeedDataEntity.LikesLatest3> likesLatest3 = entity.getLikesLatest3();
        // A null list returns early and leaves the avatar wall as it was. Otherwise only the first
        // entry whose id matches the current user is removed.
        if (likesLatest3 != null) {
            Iterator<ItemFeedDataEntity.LikesLatest3> it = likesLatest3.iterator();
            while (it.hasNext()) {
                ItemFeedDataEntity.LikesLatest3 latest = it.next();
                if (latest.getUserId() == UserUtils.getCurrentUserId2()) {
                    it.remove();
                    break;
                }
            }
        } else {
            return;
        }


        // The wall is redrawn from the list after the removal.
        showAvatarWall(type, isRecommendFragment, likesLatest3);

    }

    /**
     * For example, five likers show the first three; two likers are passed as they are; null is
     * passed through unchanged. subList is a view over the entity's own list.
     */
    private void showAvatarWall(final FeedPageType type, final boolean isRecommendFragment, List<ItemFeedDataEntity.LikesLatest3> likesLatest3) {
        Callback2 likeClickCallback = new Callback2() {
            @Override
            public void call(Object userId) {
                // The Object argument is cast straight to long, so it must be a Long; any other
                // type throws ClassCastException.
                ProfileHelper.openProfile(context, (long) userId, type, isRecommendFragment);
            }
        };

        List<ItemFeedDataEntity.LikesLatest3> avatars = likesLatest3 != null && likesLatest3.size() >= 3
                ? likesLatest3.subList(0, 3)
                : likesLatest3;
        avatarWall.setLikes(avatars, likeClickCallback);
    }

    /**
     * The circle restarts at full opacity and zero scale. The icon switches to the selected
     * drawable with its background removed, then fades in from 0.9 scale to full size over 300 ms.
     */
    private void playLikeAnimation() {
        likeCircleLayout.setAlpha(1F);
        likeCircleLayout.setScaleX(0F);
        likeCircleLayout.setScaleY(0F);
        // withEndAction holds back the 50 ms fade until the 300 ms growth has finished, so the
        // circle appears, then vanishes.
        likeCircleLayout.animate().scaleX(1F).scaleY(1F).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                likeCircleLayout.animate().alpha(0f).setDuration(50).start();
            }
        }).start();
        likeIcon.setBackground(null);
        likeIcon.setAlpha(0F);
        likeIcon.setScaleX(0.9f);
        likeIcon.setScaleY(0.9f);
        likeIcon.setImageResource(R.drawable.icon_feed_like_select);
        likeIcon.animate().alpha(1F).scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
