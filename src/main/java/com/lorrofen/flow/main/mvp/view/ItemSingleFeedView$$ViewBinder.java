/*
 * Binds the three image fields of an ItemSingleFeedView by id and nulls them on unbind;
 * ButterKnife calls bind with the Finder that knows how to search the given source.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class ItemSingleFeedView$$ViewBinder<T extends ItemSingleFeedView> implements ButterKnife.ViewBinder<T> {
    /**
     * Required lookups: an absent id or a child that cannot be cast to the field's class throws,
     * naming the field from the quoted string.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imageFirstItem = (FeedWithPlaceholderImage) finder.castView((View) finder.findRequiredView(source, R.id.image_first_item, "field 'imageFirstItem'"), R.id.image_first_item, "field 'imageFirstItem'");
        target.imageIconVideoFirst = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_icon_video_first, "field 'imageIconVideoFirst'"), R.id.image_icon_video_first, "field 'imageIconVideoFirst'");
        target.imageFirstSelectionFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_first_selection_flag, "field 'imageFirstSelectionFlag'"), R.id.image_first_selection_flag, "field 'imageFirstSelectionFlag'");
    }

    /**
     * Leaves the target with null fields until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.imageFirstItem = null;
        target.imageIconVideoFirst = null;
        target.imageFirstSelectionFlag = null;
    }
}
