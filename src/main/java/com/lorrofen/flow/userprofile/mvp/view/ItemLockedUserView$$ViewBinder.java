/*
 * Binds the four children of ItemLockedUserView (avatar, HTML title, description and name cover
 * image) by id. Each is cast to its field's type, and unbind clears all four.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemLockedUserView$$ViewBinder<T extends ItemLockedUserView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup throws on a missing id, so the layout has to contain all four children or
        // bind fails at the first absent one.
        target.imgAvatar = finder.castView((View) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'"), R.id.img_avatar, "field 'imgAvatar'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
        target.imgNameCover = finder.castView((View) finder.findRequiredView(source, R.id.img_name_cover, "field 'imgNameCover'"), R.id.img_name_cover, "field 'imgNameCover'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the row release its child views after unbind.
        target.imgAvatar = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.imgNameCover = null;
    }
}
