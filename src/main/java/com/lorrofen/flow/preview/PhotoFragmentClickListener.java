/*
 * Turns a click into a save action: create binds one PhotoFragment and one PopupDialog, and every
 * click passes both, plus the clicked view, to the static PhotoFragment.onSaveClick.
 */
package com.lorrofen.flow.preview;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class PhotoFragmentClickListener implements View.OnClickListener {
    private final PhotoFragment fragment;
    private final PopupDialog dialog;

    private PhotoFragmentClickListener(PhotoFragment photoFragment, PopupDialog popupDialog) {
        this.fragment = photoFragment;
        this.dialog = popupDialog;
    }

    public static View.OnClickListener create(PhotoFragment photoFragment, PopupDialog popupDialog) {
        return new PhotoFragmentClickListener(photoFragment, popupDialog);
    }

    @Override
    public void onClick(View view) {
        // The same captured fragment and dialog are used on every click.
        PhotoFragment.onSaveClick(this.fragment, this.dialog, view);
    }
}
