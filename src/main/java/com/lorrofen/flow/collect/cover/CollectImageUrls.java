/*
 * Builds 256-style CDN cover URLs for collected feed items. A feed type of 1 gives an image URL, 2
 * gives a video-cover URL, and any other type gives an empty string. getFeedCoverUrl reads the
 * type and photo from a PhotoBean and then branches exactly as getFeedUrl does.
 */
package com.lorrofen.flow.collect.cover;

import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;

public class CollectImageUrls {

    public static String getFeedCoverUrl(CollectCategoryListResponse.PhotoBean photoBean) {
        return photoBean.getFeedType() == 1 ? getImageUrl(photoBean.getPhoto()) : photoBean.getFeedType() == 2 ? getVideoCoverUrl(photoBean.getPhoto()) : "";
    }

    public static String getFeedUrl(int type, String photo) {
        return type == 1 ? getImageUrl(photo) : type == 2 ? getVideoCoverUrl(photo) : "";
    }

    private static String getImageUrl(String photo) {
        String coverUrl = "";
        try {
            // Any exception from the builder is printed and swallowed, so a failed image build
            // returns the initial empty string.
            coverUrl = CdnUrlBuilder.build(FlowCDNFileType.FEED_IMAGE, photo, FlowCDNFileStyle.CDN_STYLE_256, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coverUrl;
    }

    private static String getVideoCoverUrl(String photo) {
        // Unlike the image path, nothing is caught here, so an exception from the builder reaches
        // the caller.
        String coverUrl = CdnUrlBuilder.build(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(photo), FlowCDNFileStyle.CDN_STYLE_256, true);
        return coverUrl;
    }
}
