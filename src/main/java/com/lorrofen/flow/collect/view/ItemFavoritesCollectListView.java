/*
 * A FrameLayout list item for one favorites collection, holding a delete icon, a name and a
 * feed-count label, three photo slots (each a frame around an image), and a mask view. inflate
 * builds it from the item_favorites_collect_list_normal layout through ViewUtils.newInstance. When
 * that inflation finishes, onFinishInflate binds the annotated fields, so every getter returns
 * null until the children exist. getView hands this same view to callers that work with the
 * ViewProvider type.
 */
package com.lorrofen.flow.collect.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemFavoritesCollectListView extends FrameLayout implements ViewProvider{

    /**
     * The fields are package-private so that the binder class in this package can assign them
     * directly. Each id must exist in the inflated layout, or binding fails for that field.
     */
    @Bind(R.id.image_delete_favorites)
    ImageView imageDelete;
    @Bind(R.id.text_favorites_name)
    TextView favoritesName;
    @Bind(R.id.text_total_feed_count)
    TextView textTotalFeedCount;
    @Bind(R.id.layout_photo_container)
    LinearLayout photosContainer;
    @Bind(R.id.layout_first)
    FrameLayout layoutFirst;
    @Bind(R.id.layout_second)
    FrameLayout layoutSecond;
    @Bind(R.id.layout_third)
    FrameLayout layoutThird;
    @Bind(R.id.image_first)
    ImageView firstImage;
    @Bind(R.id.image_second)
    ImageView secondImage;
    @Bind(R.id.image_third)
    ImageView thirdImage;
    @Bind(R.id.view_mask)
    View maskView;

    /**
     * These getters only return the bound children; they are null if called before onFinishInflate
     * has run.
     */
    public ImageView getImageDelete() {
        return imageDelete;
    }

    public TextView getFavoritesName() {
        return favoritesName;
    }

    public TextView getTextTotalFeedCount() {
        return textTotalFeedCount;
    }

    public LinearLayout getPhotosContainer() {
        return photosContainer;
    }

    public FrameLayout getLayoutFirst() {
        return layoutFirst;
    }

    public FrameLayout getLayoutSecond() {
        return layoutSecond;
    }

    public FrameLayout getLayoutThird() {
        return layoutThird;
    }

    public ImageView getFirstImage() {
        return firstImage;
    }

    public ImageView getSecondImage() {
        return secondImage;
    }

    public ImageView getThirdImage() {
        return thirdImage;
    }

    public View getMaskView() {
        return maskView;
    }

    public ItemFavoritesCollectListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemFavoritesCollectListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFavoritesCollectListView(@NonNull Context context) {
        super(context);
    }

    /**
     * The cast assumes the root of item_favorites_collect_list_normal is this class. Any other
     * root type throws ClassCastException here.
     */
    public static ItemFavoritesCollectListView inflate(ViewGroup parent){
        return (ItemFavoritesCollectListView) ViewUtils.newInstance(parent, R.layout.item_favorites_collect_list_normal);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This view is both the target and the source, so lookups search its own hierarchy. It
        // runs after super.onFinishInflate, once all children from the layout are attached.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
