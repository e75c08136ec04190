/*
 * Ties one filter-dialog choice to the activity: the listener captures both the activity and the
 * dialog it sits in, so a click can both close that dialog and switch the page filter, with
 * instances made only through create.
 */
package com.lorrofen.flow.bibi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.bibi.data.BibiPageType;

/**
 * Click listener holding both the activity and a PopupDialog; each click dismisses the dialog and
 * applies the HOT filter.
 */
final class SchoolBibiMainActivityHotClickListener implements OnClickListener {

    private final SchoolBibiMainActivity activity;

    private final PopupDialog dialog;

    private SchoolBibiMainActivityHotClickListener(SchoolBibiMainActivity schoolBibiMainActivity, PopupDialog popupDialog) {
        this.activity = schoolBibiMainActivity;
        this.dialog = popupDialog;
    }

    public static OnClickListener create(SchoolBibiMainActivity schoolBibiMainActivity, PopupDialog popupDialog) {
        return new SchoolBibiMainActivityHotClickListener(schoolBibiMainActivity, popupDialog);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before applyFilter runs, so the filter change happens after the
        // popup has been told to close.
        this.dialog.dismiss();
        this.activity.applyFilter(BibiPageType.FilterType.HOT);
    }
}
