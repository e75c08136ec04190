/*
 * Maps an OssFileServerType to a size style, and each constant carries a fixed suffix string that
 * getValue returns. convert is the only lookup. It pairs with FlowCDNFileType.convert: that method
 * picks the host for the same server type, and this enum picks the size variant.
 */
package com.lorrofen.flow.cdn;

import com.lorrofen.flow.data.model.type.OssFileServerType;

public enum FlowCDNFileStyle {

    /**
     * 不带样式
     */
    CDN_STYLE_NONE(""),

    CDN_STYLE_64("style/64"),

    CDN_STYLE_128("style/128"),

    CDN_STYLE_256("style/256"),

    CDN_STYLE_512("style/512"),

    CDN_STYLE_720("style/720"),

    CDN_STYLE_1080("style/1080");

    private String value;

    public String getValue() {
        return value;
    }

    FlowCDNFileStyle(String value) {
        this.value = value;
    }

    public static FlowCDNFileStyle convert(OssFileServerType ossFileServerType) {
        // Starts at CDN_STYLE_NONE, so a server type with no case, which goes through the default
        // branch, still gets a non-null style. A null argument throws NullPointerException at the
        // switch.
        FlowCDNFileStyle result = CDN_STYLE_NONE;
        switch (ossFileServerType) {
            //avatar
            case AVATAR:
                result = CDN_STYLE_256;
                break;
            case AVATAR_IMG_1080:
                result = CDN_STYLE_1080;
                break;
            case MUSIC:
                result = CDN_STYLE_NONE;
                break;
            case VIDEO:
                result = CDN_STYLE_NONE;
                break;
            case MUSIC_COVER:
                result = CDN_STYLE_256;
                break;
            // Server types that differ only in size share one host in FlowCDNFileType, so the size
            // is chosen here. For example, FEED_IMG_512 gives CDN_STYLE_512, whose value is
            // style/512.
            case FEED_IMG_1080:
                result = CDN_STYLE_1080;
                break;
            case FEED_MUSIC:
                result = CDN_STYLE_NONE;
                break;
            case FEED_IMG_256:
                result = CDN_STYLE_256;
                break;
            case FEED_IMG_512:
                result = CDN_STYLE_512;
                break;
            case YUNYING_IMG_256:
                result = CDN_STYLE_256;
                break;
            case YUNYING_IMG_1080:
                result = CDN_STYLE_1080;
                break;
            case FLOW_CMS_IMG:
                result = CDN_STYLE_256;
                break;
            case IM_MEDIA:
                result = CDN_STYLE_1080;
                break;
            default:
                break;
        }
        return result;
    }

}
