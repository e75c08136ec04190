/*
 * Lists the CDN endpoints for each kind of stored file. Each constant holds three host names and
 * an encrypted flag, all fixed at construction and read through getters. convert maps an
 * OssFileServerType onto one of these kinds and folds size variants, such as the 256, 512 and 1080
 * feed images, into a single FEED_IMAGE entry. Paired with FlowCDNFileStyle.convert for the same
 * server type, it gives both a host and a size style.
 */
package com.lorrofen.flow.cdn;

import com.lorrofen.flow.data.model.type.OssFileServerType;

public enum FlowCDNFileType {

    /**
     * 音乐的CDN hostName
     */
    MUSIC("music.cdn-a.example", "", "music.cdn-c.example", true),

    /**
     * 音乐封面的CDN hostName
     */
    MUSIC_COVER("music-cover.cdn-a.example", "", "music-cover.cdn-c.example", true),

    /**
     * 运营配置静态图片的CDN hostName
     */
    YUNYING_IMAGE("ops-image.cdn-a.example", "", "ops-image.cdn-c.example", false),

    /**
     * 用户头像的CDN hostName
     */
    AVATAR("avatar.cdn-a.example", "avatar.cdn-b.example", "avatar.cdn-c.example", true),

    /**
     * Feed中的视频的CDN hostName
     */
    FEED_VIDEO("feed-video.cdn-a.example", "", "feed-video.cdn-c.example", true),

    /**
     * 品牌封面图片的CDN hostName
     */
    BRAND_COVER_IMAGE("brand.cdn-a.example", "", "brand.cdn-c.example", true),

    /**
     * Feed中的音乐的CDN hostName
     */
    FEED_MUSIC("feed-music.cdn-a.example", "", "feed-music.cdn-c.example", true),

    /**
     * Feed中上传的图片的CDN hostName
     */
    FEED_IMAGE("feed-image.cdn-a.example", "feed-image.cdn-b.example", "feed-image.cdn-c.example", true),

    /**
     * 视频滤镜压缩包的CDN hostName
     */
    EFFECT_ZIP_RESOURCE("filter-resource.cdn-a.example", "", "filter-resource.cdn-c.example", true),

    /**
     * 点播视频封面
     */
    VOD_COVER("vod-cover.cdn-a.example", "", "vod-cover.cdn-c.example", true),

    /**
     * 点播视频
     */
    VIDEO_ON_DEMAND("vod.cdn-a.example", "", "vod.cdn-c.example", true),

    /**
     * 崩溃日志
     */
    CRASH_LOG("crash-log.cdn-a.example", "", "crash-log.cdn-c.example", true),

    /**
     * IM图片，视频.
     */
    IM_MEDIA("im-media.cdn-a.example", "", "im-media.cdn-c.example", true);

    /**
     * CDN HOST
     */
    private String cdnHost;
    /**
     * 百度云 HOST
     */
    private String baiDuCdnHost;
    /**
     * qn CDN HOST
     */
    private String qnCdnHost;

    /**
     * 访问CDN地址的时候是否是加密状态
     */
    private boolean encrypted;

    /**
     * Only YUNYING_IMAGE is built with false; every other constant returns true.
     */
    public boolean isEncrypted() {
        return encrypted;
    }

    public String getCdnHost() {
        return cdnHost;
    }

    public String getBaiDuCdnHost() {
        return baiDuCdnHost;
    }

    /**
     * Holds the second constructor argument. Only AVATAR and FEED_IMAGE pass a non-empty host
     * there, so the other constants return an empty string.
     */
    public String getQnCdnHost() {
        return qnCdnHost;
    }

    /**
     * Argument order differs from field order: the second parameter is stored in qnCdnHost and the
     * third in baiDuCdnHost. A new constant must therefore list its hosts as main, then qn, then
     * baiDu.
     */
    FlowCDNFileType(String cdnHost, String qnCdnHost, String baiDuHost, boolean encrypted) {
        this.cdnHost = cdnHost;
        this.baiDuCdnHost = baiDuHost;
        this.qnCdnHost = qnCdnHost;
        this.encrypted = encrypted;
    }

    public static FlowCDNFileType convert(OssFileServerType ossFileServerType) {
        // Stays null for any server type that has no case, so callers must check the result. A
        // null argument throws NullPointerException at the switch.
        FlowCDNFileType fileType = null;
        switch (ossFileServerType) {
            //avatar
            case AVATAR:
                // Case labels name OssFileServerType constants, while the bare names assigned
                // below resolve to this enum's own constants. The FlowCDNFileType prefix on some
                // lines changes nothing.
                fileType = AVATAR;
                break;
            case AVATAR_IMG_1080:
                // AVATAR_IMG_1080 shares the AVATAR host, and its 1080 size comes from
                // FlowCDNFileStyle instead.
                fileType = AVATAR;
                break;
            case MUSIC:
                fileType = MUSIC;
                break;
            case VIDEO:
                fileType = FEED_VIDEO;
                break;
            case VIDEO_ON_DEMAND:
                fileType = VIDEO_ON_DEMAND;
                break;
            case VIDEO_COVER:
                fileType = VOD_COVER;
                break;
            case MUSIC_COVER:
                fileType = FlowCDNFileType.MUSIC_COVER;
                break;
            case FEED_IMG_1080:
                fileType = FlowCDNFileType.FEED_IMAGE;
                break;
            case FEED_MUSIC:
                fileType = FEED_MUSIC;
                break;
            case FEED_IMG_256:
                fileType = FEED_IMAGE;
                break;
            case FEED_IMG_512:
                fileType = FEED_IMAGE;
                break;
            case YUNYING_IMG_256:
                fileType = YUNYING_IMAGE;
                break;
            case YUNYING_IMG_1080:
                fileType = YUNYING_IMAGE;
                break;
            case FLOW_CMS_IMG:
                fileType = YUNYING_IMAGE;
                break;
            case EFFECT_ZIP_RESOURCE:
                fileType = FlowCDNFileType.EFFECT_ZIP_RESOURCE;
                break;
            case BRAND_COVER:
                fileType = BRAND_COVER_IMAGE;
                break;
            case CRASH_LOG:
                fileType = CRASH_LOG;
                break;
            case IM_MEDIA:
                fileType = IM_MEDIA;
                break;
            default:
                break;
        }
        return fileType;
    }
}
