/*
 * Maps each profile tab's string name to the simple class name of the fragment that shows it. It
 * can also find a tab by its name, falling back to the picture tab when the name is unknown.
 */
package com.lorrofen.flow.userprofile.type;

import com.lorrofen.flow.collect.fragment.AlbumCollectListFragment;
import com.lorrofen.flow.userprofile.fragment.UserCollectionFragment;
import com.lorrofen.flow.userprofile.fragment.UserFeedPictureFragment;
import com.lorrofen.flow.userprofile.fragment.UserFeedVideoFragment;

public enum ProfileTabType {
    /**
     * 发布图片Tab
     */
    ALBUM("album", UserFeedPictureFragment.class.getSimpleName()),
    /**
     * 发布视频Tab
     */
    VIDEO("video", UserFeedVideoFragment.class.getSimpleName()),
    /**
     * 收藏发布
     */
    COLLECT("collect", UserCollectionFragment.class.getSimpleName()),
    /**
     * 相册
     */
    COMPILATIONS("compilations", AlbumCollectListFragment.class.getSimpleName());

    private String tabName;
    private String clazzName;

    public String getTabName() {
        return tabName;
    }

    public String getClazzName() {
        return clazzName;
    }

    ProfileTabType(String tabName, String clazzName) {
        this.tabName = tabName;
        this.clazzName = clazzName;
    }

    /**
     * Linear scan over values(). equals is called on each constant's own name, so a null argument
     * reaches the ALBUM fallback instead of throwing. For example, "video" yields VIDEO and
     * "music" yields ALBUM.
     */
    public static ProfileTabType getTabByName(String tabName) {
        for (ProfileTabType profileTabType : ProfileTabType.values()) {
            if (profileTabType.getTabName().equals(tabName)) {
                return profileTabType;
            }
        }
        return ProfileTabType.ALBUM;
    }
}
