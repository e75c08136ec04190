/*
 * Keeps one player manager per string tag in a static map, so several players can exist side by
 * side and be addressed by tag. getMultiVideoManager creates and stores a manager the first time a
 * tag is seen. The static pause and release helpers look managers up through it and talk to each
 * one's listener. clearAllVideo releases every stored entry before emptying the map.
 */
package com.daltanex.videoplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器管理类
 */

public class QQWMultiVideoManager extends VideoBaseManager {

    private static Map<String, QQWMultiVideoManager> sMap = new HashMap<>();

    private QQWMultiVideoManager() {
        init();
    }

    public static Map<String, QQWMultiVideoManager> instance() {
        return sMap;
    }

    /**
     * Synchronized so that two callers of this method asking for the same new tag cannot each
     * build and store a separate manager.
     */
    public static synchronized QQWMultiVideoManager getMultiVideoManager(String tag) {
        QQWMultiVideoManager manager = sMap.get(tag);
        if (manager == null) {
            manager = new QQWMultiVideoManager();
            sMap.put(tag,
                    manager);
        }
        return manager;
    }

    public static void onPauseAll() {
        if (sMap.size() > 0) {
            for (Map.Entry<String, QQWMultiVideoManager> item : sMap.entrySet()) {
                QQWMultiVideoManager manager = item.getValue();
                // onPause looks the manager up again by key, and the key is already in the map, so
                // no new entry is added while the loop is iterating.
                onPause(item.getKey());
            }
        }
    }

    public static void onPause(String tag) {
        if (getMultiVideoManager(tag).listener() != null) {
            getMultiVideoManager(tag).listener().onVideoPause();
        }
    }

    /**
     * The listener hears onCompletion before the player is released. A tag not yet in the map gets
     * a fresh manager created here only to be released.
     */
    public static void releaseAllVideos(String tag) {
        if (getMultiVideoManager(tag).listener() != null) {
            getMultiVideoManager(tag).listener().onCompletion();
        }
        getMultiVideoManager(tag).releaseMediaPlayer();
    }

    public static void clearAllVideo() {
        if (sMap.size() > 0) {
            for (Map.Entry<String, QQWMultiVideoManager> item : sMap.entrySet()) {
                releaseAllVideos(item.getKey());
            }
        }
        // Cleared only after the loop, because removing entries while iterating entrySet would
        // throw ConcurrentModificationException.
        sMap.clear();
    }
}
