package com.daltanex.videoplayer.player;

import com.baidu.cyberplayer.sdk.CyberPlayer;

/**
 * 百度播放内核工厂
 */
public class CyberPlayerFactory {

    public static CyberPlayer getInstance() {
        return new CyberPlayer();
    }
}
