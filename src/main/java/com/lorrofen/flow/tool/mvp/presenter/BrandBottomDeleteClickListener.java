/*
 * Reports a click on a brand row's delete icon to the presenter's delete listener, passing the
 * brand item captured when the row was bound.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;

final class BrandBottomDeleteClickListener implements View.OnClickListener {

    private final BrandBottomPresenter presenter;
    private final ItemBrandInfoData brandData;

    private BrandBottomDeleteClickListener(BrandBottomPresenter presenter, ItemBrandInfoData brandData) {
        this.presenter = presenter;
        this.brandData = brandData;
    }

    public static View.OnClickListener create(BrandBottomPresenter presenter, ItemBrandInfoData data) {
        return new BrandBottomDeleteClickListener(presenter, data);
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the presenter at click time, so it has to be set before the
        // user can tap delete.
        presenter.deleteListener.onBrandDelete(brandData);
    }
}
