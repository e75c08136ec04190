/*
 * A picture filter option: a static filter type applied to the image at a file path, with an
 * optional bitmap and a rotation value, always typed PICTURE. The bitmap validity flag is kept
 * apart from the bitmap itself, so code that fills in the bitmap must also set the flag.
 */
package com.lorrofen.flow.tool.mvp.model.filter;

import android.graphics.Bitmap;

import com.lorrofen.flow.staticfilter.ImageFilterUtil;

public class PictureFilterModel extends FeedFilterModel {

    //滤镜的类型
    private ImageFilterUtil.StaticFilterType  filterType;
    //滤镜的bitmap
    private Bitmap  filterBitmap;
    //图片路径
    private String  pendingFilePath;
    //已经旋转的角度
    private float  totalRotate90Value;
    //图片的bitmap信息是否有效
    private boolean  hasFilterBitmap;

    public ImageFilterUtil.StaticFilterType getFilterType() {
        return filterType;
    }

    public String getPendingFilePath() {
        return pendingFilePath;
    }

    public float getTotalRotate90Value() {
        return totalRotate90Value;
    }

    public Bitmap getFilterBitmap() {
        return filterBitmap;
    }

    public void setFilterBitmap(Bitmap filterBitmap) {
        this.filterBitmap = filterBitmap;
    }

    public boolean isHasFilterBitmap() {
        return hasFilterBitmap;
    }

    public void setHasFilterBitmap(boolean hasFilterBitmap) {
        this.hasFilterBitmap = hasFilterBitmap;
    }

    public PictureFilterModel(ImageFilterUtil.StaticFilterType filterType,
                              String pendingFilePath,
                              Bitmap filterBitmap,
                              float totalRotate90Value) {
        super(Type.PICTURE);
        this.filterType = filterType;
        this.filterBitmap = filterBitmap;
        this.pendingFilePath = pendingFilePath;
        this.totalRotate90Value = totalRotate90Value;
        // Starts false even when a non-null bitmap is passed in, so a caller that supplies a ready
        // bitmap must call setHasFilterBitmap(true) for it to count as valid.
        this.hasFilterBitmap = false;
    }

}
