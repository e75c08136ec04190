package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gcssloop.widget.RCImageView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;

import java.util.List;

/**
 * A row of up to MAX_AVATARS overlapping user avatars (each AVATAR_SPACING_DP further right).
 * Normally each later avatar lies on top of the one before; reversed, the first one lies on top.
 */
public class FindFriendAvatarWallView extends FrameLayout {

    private static final int MAX_AVATARS = 3;
    private static final int AVATAR_SPACING_DP = 22;

    private boolean reverse;

    public FindFriendAvatarWallView(Context context) {
        super(context);
    }

    public FindFriendAvatarWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setAvatarWallData(List<RecommendFollowResponse.Result.NewestUser> users) {
        removeAllViews();
        if (users == null) {
            return;
        }
        int count = Math.min(users.size(), MAX_AVATARS);
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AVATAR_SPACING_DP,
                getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // Views added later are drawn on top, so the reversed wall adds the last avatar first.
            int position = reverse ? count - 1 - i : i;
            RecommendFollowResponse.Result.NewestUser user = users.get(position);
            View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_avatar_wall_view, this, false);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = position * spacing;
            ImageView vipIcon = item.findViewById(R.id.image_has_v);
            vipIcon.setImageResource(R.drawable.icon_v);
            vipIcon.setVisibility(user.getVipFlag() == 1 ? VISIBLE : GONE);
            RCImageView avatar = item.findViewById(R.id.image_user_avatar);
            OssManager.getPrivateUrl(OssFileServerType.AVATAR, user.getAvatarPath(), FindFriendAvatarCallback.create(avatar));
            addView(item, params);
        }
    }

    static void onAvatarLoaded(RCImageView avatarView, String url) {
        ImageLoader2.loadCircle(avatarView, url);
    }
}
