/*
 * Linear layout for an album bucket row, holding a first preview image, a bucket name text and a
 * bucket size text. It is created through inflate from item_album_bucket_view. ButterKnife sets
 * the three fields in onFinishInflate. Before that, and for instances made only by a constructor,
 * the getters return null.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemAlbumBucketView extends LinearLayout implements ViewProvider {

    @Bind(R.id.image_first_preview)
    FlowImageView imageFirstPreview;

    @Bind(R.id.text_bucket_name)
    TextView textBucketName;

    @Bind(R.id.text_bucket_size)
    TextView textBucketSize;

    public FlowImageView getImageFirstPreview() {
        return imageFirstPreview;
    }

    public TextView getTextBucketName() {
        return textBucketName;
    }

    public TextView getTextBucketSize() {
        return textBucketSize;
    }

    /**
     * Each constructor calls the matching LinearLayout constructor directly; attrs may be null.
     */
    public ItemAlbumBucketView(Context context) {
        super(context);
    }

    public ItemAlbumBucketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAlbumBucketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates item_album_bucket_view against parent and casts the result. The layout's root
     * element must be an ItemAlbumBucketView, or the cast throws ClassCastException.
     */
    public static ItemAlbumBucketView inflate(ViewGroup parent) {
        return (ItemAlbumBucketView) ViewUtils.inflateFromParent(parent, R.layout.item_album_bucket_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the three fields from the children added during inflation.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
