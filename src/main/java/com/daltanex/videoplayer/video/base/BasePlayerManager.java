package com.daltanex.videoplayer.video.base;

/**
 * 播放内核管理的基类
 */
public abstract class BasePlayerManager implements IPlayerManager {
}
