/*
 * Binds the picker view, tab row and pager fields of CoverChooseFragment to their views by id,
 * casting each to its field's type. unbind nulls the same three fields.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.tool.mvp.view.AlbumPhotoSelectView;

public class CoverChooseFragment$$ViewBinder<T extends CoverChooseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted field name
        // goes into that error.
        view = finder.findRequiredView(source, R.id.view_album_photo_select, "field 'mAlbumPhotoSelectView'");
        target.mAlbumPhotoSelectView = finder.castView(view, R.id.view_album_photo_select, "field 'mAlbumPhotoSelectView'");
        view = finder.findRequiredView(source, R.id.layout_tab_container, "field 'mLayoutTabContainer'");
        target.mLayoutTabContainer = finder.castView(view, R.id.layout_tab_container, "field 'mLayoutTabContainer'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; the two methods must change together.
        target.mAlbumPhotoSelectView = null;
        target.mLayoutTabContainer = null;
        target.mViewPager = null;
    }
}
