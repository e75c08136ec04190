package com.lorrofen.flow.collect.fragment;

import android.widget.CompoundButton;

/**
 * Forwards checked-state changes to CreateFavoritesFragment.access$10100 along with the button and
 * its new state. It holds a strong reference to the fragment.
 */
final class CreateFavoritesCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final CreateFavoritesFragment fragment;

    private CreateFavoritesCheckedListener(CreateFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(CreateFavoritesFragment fragment) {
        return new CreateFavoritesCheckedListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.isPublic = isChecked;
    }

}
