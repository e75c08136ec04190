/*
 * Binds ItemCityFeedFindNearStudentView's avatar wall, dot, title and arrow from their ids on bind
 * and nulls all four on unbind. Since both layouts chosen by the view's inflate are bound by this
 * one binder, each of them must contain all four ids with matching types.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.FindFriendAvatarWallView;

public class ItemCityFeedFindNearStudentView$$ViewBinder<T extends ItemCityFeedFindNearStudentView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.avatarWallView = (FindFriendAvatarWallView) finder.castView((View) finder.findRequiredView(source, R.id.flow_avatar_wall_view, "field 'avatarWallView'"), R.id.flow_avatar_wall_view, "field 'avatarWallView'");
        // redPoint is a plain View, so only its presence under view_nearby_school_point is
        // checked.
        target.redPoint = (View) finder.findRequiredView(source, R.id.view_nearby_school_point, "field 'redPoint'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.imageArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_arrow, "field 'imageArrow'"), R.id.image_arrow, "field 'imageArrow'");
    }

    @Override
    public void unbind(T target) {
        target.avatarWallView = null;
        target.redPoint = null;
        target.tvTitle = null;
        target.imageArrow = null;
    }
}
