/*
 * Each constant bundles the storage bucket, upload endpoint, CDN host and image style suffix for
 * one kind of uploaded file, and the getters read these back. Several constants share a bucket and
 * differ only in style, for example the three feed image sizes. The style is the only field with a
 * setter. Because each constant is a single shared instance, a change made through setImageStyle
 * is seen by every later caller of that constant.
 */
package com.lorrofen.flow.data.model.type;

/**
 * 文件上传的服务器信息
 * 服务信息包含：服务器bucketName，端点，百度CDN的地址等等
 */
public enum OssFileServerType {
    //用户头像上传
    AVATAR("liuguangavatar", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", "style/256"),

    /**
     * Same bucket, endpoint and CDN host as AVATAR, and only the style string differs.
     */
    AVATAR_IMG_1080("liuguangavatar", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", "style/1080"),
    //音频上传
    MUSIC("liuguang-music", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", ""),
    //feed视频上传
    VIDEO("liuguang-feed-video", "https://oss-cn-beijing.aliyuncs.com", "cdn.bcebos.com", ""),
    //视频点播
    VIDEO_ON_DEMAND("flow-vod", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", ""),
    //视频封面上传
    VIDEO_COVER("flow-vod-cover", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", ""),
    //专辑封面上传
    MUSIC_COVER("liuguang-music-cover", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", "style/256webp"),
    //cms封面上传
    BRAND_COVER("liuguang-feed-brand", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", ""),
    //feed封面上传
    FEED_IMG_1080("liuguang-feed-image", "https://feedimages.example", "cdn.bcebos.com", "style/1080"),
    //feed封面上传
    FEED_IMG_256("liuguang-feed-image", "https://feedimages.example", "cdn.bcebos.com", "style/256jpg"),

    FEED_IMG_512("liuguang-feed-image", "https://feedimages.example", "cdn.bcebos.com", "style/512jpg"),
    //feed音频上传
    FEED_MUSIC("liuguang-feed-music", "https://oss-cn-beijing.aliyuncs.com", "cdn.bcebos.com", ""),
    //场景上传
    YUNYING_IMG_256("flow-yunying-img", "https://oss-cn-beijing.aliyuncs.com", "cdn.bcebos.com", "style/256webp"),

    YUNYING_IMG_1080("flow-yunying-img", "https://oss-cn-beijing.aliyuncs.com", "cdn.bcebos.com", "style/1080"),

    FLOW_CMS_IMG("flow-yunying-img","https://oss-cn-beijing.aliyuncs.com","cdn.bcebos.com","style/256webp"),
    //滤镜资源文件上传
    EFFECT_ZIP_RESOURCE("flow-filter-resource", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", ""),
    //上传崩溃日志
    CRASH_LOG("android-flow-crash-log", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", ""),

    //通用的分享文件夹
    SHARE_FILE("flow-share-file", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", ""),

    //IM 上传文件
    IM_MEDIA("liuguang-im-media", "https://oss-cn-qingdao.aliyuncs.com", "cdn.bcebos.com", "");

    private String bucketName;

    public String getBucketName() {
        return bucketName;
    }

    private String endPoint;
    private String baiduEndPoint;
    private String imageStyle;

    public String getEndPoint() {
        return endPoint;
    }


    public String getBaiduEndPoint() {
        return baiduEndPoint;
    }

    public String getImageStyle() {
        return imageStyle;
    }

    /**
     * Arguments come in the order bucket, endpoint, CDN host, style. The assignments below run in
     * a different order, but each value goes to its own field.
     */
    private OssFileServerType(String bucketName, String endPoint, String baiduEndPoint, String imageStyle) {
        this.bucketName = bucketName;
        this.endPoint = endPoint;
        this.imageStyle = imageStyle;
        this.baiduEndPoint = baiduEndPoint;
    }

    /**
     * Overwrites the style on the shared constant and returns that constant for chaining. The new
     * style stays in effect for every user of this constant until it is set again.
     */
    public OssFileServerType setImageStyle(String imageStyle) {
        this.imageStyle = imageStyle;
        return this;
    }

    /**
     * Prints all four fields, including any style set earlier through setImageStyle.
     */
    @Override
    public String toString() {
        return "OssFileServerType{" +
                "bucketName='" + bucketName + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", baiduEndPoint='" + baiduEndPoint + '\'' +
                ", imageStyle='" + imageStyle + '\'' +
                '}';
    }
}
