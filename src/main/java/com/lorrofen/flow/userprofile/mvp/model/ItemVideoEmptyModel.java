/*
 * Empty-state row for the video wall, tagged FeedVideoType.EMPTY_VIEW, with no feed data.
 */
package com.lorrofen.flow.userprofile.mvp.model;

public class ItemVideoEmptyModel extends VideoWallModel {

    public ItemVideoEmptyModel() {
        super(FeedVideoType.EMPTY_VIEW);
    }

}
