package com.lorrofen.flow.live.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.data.model.live.response.EnterRoomResponse;
import com.lorrofen.flow.live.mvp.view.ItemAudienceTopLayoutView;

/**
 * The audience header: the anchor's avatar, nick name and verified mark, a follow button shown
 * while the anchor is not followed, and a subtext with the distance, the online count and the
 * like count. A tap on the avatar goes to the given listener.
 */
public class AudienceHeaderPresenter {

    private static final String SEPARATOR = " · ";

    private final ItemAudienceTopLayoutView view;
    private String distance;
    private int onlineCount;
    private int likeCount;

    public AudienceHeaderPresenter(ItemAudienceTopLayoutView view, View.OnClickListener listener) {
        this.view = view;
        view.getIconAudienceUserAvatar().setOnClickListener(listener);
    }

    public void bind(EnterRoomResponse.DataBean roomData) {
        EnterRoomResponse.StarInfoBean starInfo = roomData.getStarInfo();
        if (starInfo != null) {
            view.getIconAudienceUserAvatar().load(starInfo.getAvatarPath());
            view.getTextAudienceMain().setText(starInfo.getNickName());
            view.getImageHasV().setVisibility(starInfo.getOfficialFlag() == 1 ? View.VISIBLE : View.GONE);
        }
        setFollowState(roomData.getIsFollow());
        onlineCount = roomData.getOnlineCount();
        likeCount = roomData.getLikeCount();
        updateSubtext();
    }

    public void setDistance(String distance) {
        this.distance = distance;
        updateSubtext();
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
        updateSubtext();
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        updateSubtext();
    }

    /**
     * @param isFollow 1 when the audience follows the anchor
     */
    public void setFollowState(int isFollow) {
        view.getTextAudienceFollowButton().setVisibility(isFollow == 1 ? View.GONE : View.VISIBLE);
    }

    private void updateSubtext() {
        StringBuilder subtext = new StringBuilder();
        if (!TextUtils.isEmpty(distance)) {
            subtext.append(distance).append(SEPARATOR);
        }
        subtext.append(onlineCount).append(SEPARATOR).append(likeCount);
        view.getTextAudienceSubtext().setText(subtext);
    }
}
