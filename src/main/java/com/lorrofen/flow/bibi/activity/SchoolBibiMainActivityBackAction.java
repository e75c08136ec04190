/*
 * Lets an Rx subscription drive the activity's back handling by wrapping a SchoolBibiMainActivity
 * in an Action1; instances come only from the static create factory because the constructor is
 * private.
 */
package com.lorrofen.flow.bibi.activity;

import rx.functions.Action1;

/**
 * Rx Action1 that calls onBackPressed on the captured activity for each event.
 */
final class SchoolBibiMainActivityBackAction implements Action1 {

    private final SchoolBibiMainActivity activity;

    private SchoolBibiMainActivityBackAction(SchoolBibiMainActivity schoolBibiMainActivity) {
        this.activity = schoolBibiMainActivity;
    }

    public static Action1 create(SchoolBibiMainActivity schoolBibiMainActivity) {
        return new SchoolBibiMainActivityBackAction(schoolBibiMainActivity);
    }

    @Override
    public void call(Object arg) {
        // The emitted value is never read, so any event triggers the same back handling.
        this.activity.onBackPressed();
    }
}
