/*
 * Wires CameraToolTabFragment's views for ButterKnife: bind looks up four required views in the
 * source by id, casts each to its field type and stores it on the target fragment, and unbind sets
 * the same four fields back to null. The field-name strings label the error that findRequiredView
 * raises when an id is missing. bind must run before the fragment touches these views.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.tab.SmartTabLayout;
import com.lorrofen.flow.tool.mvp.view.AlbumPhotoSelectView;

public class CameraToolTabFragment$$ViewBinder<T extends CameraToolTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.viewPager = (CommonViewPager) finder.castView((View) finder.findRequiredView(source, R.id.common_view_pager, "field 'viewPager'"), R.id.common_view_pager, "field 'viewPager'");
        target.tabLayout = (SmartTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.imageClosePage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_close_page, "field 'imageClosePage'"), R.id.image_close_page, "field 'imageClosePage'");
        target.albumPhotoSelectView = (AlbumPhotoSelectView) finder.castView((View) finder.findRequiredView(source, R.id.view_album_photo_select, "field 'albumPhotoSelectView'"), R.id.view_album_photo_select, "field 'albumPhotoSelectView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the old view hierarchy once
        // unbind is called.
        target.viewPager = null;
        target.tabLayout = null;
        target.imageClosePage = null;
        target.albumPhotoSelectView = null;
    }
}
