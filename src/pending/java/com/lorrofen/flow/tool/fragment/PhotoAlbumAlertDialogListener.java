/*
 * Provides one shared, stateless FlowAlertDialog listener that forwards the dialog and action to
 * the static PhotoAlbumFragment.onAlertAction.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class PhotoAlbumAlertDialogListener implements FlowAlertDialog.DialogActionListener {

    /**
     * Built at class initialization; getInstance hands back this same object every time.
     */
    private static final PhotoAlbumAlertDialogListener INSTANCE = new PhotoAlbumAlertDialogListener();

    private PhotoAlbumAlertDialogListener(){
    }


    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        PhotoAlbumFragment.onAlertAction(dialog, action);
    }
}
