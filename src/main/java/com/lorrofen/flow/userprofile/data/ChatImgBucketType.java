/*
 * Maps the integer image bucket codes 5, 1 and 4 to named constants. get looks a code up and falls
 * back to IM_IMG for any unknown code, for example 2 or 0.
 */
package com.lorrofen.flow.userprofile.data;

/**
 * Desction: 聊天图片Bucket类型
 *
 */

public enum ChatImgBucketType {
    /**
     * 图片通用bucket
     */
    IM_IMG(5),

    /**
     *  对应从推荐feed获取的图片
     */
    FEED(1),

    /**
     * 视频封面
     */
    VOD_COVER(4);

    private int imgBucketType;

    public int getImgBucketType() {
        return imgBucketType;
    }


    ChatImgBucketType(int imgBucketType) {
        this.imgBucketType = imgBucketType;
    }

    public static ChatImgBucketType get(int value) {
        for (ChatImgBucketType type : values()) {
            if (type.getImgBucketType() == value) {
                return type;
            }
        }
        return IM_IMG;
    }
}
