/*
 * Connects CardPicView's imgPic field to the img_pic child when ButterKnife binds the view, and
 * clears it again on unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class CardPicView$$ViewBinder<T extends CardPicView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Fails with an error naming imgPic if img_pic is missing or is not an ImageView.
        target.imgPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'"), R.id.img_pic, "field 'imgPic'");
    }

    @Override
    public void unbind(T target) {
        target.imgPic = null;
    }
}
