package com.daltanex.videoplayer.listener;

/**
 * 播放缓存管理，传给播放内核的 initVideoPlayer，可为 null
 */
public interface ICacheManager {
}
