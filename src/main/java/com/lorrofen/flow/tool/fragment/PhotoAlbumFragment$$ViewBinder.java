/*
 * Binds the photo album fragment's five views. bind finds each id in source and casts it to the
 * field's type, then assigns it to target. It fails with the quoted field name when a view is
 * absent or has the wrong type. unbind nulls each of the same five fields so no view references
 * remain.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class PhotoAlbumFragment$$ViewBinder<T extends PhotoAlbumFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerViewPhotoAlbum = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_photo_album, "field 'recyclerViewPhotoAlbum'"), R.id.recyclerView_photo_album, "field 'recyclerViewPhotoAlbum'");
        target.textAlbumBucketChoose = finder.castView((View) finder.findRequiredView(source, R.id.text_album_bucket_choose, "field 'textAlbumBucketChoose'"), R.id.text_album_bucket_choose, "field 'textAlbumBucketChoose'");
        target.textNextStep = finder.castView((View) finder.findRequiredView(source, R.id.text_next_step, "field 'textNextStep'"), R.id.text_next_step, "field 'textNextStep'");
        target.textNoPictureTip = finder.castView((View) finder.findRequiredView(source, R.id.text_no_picture_tip, "field 'textNoPictureTip'"), R.id.text_no_picture_tip, "field 'textNoPictureTip'");
        target.tvMaxPhotosTip = finder.castView((View) finder.findRequiredView(source, R.id.tvMaxPhotosTip, "field 'tvMaxPhotosTip'"), R.id.tvMaxPhotosTip, "field 'tvMaxPhotosTip'");
    }

    /**
     * Must mirror bind: any field added there needs to be cleared here too.
     */
    @Override
    public void unbind(T target) {
        target.recyclerViewPhotoAlbum = null;
        target.textAlbumBucketChoose = null;
        target.textNextStep = null;
        target.textNoPictureTip = null;
        target.tvMaxPhotosTip = null;
    }
}
