/*
 * Supplies one shared, stateless Comparator that orders ItemPictureInfo objects using
 * PhotoAlbumFragment.comparePictures.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.tool.ItemPictureInfo;

import java.util.Comparator;

final class PhotoAlbumPictureComparator implements Comparator {

    private static final PhotoAlbumPictureComparator INSTANCE = new PhotoAlbumPictureComparator();

    private PhotoAlbumPictureComparator(){
    }


    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object object1, Object object2){
        // Both arguments are cast first, so mixing in another type throws ClassCastException
        // during a sort.
        return PhotoAlbumFragment.comparePictures((ItemPictureInfo)object1, (ItemPictureInfo)object2);
    }
}
