/*
 * Describes one media item of an album: a photo or video type flag, a local path or URI string,
 * and free-form debug text.
 */
package com.baidu.feedcv.aiphoto.api;

/***
 * 相册内部的媒体资源
 */
public class AlbumResource {
    /**
     * Values meant for resourceType; setResourceType accepts any int and does not check it against
     * these two.
     */
    public final static int RESOURCE_TYPE_PHOTO = 1;
    public final static int RESOURCE_TYPE_VIDEO = 2;
    //媒体资源类型,图片/视频
    private int resourceType;
    //如果是图片,则是完整的本地文件路径.否则如果是视频,则是本地视频文件的缩略图的路径或者URI字符串
    private String resourcePath;
    //此处应该设置为当前媒体文件分值的文本,比如人脸个数,颜值,拍照时间,精彩度等.便于调试
    private String debugInfo;

    public String getDebugInfo() {
        return debugInfo;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
