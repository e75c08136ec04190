/*
 * Callback that passes each chosen ItemAddressInfoData, together with the presenter and model
 * captured at creation, to SendFeedAppendAddressPresenter.onAddressSelected.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedAppendAddressModel;

final class AddressSelectListener implements Callback2<ItemAddressInfoData> {

    private final SendFeedAppendAddressPresenter presenter;

    private final ItemSendFeedAppendAddressModel model;

    private AddressSelectListener(SendFeedAppendAddressPresenter presenter, ItemSendFeedAppendAddressModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    /**
     * The only factory; because the constructor is private, callers see just a Callback2.
     */
    public static Callback2<ItemAddressInfoData> create(SendFeedAppendAddressPresenter presenter, ItemSendFeedAppendAddressModel model) {
        return new AddressSelectListener(presenter, model);
    }

    @Override
    public void call(ItemAddressInfoData itemAddressInfoData) {
        // The address is forwarded unchanged.
        SendFeedAppendAddressPresenter.onAddressSelected(presenter, model, itemAddressInfoData);
    }

}
