/*
 * Serializable state for one album media cell: the media item, its position, select mode,
 * selection order, clip path and source. Lombok generates getters, setters, equals and hashCode
 * over every field, so two cells for the same media differ once their selection state differs.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.tool.fragment.PhotoAlbumFragment;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class ItemAlbumPhotoModel implements Serializable {

    private ItemMedia itemMedia;

    private int position;

    private boolean selected;


    //是否可以选择
    private boolean canSelected = true;

    //type
    private PhotoAlbumFragment.AlbumSelectType albumSelectType;

    //选中图片的顺序数
    private int selectedPosition;

    //图片路径
    private String photoClipPath;

    //来源
    private From from = From.DEFAULT_ALBUM;

    /**
     * The from field defaults to DEFAULT_ALBUM through its initializer.
     */
    public static enum From{
        DEFAULT_ALBUM,BIBI_ALBUM,COVER_CROP_ALBUM;
    }

    //是否都是大图
    boolean largeMaxCount;
    /**
     * Package-private like largeMaxCount, yet Lombok still generates its getter and setter.
     */
    boolean longVideo;

    public ItemAlbumPhotoModel(ItemMedia itemMedia, int position, PhotoAlbumFragment.AlbumSelectType albumSelectType) {
        this.itemMedia = itemMedia;
        this.position = position;
        this.albumSelectType = albumSelectType;
    }

    /**
     * True only for AlbumMultiSelect; a null select type gives false.
     */
    public boolean isMultiType(){
        return albumSelectType == PhotoAlbumFragment.AlbumSelectType.AlbumMultiSelect;
    }

    /**
     * Restores the selection fields to their initial values (selectable, order 0, no clip path,
     * unselected) while keeping the media, position, select type and source.
     */
    public void clearData(){
        canSelected = true;
        selectedPosition=0;
        photoClipPath = null;
        selected = false;
    }


}
