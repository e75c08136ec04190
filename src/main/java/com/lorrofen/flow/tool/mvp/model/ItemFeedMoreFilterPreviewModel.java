/*
 * Mutable state for one picture in the more-filter preview list: its file paths, picture info,
 * source and filtered bitmaps, filter type, alpha and rotation values, and the feed send data.
 * Both constructors set the item type to ITEM_PREVIEW and copy position into the base index, so
 * getPosition and getIndex start equal. A later setPosition does not update the index. The two
 * constructors differ only in whether a filter type is given.
 */
package com.lorrofen.flow.tool.mvp.model;

import android.graphics.Bitmap;

import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.staticfilter.ImageFilterUtil;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

public class ItemFeedMoreFilterPreviewModel extends FeedMoreFilterPreviewModel {

    //剪辑后裁剪图路径
    private String afterCropEditFilePath;
    //文件路径
    private String originFilePath;
    //相册原图路径
    private String albumOriginFilePath;

    //图片是否可点击 当前
    private boolean canClickLaunch;
    /**
     * Set only by the constructors; no setter exists for it.
     */
    private ItemPictureInfo itemPictureInfo;
    //当前图的position
    private int position;
    /**
     * False until setCanNeedFilterProcess is called; neither constructor sets it.
     */
    private boolean canNeedFilterProcess;
    //滤镜
    private ImageFilterUtil.StaticFilterType filterType;
    //剪辑图
    private Bitmap originBitmap;
    //滤镜图
    private Bitmap filterBitmap;
    //透明度
    private float alphaProgress = 100F;
    //旋转值
    private float rotation90Value;
    //信息
    private SendFeedInfoData sendFeedInfoData;

    public Bitmap getOriginBitmap() {
        return originBitmap;
    }

    /**
     * Stores the reference as given; this class neither copies nor recycles the bitmap.
     */
    public void setOriginBitmap(Bitmap originBitmap) {
        this.originBitmap = originBitmap;
    }

    public ImageFilterUtil.StaticFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(ImageFilterUtil.StaticFilterType filterType) {
        this.filterType = filterType;
    }

    public Bitmap getFilterBitmap() {
        return filterBitmap;
    }

    /**
     * Stores the reference as given, separate from originBitmap; this class neither copies nor
     * recycles it.
     */
    public void setFilterBitmap(Bitmap filterBitmap) {
        this.filterBitmap = filterBitmap;
    }

    public ItemFeedMoreFilterPreviewModel(int position, Bitmap originBitmap, String originFilePath, String albumOriginFilePath, ItemPictureInfo itemPictureInfo, ImageFilterUtil.StaticFilterType filterType, SendFeedInfoData sendFeedInfoData) {
        super(ItemType.ITEM_PREVIEW);
        this.position = position;
        // Mirrors position into the base index so code reading getIndex sees the same value; for
        // example, position 2 gives index 2.
        this.setIndex(position);
        this.originBitmap = originBitmap;
        this.originFilePath = originFilePath;
        this.albumOriginFilePath = albumOriginFilePath;
        this.itemPictureInfo = itemPictureInfo;
        this.filterType = filterType;
        this.sendFeedInfoData = sendFeedInfoData;
    }

    /**
     * Same as the other constructor but leaves filterType null until setFilterType is called.
     */
    public ItemFeedMoreFilterPreviewModel(int position, Bitmap originBitmap, String originFilePath, String albumOriginFilePath, ItemPictureInfo itemPictureInfo, SendFeedInfoData sendFeedInfoData) {
        super(ItemType.ITEM_PREVIEW);
        this.position = position;
        this.setIndex(position);
        this.originBitmap = originBitmap;
        this.originFilePath = originFilePath;
        this.albumOriginFilePath = albumOriginFilePath;
        this.itemPictureInfo = itemPictureInfo;
        this.sendFeedInfoData = sendFeedInfoData;
    }

    public float getAlphaProgress() {
        return alphaProgress;
    }

    /**
     * Alpha starts at 100 from the field initializer; no range is enforced on the value stored
     * here.
     */
    public void setAlphaProgress(float alphaProgress) {
        this.alphaProgress = alphaProgress;
    }

    public float getRotation90Value() {
        return rotation90Value;
    }

    /**
     * Starts at 0 and is stored exactly as given, with no clamping or wrapping here.
     */
    public void setRotation90Value(float rotation90Value) {
        this.rotation90Value = rotation90Value;
    }

    public String getAfterCropEditFilePath() {
        return afterCropEditFilePath;
    }

    /**
     * Null until this setter is called; neither constructor sets it.
     */
    public void setAfterCropEditFilePath(String afterCropEditFilePath) {
        this.afterCropEditFilePath = afterCropEditFilePath;
    }

    public SendFeedInfoData getSendFeedInfoData() {
        return sendFeedInfoData;
    }

    public void setSendFeedInfoData(SendFeedInfoData sendFeedInfoData) {
        this.sendFeedInfoData = sendFeedInfoData;
    }

    /**
     * Starts false; only setCanClickLaunch changes it.
     */
    public boolean isCanClickLaunch() {
        return canClickLaunch;
    }

    public void setCanClickLaunch(boolean canClickLaunch) {
        this.canClickLaunch = canClickLaunch;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Changes this field alone; the base index set at construction keeps its old value unless
     * setIndex is also called.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public String getOriginFilePath() {
        return originFilePath;
    }

    public void setOriginFilePath(String originFilePath) {
        this.originFilePath = originFilePath;
    }

    /**
     * Fixed after construction, unlike originFilePath, which has a setter.
     */
    public String getAlbumOriginFilePath() {
        return albumOriginFilePath;
    }

    public ItemPictureInfo getItemPictureInfo() {
        return itemPictureInfo;
    }

    public boolean isCanNeedFilterProcess() {
        return canNeedFilterProcess;
    }

    public void setCanNeedFilterProcess(boolean canNeedFilterProcess) {
        this.canNeedFilterProcess = canNeedFilterProcess;
    }


}
