/*
 * Shows up to three overlapping avatars for the latest likes inside a container inflated from a
 * layout. setLatestLikes clears the container, reverses the likes and adds one avatar view per
 * like, each with a larger left margin, so later children draw on top. Only the topmost avatar can
 * show the VIP badge. Tapping an avatar opens that user's profile, or passes the user id to the
 * given listener when one is set.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.oss.AvatarImageLoader;
import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.ChangeListener;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.gcssloop.widget.RCImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FlowAvatarWallView extends FrameLayout {

    private FrameLayout avatarContainer;

    private int avatarSpacing;

    private int vipIconRes;

    public FlowAvatarWallView(Context context) {
        this(context, null);
    }

    public FlowAvatarWallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowAvatarWallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_avatar_wall_view, this);
        avatarContainer = rootView.findViewById(R.id.layout_avatar_wall_container);
        // Step between the left edges of consecutive avatars: index 0 sits at 0, index 1 at 22dp
        // and index 2 at 44dp.
        avatarSpacing = ViewUtils.dpToPx(22.0F);
        vipIconRes = R.drawable.icon_v;
    }

    public final void setLatestLikes(List<ItemFeedDataEntity.LikesLatest3> likes, ChangeListener<Long> navBlogDetailLister) {
        // Clearing first lets the view be refilled on each call. An empty list leaves the wall
        // empty.
        avatarContainer.removeAllViews();
        if (!CollectionUtils.isEmpty(likes)) {
            // Layout order is reversed.
            // Keep last view at index=0, then second last at index=1 ...
            if ( likes.size() > 3 ) {
                // Only the first three entries are kept; for example, likes A, B, C, D become A,
                // B, C.
                likes = CollectionUtils.takeFirst(likes, 3);
            }
            // Reversing a copy in a LinkedList leaves the caller's list in its original order.
            LinkedList<ItemFeedDataEntity.LikesLatest3> linkedList = new LinkedList<>(likes);
            Collections.reverse(linkedList);

            for (int index = 0; index < linkedList.size(); index++) {
                ItemFeedDataEntity.LikesLatest3 like = linkedList.get(index);
                View avatarWallView = ViewUtils.inflate(R.layout.layout_item_avatar_wall_view);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // After reversal, A, B, C becomes C, B, A. C sits at margin 0, B at 22dp and A at
                // 44dp, and because A is added last it draws on top.
                layoutParams.leftMargin = index * avatarSpacing;
                avatarWallView.setLayoutParams(layoutParams);

                // The last child is the first entry of the original list, and only it can show the
                // VIP badge.
                boolean lastOne = index == linkedList.size() - 1;

                ImageView vipIcon = avatarWallView.findViewById(R.id.image_has_v);
                vipIcon.setImageResource(vipIconRes);
                // A getVipFlag() value of 1 shows the badge. Any other value, or any avatar that
                // is not the last one, hides it.
                vipIcon.setVisibility(lastOne && like.getVipFlag() == 1 ? VISIBLE : GONE);

                RCImageView imageAvatar = avatarWallView.findViewById(R.id.image_user_avatar);
                // The image is set inside the loader's callback, using the path the loader
                // resolves rather than getAvatarPath directly.
                AvatarImageLoader.load(OssFileServerType.AVATAR, like.getAvatarPath(),
                    filePath -> ImageLoader.display(imageAvatar, filePath));
                imageAvatar.setOnClickListener(v -> {
                    // 未设置监听时直接打开用户主页
                    if (navBlogDetailLister == null) {
                        UserProfileActivity.start(AppContextHolder.getContext(), like.getUserId());
                    } else {
                        navBlogDetailLister.onChange(like.getUserId());
                    }
                });

                avatarContainer.addView(avatarWallView);
            }
        }
    }
}
