/*
 * Lets an Rx subscription open the activity's filter dialog by wrapping a SchoolBibiMainActivity
 * in an Action1, created only through the static create factory.
 */
package com.lorrofen.flow.bibi.activity;

import rx.functions.Action1;

/**
 * Rx Action1 that calls showFilterDialog on the captured activity for each event.
 */
final class SchoolBibiMainActivityFilterDialogAction implements Action1 {

    private final SchoolBibiMainActivity activity;

    private SchoolBibiMainActivityFilterDialogAction(SchoolBibiMainActivity schoolBibiMainActivity) {
        this.activity = schoolBibiMainActivity;
    }

    public static Action1 create(SchoolBibiMainActivity schoolBibiMainActivity) {
        return new SchoolBibiMainActivityFilterDialogAction(schoolBibiMainActivity);
    }

    @Override
    public void call(Object arg) {
        // The emitted value is ignored; every event leads to the same showFilterDialog call.
        this.activity.showFilterDialog();
    }
}
