/*
 * Field-less PictureWallModel entry of type BOTTOM_VIEW.
 */
package com.lorrofen.flow.userprofile.mvp.model;

public class ItemCollectionBottomModel extends PictureWallModel {

    public ItemCollectionBottomModel() {
        super(FeedPictureType.BOTTOM_VIEW);
    }

}
