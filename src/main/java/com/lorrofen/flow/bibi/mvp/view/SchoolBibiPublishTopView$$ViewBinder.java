/*
 * Binds the mention edit field and the FrameLayout container of a SchoolBibiPublishTopView, and
 * nulls both on unbind.
 */
package com.lorrofen.flow.bibi.mvp.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;

public class SchoolBibiPublishTopView$$ViewBinder<T extends SchoolBibiPublishTopView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_append_content, "field 'editTextAppendContent'");
    target.editTextAppendContent = finder.castView(view, R.id.edit_append_content, "field 'editTextAppendContent'");
    // The layout_view_container id fills a field named layoutPhotoContainer, and the error text
    // uses the field name, so a failure here reports 'layoutPhotoContainer'.
    view = finder.findRequiredView(source, R.id.layout_view_container, "field 'layoutPhotoContainer'");
    target.layoutPhotoContainer = finder.castView(view, R.id.layout_view_container, "field 'layoutPhotoContainer'");
  }

  @Override public void unbind(T target) {
    target.editTextAppendContent = null;
    target.layoutPhotoContainer = null;
  }
}
