package com.lorrofen.flow.live.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.live.mvp.manager.LivePusherController;

/**
 * Asks the anchor to allow camera and microphone in the system settings; the pusher's preview
 * stops while the settings page is open.
 */
public class LivePermissionPresenter {

    private final LivePusherController livePusherController;

    public LivePermissionPresenter(LivePusherController livePusherController) {
        this.livePusherController = livePusherController;
    }

    public void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new FlowAlertDialog.AlertDialogBuilder(activity).setCancelable2(true)
                .setMessageRes(R.string.text_live_permission_tip)
                .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener((dialog, action) -> {
                    livePusherController.pause();
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                })
                .build().show();
    }
}
