/*
 * Routes a FlowAlertDialog action to PhotoAlbumFragment.onActivityAlertAction, adding the
 * FragmentActivity captured at creation to the dialog and chosen action.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.v4.app.FragmentActivity;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class PhotoAlbumActivityAlertListener implements FlowAlertDialog.DialogActionListener {

    /**
     * The captured object is a FragmentActivity, not a fragment, and is passed as the first
     * argument.
     */
    private final FragmentActivity activity;

    private PhotoAlbumActivityAlertListener(FragmentActivity activity){
        this.activity = activity;
    }


    public static FlowAlertDialog.DialogActionListener create(FragmentActivity activity){
        return new PhotoAlbumActivityAlertListener(activity);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        PhotoAlbumFragment.onActivityAlertAction(activity, dialog, action);
    }
}
