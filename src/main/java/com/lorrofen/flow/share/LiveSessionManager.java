package com.lorrofen.flow.share;

import android.app.Activity;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.frontend.entity.SharePanelData;
import com.lorrofen.flow.data.model.live.request.LiveLikeOrShareBackRequest;
import com.lorrofen.flow.data.model.live.request.LiveShareRequest;
import com.lorrofen.flow.data.model.live.response.LiveShareResponse;

/**
 * The current live session: whose room it is (the star and the star's avatar), whether it is live,
 * and sharing the room. A share asks /live/share for the room's share config, opens the share panel
 * with it, and reports a completed share back with /live/shareBack.
 */
public class LiveSessionManager {

    private static final LiveSessionManager INSTANCE = new LiveSessionManager();

    private long userId;
    private long starId;
    private String starAvatar;
    private boolean living;

    private LiveSessionManager() {
    }

    public static LiveSessionManager getInstance() {
        return INSTANCE;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setStarId(long starId) {
        this.starId = starId;
    }

    /**
     * The avatar is the picture of a shared room.
     */
    public void setStarAvatar(String starAvatar) {
        this.starAvatar = starAvatar;
    }

    /**
     * A new anchor session: it is the user's own room and nothing is live yet.
     */
    public void init() {
        starId = userId;
        starAvatar = null;
        living = false;
    }

    /**
     * The room's live has started for this session; the user is the one signed in.
     */
    public void start() {
        userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        living = true;
    }

    public boolean isLiving() {
        return living;
    }

    /**
     * Shares the room. The show id and source go with the panel's result report; a failed share
     * config request opens nothing.
     */
    public void shareLive(Activity activity, String showId, long roomId, int source, long starId) {
        FlowApplication.getHttpManager().getLiveService()
                .doShareLive(new CommonPostBody(new LiveShareRequest(userId, starId)))
                .enqueue(new ResponseCallback<LiveShareResponse>() {
                    @Override
                    public void success(LiveShareResponse response) {
                        if (activity == null || activity.isFinishing() || response == null || response.data == null
                                || response.data.shareConfig == null) {
                            return;
                        }
                        showSharePanel(activity, response.data.shareConfig, showId, roomId, source);
                    }
                });
    }

    /**
     * The link is the copy-link channel's (the panel's row), else the WeChat one; Weibo gets its own
     * text when the config has one.
     */
    private void showSharePanel(Activity activity, LiveShareResponse.ShareChannel config, String showId, long roomId, int source) {
        LiveShareResponse.Result result = config.getCopyUrl() != null ? config.getCopyUrl() : config.getWeChat();
        if (result == null) {
            return;
        }
        SharePanelData data = new SharePanelData();
        data.setUrl(result.getShareUrl());
        data.setTitle(result.getShareTitle());
        data.setText(result.getDesc());
        if (config.getWeibo() != null) {
            data.setTextWb(config.getWeibo().getDesc());
        }
        data.setPic(ObjectUtils.hasText(result.getShareIcon()) ? result.getShareIcon() : starAvatar);
        data.setSrcId(showId);
        data.setSource(source);
        MusicSharePanel panel = new MusicSharePanel();
        panel.setResultCallback(shareResult -> {
            if (shareResult.getErrorCode() == 0) {
                shareBack(roomId);
            }
        });
        panel.show(activity, data);
    }

    private void shareBack(long roomId) {
        FlowApplication.getHttpManager().getLiveService()
                .shareBack(new CommonPostBody(new LiveLikeOrShareBackRequest(starId, userId, roomId)))
                .enqueue(new ResponseCallback<SimpleBooleanResponse>() {
                    @Override
                    public void success(SimpleBooleanResponse response) {
                    }
                });
    }
}
