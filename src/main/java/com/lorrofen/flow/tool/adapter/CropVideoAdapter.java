/*
 * Shows video frames as cover thumbnails in a list. bindCover reuses the bitmap already stored on
 * the CropVideoCoverData when there is one. Otherwise loadCover shows a placeholder, reads the
 * frame through the shared MediaMetadataRetriever on the schedulers from
 * ThreadUtils.composeSchedulers, and stores the result back on the data. Detaching any cell calls
 * releaseResources, which cancels the most recent load and replaces the retriever.
 */
package com.lorrofen.flow.tool.adapter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.tool.data.CropVideoCoverData;

import java.util.List;

import rx.Subscription;
import rx.Observable;

public class CropVideoAdapter extends BaseQuickAdapter<CropVideoCoverData, BaseViewHolder> {

    /**
     * One retriever is shared by every cell, and releaseResources releases it on any cell detach;
     * it is then replaced with a fresh retriever for later loads.
     */
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    /**
     * Holds only the subscription of the most recently started load; each loadCover call
     * overwrites it.
     */
    private Subscription subscription;

    public CropVideoAdapter(@LayoutRes int layoutResId, List<CropVideoCoverData> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CropVideoCoverData item) {
        bindCover(helper, item);

    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        releaseResources(holder);
    }

    /**
     * Also forwards the detach to the base adapter, so calling this method directly has the same
     * base-class effect as a real detach. A failure during release is printed and ignored, and a
     * new retriever is always created so later loads have one to use.
     */
    public void releaseResources(BaseViewHolder helper) {
        super.onViewDetachedFromWindow(helper);
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        if (retriever != null)
            try { retriever.release(); } catch (Exception e) { e.printStackTrace(); }
        retriever = new MediaMetadataRetriever();

    }


    protected void bindCover(BaseViewHolder helper, final CropVideoCoverData data) {
        final ImageView view = helper.getView(R.id.image_crop_shot_view);

        if (data.getBitmap() == null) {
            loadCover(view, data);
        } else {
            view.setImageBitmap(data.getBitmap());
        }
    }

    private void loadCover(final ImageView view, final CropVideoCoverData data) {
        view.setImageBitmap(ResourceUtils.getBitmap(R.drawable.place_holder));

        // extract the frame at the cover time from the video file
        subscription = Observable.just(data).flatMap(cover -> {
                    retriever.setDataSource(data.getPath());
                    // getFrameAtTime takes its time in microseconds, so data.getTime() is read in
                    // that unit.
                    return Observable.just(retriever.getFrameAtTime(data.getTime()));
                })
                .compose(ThreadUtils.composeSchedulers())
                .subscribe(new FlowSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        setCoverBitmap((Bitmap) o);
                    }

                    public void setCoverBitmap(Bitmap bitmap) {
                        // Storing the frame on the data makes later binds of the same item take
                        // the bitmap branch in bindCover instead of decoding the frame again.
                        data.setBitmap(bitmap);
                        view.setImageBitmap(bitmap);
                    }
                });
    }

}
