/*
 * Opens the location detail screen for an address card, passing the category id and name read from
 * the model when the click happens.
 */
package com.lorrofen.flow.collect.holder;

import android.view.View;

import com.lorrofen.flow.collect.model.AddressCollectListModel;
import com.lorrofen.flow.main.activity.LocationDetailActivity;

final class AddressCardClickListener implements View.OnClickListener {
    private final AddressCollectListModel model;

    private AddressCardClickListener(AddressCollectListModel model) {
        this.model = model;
    }

    public static View.OnClickListener create(AddressCollectListModel model) {
        // Each bind creates a fresh listener, so a recycled card always opens the model bound
        // last.
        return new AddressCardClickListener(model);
    }

    @Override
    public void onClick(View v) {
        LocationDetailActivity.startLocationDetail(model.getCategoryListBean().getId(), model.getCategoryListBean().getName());
    }
}
