/*
 * Album selection kinds keyed by an int value, with getTypeByValue converting a stored value back
 * to its constant.
 */
package com.lorrofen.flow.data.model.type;

/**
 * 相册的选择类型
 */
public enum BucketType {
    BUCKET_PHOTO_TYPE(1),       //图片
    BUCKET_VIDEO_COVER_TYPE(4), //视频封面
    BUCKET_OPERATION_TYPE(6);

    private final int value;
    public int getValue() {
        return value;
    }

    BucketType(int value) {
        this.value = value;
    }

    public static BucketType getTypeByValue(int value) {
        for (BucketType type : BucketType.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }

        // Unknown values fall back to photo, so 2, 3 or 5 all come back as BUCKET_PHOTO_TYPE
        // instead of failing.
        return BUCKET_PHOTO_TYPE;
    }
}
