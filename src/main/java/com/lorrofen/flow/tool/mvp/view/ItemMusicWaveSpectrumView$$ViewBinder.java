/*
 * Binds the bar view of an ItemMusicWaveSpectrumView that was inflated from XML, and clears it on
 * unbind.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemMusicWaveSpectrumView$$ViewBinder<T extends ItemMusicWaveSpectrumView>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_scale_view, "field 'itemScaleView'");
    // No cast is needed, because the field is declared as a plain View.
    target.itemScaleView = view;
  }

  @Override
  public void unbind(T target) {
    target.itemScaleView = null;
  }
}
