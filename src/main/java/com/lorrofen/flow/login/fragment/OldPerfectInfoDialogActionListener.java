package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.utils.ActivityLauncher;
import android.os.Bundle;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;

/**
 * Dialog handler that, for any action, closes the dialog and opens the camera tool screen for a
 * result, tagged as coming from profile editing.
 */
final class OldPerfectInfoDialogActionListener implements FlowAlertDialog.DialogActionListener {
    private final OldPerfectInfoFragment fragment;

    private OldPerfectInfoDialogActionListener(OldPerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static FlowAlertDialog.DialogActionListener create(OldPerfectInfoFragment fragment) {
        return new OldPerfectInfoDialogActionListener(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // The action argument is not checked, so whichever action fired, the same path runs.
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_from_page", CameraToolFromPageType.FROM_PROFILE_EDIT);
        // The fragment, not its activity, starts the screen, so the result comes back to the
        // fragment under request code 1101.
        ActivityLauncher.startFragmentForResult(fragment, CameraToolTabActivity.class, bundle, 1101);
    }


}
