/*
 * Bundles a profile editor presenter, an address entity and a text view into a click listener, and
 * each click forwards all three plus the clicked view to ProfileEditorPresenter.onAddressClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.data.model.common.AddressInfoEntity;

final class AddressClickListener implements View.OnClickListener {

    private final ProfileEditorPresenter presenter;
    private final AddressInfoEntity entity;
    private final TextView textView;

    private AddressClickListener(ProfileEditorPresenter presenter, AddressInfoEntity entity,
            TextView textView) {
        this.presenter = presenter;
        this.entity = entity;
        this.textView = textView;
    }

    /**
     * The constructor is private, so this factory is the only way to get one; it builds a fresh
     * instance on every call.
     */
    public static View.OnClickListener create(ProfileEditorPresenter presenter,
            AddressInfoEntity entity, TextView textView) {
        return new AddressClickListener(presenter, entity, textView);
    }

    @Override
    public void onClick(View v) {
        ProfileEditorPresenter.onAddressClick(presenter, entity, textView, v);
    }
}
