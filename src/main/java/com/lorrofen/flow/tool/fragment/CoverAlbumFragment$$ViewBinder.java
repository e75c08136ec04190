/*
 * Binds the four annotated view fields of CoverAlbumFragment to views found in a layout, and
 * clears them again. bind looks up each id as a required view, then casts it to the field's type
 * and assigns it; unbind nulls the same four fields so the fragment keeps no view references once
 * its layout is gone.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.album.CoordinatorRecyclerView;

public class CoverAlbumFragment$$ViewBinder<T extends CoverAlbumFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not found in source, and the quoted field name
        // goes into that error message; castView then checks that the view fits the field's type.
        view = finder.findRequiredView(source, R.id.text_no_picture_tip, "field 'textNoPictureTip'");
        target.textNoPictureTip = finder.castView(view, R.id.text_no_picture_tip, "field 'textNoPictureTip'");
        view = finder.findRequiredView(source, R.id.text_album_bucket_choose, "field 'mTextAlbumBucketChoose'");
        target.mTextAlbumBucketChoose = finder.castView(view, R.id.text_album_bucket_choose, "field 'mTextAlbumBucketChoose'");
        view = finder.findRequiredView(source, R.id.text_next_step, "field 'mTextNextStep'");
        target.mTextNextStep = finder.castView(view, R.id.text_next_step, "field 'mTextNextStep'");
        view = finder.findRequiredView(source, R.id.recyclerView_photo_album, "field 'mRecyclerViewPhotoAlbum'");
        target.mRecyclerViewPhotoAlbum = finder.castView(view, R.id.recyclerView_photo_album, "field 'mRecyclerViewPhotoAlbum'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind assigned, so adding a bound field means changing both
        // methods together.
        target.textNoPictureTip = null;
        target.mTextAlbumBucketChoose = null;
        target.mTextNextStep = null;
        target.mRecyclerViewPhotoAlbum = null;
    }
}
