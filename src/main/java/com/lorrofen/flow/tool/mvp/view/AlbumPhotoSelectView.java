/*
 * Shows a vertical list of photo album buckets that cannot be pulled to refresh or load more. The
 * constructor inflates the layout and attaches an adapter that starts with an empty list.
 * setBuckets then adds a model for each bucket that has media. The click listener stored by
 * setOnAlbumBucketClickListener reaches the adapter only inside setBuckets, so it must be set
 * before setBuckets is called.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.listener.BucketSelectListener;
import com.lorrofen.flow.tool.adapter.AlbumPhotoBucketAdapter;
import com.lorrofen.flow.tool.mvp.model.AlbumPhotoBucketModel;

import java.util.ArrayList;
import java.util.List;

public class AlbumPhotoSelectView extends RelativeLayout {

    private AlbumPhotoBucketAdapter bucketAdapter;
    private BucketSelectListener albumBucketClickListener;

    public void setOnAlbumBucketClickListener(BucketSelectListener albumBucketClickListener) {
        this.albumBucketClickListener = albumBucketClickListener;
    }

    public AlbumPhotoSelectView(Context context) {
        this(context, null);
    }

    public AlbumPhotoSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every construction path inflates the layout and wires
     * the list.
     */
    public AlbumPhotoSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = inflate(context, R.layout.layout_album_photo_select_view, this);

        PullRecyclerView recyclerView = (PullRecyclerView) rootView.findViewById(R.id.recyclerView_select_album);
        recyclerView.setBackground(ResourceUtils.getDrawable(R.color.flow_shadow_a));
        // Pull-to-refresh and load-more are both turned off, so the list shows a fixed set of
        // buckets.
        recyclerView.setCanRefresh(false);
        recyclerView.setCanLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        bucketAdapter = new AlbumPhotoBucketAdapter();
        // Starts empty so that setBuckets has a list to add to through getData.
        bucketAdapter.setData(new ArrayList<>());
        recyclerView.setAdapter(bucketAdapter);
    }

    public void setBuckets(List<MediaBucket> list) {
        List<AlbumPhotoBucketModel> bucketModels = bucketAdapter.getData();
        // A null list throws here on iteration. Buckets with an empty media list are skipped: for
        // three buckets holding 5, 0 and 2 items, two models are added. New models go after
        // whatever getData returned, and that whole list is passed back to setData.
        for (MediaBucket bucket : list) {
            if (!CollectionUtils.isEmpty(bucket.getMediaList()))
                bucketModels.add(new AlbumPhotoBucketModel(bucket));
        }

        bucketAdapter.setData(bucketModels);
        // The listener is read at this moment, so a listener set after this call does not reach
        // the adapter.
        bucketAdapter.setListener(albumBucketClickListener);
    }
}
