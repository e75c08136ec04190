/*
 * Binds SubjectDetailPictureBean items into item_recycle_subject_detail_hot rows. Each row has a
 * clickable image that loads from the bean's path and a selection flag shown when the bean sets
 * it. If the first load fails, ImageLoadListener asks OssManager for a url for the bean's oss key
 * and loads that once into the same view. A view tag keyed by subject_detail_hot_image links each
 * ImageView to the listener of its latest bind, and the retry checks that tag.
 */
package com.lorrofen.flow.subject.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailPictureBean;
import com.lorrofen.flow.data.model.type.OssFileServerType;

public class SubjectDetailAdapter extends BaseQuickAdapter<SubjectDetailPictureBean, BaseViewHolder> {

    public SubjectDetailAdapter() {
        super(R.layout.item_recycle_subject_detail_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectDetailPictureBean item) {
        convertPicture(helper, item);
    }


    protected void convertPicture(BaseViewHolder helper,SubjectDetailPictureBean bean) {
        // addOnClickListener registers the image id so taps reach the adapter's child-click
        // callback; it returns the holder, which lets getView chain.
        ImageView imageView = helper.addOnClickListener(R.id.subject_detail_hot_image)
                .getView(R.id.subject_detail_hot_image);
        // Both branches are set on every bind because rows are reused and would otherwise keep the
        // previous item's flag; GONE also removes the flag from layout.
        helper.getView(R.id.text_selection_flag).setVisibility(bean.isSelectionFlag() ? View.VISIBLE : View.GONE);
        // The oss key passes through StringUtils2.nullToEmpty before it reaches the listener, and
        // the listener's constructor tags the view before into starts the load.
        ImageLoader.load(imageView, bean.getPath(), ImageLoader.createOptions(2, 4))
                .listener(new ImageLoadListener(StringUtils2.nullToEmpty(bean.getOssKey()),
                        OssFileServerType.FEED_IMG_256, imageView))
                .into(imageView);
    }

    /**
     * On a failed load, asks OssManager for a url for the oss key and loads that into the
     * same view.
     */
    class ImageLoadListener implements RequestListener<Drawable> {
        private final String ossKey;
        private final OssFileServerType fileServerType;
        final ImageView imageView;

        ImageLoadListener(String ossKey, OssFileServerType fileServerType, ImageView imageView) {
            this.ossKey = ossKey;
            this.fileServerType = fileServerType;
            this.imageView = imageView;
            // Marks the view as owned by this listener, so a late retry skips a recycled view.
            imageView.setTag(R.id.subject_detail_hot_image, this);
        }

        /**
         * Returning false lets the failure continue to the target's normal error handling; the
         * retry happens only when OssManager invokes the callback with a url.
         */
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Retry loading into the same view with the url resolved for this oss key
            OssManager.getPrivateUrl(fileServerType, ossKey,
                    url -> {
                        // Example: a row bound for item A fails, then is rebound for item B before
                        // A's url arrives. The tag now holds B's listener, so A's url is skipped.
                        // The retry load has no listener, so a second failure ends there.
                        if (imageView.getTag(R.id.subject_detail_hot_image) == this) {
                            ImageLoader.load(imageView, url, ImageLoader.createOptions(2, 4)).into(imageView);
                        }
                    });
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide place the drawable on the target as usual.
            return false;
        }
    }
}
