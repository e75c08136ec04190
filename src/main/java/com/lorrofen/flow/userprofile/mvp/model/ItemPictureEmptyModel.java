/*
 * Empty-state row for the picture wall, tagged FeedPictureType.EMPTY_VIEW, with no feed data.
 */
package com.lorrofen.flow.userprofile.mvp.model;

public class ItemPictureEmptyModel extends PictureWallModel {

    public ItemPictureEmptyModel() {
        super(FeedPictureType.EMPTY_VIEW);
    }

}
