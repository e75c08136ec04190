/*
 * Lays out a row of overlapping avatar items inside this FrameLayout, from either a list of likes
 * or a list of star-rank entries. setStarRanks first converts each rank into a LikesLatest3, so
 * both paths meet in addAvatars. addAvatars inflates and binds one item per entry and adds them
 * all with the same gravity, so they start stacked; it then pulls each one left by a translation
 * to spread them out. The size, gravity, overlap and border fields are read only while items are
 * built, so their setters affect the next set call. setLatestLike is handed to AvatarWallHelper
 * instead of this code.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.helper.AvatarWallHelper;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AvatarWallLayout extends FrameLayout {

    /**
     * Every item gets this gravity, so all items first share one spot (the end edge by default)
     * and only the translations in addAvatars separate them.
     */
    private int gravity = Gravity.END;
    /**
     * Avatar image side in dp; each item frame is 3dp larger, so the default gives 26dp images in
     * 29dp frames.
     */
    private int itemAvatarSize = 26;
    /**
     * Horizontal step in dp between neighbouring avatars; being smaller than the 29dp default
     * frame, neighbours overlap by 7dp.
     */
    private int avatarOverlap = 22;
    private boolean showAvatarBorder = true;
    private AvatarWallHelper likeHelper = new AvatarWallHelper(this);

    public AvatarWallLayout(Context context) {
        this(context, null);
    }

    public AvatarWallLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarWallLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }


    public void setItemAvatarSize(int itemAvatarSize) {
        this.itemAvatarSize = itemAvatarSize;
    }

    /**
     * 设置头像（通过喜欢）
     *
     * @param likes
     */
    public void setLikes(List<ItemFeedDataEntity.LikesLatest3> likes, Callback2<Long> clickCallback) {
        // Cleared before the empty check, so an empty or null list leaves the wall blank.
        removeAllViews();

        if (CollectionUtils.isEmpty(likes)) {
            return;
        }
        List<ItemFeedDataEntity.LikesLatest3> tempLikes = new ArrayList<>(likes);
        // Reversed on a copy so the caller's list is untouched; the first like becomes the last
        // child, which FrameLayout draws on top and nearest the gravity edge, and which alone may
        // show the V badge.
        Collections.reverse(tempLikes);
        addAvatars(clickCallback, tempLikes, null);
    }

    /**
     * 设置头像（通过排行榜星列表）
     */
    public void setStarRanks(List<ItemStarRankDetailEntity> ranks, Callback2<Long> clickCallback) {
        // Unlike setLikes, an empty or null list returns before removeAllViews, so the avatars
        // already shown stay.
        if (CollectionUtils.isEmpty(ranks)) {
            return;
        }
        removeAllViews();

        List<ItemFeedDataEntity.LikesLatest3> tempLikes = new ArrayList<>();
        for (ItemStarRankDetailEntity rank : ranks) {
            ItemFeedDataEntity.LikesLatest3 like = new ItemFeedDataEntity.LikesLatest3();
            ItemStarRankDetailEntity.SimplePersonDetail simplePersonDetail = rank.getSimplePersonDetail();
            like.setAvatarPath(simplePersonDetail.getAvatarPath());
            like.setUserId(simplePersonDetail.getUserId());
            like.setVipFlag(simplePersonDetail.getVipFlag());
            tempLikes.add(like);
        }
        // The callback goes in the third slot, which bindAvatarItem uses only when the first is
        // null; the first is null here, so taps go to this callback or, if it is null too, to the
        // user profile.
        addAvatars(null, tempLikes, clickCallback);
    }

    /**
     * 设置添加喜欢的头像参数
     *
     * @param newLike
     * @param deleteLikeCallback
     */
    public void setLatestLike(ItemFeedDataEntity.LikesLatest3 newLike, rx.functions.Action1<Long> deleteLikeCallback) {
        likeHelper.addAvatar(newLike, deleteLikeCallback);
    }

    private void addAvatars(Callback2<Long> clickCallback, List<ItemFeedDataEntity.LikesLatest3> avatars, Callback2<Long> clickStarRankCallback) {

        for (int i = 0; i < avatars.size(); i++) {
            ItemFeedDataEntity.LikesLatest3 likesLatest = avatars.get(i);
            View avatarView = ViewUtils.inflateLayoutFromApp(R.layout.item_avatar_wall_like);
            // Only the last item gets isShowV true, so at most one V badge shows per wall, and
            // only if that user's vipFlag is 1.
            bindAvatarItem(clickCallback, likesLatest, avatarView, i == avatars.size() - 1, clickStarRankCallback);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewUtils.dpToPxFromApp((float) (itemAvatarSize + 3)), ViewUtils.dpToPxFromApp((float) (itemAvatarSize + 3)));
            layoutParams.gravity = gravity;
            addView(avatarView, layoutParams);
        }

        // Child j is pulled left by 4dp plus one overlap for every child after it: with three
        // children and a 22dp overlap the shifts are 48dp, 26dp and 4dp, so the last child sits
        // nearest the gravity edge.
        for (int j = 0; j < getChildCount(); j++) {
            float translationX = ViewUtils.dpToPxFromApp(4.0f) + ViewUtils.dpToPxFromApp((float) avatarOverlap) * (getChildCount() - 1 - j);
            getChildAt(j).setTranslationX(-translationX);
        }
    }

    public void setShowAvatarBorder(boolean showAvatarBorder) {
        this.showAvatarBorder = showAvatarBorder;
    }

    /**
     * Takes an int, so this overloads View.setTranslationX(float) rather than overriding it; it
     * only stores the overlap step in dp for the next build and moves nothing.
     */
    public void setTranslationX(int avatarOverlap) {
        this.avatarOverlap = avatarOverlap;
    }

    private void bindAvatarItem(Callback2<Long> clickCallback, ItemFeedDataEntity.LikesLatest3 like, View rootView, boolean isShowV, Callback2<Long> clickStarRankCallback) {
        rootView.findViewById(R.id.image_has_v).setVisibility(isShowV && like.getVipFlag() == 1 ? View.VISIBLE : View.GONE);
        ImageView imageBorder = (ImageView) rootView.findViewById(R.id.image_inside_border);
        ImageView imageShowBorder = (ImageView) rootView.findViewById(R.id.image_avatar_border);
        // The two border images are exclusive: image_avatar_border shows when showAvatarBorder is
        // true and image_inside_border shows otherwise; the inside border is sized to match the
        // avatar.
        imageShowBorder.setVisibility(showAvatarBorder ? View.VISIBLE : View.GONE);
        ImageView imageAvatar = (ImageView) rootView.findViewById(R.id.image_user_avatar);
        //头像大小
        ViewGroup.LayoutParams layoutParams = imageAvatar.getLayoutParams();
        layoutParams.width = ViewUtils.dpToPxFromApp((float) itemAvatarSize);
        layoutParams.height = ViewUtils.dpToPxFromApp((float) itemAvatarSize);
        imageAvatar.setLayoutParams(layoutParams);
        //大小
        ViewGroup.LayoutParams layoutParamsBorder = imageBorder.getLayoutParams();
        layoutParamsBorder.width = ViewUtils.dpToPxFromApp((float) itemAvatarSize);
        layoutParamsBorder.height = ViewUtils.dpToPxFromApp((float) itemAvatarSize);
        imageBorder.setLayoutParams(layoutParamsBorder);
        imageBorder.setVisibility(showAvatarBorder ? View.GONE : View.VISIBLE);

        //下载完成后把头像设为背景
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, like.getAvatarPath(), url -> ImageLoader2.loadDrawableTarget(url, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageAvatar.setBackground(resource);
            }
        }));
        imageAvatar.setOnClickListener(view -> {
            // clickCallback wins when set; otherwise the star-rank callback is used, and with
            // neither set the user's profile opens from the application context.
            if (clickCallback == null && clickStarRankCallback != null) {
                clickStarRankCallback.call(like.getUserId());
            } else if (clickCallback == null) {
                UserProfileActivity.start(ContextHolder.getContext(), like.getUserId());
            } else {
                clickCallback.call(like.getUserId());
            }
        });
    }

}
