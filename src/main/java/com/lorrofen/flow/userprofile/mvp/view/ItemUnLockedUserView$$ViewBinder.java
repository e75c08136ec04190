/*
 * Binds eight child views of an ItemUnLockedUserView, including a RecyclerView of photos and a
 * follow control, and nulls them all on unbind.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemUnLockedUserView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.ItemUnLockedUserView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // viewUser and viewVFlag are declared as plain View, so the found view is assigned
        // directly with no castView. Any view type is accepted at these ids, while the other six
        // must match their field types.
        view = finder.findRequiredView(source, R.id.user_root, "field 'viewUser'");
        target.viewUser = view;
        view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imgAvatar'");
        target.imgAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imgAvatar'");
        view = finder.findRequiredView(source, R.id.image_find_recommend_v, "field 'viewVFlag'");
        target.viewVFlag = view;
        view = finder.findRequiredView(source, R.id.text_friend_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.text_friend_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.text_content, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.text_content, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.layout_friend_follow, "field 'followBtn'");
        target.followBtn = finder.castView(view, R.id.layout_friend_follow, "field 'followBtn'");
        view = finder.findRequiredView(source, R.id.list_photos, "field 'listPhotos'");
        target.listPhotos = finder.castView(view, R.id.list_photos, "field 'listPhotos'");
        // tv_time is required too, so a layout without it makes bind throw after the earlier seven
        // fields are already set.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.viewUser = null;
        target.imgAvatar = null;
        target.viewVFlag = null;
        target.tvName = null;
        target.tvDesc = null;
        target.followBtn = null;
        target.listPhotos = null;
        target.tvTime = null;
    }
}
