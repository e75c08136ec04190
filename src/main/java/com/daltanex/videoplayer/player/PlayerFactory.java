package com.daltanex.videoplayer.player;

import com.daltanex.videoplayer.video.base.IPlayerManager;

/**
 * 播放内核工厂，每次准备播放时新建一个
 */
public class PlayerFactory {

    public static IPlayerManager getPlayManager() {
        return new SystemPlayerManager();
    }
}
