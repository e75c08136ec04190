package com.lorrofen.flow.bibi.activity;

import rx.functions.Action1;

/**
 * Rx Action1 that calls onBackPressed on the captured activity for each event.
 */
final class SchoolBibiMainActivityAction1 implements Action1 {

    private final SchoolBibiMainActivity activity;

    private SchoolBibiMainActivityAction1(SchoolBibiMainActivity schoolBibiMainActivity) {
        this.activity = schoolBibiMainActivity;
    }

    public static Action1 create(SchoolBibiMainActivity schoolBibiMainActivity) {
        return new SchoolBibiMainActivityAction1(schoolBibiMainActivity);
    }

    @Override
    public void call(Object arg) {
        this.activity.onBackPressed();
    }
}
