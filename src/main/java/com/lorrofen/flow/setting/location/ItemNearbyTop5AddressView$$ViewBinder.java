package com.lorrofen.flow.setting.location;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * Binds the address name and detail text of one nearby-address row; both views are required.
 */
public class ItemNearbyTop5AddressView$$ViewBinder<T extends ItemNearbyTop5AddressView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_address_name, "field 'textAddressName'");
    target.textAddressName = finder.castView(view, R.id.text_address_name, "field 'textAddressName'");
    view = finder.findRequiredView(source, R.id.text_address_info, "field 'textAddressInfo'");
    target.textAddressInfo = finder.castView(view, R.id.text_address_info, "field 'textAddressInfo'");
  }

  @Override
  public void unbind(T target) {
    target.textAddressName = null;
    target.textAddressInfo = null;
  }
}
