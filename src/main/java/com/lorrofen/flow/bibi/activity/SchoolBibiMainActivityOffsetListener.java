/*
 * Connects the app bar's scroll position to the activity's header fading by registering as the
 * AppBarLayout's offset listener and forwarding every change to one captured activity.
 */
package com.lorrofen.flow.bibi.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarLayout.OnOffsetChangedListener;

/**
 * Passes each AppBarLayout offset change to SchoolBibiMainActivity.updateHeaderAlpha for the
 * captured activity.
 */
final class SchoolBibiMainActivityOffsetListener implements OnOffsetChangedListener {

    private final SchoolBibiMainActivity activity;

    private SchoolBibiMainActivityOffsetListener(SchoolBibiMainActivity schoolBibiMainActivity) {
        this.activity = schoolBibiMainActivity;
    }

    public static OnOffsetChangedListener create(SchoolBibiMainActivity schoolBibiMainActivity) {
        return new SchoolBibiMainActivityOffsetListener(schoolBibiMainActivity);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // AppBarLayout reports 0 when fully expanded and increasingly negative values as it
        // collapses; the raw value is passed on unchanged.
        this.activity.updateHeaderAlpha(offset);
    }
}
