/*
 * Keeps one silent-player manager per string tag in a static map, created on first request by
 * getMultiVideoManager. The static helpers walk the map to pause, resume or release every manager,
 * reaching each through its tag and its listener. clearAllVideo first releases every entry and
 * then empties the map, so later lookups start from new managers.
 */
package com.daltanex.videoplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 无声音播放器管理类
 */

public class QQWSilentMultiVideoManager extends VideoBaseManager {
    private static Map<String, QQWSilentMultiVideoManager> sMap = new HashMap<>();

    private QQWSilentMultiVideoManager() {
        init();
    }

    public static Map<String, QQWSilentMultiVideoManager> instance() {
        return sMap;
    }

    /**
     * Synchronized so that concurrent callers of this method asking for an unseen tag end up
     * sharing one manager, not two.
     */
    public static synchronized QQWSilentMultiVideoManager getMultiVideoManager(String tag) {
        QQWSilentMultiVideoManager manager = sMap.get(tag);
        if (manager == null) {
            manager = new QQWSilentMultiVideoManager();
            sMap.put(tag,
                    manager);
        }
        return manager;
    }

    /**
     * Notifies the listener of completion first and then releases. A tag not yet in the map is
     * created here just to be released.
     */
    public static void releaseAllVideos(String tag) {
        if (getMultiVideoManager(tag).listener() != null) {
            getMultiVideoManager(tag).listener().onCompletion();
        }
        getMultiVideoManager(tag).releaseMediaPlayer();
    }

    public static void onPauseAll() {
        if (sMap.size() > 0) {
            for (Map.Entry<String, QQWSilentMultiVideoManager> item : sMap.entrySet()) {
                QQWSilentMultiVideoManager manager = item.getValue();
                onPause(item.getKey());
            }
        }
    }

    public static void onPause(String tag) {
        if (getMultiVideoManager(tag).listener() != null) {
            getMultiVideoManager(tag).listener().onVideoPause();
        }
    }

    public static void onResumeAll() {
        if (sMap.size() > 0) {
            for (Map.Entry<String, QQWSilentMultiVideoManager> item : sMap.entrySet()) {
                QQWSilentMultiVideoManager manager = item.getValue();
                // onResume is an instance method, but it resolves the manager again from the tag
                // rather than acting on this, so the entry's key is what matters.
                manager.onResume(item.getKey());
            }
        }
    }

    /**
     * Does nothing when the tag's listener is unset or has been collected.
     */
    public void onResume(String tag) {
        if (getMultiVideoManager(tag).listener() != null) {
            getMultiVideoManager(tag).listener().onVideoResume(false);
        }
    }

    public static void clearAllVideo() {
        if (sMap.size() > 0) {
            for (Map.Entry<String, QQWSilentMultiVideoManager> item : sMap.entrySet()) {
                releaseAllVideos(item.getKey());
            }
        }
        // Emptied only after the loop finishes, since removing entries during entrySet iteration
        // would throw ConcurrentModificationException.
        sMap.clear();
    }

}
