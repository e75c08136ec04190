package com.lorrofen.flow.collect.fragment;

import android.widget.CompoundButton;

/**
 * Stores each new checked state in CreateFavoritesFragment.isPublic. It holds a strong reference to
 * the fragment.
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
