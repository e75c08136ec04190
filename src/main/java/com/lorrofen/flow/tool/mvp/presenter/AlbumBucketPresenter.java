/*
 * Binds one album bucket row: it shows the bucket's name, its media count and a rounded preview of
 * the first media path. A tap on the row passes the bucket to the listener.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.listener.BucketSelectListener;
import com.lorrofen.flow.tool.mvp.model.AlbumPhotoBucketModel;
import com.lorrofen.flow.tool.mvp.view.ItemAlbumBucketView;

import java.util.List;

public class AlbumBucketPresenter extends BasePresenter<ItemAlbumBucketView, AlbumPhotoBucketModel> {

    /**
     * This is read when the row is tapped, not when it is bound, so setBucketListener must be
     * called before the first tap.
     */
    BucketSelectListener bucketListener;

    public AlbumBucketPresenter(ItemAlbumBucketView view) {
        super(view);
    }

    public void setBucketListener(BucketSelectListener listener) {
        bucketListener = listener;
    }

    @Override
    public void bind(final AlbumPhotoBucketModel model) {
        MediaBucket mediaBucket = model.getMediaBucket();
        List<ItemMedia> mediaList = mediaBucket.getMediaList();
        view.getTextBucketName().setText(mediaBucket.getBucketName());
        // The count is the size of the bucket's media list, shown as plain decimal text.
        view.getTextBucketSize().setText(String.valueOf(mediaList.size()));
        ImageLoader2.loadRounded(view.getImageFirstPreview(), CollectionUtils.getFirst(mediaList).getMediaPath());
        view.setOnClickListener(v -> bucketListener.onBucketSelected(mediaBucket));
    }
}
