/*
 * Fills the eight @Bind fields of ItemAlbumCollectListView (a name, a count, three frames and
 * three images) from the row's child views and clears them again; ButterKnife.bind picks this
 * class by the target's name plus $$ViewBinder.
 */
package com.lorrofen.flow.collect.view;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemAlbumCollectListView$$ViewBinder<T extends ItemAlbumCollectListView> implements ButterKnife.ViewBinder<T> {

    /**
     * Each line finds an id under source and casts it to the field's type; the quoted string names
     * the field in the error raised when the id is absent or the type differs.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.textAlbumName = finder.castView(finder.findRequiredView(source, R.id.text_album_name, "field 'textAlbumName'"), R.id.text_album_name, "field 'textAlbumName'");
        target.textTotalFeedCount = finder.castView(finder.findRequiredView(source, R.id.text_total_feed_count, "field 'textTotalFeedCount'"), R.id.text_total_feed_count, "field 'textTotalFeedCount'");
        target.layoutFirst = finder.castView(finder.findRequiredView(source, R.id.layout_first, "field 'layoutFirst'"), R.id.layout_first, "field 'layoutFirst'");
        target.layoutSecond = finder.castView(finder.findRequiredView(source, R.id.layout_second, "field 'layoutSecond'"), R.id.layout_second, "field 'layoutSecond'");
        target.layoutThird = finder.castView(finder.findRequiredView(source, R.id.layout_third, "field 'layoutThird'"), R.id.layout_third, "field 'layoutThird'");
        // Field names and ids differ for the three images: firstImage reads image_first,
        // secondImage image_second and thirdImage image_third.
        target.firstImage = finder.castView(finder.findRequiredView(source, R.id.image_first, "field 'firstImage'"), R.id.image_first, "field 'firstImage'");
        target.secondImage = finder.castView(finder.findRequiredView(source, R.id.image_second, "field 'secondImage'"), R.id.image_second, "field 'secondImage'");
        target.thirdImage = finder.castView(finder.findRequiredView(source, R.id.image_third, "field 'thirdImage'"), R.id.image_third, "field 'thirdImage'");
    }

    /**
     * Nulls every field, so the getters return null afterwards.
     */
    @Override
    public void unbind(T target) {
        target.textAlbumName = null;
        target.textTotalFeedCount = null;
        target.layoutFirst = null;
        target.layoutSecond = null;
        target.layoutThird = null;
        target.firstImage = null;
        target.secondImage = null;
        target.thirdImage = null;
    }
}
