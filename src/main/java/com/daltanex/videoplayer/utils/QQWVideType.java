package com.daltanex.videoplayer.utils;

/**
 * 视频显示比例类型，render 按它缩放画面
 */
public class QQWVideType {

    private static int TYPE = 0;

    public static int getShowType() {
        return TYPE;
    }

    public static void setShowType(int type) {
        TYPE = type;
    }
}
