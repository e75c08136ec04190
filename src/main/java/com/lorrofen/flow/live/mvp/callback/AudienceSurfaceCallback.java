package com.lorrofen.flow.live.mvp.callback;

import android.view.TextureView;

/**
 * What the audience player needs from its screen: a surface to play on, and the screen's answers
 * to playback trouble (re-enter the room, check whether the anchor is still live, room closed, a
 * tip to show).
 */
public interface AudienceSurfaceCallback {

    TextureView createVideoView();

    void retryEnterRoom();

    void refreshAnchorState();

    void onRoomClosed();

    void sendChatMessage(String result);
}
