/*
 * Click listener that hands each click, together with the presenter and address model captured at
 * creation, to SendFeedAppendAddressPresenter.onAddressClick.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.view.View;

import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedAppendAddressModel;

final class AddressClickListener implements View.OnClickListener {

    private final SendFeedAppendAddressPresenter presenter;

    private final ItemSendFeedAppendAddressModel model;

    private AddressClickListener(SendFeedAppendAddressPresenter presenter, ItemSendFeedAppendAddressModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    /**
     * The constructor is private, so create is the only way to build one; it returns the plain
     * OnClickListener type.
     */
    public static View.OnClickListener create(SendFeedAppendAddressPresenter presenter, ItemSendFeedAppendAddressModel model) {
        return new AddressClickListener(presenter, model);
    }

    @Override
    public void onClick(View v) {
        SendFeedAppendAddressPresenter.onAddressClick(presenter, model, v);
    }

}
