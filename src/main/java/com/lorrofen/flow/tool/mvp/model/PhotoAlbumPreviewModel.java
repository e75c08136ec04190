/*
 * Holds the state behind one album preview entry: a media item, the feed data being sent, the
 * album selection mode and the page that opened the camera tool. The boolean helpers turn the
 * selection mode and the source page into yes/no checks, so callers need not compare enums
 * themselves. The animation flag and the multi-select flag are independent switches, and
 * multi-select starts on.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.fragment.PhotoAlbumFragment;

import java.io.Serializable;

import lombok.NonNull;

public class PhotoAlbumPreviewModel implements Serializable {

    private ItemMedia itemMedia;

    //是否用来执行 展开图标的动画效果
    private boolean expandIconAnim;
    //是否显示多选图标
    private boolean showMultiSelect = true;
    private SendFeedInfoData sendFeedInfoData;
    private PhotoAlbumFragment.AlbumSelectType selectPhotoType;
    private CameraToolFromPageType fromPageType;

    public ItemMedia getItemMedia() {
        return itemMedia;
    }

    public void setItemMedia(ItemMedia itemMedia) {
        this.itemMedia = itemMedia;
    }

    public boolean isExpandIconAnim() {
        return expandIconAnim;
    }

    public void setExpandIconAnim(boolean expandIconAnim) {
        this.expandIconAnim = expandIconAnim;
    }

    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public PhotoAlbumFragment.AlbumSelectType getSelectPhotoType() {
        return selectPhotoType;
    }

    /**
     * Unlike the constructor, this accepts null, after which isSingleType and isMultiType both
     * return false.
     */
    public void setSelectPhotoType(PhotoAlbumFragment.AlbumSelectType selectPhotoType) {
        this.selectPhotoType = selectPhotoType;
    }

    public PhotoAlbumPreviewModel(ItemMedia itemMedia, SendFeedInfoData sendFeedInfoData, @NonNull PhotoAlbumFragment.AlbumSelectType selectType, CameraToolFromPageType fromPageType) {
        this.itemMedia = itemMedia;
        this.sendFeedInfoData = sendFeedInfoData;
        selectPhotoType = selectType;
        this.fromPageType = fromPageType;
    }

    public boolean isShowMultiSelect() {
        return showMultiSelect;
    }

    public void setShowMultiSelect(boolean showMultiSelect) {
        this.showMultiSelect = showMultiSelect;
    }

    public CameraToolFromPageType getFromPageType() {
        return fromPageType;
    }

    /**
     * True only for AlbumSingleSelect, so any other mode makes a model neither single nor multi
     * unless isMultiType matches it.
     */
    public boolean isSingleType() {
        return selectPhotoType == PhotoAlbumFragment.AlbumSelectType.AlbumSingleSelect;
    }

    public boolean isMultiType() {
        return selectPhotoType == PhotoAlbumFragment.AlbumSelectType.AlbumMultiSelect;
    }

    /**
     * True only for FROM_PROFILE_EDIT: a model built with FROM_SUBJECT returns false here and true
     * from isFromSubject.
     */
    public boolean isSimpleModel() {
        return fromPageType == CameraToolFromPageType.FROM_PROFILE_EDIT;
    }

    public boolean isFromSubject() {
        return fromPageType == CameraToolFromPageType.FROM_SUBJECT;
    }

    public boolean isFromLongVideoCover() {
        return fromPageType == CameraToolFromPageType.LONG_VIDEO_SEND_PAGE;
    }


}
