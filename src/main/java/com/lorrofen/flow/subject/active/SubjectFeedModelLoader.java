package com.lorrofen.flow.subject.active;

import android.support.v4.app.FragmentActivity;

import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.subject.mvp.model.SubjectDetailPictureModel;
import com.lorrofen.flow.subject.mvp.model.SubjectFeedItemModel;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Turns topic feeds into grid picture models, in feed order: videos (types 2 and 10) show their
 * cover, other feeds their current photo, both as 256 CDN thumbnails. The grid falls back to OSS
 * by ossKey when a thumbnail fails to load.
 */
public class SubjectFeedModelLoader {

    private final FragmentActivity activity;

    private SubjectFeedModelLoader(FragmentActivity activity) {
        this.activity = activity;
    }

    public static SubjectFeedModelLoader newInstance(FragmentActivity activity) {
        return new SubjectFeedModelLoader(activity);
    }

    /**
     * Nothing is delivered once the activity is gone.
     */
    public void loadFeedModels(List<ItemFeedDataEntity> feeds, Action1<List<SubjectFeedItemModel>> callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<SubjectFeedItemModel> models = new ArrayList<>();
        for (ItemFeedDataEntity feed : feeds) {
            boolean isVideo = feed.getFeedType() == 2 || feed.getFeedType() == 10;
            String ossKey;
            String path;
            if (isVideo) {
                ossKey = feed.getFeedVod() == null ? "" : feed.getFeedVod().getCover();
                path = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(ossKey),
                        FlowCDNFileStyle.CDN_STYLE_256, false);
            } else {
                ossKey = FeedViewUtils.getCurrentPhoto(feed);
                path = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.FEED_IMG_256), ResourceUtils.toStringSafe(ossKey),
                        FlowCDNFileStyle.CDN_STYLE_256, false);
            }
            models.add(SubjectDetailPictureModel.builder()
                    .feedId(feed.getFeedId())
                    .path(path)
                    .ossKey(ossKey)
                    .selectionFlag(feed.isSelected())
                    .feedVideoFlag(feed.getFeedType() == 2)
                    .build());
        }
        callback.call(models);
    }
}
